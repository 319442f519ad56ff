package com.fenmedor.drive.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.camera.CameraActivity;
import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.backend.BackendServer;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the Mine screens: a logged-in user, posts to the backend, clicks and the camera stand-in. */
public abstract class MineTestBase extends AppTestBase {

    /** A new user with a fresh phone number, logged in the way LoginActivity leaves it. */
    protected static Store.User login(String name) {
        Store.User user = server.store.addUser(String.format("1376%07d", server.store.users.size() + 1), "123456", name);
        Context app = RuntimeEnvironment.getApplication();
        String info = server.gson.toJson(BackendServer.ok(user.view()));
        SPUtils.put(app, "Login", "login");
        SPUtils.put(app, "UserInfo", info);
        SPUtils.put(app, "uTel", user.tel());
        MyApplication.saveUserCacheBean(new Gson().fromJson(info, MineBean.class).getData());
        MyApplication.setIsLoginHx(false);
        return user;
    }

    /** Posts to a path of the backend replacement as the app does; fields as name, value pairs. */
    protected static Map<?, ?> post(String path, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.base + "client/" + path).post(body.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string(), Map.class);
    }

    /** Clicks as a user does: ButterKnife's listeners take the next click only after the main looper ran. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the camera stand-in (picture or crop) for the activity's last request and hands its answer back. */
    protected static void runCamera(Activity from) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(CameraActivity.class, delivered(request)).setup().get();
        Intent data = shadowOf(camera).getResultIntent();
        shadowOf(from).receiveResult(request, shadowOf(camera).getResultCode(), data == null ? null : delivered(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as another screen receives it: through a Parcel, as the system hands it over. */
    protected static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
