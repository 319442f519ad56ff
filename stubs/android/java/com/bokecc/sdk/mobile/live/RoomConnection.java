// Part of the stand-in for the live SDKs (not the real SDKs): what the stand-in DWLive (a viewer) and
// DWPushSession (the publisher) share to reach the live service. The live service is the backend
// replacement's api/live/* paths, at the same vdrive.server setting as the app's own server. request()
// posts one call off the main thread and answers on it; a RoomConnection polls the room's chat for one
// member and hands each new message to the main thread until close().
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RoomConnection {

    public interface Answer {
        /** On the main thread; null when the live service could not be reached. */
        void onAnswer(JSONObject answer);
    }

    public interface OnMessage {
        /** On the main thread, one chat message: userid, username, msg, time, publisher, to, toname. */
        void onMessage(JSONObject message);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    private static final ExecutorService CALLS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean closed;

    /** Starts polling the room's chat for this member from message number next on. */
    public RoomConnection(final String roomId, final String userId, final int next, final OnMessage listener) {
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                int after = next;
                while (!closed) {
                    try {
                        JSONObject answer = call("api/live/poll", "roomid", roomId, "userid", userId, "after", String.valueOf(after));
                        if (!"OK".equals(answer.optString("result"))) {
                            return;
                        }
                        final JSONArray messages = answer.getJSONArray("messages");
                        after = answer.getInt("next");
                        for (int i = 0; i < messages.length(); i++) {
                            final JSONObject message = messages.getJSONObject(i);
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!closed) {
                                        listener.onMessage(message);
                                    }
                                }
                            });
                        }
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException stop) {
                            return;
                        }
                    }
                }
            }
        }, "live-chat-" + roomId);
        poller.setDaemon(true);
        poller.start();
    }

    public void close() {
        closed = true;
    }

    /** Posts one call (name, value, name, value...) and answers on the main thread. */
    public static void request(final Answer answer, final String path, final String... params) {
        CALLS.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                try {
                    result = call(path, params);
                } catch (Exception e) {
                    result = null;
                }
                final JSONObject done = result;
                if (answer != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.onAnswer(done);
                        }
                    });
                }
            }
        });
    }

    private static JSONObject call(String path, String... params) throws Exception {
        String server = System.getProperty("vdrive.server");
        String base = server != null ? server + "client/" : "http://api.csslcloud.net/";
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(base + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
