/*
 * Sends POST requests through xUtils for a caller that implements MyNetWorkResponse, supplied at
 * construction. Both methods check connectivity first and use a 10,000 ms timeout and cache
 * expiry. They differ only in the key passed with the reply: getNetWork always passes the URL, and
 * getNetWorkByTag passes the tag from setTag when one is set. Failures are only logged, so the
 * caller hears about successful replies only.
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

public class MyNetWorkRequest {

    /**
     * Receives every successful reply; a null value here fails when the first reply arrives.
     */
    MyNetWorkResponse myNetWorkResponse;

    public MyNetWorkRequest(MyNetWorkResponse myNetWorkResponse) {
        this.myNetWorkResponse = myNetWorkResponse;
    }

    private String tag;
    /**
     * Chainable. The tag is read when the reply comes in, so setting it before sending is what
     * makes it reach the response.
     */
    public MyNetWorkRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }
    public void getNetWork(Context context, RequestParams requestParams, final String url) {
        // With no network only a toast is shown; nothing reaches myNetWorkResponse.
        if (!NetworkUtils.isNetwork(context)) {
            Toast.makeText(context, "网络不给力！", Toast.LENGTH_LONG).show();
        } else {
            com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils(1000 * 10);
            httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("Info", "======onSuccess网络请求成功--------" + responseInfo.result);
                    myNetWorkResponse.getResponse(url, responseInfo.result);

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Log.i("netError", msg);
                }

            });
        }
    }

    public void getNetWorkByTag(Context context, RequestParams requestParams, final String url) {
        if (!NetworkUtils.isNetwork(context)) {
            Toast.makeText(context, "网络不给力！", Toast.LENGTH_LONG).show();
        } else {
            com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils(1000 * 10);
            httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("info", "======onSuccess网络请求成功--------" + responseInfo.result);
                    // With setTag("list") the handler sees ("list", body); without setTag it sees
                    // (url, body). This lets one handler tell several requests apart by key.
                    myNetWorkResponse.getResponse(tag == null ? url : tag, responseInfo.result);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Log.i("info", "=====onFailure网络请求失败：" + msg);
                }

            });
        }
    }
}
