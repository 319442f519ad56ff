/*
 * Sends one POST through xUtils with a 10,000 ms timeout and cache expiry. Both outcomes are
 * reported to the PullToRefreshNetWorkResponse given at construction, keyed by the request URL.
 * Unlike MyNetWorkRequest, failures also reach the listener, together with the HttpException and
 * its message.
 */
package com.fenmedor.drive.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class PullToRefreshNetWorkRequest {

    PullToRefreshNetWorkResponse response;

    public PullToRefreshNetWorkRequest(PullToRefreshNetWorkResponse response) {
        this.response = response;
    }

    public void getNetWork(Context context, RequestParams requestParams, final String url) {
        // With no network only a toast shows, so neither onSuccess nor onFailure is called.
        if (!NetworkUtils.isNetwork(context)) {
            Toast.makeText(context, "网络不给力！", Toast.LENGTH_LONG).show();
        } else {
            com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils(1000 * 10);
            httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
					Log.i("info","======onSuccess网络请求成功--------" + responseInfo.result);
					response.onSuccess(url,responseInfo.result);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
					Log.i("info","=====onFailure网络请求失败：" + msg);
					response.onFailure(url, error, msg);
                }

            });
        }
    }

	/**
	 * Implementations receive the same URL that was passed to getNetWork, which lets them match
	 * each reply or failure to its request.
	 */
	public interface PullToRefreshNetWorkResponse {
		public void onSuccess(String url, String result);
		public void onFailure(String url, HttpException error, String msg);
	}
}
