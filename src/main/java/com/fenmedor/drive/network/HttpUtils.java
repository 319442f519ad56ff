/*
 * Wraps one xUtils POST. It checks connectivity, sends the parameters with a 10,000 ms timeout and
 * cache expiry, and hands the string reply or the failure message to a StringCallBack along with
 * the tag set through setTag.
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

public class HttpUtils {

    private String tag;

    /**
     * Returns this so a tag can be chained before getNetWorkByTag. The field is read only when the
     * reply arrives, so a fresh instance without setTag reports a null tag, as the request classes
     * here do.
     */
    public HttpUtils setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void getNetWorkByTag(Context context, RequestParams requestParams, final String url, final StringCallBack callBack) {
        // Without a network only a toast is shown, and neither callback method runs, so the caller
        // gets no reply at all.
        if (!NetworkUtils.isNetwork(context)) {
            Toast.makeText(context, "网络不给力！", Toast.LENGTH_LONG).show();
        } else {
            com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils(1000 * 10);
            httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("info", "======onSuccess网络请求成功--------" + responseInfo.result);
                    callBack.onSuccess(tag,responseInfo.result);

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Log.i("info", "=====onFailure网络请求失败：" + msg);
                    // Only xUtils' message text is passed on; the HttpException itself does not
                    // reach the callback.
                    callBack.onError(tag, msg);
                }

            });
        }
    }

    public interface StringCallBack{
        //请求成功
        void onSuccess(String tag, String result);
        //请求失败
        void onError(String tag, String result);
    }
}
