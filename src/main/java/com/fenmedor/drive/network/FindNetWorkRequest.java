/*
 * Builds POST bodies for the discovery screens and sends them through HttpUtils.getNetWorkByTag,
 * relaying each reply or error message to the OnOperation passed into that call. Every body
 * carries the user id from MyApplication.getUID() under "c". The listener argument shadows the
 * static field, so the anonymous callbacks call the argument, while getOnOperation and
 * setOnOperation read and write one static value shared by all instances.
 */
package com.fenmedor.drive.network;

import android.content.Context;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.url.Url;
import com.lidroid.xutils.http.RequestParams;

public class FindNetWorkRequest {

	private static OnOperation onOperation;

    //发现活动列表
    public static void getFindActivitysList(Context context, int findType, int page, String limit, String data, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        // getUID() must be non-null here, because toString is called on it directly.
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        rp.addBodyParameter("findType",findType+"");
        // The free-form data argument is sent for only two types: findType 4 sends it as "tag" and
        // 6 as "topic". For any other type, such as 1, it is dropped and only c, findType, page
        // and limit go out.
        if(findType==4){
            rp.addBodyParameter("tag",data);
        }else if(findType==6){
            rp.addBodyParameter("topic",data);
        }
        rp.addBodyParameter("page",page+"");
        rp.addBodyParameter("limit",""+limit);
        // The listener must be non-null, since each relay calls it without a check.
        new HttpUtils().getNetWorkByTag(context, rp, Url.getFindActivitysList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }
    //发现列表标签
    public static void getFindsListTag(Context context, int page, String limit, String tag, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        rp.addBodyParameter("tag",tag);
        new HttpUtils().getNetWorkByTag(context, rp, Url.getFindsListTag(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }
	public interface OnOperation {
		// 请求成功
		void onSuccessOperation(String tag, String result);
		// 请求失败
		void onErrorOperation(String tag, String result);
	}

	public OnOperation getOnOperation() {
		return onOperation;
	}

	public void setOnOperation(OnOperation onOperation) {
		FindNetWorkRequest.onOperation = onOperation;
	}
}
