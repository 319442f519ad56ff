/*
 * Drives the settings and credit mall screens under Robolectric against the test server. The tests
 * cover changing the password and logging in with it, feedback, clearing the cache, downloading a
 * new version, logging out, the about page, and buying goods with credit through the address
 * screen. Helpers open a screen with an optional intent, log in through the login pop and report
 * its answer, fill the password form, and reach a mall tab's list by its tag. Outcomes are read
 * from toasts, started intents, the store's user records and the app's cached user.
 */
package com.fenmedor.drive.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.pop.IsExchangePop;
import com.fenmedor.drive.pop.UpdateVersionPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.ui.mine.MineCreditMallDetailUI;
import com.fenmedor.drive.ui.mine.MineCreditMallExchangeUI;
import com.fenmedor.drive.ui.mine.MineCreditMallRecordUI;
import com.fenmedor.drive.ui.mine.MineCreditMallUI;
import com.fenmedor.drive.ui.mine.MineDeliveryAddressUI;
import com.fenmedor.drive.ui.mine.MineModifyPswUI;
import com.fenmedor.drive.ui.mine.MineSettingAboutUsUI;
import com.fenmedor.drive.ui.mine.MineSettingFeedbackUI;
import com.fenmedor.drive.ui.mine.MineSettingUI;
import com.fenmedor.drive.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Builds the activity, runs it through setup and returns it; callers pass a null intent where
     * no extras are needed.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The reset comes first so an earlier toast cannot pass for this login's answer. The wait ends
     * on either a started activity or a toast, and peek leaves the started intent queued. The
     * result is ok when an activity was started, otherwise the toast text.
     */
    private static String loginAnswer(String tel, String pwd) throws Exception {
        ShadowToast.reset();
        LoginActivity screen = loginFromPop(tel, pwd);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(screen).peekNextStartedActivity() != null ? "ok" : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fills the old, new and confirm fields and resets toasts just before the tap, so callers see
     * only this attempt's toast. It returns at once, leaving each caller to decide whether to
     * wait.
     */
    private static MineModifyPswUI changePassword(String old, String now, String again) {
        MineModifyPswUI screen = start(MineModifyPswUI.class, null);
        type(screen, R.id.et_old_psw, old);
        type(screen, R.id.et_new_psw, now);
        type(screen, R.id.et_comfirm_psw, again);
        ShadowToast.reset();
        click(screen.findViewById(R.id.bt_modifyPsw_confirm));
        return screen;
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() throws Exception {
        // The old password passed below is 123456, the same value the next test finds in uPwd for
        // a fresh login.
        login("13900000901", "车友0901");
        MineModifyPswUI screen = changePassword("123456", "abc789", "abc789");
        waitUntil(screen::isFinishing);

        // After the change, the old password is refused with this toast and only the new one
        // starts the next screen.
        assertEquals("密码错误", loginAnswer("13900000901", "123456"));
        assertEquals("ok", loginAnswer("13900000901", "abc789"));
    }

    @Test
    public void passwordChangeIsRefusedForAWrongOldOneOrAMismatch() throws Exception {
        Store.User user = login("13900000902", "车友0902");
        MineModifyPswUI wrongOld = changePassword("654321", "abc789", "abc789");
        // The wrong-old case and the same-password case are both waited for, and in each the
        // screen must stay open.
        waitUntil(() -> "原密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrongOld.isFinishing());

        MineModifyPswUI same = changePassword("123456", "123456", "123456");
        waitUntil(() -> "原密码不能与新密码一致！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(same.isFinishing());

        changePassword("123456", "abc789", "abc788");
        // The confirm mismatch is read straight after the tap with no wait. settle then lets
        // anything pending finish before checking that the stored password is still 123456.
        assertEquals("确认密码错误！", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("123456", user.get("uPwd"));
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsNot() throws Exception {
        login("13900000903", "车友0903");
        MineSettingUI settings = start(MineSettingUI.class, null);
        click(settings.findViewById(R.id.rl_setting_feedback));
        MineSettingFeedbackUI feedback = next(settings, MineSettingFeedbackUI.class);

        // Text of only spaces counts as empty: no toast, the screen stays open, and the hint is
        // still the feedback hint string.
        type(feedback, R.id.et_feedback, "   ");
        ShadowToast.reset();
        feedback.findViewById(R.id.bt_feedback_commit).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.feedback_hint), ((EditText) feedback.findViewById(R.id.et_feedback)).getHint());

        type(feedback, R.id.et_feedback, "地图页偶尔卡顿");
        feedback.findViewById(R.id.bt_feedback_commit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheBringsItsSizeToZero() throws Exception {
        login("13900000904", "车友0904");
        Application app = RuntimeEnvironment.getApplication();
        File images = new File(app.getCacheDir(), "images");
        images.mkdirs();
        // Two 1024-byte files, one in the internal cache and one in the external cache, make 2048
        // bytes, or 2.00KB. The pattern allows any two decimals after 2, and the image file must
        // be gone afterwards.
        Files.write(new File(images, "a.jpg").toPath(), new byte[1024]);
        Files.write(new File(app.getExternalCacheDir(), "b.tmp").toPath(), new byte[1024]);
        MineSettingUI settings = start(MineSettingUI.class, null);

        click(settings.findViewById(R.id.rl_clear_cache));
        click(latestPop().getContentView().findViewById(R.id.tv_pop_confirm));
        String first = ShadowToast.getTextOfLatestToast();
        assertTrue(first, first.matches("您已清除了2\\.\\d\\dKB缓存"));
        assertFalse(new File(images, "a.jpg").exists());

        click(settings.findViewById(R.id.rl_clear_cache));
        click(latestPop().getContentView().findViewById(R.id.tv_pop_confirm));
        // A second clear finds nothing left and reports 0B.
        assertEquals("您已清除了0B缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVersionIsOfferedAndItsFileDownloaded() throws Exception {
        login("13900000905", "车友0905");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineSettingUI settings = start(MineSettingUI.class, null);

        click(settings.findViewById(R.id.rl_update_version));
        // Confirms only once the latest pop is the update offer and is showing.
        waitUntil(() -> latestPop() instanceof UpdateVersionPop && latestPop().isShowing());
        click(latestPop().getContentView().findViewById(R.id.tv_pop_confirm));

        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // The download ends by starting a view intent with the APK mime type on the saved file.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("vzj_2.apk", apk.getName());
        // The served file is found by the end of its name, and the first match must equal the
        // downloaded bytes exactly.
        File[] served = new File(server.files, "upload").listFiles((dir, name) -> name.endsWith("_vdrive_2.apk"));
        assertArrayEquals(Files.readAllBytes(served[0].toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() throws Exception {
        login("13900000906", "车友0906");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.iv_mine_setting));
        MineSettingUI settings = next(main, MineSettingUI.class);

        // Closing from settings starts the login screen and finishes both settings and the main
        // screen below it.
        click(settings.findViewById(R.id.bt_setting_close));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // The stored login and user info become empty strings, and the app's user id goes back to
        // 0.
        assertEquals("", SPUtils.getString(app, "Login"));
        assertEquals("", SPUtils.getString(app, "UserInfo"));
        assertEquals(0, (int) MyApplication.getUID());
    }

    @Test
    public void aboutUsShowsItsPage() throws Exception {
        login("13900000907", "车友0907");
        MineSettingUI settings = start(MineSettingUI.class, null);
        click(settings.findViewById(R.id.rl_setting_aboutUs));
        MineSettingAboutUsUI about = next(settings, MineSettingAboutUsUI.class);
        assertEquals("关于我们", text(about, R.id.tv_base_title));
        assertEquals(about.getString(R.string.aboutUs_one), text(about, R.id.tv_aboutUs_one));
        assertEquals(about.getString(R.string.aboutUs_two), text(about, R.id.tv_aboutUs_two));
    }

    /** The goods list of one tab (0: 0-100, 1: 100-1000, 2: 1000 and more). */
    private static ListView goods(MineCreditMallUI mall, int tab) {
        // Pages are found by tag rather than child index, since a pager's children need not be in
        // tab order. Integer.valueOf(tab).equals(tag) is false for a null or non-Integer tag. If
        // no child carries the tag, the test fails with an AssertionError.
        ViewGroup pager = (ViewGroup) mall.findViewById(R.id.vp_creditshop_vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(tab).equals(pager.getChildAt(i).getTag())) {
                return ((PullToRefreshListView) pager.getChildAt(i)).getRefreshableView();
            }
        }
        throw new AssertionError("no list for tab " + tab);
    }

    /** Taps a view of the given row of a goods list. */
    private static void tapInRow(ListView list, int row, int id) {
        // The row view is built through the adapter with no recycled view, so the click lands on a
        // fresh row view rather than one on screen.
        click(rows(list).getView(row, null, list).findViewById(id));
    }

    private static MineCreditMallUI openMall() throws Exception {
        MineCreditMallUI mall = start(MineCreditMallUI.class, null);
        // Waits until the first two tabs both have rows; tab 2 is not waited for, and these tests
        // do not use it.
        waitUntil(() -> rows(goods(mall, 0)).getCount() > 0 && rows(goods(mall, 1)).getCount() > 0);
        return mall;
    }

    @Test
    public void creditBuysAGoodThatShowsInTheRecord() throws Exception {
        Store.User user = login("13900000908", "车友0908");
        MineCreditMallUI mall = openMall();
        // A new user's credit here is 100, as on the sign-in screen.
        assertEquals("100", text(mall, R.id.tv_creditshop_credit));
        ListView cheap = goods(mall, 0);
        assertEquals(10, rows(cheap).getCount());
        // Calls the pull-up handler directly on the list's PullToRefreshListView parent: the first
        // page gave 10 goods and the next page adds 2, for 12.
        mall.onPullUpToRefresh((PullToRefreshListView) cheap.getParent());
        waitUntil(() -> rows(cheap).getCount() == 12);

        tapInRow(cheap, 0, R.id.tv_creditshop_exchange);
        assertTrue(latestPop() instanceof IsExchangePop);
        click(latestPop().getContentView().findViewById(R.id.tv_pop_confirm));
        MineDeliveryAddressUI address = next(mall, MineDeliveryAddressUI.class);
        type(address, R.id.et_address_contact, "张三");
        type(address, R.id.et_address_phone, "13912345678");
        type(address, R.id.et_address_detail, "科技园路1号");
        click(address.findViewById(R.id.rl_location_in));
        // The picker's three lists and its submit button are reached from the root view of the
        // dialog's province list.
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.lv_picker_province).getRootView();
        ((ListView) picker.findViewById(R.id.lv_picker_province)).performItemClick(null, 4, 4);
        ((ListView) picker.findViewById(R.id.lv_picker_city)).performItemClick(null, 1, 1);
        ((ListView) picker.findViewById(R.id.lv_picker_area)).performItemClick(null, 2, 2);
        click(picker.findViewById(R.id.tv_picker_submit));
        // Positions 4, 1 and 2 in the province, city and area lists give this location.
        assertEquals("广东省深圳市南山区", text(address, R.id.tv_address_location));
        click(address.findViewById(R.id.bt_address_confirm));

        MineCreditMallExchangeUI done = next(address, MineCreditMallExchangeUI.class);
        assertEquals("车载手机支架", text(done, R.id.tv_pro_name));
        // 100 credit less the 30 the good costs leaves 70, on screen, in the store and in the
        // cached user. The record row later shows the price as 30.
        assertEquals("70", text(done, R.id.tv_creditexchange_integral));
        assertEquals(70L, user.get("uIntegral"));
        assertEquals(70L, MyApplication.getUserCacheBean().getUIntegral());
        // The area part of the chosen location is kept on the user record.
        assertEquals("南山区", user.get("addrArea"));

        click(done.findViewById(R.id.bt_credit_record));
        MineCreditMallRecordUI record = next(done, MineCreditMallRecordUI.class);
        ListView orders = (ListView) record.findViewById(R.id.lv_creditrecord);
        waitUntil(() -> orders.getAdapter().getCount() == 1);
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("车载手机支架", text(row, R.id.tv_creditrecord_name));
        assertEquals("30", text(row, R.id.tv_creditrecord_price));
    }

    @Test
    public void tooLittleCreditIsRefusedByTheScreensAndTheServer() throws Exception {
        Store.User user = login("13900000909", "车友0909");
        MineCreditMallUI mall = openMall();
        ListView dear = goods(mall, 1);
        PopupWindow before = latestPop();
        tapInRow(dear, 0, R.id.tv_creditshop_exchange);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The same pop object before and after the tap means no exchange pop opened for a 150 good
        // against 100 credit.
        assertTrue(before == latestPop());

        ShadowToast.reset();
        tapInRow(dear, 0, R.id.iv_creditshop_goodspic);
        MineCreditMallDetailUI detail = next(mall, MineCreditMallDetailUI.class);
        assertEquals("车载充电器", text(detail, R.id.tv_creditdetail_goodsname));
        assertEquals("150", text(detail, R.id.tv_creditdetail_price));
        click(detail.findViewById(R.id.tv_creditdetail_exchange));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // a good chosen while the credit still covered it (as on another device) is refused by the server
        Intent intent = new Intent(mall, MineDeliveryAddressUI.class).putExtra("goosId", "13").putExtra("priceJF", "150");
        MineDeliveryAddressUI address = start(MineDeliveryAddressUI.class, intent);
        type(address, R.id.et_address_contact, "李四");
        type(address, R.id.et_address_phone, "13912345679");
        type(address, R.id.et_address_detail, "人民路2号");
        click(address.findViewById(R.id.rl_location_in));
        // Submitting the picker untouched gives its default location.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_submit));
        assertEquals("北京市东城区", text(address, R.id.tv_address_location));
        ShadowToast.reset();
        click(address.findViewById(R.id.bt_address_confirm));
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(address.isFinishing());
        // The screen stays open and the credit is unchanged at 100.
        assertEquals(100L, user.get("uIntegral"));
    }
}
