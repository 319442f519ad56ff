/*
 * Follows a sign-in through the weixin button for an account with no phone. The test binds a phone
 * with an SMS code in a popup, checks the new user and the cached session, then signs in again
 * through the same button and expects the main screen directly. The second half relies on the
 * server state left by the first, so the two halves must run in this order.
 */
package com.fenmedor.drive.login;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdPartyTest extends AppTestBase {

    @Test
    public void platformUserBindsAPhoneThenSignsInDirectly() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_weixin));
        // The bind popup appears only after the platform step answers, so the wait looks for
        // et_code inside the newest popup.
        waitUntil(() -> latestPop() != null
                && latestPop().getContentView().findViewById(R.id.et_code) != null);
        PopupWindow pop = latestPop();
        ((EditText) pop.getContentView().findViewById(R.id.et_phone)).setText("13900000301");
        click(pop.getContentView().findViewById(R.id.tv_getCode));
        final TextView getCode = (TextView) pop.getContentView().findViewById(R.id.tv_getCode);
        // The code request is treated as sent once the button no longer shows its initial text.
        waitUntil(() -> !"获取验证码".equals(getCode.getText().toString()));
        ((EditText) pop.getContentView().findViewById(R.id.et_code)).setText("000000");
        // A wrong code is rejected first, then the code the store holds for this phone completes
        // the binding.
        click(pop.getContentView().findViewById(R.id.bt_confirm));
        assertEquals(login.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.et_code)).setText(server.store.codes.get("13900000301"));
        click(pop.getContentView().findViewById(R.id.bt_confirm));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000301", MyApplication.getUserCacheBean().getUTel());
        // The account created through the platform gets a nickname starting with "weixin".
        assertTrue(MyApplication.getUserCacheBean().getUNikeName().startsWith("weixin"));
        assertEquals("login", SPUtils.getString(login, "Login"));
        int id = MyApplication.getUID();
        assertEquals(id, server.store.byTel("13900000301").id());

        // 再次用同一微信登录，不再绑定手机号
        SPUtils.remove(login, "Login");
        // The login flag and the cached user are cleared so the second sign-in cannot rely on the
        // earlier session.
        MyApplication.saveUserCacheBean(null);
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.tv_login_weixin));
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // assertSame shows no new popup opened: the newest is still the bind popup, so the second
        // sign-in skipped phone binding.
        assertSame(pop, latestPop());
        assertEquals(id, (int) MyApplication.getUID());
    }
}
