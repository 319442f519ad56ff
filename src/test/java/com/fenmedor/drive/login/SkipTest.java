/*
 * Checks that skipping login opens the main screen as the visitor without saving a login flag. The
 * skip is tried twice, from the login screen's own link and from its login popup.
 */
package com.fenmedor.drive.login;

import android.widget.PopupWindow;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SkipTest extends AppTestBase {

    @Test
    public void skipOpensMainAsTheVisitor() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Skipping finishes the login screen, and the visitor gets uID 0 with an empty "Login"
        // preference.
        assertTrue(login.isFinishing());
        assertEquals("游客", MyApplication.getUserCacheBean().getUNikeName());
        assertEquals(0, (int) MyApplication.getUID());
        assertEquals("", SPUtils.getString(login, "Login"));

        LoginActivity fromPop = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(fromPop.findViewById(R.id.bt_login));
        // bt_login opens a popup. Its skip button must also start MainActivity and close the
        // popup.
        PopupWindow pop = latestPop();
        click(pop.getContentView().findViewById(R.id.bt_login_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(fromPop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!pop.isShowing());
    }
}
