package com.fenmedor.drive.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private LoginActivity login;
    private PopupWindow pop;

    private void type(String phone, String psd) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_phone)).setText(phone);
        ((EditText) pop.getContentView().findViewById(R.id.et_psd)).setText(psd);
        ((Button) pop.getContentView().findViewById(R.id.bt_login_connection)).performClick();
    }

    @Test
    public void rightPasswordSavesTheUserAndOpensMain() throws Exception {
        type("13800000001", "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login", SPUtils.getString(login, "Login"));
        assertEquals("13800000001", SPUtils.getString(login, "uTel"));
        assertEquals("老司机", MyApplication.getUserCacheBean().getUNikeName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        type("13800000001", "654321");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getString(login, "Login"));
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeSending() throws Exception {
        type("", "123456");
        assertEquals(login.getString(R.string.username_not_null), ShadowToast.getTextOfLatestToast());
        type("12345", "123456");
        assertEquals(login.getString(R.string.username_format), ShadowToast.getTextOfLatestToast());
        type("13800000001", "");
        assertEquals(login.getString(R.string.psd_not_null), ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
