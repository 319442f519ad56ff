/*
 * End-to-end tests of the Live tab, watching a room, going live, sharing and locked rooms. Rooms
 * are made the way an anchor's phone does it: a signed create call on the live service, then
 * AddLive.im on the app server, after which the tests drive the pages, room, start, search and
 * share screens. Assertions check both what the list adapters hold and what the server reports,
 * and asynchronous loads are awaited with waitUntil. SEQ gives every test a fresh tag for titles,
 * nicknames and phone numbers, so rooms left on the shared store by other tests cannot match these
 * lists or searches.
 */
package com.fenmedor.drive.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.bean.live.ChatMessageBean;
import com.fenmedor.drive.bean.live.HeadimgItemBean;
import com.fenmedor.drive.bean.live.LiveMoreTopicsBean;
import com.fenmedor.drive.bean.live.LiveRemenBean;
import com.fenmedor.drive.fragment.LiveFragment;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.live.LiveFinishActivity;
import com.fenmedor.drive.ui.live.LiveRoomActivity;
import com.fenmedor.drive.ui.live.LiveSearchActivity;
import com.fenmedor.drive.ui.live.LiveTopicsActivity;
import com.fenmedor.drive.ui.live.ModifiedNumActivity;
import com.fenmedor.drive.ui.live.MoreTopicsActivity;
import com.fenmedor.drive.ui.live.StartLiveActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.HashedString;
import com.fenmedor.drive.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bokecc.sdk.mobile.push.core.DWPushSession;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTestBase {

    /**
     * Seeded with the clock modulo 100000000 so values fit the eight digits of a phone suffix;
     * each incrementAndGet gives a new tag or number.
     */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Test
    public void browseEachPageATopicAndSearch() throws Exception {
        String tag = "" + SEQ.incrementAndGet();
        Store.User anchor1 = user("主播甲" + tag);
        Store.User anchor2 = user("主播乙" + tag);
        final String room1 = openRoom(anchor1, "山路" + tag, "自驾" + tag, "");
        final String room2 = openRoom(anchor2, "海边" + tag, "", "");
        // Setting room1's total number to 50 is what puts it ahead of room2 on the hot page, as
        // asserted below.
        post("updateTotalNumber.im", "rID", room1, "totalnumber", "50");
        Store.User me = login("看客" + tag);
        server.store.focus(me.id(), anchor1.id());

        final LiveFragment live = liveTab();
        ViewPager pager = (ViewPager) live.getView().findViewById(R.id.vp_contain);
        // The Live tab pages in order: hot, newest, followed and topics.
        assertEquals(4, pager.getAdapter().getCount());
        final Fragment hot = page(live, 0), newest = page(live, 1), followed = page(live, 2), topics = page(live, 3);
        // Each page loads its own rows; all three are awaited, since rooms(Fragment) is empty
        // until a page's view exists.
        waitUntil(() -> rooms(hot).contains(room2) && rooms(newest).contains(room1) && rooms(followed).contains(room1));
        assertTrue(rooms(hot).indexOf(room1) < rooms(hot).indexOf(room2));
        // On the newest page the later room2 comes before room1.
        assertTrue(rooms(newest).indexOf(room2) < rooms(newest).indexOf(room1));
        // The followed page only has rooms of anchors the user follows, here anchor1.
        assertFalse(rooms(followed).contains(room2));
        // 点轮播图的头部不进直播间
        list(hot).performItemClick(null, 1, 1);
        assertEquals(null, shadowOf(live.getActivity()).getNextStartedActivity());

        // 话题页点一个话题，看这个话题的直播
        pager.setCurrentItem(3);
        final String topicName = "自驾" + tag;
        waitUntil(() -> !topicRows(topics, topicName).isEmpty());
        // topicRows gives adapter positions, and the first match is clicked directly.
        int row = topicRows(topics, topicName).get(0);
        list(topics).performItemClick(null, row, row);
        // The started intent is taken from the main activity and launched by hand to build the
        // topic screen.
        Intent intent = shadowOf(live.getActivity()).getNextStartedActivity();
        final LiveTopicsActivity topic = Robolectric.buildActivity(LiveTopicsActivity.class, intent).setup().get();
        waitUntil(() -> rooms(list(topic, R.id.lv_content)).contains(room1));
        // Only room1 was opened with this topic, so the topic screen lists exactly one room.
        assertEquals(1, rooms(list(topic, R.id.lv_content)).size());

        // 来回切换四页后，关注和话题页的每一行仍只列一次
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(3, false);
        settle();
        assertEquals(1, Collections.frequency(rooms(followed), room1));
        assertEquals(1, topicRows(topics, topicName).size());

        // 搜索：空关键字给出提示，关键字找到标题含它的直播
        live.getView().findViewById(R.id.iv_search).performClick();
        final LiveSearchActivity search = next(live.getActivity(), LiveSearchActivity.class);
        click(search.findViewById(R.id.iv_search_icon));
        // Searching with an empty keyword shows this toast.
        waitUntil(() -> "没有搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) search.findViewById(R.id.et_search)).setText("山路" + tag);
        click(search.findViewById(R.id.iv_search_icon));
        waitUntil(() -> rooms(list(search, R.id.lv_content)).contains(room1));
        assertEquals(1, rooms(list(search, R.id.lv_content)).size());

        // 再搜一个没有结果的关键字，上次的直播不再留在列表里
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.et_search)).setText("无此直播" + tag);
        click(search.findViewById(R.id.iv_search_icon));
        waitUntil(() -> "没有搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no hits empties the list as well as showing the toast.
        assertTrue(rooms(list(search, R.id.lv_content)).isEmpty());

        // 列出后主播结束了直播，点进去登录失败时收起加载框并提示
        ((EditText) search.findViewById(R.id.et_search)).setText("山路" + tag);
        click(search.findViewById(R.id.iv_search_icon));
        waitUntil(() -> rooms(list(search, R.id.lv_content)).contains(room1));
        // State 0 ends room1 on the server after it was listed, so entering it fails.
        assertEquals("true", post("updateLiveByRid.im", "c", "" + anchor1.id(), "rID", room1, "state", "0").getString("status"));
        list(search, R.id.lv_content).performItemClick(null, 1, 1);
        waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the loading dialog is dismissed and no room screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void watchARoomSeeChatAndAudienceSpeakAndFollowTheAnchor() throws Exception {
        String tag = "" + SEQ.incrementAndGet();
        Store.User anchor = user("主播丙" + tag);
        String room = openRoom(anchor, "夜游" + tag, "", "");
        // Joining as publisher returns the anchor's chat user id, used to post chat in the
        // anchor's name.
        String anchorId = post("api/live/join", "roomid", room, "role", "publisher").getJSONObject("viewer").getString("id");
        Store.User me = login("观众" + tag);

        LiveRoomActivity watch = enterRoom(room);
        post("api/live/chat", "roomid", room, "userid", anchorId, "msg", "欢迎");
        final ListView chat = (ListView) watch.findViewById(R.id.lv_chat);
        waitUntil(() -> chat.getAdapter().getCount() == 1);
        assertEquals("主播丙" + tag, ((ChatMessageBean) chat.getAdapter().getItem(0)).getUserName());
        assertEquals("欢迎", ((ChatMessageBean) chat.getAdapter().getItem(0)).getMessage());

        click(watch.findViewById(R.id.tv_fayan));
        ((EditText) watch.findViewById(R.id.et_fayan)).setText("你好");
        click(watch.findViewById(R.id.bt_fasong));
        waitUntil(() -> chat.getAdapter().getCount() == 2);
        // Polling with after 1 skips the welcome message, so the first message heard is the
        // viewer's.
        JSONArray heard = post("api/live/poll", "roomid", room, "userid", anchorId, "after", "1").getJSONArray("messages");
        assertEquals("你好", heard.getJSONObject(0).getString("msg"));
        assertEquals("" + me.id(), heard.getJSONObject(0).getString("userid"));

        // 观众头像每两秒刷新一次
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final GridView audience = (GridView) watch.findViewById(R.id.gv_headimg);
        waitUntil(() -> audience.getAdapter().getCount() == 1);
        // The audience grid lists one viewer, the logged-in user.
        assertEquals(me.id(), ((HeadimgItemBean.DataBean) audience.getAdapter().getItem(0)).getUID());

        final TextView follow = (TextView) watch.findViewById(R.id.tv_guanzhu);
        assertEquals("+关注", follow.getText().toString());
        click(follow);
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // The follow is checked on the server, not only in the button text.
        assertTrue(server.store.isFocus(me.id(), anchor.id()));
    }

    @Test
    public void goLiveSeeAViewersMessageAndTheCountChangeTheBeautyAndEnd() throws Exception {
        String tag = "" + SEQ.incrementAndGet();
        final Store.User me = login("新主播" + tag);
        LiveFragment live = liveTab();
        live.getView().findViewById(R.id.iv_zhibo).performClick();
        Intent intent = shadowOf(live.getActivity()).getNextStartedActivity();
        ActivityController<StartLiveActivity> controller = Robolectric.buildActivity(StartLiveActivity.class, intent).setup();
        final StartLiveActivity start = controller.get();

        // 话题从选择话题页来
        start.findViewById(R.id.tv_topic).performClick();
        // The topic picker is started for a result; its intent is kept to return the picked topic.
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        MoreTopicsActivity topics = Robolectric.buildActivity(MoreTopicsActivity.class, pick).setup().get();
        ((EditText) topics.findViewById(R.id.et_addtopic)).setText("夜骑" + tag);
        click(topics.findViewById(R.id.bt_addtopic));
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        // The picked topic is shown wrapped in # marks.
        assertEquals("#夜骑" + tag + "#", text(start, R.id.tv_topic));

        click(start.findViewById(R.id.bt_start));
        // Starting without a title only shows this toast.
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.et_title)).setText("城市夜景" + tag);
        click(start.findViewById(R.id.bt_start));
        // The push session's user id being set shows the push has started.
        waitUntil(() -> DWPushSession.getInstance().getUserId() != null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.fl_live_ing).getVisibility());
        // The room id is read from the start screen's own intent extra roomId.
        final String room = start.getIntent().getStringExtra("roomId");
        // The new room shows in the server's type 3 list and in the type 4 list filtered by its
        // topic.
        assertTrue(listed(me, "3", "").contains(room));
        assertTrue(listed(me, "4", "夜骑" + tag).contains(room));

        // 另一台手机上的观众进来说话
        String viewerId = post("api/live/join", "roomid", room, "role", "viewer", "username", user("来宾" + tag).get("uNikeName").toString())
                .getJSONObject("viewer").getString("id");
        post("api/live/chat", "roomid", room, "userid", viewerId, "msg", "主播好");
        final RecyclerView messages = (RecyclerView) start.findViewById(R.id.rv_message_list);
        // The item count and the bound child are both awaited, so the child view can be read.
        waitUntil(() -> messages.getAdapter().getItemCount() == 1 && messages.getChildCount() == 1);
        assertEquals("主播好", text(messages.getChildAt(0), R.id.tv_msg));
        // The viewer count is refreshed on a timer; five seconds of main-looper time pass before
        // it reads 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        final TextView count = (TextView) start.findViewById(R.id.tv_idhao);
        waitUntil(() -> "2".equals(count.getText().toString()));

        click(start.findViewById(R.id.iv_more));
        PopupWindow more = latestPop();
        more.getContentView().findViewById(R.id.tv_meiyan).performClick();
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_meiyan).getVisibility());
        ((DiscreteSeekBar) start.findViewById(R.id.beautiful_white)).setProgress(60);
        // The whitening slider feeds its value straight to the push session.
        assertEquals(60, DWPushSession.getInstance().getWhiteLevel());

        click(start.findViewById(R.id.iv_jiami));
        ModifiedNumActivity audience = next(start, ModifiedNumActivity.class);
        click(audience.findViewById(R.id.bt_queren));
        // Confirming the audience setting closes that screen at once.
        assertTrue(audience.isFinishing());

        click(start.findViewById(R.id.iv_tuichu));
        // Exiting starts the finish screen and finishes the start screen; its intent is kept to
        // build that screen.
        Intent end = shadowOf(start).getNextStartedActivity();
        assertTrue(start.isFinishing());
        // Pausing, stopping and destroying the controller runs the teardown after which the room
        // leaves the server's type 3 list.
        controller.pause().stop().destroy();
        waitUntil(() -> !listed(me, "3", "").contains(room));
        LiveFinishActivity finish = Robolectric.buildActivity(LiveFinishActivity.class, end).setup().get();
        // The finish screen shows the same viewer count of 2 that the live screen reached.
        assertEquals("2", text(finish, R.id.tv_viewer_count));
    }

    @Test
    public void shareALiveRoom() throws Exception {
        String tag = "" + SEQ.incrementAndGet();
        String room = openRoom(user("主播丁" + tag), "湖边" + tag, "", "");
        login("分享者" + tag);
        // Storage read permission is granted before sharing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LiveRoomActivity watch = enterRoom(room);
        click(watch.findViewById(R.id.iv_fenxiang));
        PopupWindow share = latestPop();
        share.getContentView().findViewById(R.id.tv_weixin).performClick();
        // The share reports success through this toast.
        waitUntil(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        // The shared link is the share base URL with the live tag and the room id.
        assertEquals(Url.shareIp + "tag=live&oid=" + room, ShareAction.getLastShare().getMedia().toUrl());
        // The share popup is closed after a platform is picked.
        assertFalse(share.isShowing());
    }

    @Test
    public void aLockedRoomAsksItsPasswordAndTheUsersApiChecksItsSignature() throws Exception {
        String tag = "" + SEQ.incrementAndGet();
        // A password makes openRoom register the room with objID 1, and opening it asks for the
        // password in a popup.
        final String room = openRoom(user("主播戊" + tag), "密室" + tag, "", "8888");
        login("访客" + tag);
        LiveFragment live = clickRoom(room);
        PopupWindow pop = latestPop();
        ((EditText) pop.getContentView().findViewById(R.id.et_password)).setText("1234");
        pop.getContentView().findViewById(R.id.tv_queding).performClick();
        // A wrong password shows this toast, and the same popup is used again.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.et_password)).setText("8888");
        pop.getContentView().findViewById(R.id.tv_queding).performClick();
        final Activity main = live.getActivity();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LiveRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        HashMap<String, String> query = new HashMap<>();
        query.put("userid", "YOUR_CC_USER_ID");
        query.put("roomid", room);
        String signed = HashedString.createHashedQueryString(query, System.currentTimeMillis(), "YOUR_CC_API_KEY");
        // A correctly signed query is accepted.
        assertEquals("OK", post("api/room/users?" + signed).getString("result"));
        // Changing the room id after signing makes the signature fail.
        assertEquals("FAIL", post("api/room/users?" + signed.replace("roomid=", "roomid=X")).getString("result"));
        // Signing with another key and timestamp also fails.
        assertEquals("FAIL", post("api/room/users?" + HashedString.createHashedQueryString(query, 1L, "another key")).getString("result"));
    }

    // ---------------------------------------------------------------------------------------

    private static Store.User user(String nick) {
        // Phone numbers are 139 followed by the sequence value modulo 100000000, zero-padded to
        // eight digits; for instance 42 gives 13900000042.
        return server.store.addUser("139" + String.format("%08d", SEQ.incrementAndGet() % 100000000L), "123456", nick);
    }

    /** The anchor's phone: the live service makes the room, then the server lists it. */
    private static String openRoom(Store.User anchor, String title, String topic, String pwd) throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("userid", "YOUR_CC_USER_ID");
        query.put("name", title);
        // The create request is signed over userid and name with the current time.
        String id = post("api/room/create?" + HashedString.createHashedQueryString(query, System.currentTimeMillis(), "YOUR_CC_API_KEY"))
                .getJSONObject("room").getString("id");
        // The title is UTF-8 encoded for the server; objID is 2 without a password and 1 with one.
        assertEquals("true", post("AddLive.im", "c", "" + anchor.id(), "rID", id, "rTitle", Utils.uTF8Encode(title), "rTopic", topic,
                "objID", pwd.isEmpty() ? "2" : "1", "rPwd", pwd).getString("status"));
        return id;
    }

    private static List<String> listed(Store.User me, String liveType, String key) throws Exception {
        // Page 1 with limit 100 returns the room ids of the given list type and keyword from the
        // server.
        JSONArray data = post("GetLiveList.im", "c", "" + me.id(), "page", "1", "limit", "100", "liveType", liveType, "key", key)
                .getJSONArray("data");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ids.add(data.getJSONObject(i).getString("rID"));
        }
        return ids;
    }

    private static LiveFragment liveTab() {
        MainActivity main = openMain();
        main.findViewById(R.id.tv_tab_live).performClick();
        // Page 1 of the main activity is the Live tab that the click opens.
        return (LiveFragment) main.getPage(1);
    }

    /** Clicks the room's row on the newest page of the Live tab. */
    private static LiveFragment clickRoom(final String room) throws Exception {
        LiveFragment live = liveTab();
        final Fragment newest = page(live, 1);
        waitUntil(() -> rooms(newest).contains(room));
        ListView rows = list(newest);
        // List positions include header views, so the header count is added to the room's adapter
        // index.
        int row = rooms(newest).indexOf(room) + rows.getHeaderViewsCount();
        rows.performItemClick(null, row, row);
        return live;
    }

    /** From the newest page of the Live tab into the room, as a viewer. */
    private static LiveRoomActivity enterRoom(final String room) throws Exception {
        LiveFragment live = clickRoom(room);
        final Activity main = live.getActivity();
        // The room screen is started asynchronously, so the wait lasts until it shows up.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, LiveRoomActivity.class);
    }

    private static Fragment page(LiveFragment live, int index) {
        ViewPager pager = (ViewPager) live.getView().findViewById(R.id.vp_contain);
        // Each page is obtained through the pager adapter's getItem for its index.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static ListView list(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_content)).getRefreshableView();
    }

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static List<String> rooms(Fragment fragment) {
        // Empty until the page's view is created, so it can be polled before the page has loaded.
        return fragment.getView() == null ? new ArrayList<String>() : rooms(list(fragment));
    }

    private static List<String> rooms(ListView list) {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only room beans are kept, which leaves header and other rows out of the ids.
            if (adapter.getItem(i) instanceof LiveRemenBean.DataBean) {
                ids.add(((LiveRemenBean.DataBean) adapter.getItem(i)).getRID());
            }
        }
        return ids;
    }

    private static List<Integer> topicRows(Fragment topics, String topic) {
        List<Integer> rows = new ArrayList<>();
        ListAdapter adapter = topics.getView() == null ? null : list(topics).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Positions are collected from the topic page's adapter where the topic text matches
            // exactly; the count also shows whether a topic is listed twice.
            if (adapter.getItem(i) instanceof LiveMoreTopicsBean.DataBean && topic.equals(((LiveMoreTopicsBean.DataBean) adapter.getItem(i)).getTopic())) {
                rows.add(i);
            }
        }
        return rows;
    }
}
