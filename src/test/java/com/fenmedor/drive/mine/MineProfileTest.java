/*
 * Tests MainActivity's Mine tab against server data. One case seeds profile fields, a follower and
 * a praised post through the store and server requests, then reads the tab's labels. The other
 * changes the head picture through the camera path and edits the profile, then checks the store,
 * the info screen and the refreshed tab. openMine keeps the controller so the second case can
 * cycle MainActivity's lifecycle afterwards.
 */
package com.fenmedor.drive.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.fragment.MineFragment;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.mine.MineInfoEditUI;
import com.fenmedor.drive.ui.mine.MineInfoUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineProfileTest extends AppTestBase {

    /**
     * Kept so the second case can drive MainActivity's lifecycle after editing.
     */
    private ActivityController<MainActivity> controller;

    /** MainActivity on its Mine tab. */
    private View openMine() {
        guideSeen();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tv_tab_mine));
        // Page 3 is taken to be the Mine page once its tab has been clicked.
        return ((MineFragment) controller.get().getPage(3)).getView();
    }

    @Test
    public void theMineTabShowsTheUsersDataAndCountsFromTheServer() throws Exception {
        Store.User fan = login("资料页粉丝");
        // The later login is the user the tab shows, and fan only follows and praises.
        Store.User me = login("资料页主人");
        me.put("uCreateCity", "杭州市");
        me.put("uSignMy", "一路向西");
        me.put("uTag", "自驾游");
        me.put("uTagMy", "摄影");
        me.put("uCarBrand", "大众");
        me.put("uCarModel", "途观");
        // One follower and no followed users give fans "1" and focus "0". The post added for me is
        // praised by fan using the fid returned in its data map.
        server.store.focus(fan.id(), me.id());
        Map<?, ?> find = post("AddFinds.im", "c", "" + me.id(), "content", "hello");
        post("AddPraise.im", "c", "" + fan.id(), "objId", "" + ((Map<?, ?>) find.get("data")).get("fid"), "praisestatus", "1", "type", "4");

        final View mine = openMine();
        // Waits on the praise count, which needs both seeded requests, and then asserts the other
        // labels directly.
        waitUntil(() -> "1".equals(text(mine, R.id.tv_mine_zan)));
        assertEquals("资料页主人", text(mine, R.id.tv_mine_nickname));
        assertEquals("杭州市", text(mine, R.id.tv_mine_city));
        assertEquals("一路向西", text(mine, R.id.tv_mine_sign));
        assertEquals("自驾游", text(mine, R.id.tv_mine_label));
        assertEquals("摄影", text(mine, R.id.tv_mine_label2));
        assertEquals("1", text(mine, R.id.tv_mine_fans));
        assertEquals("0", text(mine, R.id.tv_mine_focus));
        // The car type shows brand and model joined with no separator.
        assertEquals("大众途观", text(mine, R.id.tv_mine_cartype));
    }

    @Test
    public void aNewHeadPictureAndTheEditedProfileShowInTheMineTab() throws Exception {
        final Store.User me = login("改资料的人");
        // Storage and camera permissions are granted first so the head picker goes straight to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        final View mine = openMine();
        waitUntil(() -> "改资料的人".equals(text(mine, R.id.tv_mine_nickname)));
        click(mine.findViewById(R.id.rl_mine_infomation));
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        MineInfoUI info = Robolectric.buildActivity(MineInfoUI.class, open).setup().get();

        // 拍照换头像：拍照、裁剪、上传、改头像
        click(info.findViewById(R.id.rl_mineinfo_head));
        click(latestPop().getContentView().findViewById(R.id.bt_update_head_camera));
        // Called twice, once for each of the first two steps named in the comment above.
        runCamera(info);
        runCamera(info);
        // First waits for the store to get a new head picture, then for the cached user to hold
        // the same value.
        waitUntil(() -> !"".equals(me.get("uHeadIco")));
        waitUntil(() -> String.valueOf(me.get("uHeadIco")).equals(MyApplication.getUserCacheBean().getUHeadIco()));

        // 编辑资料
        click(info.findViewById(R.id.tv_base_menu));
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        final MineInfoEditUI editor = Robolectric.buildActivity(MineInfoEditUI.class, edit.intent).setup().get();
        waitUntil(() -> ((GridView) editor.findViewById(R.id.gv_myedit_label)).getAdapter().getCount() > 0);
        // A nickname of one space is rejected as empty.
        type(editor, R.id.et_myedit_nickname, " ");
        click(editor.findViewById(R.id.bt_myedit_save));
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        // The first stored user's nickname is already taken, so saving it gets the duplicate-name
        // toast from the server.
        type(editor, R.id.et_myedit_nickname, server.store.users.get(0).get("uNikeName").toString());
        click(editor.findViewById(R.id.bt_myedit_save));
        waitUntil(() -> "此昵称已经存在！".equals(ShadowToast.getTextOfLatestToast()));

        type(editor, R.id.et_myedit_nickname, "新的名字");
        type(editor, R.id.et_myedit_sign, "去西藏");
        type(editor, R.id.et_myedit_label, "川藏线");
        // The label is confirmed before saving, and the save finishes the editor once the store
        // has the new nickname and label.
        click(editor.findViewById(R.id.bt_myedit_confirm));
        click(editor.findViewById(R.id.bt_myedit_save));
        waitUntil(editor::isFinishing);
        assertEquals("新的名字", me.get("uNikeName"));
        assertEquals("川藏线", me.get("uTagMy"));
        // The editor was built separately, so its result code and intent are handed to the info
        // screen by hand.
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), delivered(shadowOf(editor).getResultIntent()));
        assertEquals("新的名字", text(info, R.id.tv_mineInfo_nikename));

        // 回到"我的"
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "新的名字".equals(text(mine, R.id.tv_mine_nickname)));
        assertEquals("去西藏", text(mine, R.id.tv_mine_sign));
        assertEquals("川藏线", text(mine, R.id.tv_mine_label));
    }
}
