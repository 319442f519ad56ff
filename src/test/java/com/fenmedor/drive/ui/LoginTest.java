/*
 * Checks login through the popup helper in three ways. A correct phone and password start the main
 * screen and store a login marker, the phone and the server's nickname. A wrong password shows the
 * server's message and stores nothing. Blank or malformed fields are refused by the client with
 * resource-string toasts before any request. The activity from each attempt is kept in the shared
 * login field.
 */
package com.fenmedor.drive.ui;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private LoginActivity login;

    @Test
    public void rightPasswordSavesTheUserAndOpensMain() throws Exception {
        login = loginFromPop("13800000001", "123456");
        // The screen starts main only after the server replies, so the test waits with peek, which
        // leaves the intent queued, before getNext reads and removes it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login", SPUtils.getString(login, "Login"));
        assertEquals("13800000001", SPUtils.getString(login, "uTel"));
        assertEquals("老司机", MyApplication.getUserCacheBean().getUNikeName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        login = loginFromPop("13800000001", "654321");
        // The toast text is the message the server returned, so it appears only after the reply.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Login reads as empty, so no login state was saved.
        assertEquals("", SPUtils.getString(login, "Login"));
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeSending() throws Exception {
        login = loginFromPop("", "123456");
        // The client checks fields before sending, so the toast is already there and no wait is
        // needed.
        assertEquals(login.getString(R.string.username_not_null), ShadowToast.getTextOfLatestToast());
        // Five digits is not empty but fails the phone format check.
        login = loginFromPop("12345", "123456");
        assertEquals(login.getString(R.string.username_format), ShadowToast.getTextOfLatestToast());
        login = loginFromPop("13800000001", "");
        assertEquals(login.getString(R.string.psd_not_null), ShadowToast.getTextOfLatestToast());
        // Settling lets any late work run, so a started main screen would show up here.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
