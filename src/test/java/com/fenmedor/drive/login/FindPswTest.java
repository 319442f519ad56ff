/*
 * Drives password recovery through Robolectric activities against the test server. The first case
 * goes from the login screen's forget link, through phone and SMS code, to typing a new password
 * twice, and then checks that only the new password still logs in. The second case checks that an
 * unregistered phone gets no code and that any code typed afterwards is rejected. Each screen is
 * built from the intent captured on the screen before it, so the screens run in the order a user
 * meets them.
 */
package com.fenmedor.drive.login;

import android.content.Intent;
import android.widget.EditText;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.FindNewPswActivity;
import com.fenmedor.drive.ui.login.FindPswActivity;
import com.fenmedor.drive.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FindPswTest extends AppTestBase {

    @Test
    public void phoneAndCodeThenNewPasswordTwiceReplacesThePassword() throws Exception {
        // The user is seeded with a known old password so the later login with it can be shown to
        // fail.
        server.store.addUser("13900000201", "old123", "找回者");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_forget));
        // getNextStartedActivity returns and removes the captured intent, and passing it to
        // buildActivity gives FindPswActivity whatever extras the login screen set.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPswActivity.class.getName(), intent.getComponent().getClassName());
        final FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class, intent).setup().get();
        ((EditText) find.findViewById(R.id.et_findpsw_phone)).setText("13900000201");
        click(find.findViewById(R.id.tv_findpsw_getCode));
        // The code request is asynchronous, so the test waits until the screen holds a server code
        // before it reads the same code from store.codes by phone.
        waitUntil(() -> !find.getServerCode().isEmpty());
        ((EditText) find.findViewById(R.id.et_findpsw_code)).setText(server.store.codes.get("13900000201"));
        click(find.findViewById(R.id.bt_findpsw_confirm));
        intent = shadowOf(find).getNextStartedActivity();
        assertEquals(FindNewPswActivity.class.getName(), intent.getComponent().getClassName());

        FindNewPswActivity newPsw = Robolectric.buildActivity(FindNewPswActivity.class, intent).setup().get();
        ((EditText) newPsw.findViewById(R.id.et_findpsw_newPsw)).setText("new123");
        ((EditText) newPsw.findViewById(R.id.et_findpsw_comfirmPsw)).setText("new124");
        click(newPsw.findViewById(R.id.bt_findpsw_confirm));
        assertEquals("您输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run first, so the null check below shows that no screen opened
        // at all.
        settle();
        assertNull(shadowOf(newPsw).getNextStartedActivity());
        ((EditText) newPsw.findViewById(R.id.et_findpsw_comfirmPsw)).setText("new123");
        click(newPsw.findViewById(R.id.bt_findpsw_confirm));
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        waitUntil(() -> shadowOf(newPsw).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(newPsw).getNextStartedActivity().getComponent().getClassName());

        // The old password must now fail with the wrong-password toast and start nothing, while
        // the new one reaches MainActivity.
        final LoginActivity withOld = loginFromPop("13900000201", "old123");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(withOld).getNextStartedActivity());
        final LoginActivity withNew = loginFromPop("13900000201", "new123");
        waitUntil(() -> shadowOf(withNew).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(withNew).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unregisteredPhoneGetsNoCode() throws Exception {
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.et_findpsw_phone)).setText("13900000202");
        click(find.findViewById(R.id.tv_findpsw_getCode));
        waitUntil(() -> find.getString(R.string.tel_not_exsit).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.codes.get("13900000202"));
        ((EditText) find.findViewById(R.id.et_findpsw_code)).setText("123456");
        click(find.findViewById(R.id.bt_findpsw_confirm));
        // No code was issued for this phone, so "123456" is rejected with code_error and
        // FindPswActivity opens nothing.
        assertEquals(find.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find).getNextStartedActivity());
    }
}
