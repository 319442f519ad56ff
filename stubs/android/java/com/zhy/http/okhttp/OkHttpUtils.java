// Stand-in for the HTTP helper's OkHttpUtils (not the real library): a GET builder over one
// shared okhttp client. execute() runs the request on okhttp's background threads, lets the
// callback read the body there, and reports onResponse / onError on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The client is built once with fixed 15 s connect and 60 s read timeouts. The library's
     * initClient, which lets the app supply its own client, is not offered here.
     */
    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build());
                }
            }
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url);
        }
    }

    public static class RequestCall {
        private final String url;
        /** The request id handed to the callback; the app gives none. */
        private final int id = 0;

        RequestCall(String url) {
            this.url = url;
        }

        /**
         * Only GET exists here. Unlike the library's Callback, no onBefore or onAfter hook is
         * called around the request.
         */
        public <T> void execute(final Callback<T> callback) {
            final OkHttpUtils utils = getInstance();
            Request request;
            try {
                request = new Request.Builder().url(url).get().build();
            } catch (final RuntimeException e) {
                // a missing or malformed url fails like a network error
                utils.sendError(null, new IOException("bad url: " + url, e), id, callback);
                return;
            }
            utils.client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.sendError(call, e, id, callback);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        final T result = callback.parseNetworkResponse(response, id);
                        utils.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    } catch (Exception e) {
                        utils.sendError(call, e, id, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private void sendError(final Call call, final Exception e, final int id, final Callback<?> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
