package com.fenmedor.drive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.camera.CameraActivity;
import com.fenmedor.drive.backend.BackendServer;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.url.Constant;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement on a local port; the helpers the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    /** The intent of the screen next(...) opened last, to hand its result back. */
    protected static Intent lastIntent;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run (network answers arrive there) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /** Lets the main thread run for a short while, for answers that should change nothing. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Saves the user as LoginActivity saves a login; not in chat yet. */
    protected static Store.User login(Store.User user) {
        String info = server.gson.toJson(BackendServer.ok(user.view()));
        LoginActivity.saveLogin(RuntimeEnvironment.getApplication(), info, new Gson().fromJson(info, MineBean.class), user.tel());
        MyApplication.setIsLoginHx(false);
        return user;
    }

    /** A new user with this phone number (password 123456), logged in. */
    protected static Store.User login(String tel, String name) {
        return login(server.store.addUser(tel, "123456", name));
    }

    /** A new user with a fresh phone number, logged in. */
    protected static Store.User login(String name) {
        return login(String.format("1376%07d", server.store.users.size() + 1), name);
    }

    /** Logs in from LoginActivity's pop as a user does; returns the login screen. */
    protected static LoginActivity loginFromPop(String tel, String psd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.bt_login));
        View pop = latestPop().getContentView();
        ((EditText) pop.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) pop.findViewById(R.id.et_psd)).setText(psd);
        click(pop.findViewById(R.id.bt_login_connection));
        return login;
    }

    /** Marks the guide as seen: MainActivity then opens instead of sending a first start to the guide. */
    protected static void guideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.USER_INFO, Context.MODE_PRIVATE)
                .edit().putBoolean(Constant.IS_FIRST, false).commit();
    }

    /** MainActivity as the launcher starts it once the guide was seen. */
    protected static MainActivity openMain() {
        guideSeen();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Posts to a path of the backend replacement as the app does; fields as name, value pairs. */
    protected static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.base + "client/" + path).post(body.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list's own rows, without its header and footer. */
    protected static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The text of a view in a row of the list. */
    protected static String rowText(ListView list, int position, int id) {
        return text(rows(list).getView(position, null, list), id);
    }

    /** The list of a page holding a pull-to-refresh list. */
    protected static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.ptrlv_content)).getRefreshableView();
    }

    /** Scrolls the list to its end and drags it up past its last row. */
    protected static void pullUp(PullToRefreshListView ptr) throws Exception {
        final ListView list = ptr.getRefreshableView();
        // 像手指一样滚到底，直到最后的（隐藏的）提示行露出来
        for (int i = 0; i < 50 && list.getLastVisiblePosition() != list.getCount() - 1; i++) {
            list.scrollListBy(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() - 10;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** The screen the given one started next, started as the system would; its intent is kept in lastIntent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), lastIntent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, lastIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the screen the activity started last for a result. */
    protected static Intent startedFor(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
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

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void result(Activity from, Intent request, Activity screen) {
        Intent data = shadowOf(screen).getResultIntent();
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), data == null ? null : delivered(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the camera stand-in (picture or crop) for the activity's last request and hands its answer back. */
    protected static void runCamera(Activity from) {
        Intent request = startedFor(from);
        result(from, request, Robolectric.buildActivity(CameraActivity.class, delivered(request)).setup().get());
    }
}
