/*
 * Covers sign-up started from the login screen. RegisterActivity shows its steps as fragments in
 * one container, and the tests read the current fragment to tell where the flow is. The main case
 * goes through phone and password, SMS code, interest tags and people to follow to the main
 * screen, then checks the stored user, the cached session and a later login with the same
 * credentials. The other case walks through each input check and a wrong code, and confirms the
 * flow stays on the first step with no user created. openRegister must run first, since the other
 * helpers use the activity it sets.
 */
package com.fenmedor.drive.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.bean.login.AttentionListBean;
import com.fenmedor.drive.fragment.register.RegisterAttentionFragment;
import com.fenmedor.drive.fragment.register.RegisterFragment;
import com.fenmedor.drive.fragment.register.RegisterInterestFragment;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.ui.login.RegisterActivity;
import com.fenmedor.drive.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /**
     * The login screen is kept so the main case can assert that a finished sign-up also finishes
     * it.
     */
    private LoginActivity login;
    private RegisterActivity register;

    /**
     * Opens registration through the login screen's register link, so both activities exist and
     * the intent carries whatever the login screen adds.
     */
    private void openRegister() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Returns the fragment now filling fl_register, or null if none has been added.
     */
    private Fragment step() {
        return register.getSupportFragmentManager().findFragmentById(R.id.fl_register);
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Fills the first step and asks for a code; returns the code the server sent. */
    private String askCode(String phone, String psw) throws Exception {
        type(R.id.et_register_phone, phone);
        type(R.id.et_register_psw, psw);
        click(register.findViewById(R.id.tv_register_getcode));
        // The step is cast after the click, so this helper only works while the first step, a
        // RegisterFragment, is showing.
        final RegisterFragment first = (RegisterFragment) step();
        // Waiting on the fragment's copy of the code makes sure the server has stored it before
        // store.codes is read below.
        waitUntil(() -> !first.getServerCode().isEmpty());
        return server.store.codes.get(phone);
    }

    @Test
    public void newPhoneRegistersPicksTagsFollowsAndLogsInLater() throws Exception {
        openRegister();
        String code = askCode("13900000101", "abc123");
        type(R.id.et_register_code, code);
        click(register.findViewById(R.id.tv_register));

        // The fragment swap and the tag load are both asynchronous, so the wait also needs a
        // non-empty grid. Items 0 and 1 are read below, so at least two tags must load.
        waitUntil(() -> step() instanceof RegisterInterestFragment
                && ((GridView) register.findViewById(R.id.gv_interest_tag)).getAdapter().getCount() > 0);
        GridView tags = (GridView) register.findViewById(R.id.gv_interest_tag);
        String tag0 = (String) tags.getAdapter().getItem(0);
        String tag1 = (String) tags.getAdapter().getItem(1);
        // Both taps pass a null view and reuse the position as the id.
        tags.performItemClick(null, 0, 0);
        tags.performItemClick(null, 1, 1);
        click(register.findViewById(R.id.tv_register_next));

        waitUntil(() -> step() instanceof RegisterAttentionFragment
                && ((ListView) register.findViewById(R.id.lv_attention)).getAdapter().getCount() > 0);
        ListView users = (ListView) register.findViewById(R.id.lv_attention);
        // Searches for the user whose uID is 1 instead of assuming a row. If none is listed,
        // nothing is tapped and the isFocus check at the end fails.
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if (((AttentionListBean.DataBean) users.getAdapter().getItem(i)).getuID() == 1) {
                users.performItemClick(null, i, i);
            }
        }
        click(register.findViewById(R.id.tv_enter_homepage));
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Reaching the main screen after sign-up also finishes the login screen.
        assertTrue(login.isFinishing());

        Store.User user = server.store.byTel("13900000101");
        assertEquals("13900000101", MyApplication.getUserCacheBean().getUTel());
        assertEquals(user.id(), (int) MyApplication.getUID());
        assertEquals("login", SPUtils.getString(register, "Login"));
        // Compared as sets because the stored uTag is a comma-joined string whose order is not
        // checked. For example, picking "a" then "b" passes whether the store holds "a,b" or
        // "b,a".
        assertEquals(new HashSet<>(Arrays.asList(tag0, tag1)), new HashSet<>(Arrays.asList(((String) user.get("uTag")).split(","))));
        assertTrue(server.store.isFocus(user.id(), 1));

        // 退出登录后用新账号登录
        SPUtils.remove(register, "Login");
        // Removing these two preferences stands for logging out, so the next login starts fresh
        // and must give back the same uID.
        SPUtils.remove(register, "UserInfo");
        LoginActivity again = loginFromPop("13900000101", "abc123");
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id(), (int) MyApplication.getUID());
    }

    @Test
    public void badInputOrCodeShowsItsMessageAndStays() throws Exception {
        openRegister();
        type(R.id.et_register_phone, "13800000001");
        // Only the phone is typed here, with no click, and the test waits because the
        // registered-phone toast comes back asynchronously.
        waitUntil(() -> register.getString(R.string.tel_exsit).equals(ShadowToast.getTextOfLatestToast()));

        // An empty phone is reported first, and a too-short number such as "12345" gets the format
        // message.
        type(R.id.et_register_phone, "");
        type(R.id.et_register_psw, "abc123");
        click(register.findViewById(R.id.tv_register));
        assertEquals(register.getString(R.string.tel_not_null), ShadowToast.getTextOfLatestToast());
        type(R.id.et_register_phone, "12345");
        click(register.findViewById(R.id.tv_register));
        assertEquals(register.getString(R.string.tel_format), ShadowToast.getTextOfLatestToast());

        type(R.id.et_register_phone, "13900000102");
        // A three-character password fails the length check on both the code button and the
        // register button.
        type(R.id.et_register_psw, "abc");
        click(register.findViewById(R.id.tv_register_getcode));
        assertEquals(register.getString(R.string.psd_length), ShadowToast.getTextOfLatestToast());
        // Resetting the toast log makes the next assertion depend on a fresh toast, not the one
        // left from the code button.
        ShadowToast.reset();
        click(register.findViewById(R.id.tv_register));
        assertEquals(register.getString(R.string.psd_length), ShadowToast.getTextOfLatestToast());

        // A real code exists by now, so "000000" is a mismatch. After settle the first step must
        // still show and the phone must be absent from the store.
        askCode("13900000102", "abc123");
        type(R.id.et_register_code, "000000");
        click(register.findViewById(R.id.tv_register));
        assertEquals(register.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(step() instanceof RegisterFragment);
        assertNull(server.store.byTel("13900000102"));
    }
}
