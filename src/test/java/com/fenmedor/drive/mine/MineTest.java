/*
 * Exercises the mine screens under Robolectric against the test server: the visitor prompt,
 * picking a car from server lists, company certification with uploaded pictures, the finds and
 * collection lists, and changing the phone number. Data is seeded partly by direct posts and
 * partly through the screens. Results are checked on the store's user records, the app's cached
 * user and the server's upload folder. pick taps a named row in a list pop, picture writes a JPEG
 * into the gallery's photo folder, and uploads counts the files the server received.
 */
package com.fenmedor.drive.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.ui.mine.MineCarTypeUI;
import com.fenmedor.drive.ui.mine.MineCertificationUI;
import com.fenmedor.drive.ui.mine.MineChangePhoneUI;
import com.fenmedor.drive.ui.mine.MineCollectionUI;
import com.fenmedor.drive.ui.mine.MineGetPhoneUI;
import com.fenmedor.drive.ui.mine.MinePhotoUI;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /** Taps the row of the car pop with this name. */
    private static void pick(PopupWindow pop, String name) {
        ListView list = (ListView) pop.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter with no recycled view and cast to TextView, so
            // the pop's rows must be plain text views. The matching index is passed as both
            // position and id.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reaching here means no row carried the name, so the test fails rather than leaving the
        // pop open.
        fail("no " + name);
    }

    /** A picture in the phone's gallery folder. */
    private static void picture(String name) throws Exception {
        File file = new File(GalleryFinal.getPhotoFolder(), name);
        // mkdirs makes sure the photo folder exists before writing; the 64 by 48 bitmap is saved
        // as a JPEG at quality 90, so the album holds a real image file under that name.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static int uploads() {
        // File.list gives null when the upload folder does not exist yet, and that counts as zero
        // uploads.
        String[] names = new File(server.files, "upload").list();
        return names == null ? 0 : names.length;
    }

    @Test
    public void aVisitorTappingMineIsAskedToLogIn() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.tv_tab_mine));
        PopupWindow pop = latestPop();
        assertTrue(pop.isShowing());
        // The Find tab stays selected, so tapping Mine as a visitor only raises the login pop and
        // does not switch tabs.
        assertTrue(main.findViewById(R.id.tv_tab_find).isSelected());
        click(pop.getContentView().findViewById(R.id.tv_go_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCarBrandAndTypeFromTheServersListsAreSaved() throws Exception {
        Store.User me = login("选车人");
        MineCarTypeUI ui = Robolectric.buildActivity(MineCarTypeUI.class).setup().get();
        click(ui.findViewById(R.id.rl_car_type));
        assertEquals("请先选择车辆品牌！", ShadowToast.getTextOfLatestToast());

        click(ui.findViewById(R.id.rl_car_brand));
        // The brand pop may not exist before the tap, so the wait checks for null before asking
        // whether it shows.
        waitUntil(() -> latestPop() != null && latestPop().isShowing());
        pick(latestPop(), "丰田");
        click(ui.findViewById(R.id.rl_car_type));
        waitUntil(() -> latestPop().isShowing());
        pick(latestPop(), "凯美瑞");
        assertEquals("丰田", text(ui, R.id.tv_car_brand));
        click(ui.findViewById(R.id.bt_car_save));
        waitUntil(ui::isFinishing);
        assertEquals("丰田", me.get("uCarBrand"));
        assertEquals("凯美瑞", me.get("uCarModel"));
        assertEquals("凯美瑞", MyApplication.getUserCacheBean().getUCarModel());
        // 型号要属于所选品牌
        assertEquals("false", post("UpdateCar.im", "c", "" + me.id(), "uCarBrand", "丰田", "uCarModel", "高尔夫").get("status"));
    }

    @Test
    public void certificationSendsTheCompanyDataWithItsLogoAndPictures() throws Exception {
        login("认证人");
        // These are granted before the screen opens, so its album and camera code finds them
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture("licence1.jpg");
        picture("licence2.jpg");
        MineCertificationUI ui = Robolectric.buildActivity(MineCertificationUI.class).setup().get();
        click(ui.findViewById(R.id.bt_commit));
        // The checks run field by field: with nothing typed the company name is refused first, and
        // once three fields are filled the phone is the one still missing.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(ui, R.id.et_gs_name, "V驾车友俱乐部");
        type(ui, R.id.et_gs_content, "组织自驾和露营");
        type(ui, R.id.et_connection, "王经理");
        click(ui.findViewById(R.id.bt_commit));
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        type(ui, R.id.et_phone, "13912345678");

        // 从相册选logo：选图、裁剪后马上上传
        final int before = uploads();
        click(ui.findViewById(R.id.iv_add_logo));
        click(latestPop().getContentView().findViewById(R.id.bt_update_head_album));
        runCamera(ui);
        runCamera(ui);
        // The logo goes up on its own right after it is chosen, before any commit, so the upload
        // folder grows here.
        waitUntil(() -> uploads() > before);
        settle();
        // 还没有证件图就提交
        click(ui.findViewById(R.id.bt_commit));
        // Committing with only the logo fails with this toast while no certificate pictures are
        // chosen.
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // 从相册选两张证件图
        click(ui.findViewById(R.id.iv_add_pic));
        click(latestPop().getContentView().findViewById(R.id.bt_update_head_album));
        settle();
        assertEquals(3, ((android.widget.GridView) ui.findViewById(R.id.gv_pic)).getAdapter().getCount());

        click(ui.findViewById(R.id.bt_commit));
        waitUntil(ui::isFinishing);
        // Three more uploads than before: the logo counted earlier plus the two certificate
        // pictures.
        assertEquals(before + 3, uploads());
    }

    @Test
    public void myFindsAndMyCollectionListWhatTheServerHolds() throws Exception {
        Store.User author = login("活动发起人");
        Store.User me = login("收藏的人");
        // The content is URL-encoded for the post, yet the list must show the plain text, so the
        // round trip decodes it.
        post("AddFinds.im", "c", "" + me.id(), "content", URLEncoder.encode("第一次去草原", "UTF-8"));
        Map<?, ?> published = post("AddActivitys.im", "c", "" + author.id(), "title", "秋游", "content", URLEncoder.encode("一起看红叶", "UTF-8"),
                "hxid", "g" + author.id(), "leaveDate", "2030-10-01", "cityName", "北京市");
        // AddActivitys answers with a list under data whose first map holds ActivitysID, unlike
        // AddFinds, whose data is a single map.
        Object activity = ((Map<?, ?>) ((List<?>) published.get("data")).get(0)).get("ActivitysID");
        assertEquals("true", post("AddCollections.im", "c", "" + me.id(), "aID", "" + activity).get("status"));

        MinePhotoUI photos = Robolectric.buildActivity(MinePhotoUI.class).setup().get();
        final ListView photoList = ((PullToRefreshListView) photos.findViewById(R.id.lv_mine_photo)).getRefreshableView();
        waitUntil(() -> rows(photoList).getCount() == 1);
        assertEquals("第一次去草原", rowText(photoList, 0, R.id.tv_content));
        // A find posted during the test is labelled as today's.
        assertEquals("今天", rowText(photoList, 0, R.id.tv_photo_day));

        MineCollectionUI collection = Robolectric.buildActivity(MineCollectionUI.class).setup().get();
        final ListView collected = (ListView) collection.findViewById(R.id.lv_mine_collection);
        waitUntil(() -> rows(collected).getCount() == 1);
        assertEquals("活动发起人", rowText(collected, 0, R.id.tv_interest_name));
        assertEquals("一起看红叶", rowText(collected, 0, R.id.tv_say_something));
        assertEquals("北京市", rowText(collected, 0, R.id.tv_interest_location));
    }

    @Test
    public void thePhoneNumberChangesAfterBothCodesAndLoginWorksWithTheNewOne() throws Exception {
        final Store.User me = login("换号的人");
        String old = me.tel();
        // An 11-digit number made of 1357 and the user count zero-padded to seven digits, so with
        // 5 users it is 13570000005.
        final String fresh = String.format("1357%07d", server.store.users.size());
        final MineGetPhoneUI check = Robolectric.buildActivity(MineGetPhoneUI.class).setup().get();
        // The screen masks the middle of the number: the first four digits, four stars, then
        // everything from index 8 on. For example, 13900000123 shows as 1390****123.
        assertEquals(old.substring(0, 4) + "****" + old.substring(8), text(check, R.id.tv_myphone));
        click(check.findViewById(R.id.tv_myphone_getCode));
        // The test treats the get-code button going disabled as the sign that the code request was
        // made.
        waitUntil(() -> !check.findViewById(R.id.tv_myphone_getCode).isEnabled());
        type(check, R.id.et_myphone_code, "1");
        click(check.findViewById(R.id.tv_base_menu));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // The store keeps issued codes by phone number, so the right code for the old number is
        // read from it.
        type(check, R.id.et_myphone_code, server.store.codes.get(old));
        click(check.findViewById(R.id.tv_base_menu));
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(MineChangePhoneUI.class.getName(), next.getComponent().getClassName());

        final MineChangePhoneUI change = Robolectric.buildActivity(MineChangePhoneUI.class, next).setup().get();
        // The first stored user's number is already registered, so asking for a code with it must
        // be refused.
        type(change, R.id.et_newphone, server.store.users.get(0).tel());
        click(change.findViewById(R.id.tv_newphone_getCode));
        waitUntil(() -> "该手机号已注册！".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_newphone, fresh);
        click(change.findViewById(R.id.tv_newphone_getCode));
        waitUntil(() -> !change.findViewById(R.id.tv_newphone_getCode).isEnabled());
        type(change, R.id.et_newphone_code, server.store.codes.get(fresh));
        click(change.findViewById(R.id.tv_base_menu));
        waitUntil(change::isFinishing);
        // Both the server record and the cached user carry the new number before the main screen
        // is started.
        assertEquals(fresh, me.tel());
        assertEquals(fresh, MyApplication.getUserCacheBean().getUTel());
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // 用新号码登录
        final LoginActivity login = loginFromPop(fresh, "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.store.byTel(old));
    }
}
