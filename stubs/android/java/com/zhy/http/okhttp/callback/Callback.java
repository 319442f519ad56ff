// Stand-in for the HTTP helper's Callback (not the real library): turns a response into a result
// on the background thread (parseNetworkResponse); the outcome and progress are delivered on the
// main thread by OkHttpUtils.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on the background thread; a thrown exception becomes onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress, 0..1 of total bytes (total is -1 when the server does not say). */
    public void inProgress(float progress, long total, int id) {
    }
}
