/*
 * Drives the interest-activity tab and its screens end to end against the test backend. Activities
 * are seeded by posting to the server, then the tests list, page and refresh them, open details to
 * comment, praise and collect, and publish a new one through the time, place, content and tag
 * screens. They also search, apply to join a group, share, and follow a share link. Server state
 * is checked again with direct posts, so each test sees both the UI and what was stored. The main
 * field holds the activity opened by openXingqu, location set during a test is cleared after it,
 * and a list type is set before each test.
 */
package com.fenmedor.drive.xingqu;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.BackendServer;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.bean.interest.InterestAddBean;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.fragment.XingquFragment;
import com.fenmedor.drive.fragment.xingqu.InterestItemData;
import com.fenmedor.drive.ui.JumpActivity;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.xingqu.InterestDetailsActivity;
import com.fenmedor.drive.ui.xingqu.InterestImgActivity;
import com.fenmedor.drive.ui.xingqu.InterestPlaceActivity;
import com.fenmedor.drive.ui.xingqu.InterestPublishActivity;
import com.fenmedor.drive.ui.xingqu.InterestSearchActivity;
import com.fenmedor.drive.ui.xingqu.InterestTimeActivity;
import com.fenmedor.drive.ui.xingqu.SearchActivity;
import com.fenmedor.drive.ui.xingqu.SearchResultActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XingquTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void listPage() {
        // The created object is not kept, so only what setType changes beyond it carries into the
        // test.
        new InterestItemData().setType("1");
    }

    /** The located position is the app's, kept across screens: the next test locates anew. */
    @After
    public void forgetLocation() {
        MyApplication.setaMapLocation(null);
        MyApplication.setCity(null);
    }

    /** An activity published on the server by uid; returns its id. */
    private static int publish(int uid, String title, String tag) throws Exception {
        // Seeds a route with the single place 西湖; use the four-argument form for several stops.
        return publish(uid, title, tag, "西湖");
    }

    private static int publish(int uid, String title, String tag, String places) throws Exception {
        // Posts as author uid with fixed future dates. The title and the one text remark (arType
        // 0, not a cover) are URL-encoded, which is why title() decodes rows with
        // Utils.uTF8Decode. places is one comma-separated string, so a whole route goes in at
        // once, and hxid is derived from uid.
        Map<?, ?> answer = post("AddActivitys.im", "c", "" + uid, "title", URLEncoder.encode(title, "UTF-8"), "topic", "",
                "content", "内容" + title, "hxid", "seed" + uid, "leaveDate", "2030-05-01", "returnDate", "2030-05-03",
                "channelCityList", places, "cityName", "杭州市", "tag", tag, "tagMy", "",
                "ActivityRemarkJson", "[{\"arType\":0,\"content\":\"" + URLEncoder.encode("描述" + title, "UTF-8") + "\",\"coverImg\":false}]");
        // The reply's data is a list whose first map carries ActivitysID; a missing or non-integer
        // id ends the test with a cast or null error.
        return (Integer) ((Map<?, ?>) ((List<?>) answer.get("data")).get(0)).get("ActivitysID");
    }

    private static String title(Adapter rows, int i) {
        // The cast fails if the item is not an activity row.
        return Utils.uTF8Decode(((InterestLsitDataResponse) rows.getItem(i)).getTitle());
    }

    private XingquFragment openXingqu() {
        // main must be set here, because tests later read shadowOf(main) for the intents its tab
        // pages start.
        main = openMain();
        main.showTab(2);
        return (XingquFragment) main.getPage(2);
    }

    private InterestDetailsActivity details(int id) throws Exception {
        // The id travels as a string extra, not an int. The test treats the comment-count label
        // turning non-empty as the sign that the details reply has been shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterestDetailsActivity.class).putExtra("activitysID", "" + id);
        final InterestDetailsActivity details = Robolectric.buildActivity(InterestDetailsActivity.class, intent).setup().get();
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_details_comment_count)).length() > 0);
        return details;
    }

    @Test
    public void everyPageOfTheTabListsActivitiesRefreshesAndLoadsMore() throws Exception {
        Store.User me = login("13950000001", "兴趣浏览者");
        me.put("uTag", "XQ浏览");
        // The tag goes into the cached UserInfo preference in the server's ok-reply format, so the
        // tab builds a page for it without another login.
        SPUtils.put(RuntimeEnvironment.getApplication(), "UserInfo", server.gson.toJson(BackendServer.ok(me.view())));
        Store.User author = server.store.addUser("13950000002", "123456", "活动作者甲");
        // Six activities against pages of five leave exactly one for load-more. Newest first, the
        // first page shows 6 to 2, and pulling up adds 1 as the sixth row.
        for (int i = 1; i <= 6; i++) {
            publish(author.id(), "浏览活动" + i, "XQ浏览");
        }
        XingquFragment xingqu = openXingqu();
        final ListView home = (ListView) xingqu.getView().findViewById(R.id.interset_lv);
        waitUntil(() -> rows(home).getCount() == 5);
        // 点轮播图的头部不打开活动
        home.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Switching to newest order puts the last published, 浏览活动6, at the top.
        xingqu.getView().findViewById(R.id.fl_newest).performClick();
        waitUntil(() -> "浏览活动6".equals(title(rows(home), 0)));

        // 列表滑过头部后换成按标签分页的页面：热门、最新、关注，再加用户自己的标签
        home.setSelection(1);
        settle();
        // Once the list is scrolled past its header, the pinned tag pager shows.
        assertEquals(View.VISIBLE, xingqu.getView().findViewById(R.id.ll_interest_details_ll).getVisibility());
        final ViewPager pages = (ViewPager) xingqu.getView().findViewById(R.id.viewpager);
        // Hot, newest and follow, plus the one tag put on the user, give four pages; the fourth is
        // titled with that tag.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("XQ浏览", pages.getAdapter().getPageTitle(3));
        for (int i = 0; i < 4; i++) {
            pages.setCurrentItem(i, false);
            // The test relies on getItem handing back the fragment the pager shows. The wait
            // covers both that page's view being created and its first five rows arriving.
            final Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            waitUntil(() -> page.getView() != null && rows(list(page.getView())).getCount() == 5);
        }
        // 标签页：上拉加载下一页，下拉刷新出新发布的
        pages.setCurrentItem(3, false);
        settle();
        final Fragment tagPage = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        final ListView tagList = list(tagPage.getView());
        // The tag page also lists newest first.
        assertEquals("浏览活动6", title(rows(tagList), 0));
        final PullToRefreshListView ptr = (PullToRefreshListView) tagPage.getView().findViewById(R.id.ptrlv_content);
        // Pulling up requests the second page, which holds only 浏览活动1, so it lands last as the
        // sixth row.
        pullUp(ptr);
        waitUntil(() -> rows(tagList).getCount() == 6);
        assertEquals("浏览活动1", title(rows(tagList), 5));

        publish(author.id(), "浏览活动7", "XQ浏览");
        ptr.setRefreshing();
        // A pull-down refresh reloads the first page rather than appending: back to five rows, now
        // headed by the newly published 浏览活动7.
        waitUntil(() -> !ptr.isRefreshing() && rows(tagList).getCount() == 5 && "浏览活动7".equals(title(rows(tagList), 0)));

        // 点一行打开它的详情
        tagList.performItemClick(null, 1, 0);
        // Fragment pages start activities through their host, so the intent is read from main.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InterestDetailsActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void detailsTakeCommentsPraiseAndCollectionsAndRefuseABlankComment() throws Exception {
        Store.User author = server.store.addUser("13950000011", "123456", "活动作者乙");
        // Seven stops give the route grid a second row that runs the other way.
        int id = publish(author.id(), "详情活动", "XQ详情", "成都,康定,新都桥,雅江,理塘,巴塘,芒康");
        Store.User me = login("13950000012", "评论者");
        final InterestDetailsActivity details = details(id);
        assertEquals("详情活动", text(details, R.id.tv_details_title));
        assertEquals("活动作者乙", text(details, R.id.tv_username));
        // The single remark seeded by publish.
        assertEquals(1, ((ListView) details.findViewById(R.id.lv_details_remark)).getAdapter().getCount());
        // 路线五个一行蛇形排：第二行从右往左，巴塘在理塘下面，终点是芒康，前面的占位格不显示
        GridView route = (GridView) details.findViewById(R.id.gv_details_place);
        List<Object> cells = new ArrayList<>();
        for (int i = 0; i < route.getAdapter().getCount(); i++) {
            cells.add(route.getAdapter().getItem(i));
        }
        // Worked case: seven stops at five per row need two rows, ten cells. Row one is stops 0 to
        // 4 in order. Row two is filled right to left from the last column, so 巴塘 takes cell 9, 芒康
        // cell 8, and cells 5 to 7 get the placeholder A.
        assertEquals(Arrays.asList("成都", "康定", "新都桥", "雅江", "理塘", "A", "A", "A", "芒康", "巴塘"), cells);
        View end = route.getAdapter().getView(8, null, route);
        // Cell 8 ends the route, so its image is city_end.
        assertEquals(R.mipmap.city_end, shadowOf(((ImageView) end.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId());
        // Placeholders are INVISIBLE rather than GONE, so they keep their grid slots and the
        // reversed row stays aligned.
        assertEquals(View.INVISIBLE, route.getAdapter().getView(5, null, route).getVisibility());

        ((EditText) details.findViewById(R.id.et_details_comment)).setText("  ");
        // A blank comment is rejected on the client at once, so the toast is read without waiting.
        click(details.findViewById(R.id.bt_details_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) details.findViewById(R.id.et_details_comment)).setText("一起去");
        click(details.findViewById(R.id.bt_details_send));
        // The label changes only after the server accepts the comment, so it serves as the wait
        // signal before the list is checked.
        waitUntil(() -> "评论 1".equals(text(details, R.id.tv_details_comment_count)));
        final ListView comments = (ListView) details.findViewById(R.id.ptrlv_comment);
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("一起去", text(row, R.id.tv_comments));

        // 点自己的评论删除
        comments.performItemClick(row, 0, 0);
        // Clicking one's own comment opens a popup whose delete entry is used here.
        click(latestPop().getContentView().findViewById(R.id.tv_del));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论 0", text(details, R.id.tv_details_comment_count));
        // The deletion is confirmed on the server, not just in the label.
        assertEquals(0, ((List<?>) ((Map<?, ?>) post("GetActivitysInfo.im", "c", "" + me.id(), "activitysID", "" + id).get("data")).get("Comments")).size());

        click(details.findViewById(R.id.tv_details_praise));
        // Praise toggles: the first click gives 已赞 1, and the second takes it back to 赞 0.
        waitUntil(() -> "已赞 1".equals(text(details, R.id.tv_details_praise)));
        click(details.findViewById(R.id.tv_details_praise));
        waitUntil(() -> "赞 0".equals(text(details, R.id.tv_details_praise)));

        click(details.findViewById(R.id.iv_details_collect));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<?> collected = (List<?>) post("GetCollections.im", "c", "" + me.id()).get("data");
        assertEquals(Arrays.asList(id), Arrays.asList(((Map<?, ?>) collected.get(0)).get("ActivitysID")));
        // The first collect reply is let settle before the second click, which must undo it.
        settle();
        click(details.findViewById(R.id.iv_details_collect));
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The second click removed the collection on the server as well.
        assertTrue(((List<?>) post("GetCollections.im", "c", "" + me.id()).get("data")).isEmpty());

        // 别人不能删活动，发起人能
        assertEquals("只能删除自己发起的活动", post("ActivitysDel.im", "c", "" + me.id(), "activitysID", "" + id).get("msg"));
        // The screen hides its delete control from a user who is not the author.
        assertEquals(View.GONE, details.findViewById(R.id.tv_details_delete).getVisibility());
    }

    @Test
    public void aPublishedActivityHeadsTheNewestListAndHasItsGroup() throws Exception {
        Store.User me = login("13950000021", "发起人");
        // Camera and storage permissions let the content step take a photo without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // 从主页的发布入口进入；主页按设备位置（杭州）定位城市，并登录聊天
        System.setProperty("amap.city", "杭州市");
        // Clearing the cached location makes main locate anew while the city property is set. The
        // property is removed right after main settles, so other tests don't inherit it.
        MyApplication.setaMapLocation(null);
        main = openMain();
        settle();
        System.clearProperty("amap.city");
        click(main.findViewById(R.id.tv_tab_publish));
        final InterestPublishActivity publish = Robolectric.buildActivity(InterestPublishActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final GridView tags = (GridView) publish.findViewById(R.id.gv_myedit_label);
        // The tag grid is ready once all ten tags have loaded.
        waitUntil(() -> tags.getAdapter().getCount() == 10);

        click(publish.findViewById(R.id.bt_issue));
        // Validation runs in order: the title is checked before the time, so each missing field is
        // met in turn.
        assertEquals("请输入旅行话题，亲", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("XQ发布的活动");
        click(publish.findViewById(R.id.bt_issue));
        assertEquals("请选择旅行时间", ShadowToast.getTextOfLatestToast());

        // 时间：日历里点两天后保存
        click(publish.findViewById(R.id.ll_interest_time));
        // The time screen is built from the intent publish started, and result hands its answer
        // back to publish.
        Intent when = startedFor(publish);
        InterestTimeActivity time = Robolectric.buildActivity(InterestTimeActivity.class, delivered(when)).setup().get();
        SimpleMonthAdapter days = (SimpleMonthAdapter) ((DayPickerView) time.findViewById(R.id.interest_time_daypickerview)).getAdapter();
        // Worked case: from today T, the first click picks T+3 as the start. day then moves to T+5
        // for the end, and the saved time text must end with T+5 as yyyy-MM-dd.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        days.onDayClick(new SimpleMonthAdapter.CalendarDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.DATE, 2);
        days.onDayClick(new SimpleMonthAdapter.CalendarDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        click(time.findViewById(R.id.tv_base_menu));
        result(publish, when, time);
        assertTrue(text(publish, R.id.tv_time).endsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));

        // 地点：地点页的添加行 -> 搜索页用地图替身找“西湖” -> 保存
        click(publish.findViewById(R.id.ll_interest_place));
        Intent where = startedFor(publish);
        InterestPlaceActivity place = Robolectric.buildActivity(InterestPlaceActivity.class, delivered(where)).setup().get();
        ((ListView) place.findViewById(R.id.lv_place_list)).performItemClick(null, 0, 0);
        Intent search = startedFor(place);
        InterestSearchActivity poi = Robolectric.buildActivity(InterestSearchActivity.class, delivered(search)).setup().get();
        ((EditText) poi.findViewById(R.id.et_search_address)).setText("西湖");
        final ListView found = (ListView) poi.findViewById(R.id.lv_search_locationlist);
        // The search lists two places for 西湖. The second is picked, and its name shows as 西湖风景名胜区
        // once both screens have passed their results back.
        waitUntil(() -> found.getAdapter().getCount() == 2);
        found.performItemClick(null, 1, 1);
        // Results travel back in order: search to place, then, after saving, place to publish.
        result(place, search, poi);
        click(place.findViewById(R.id.tv_base_menu));
        result(publish, where, place);
        assertEquals("西湖风景名胜区", text(publish, R.id.tv_address_content));

        // 内容：文字和一张相机（替身）拍的照片，设为封面
        click(publish.findViewById(R.id.iv_add_edit));
        View pop = latestPop().getContentView();
        ((EditText) pop.findViewById(R.id.et_publish_content)).setText("带上相机");
        click(pop.findViewById(R.id.iv_publish_add_photo));
        click(latestPop().getContentView().findViewById(R.id.bt_update_head_camera));
        runCamera(publish);
        runCamera(publish);
        assertEquals(1, ((GridView) pop.findViewById(R.id.gv_publish_photo)).getAdapter().getCount());
        click(pop.findViewById(R.id.tv_publish_confirm));
        ListView content = (ListView) publish.findViewById(R.id.mylist_interest_publish_content);
        // Two rows now: the first text remark and the photo.
        assertEquals(2, content.getAdapter().getCount());
        content.getAdapter().getView(1, null, content).findViewById(R.id.iv_interest_remark).performClick();
        Intent img = startedFor(publish);
        InterestImgActivity cover = Robolectric.buildActivity(InterestImgActivity.class, delivered(img)).setup().get();
        click(cover.findViewById(R.id.tv_cover));
        // The photo is made the cover; the cover path is checked after publishing.
        result(publish, img, cover);

        // 再加一个视频链接。复用的行换给图片时照样显示图片，换给文字时照样记下改动；文字删空时这一行去掉
        click(publish.findViewById(R.id.iv_add_link));
        // The link dialog is a framework fragment found by its tag.
        View link = publish.getFragmentManager().findFragmentByTag("commentDialog").getView();
        ((EditText) link.findViewById(R.id.et_dialog_video)).setText("http://v.example/ride");
        click(link.findViewById(R.id.tv_dialog_confirm));
        // Recycling check: a view built for the link row is reused for the photo row and must show
        // the image frame again.
        View row = content.getAdapter().getView(2, null, content);
        content.getAdapter().getView(1, row, content);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_img).getVisibility());
        content.getAdapter().getView(0, row, content);
        EditText edit = (EditText) row.findViewById(R.id.et_publish_edit);
        // The field is tapped, then typed into. The change must reach item 0 of the adapter even
        // though the row was recycled from other rows.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        edit.setText("带上相机和脚架");
        assertEquals("带上相机和脚架", ((InterestAddBean) content.getAdapter().getItem(0)).getContent());
        edit.setText("");
        // Emptying the text removed its row, leaving the photo and the link.
        assertEquals(2, content.getCount());
        click(publish.findViewById(R.id.iv_add_edit));
        View again = latestPop().getContentView();
        ((EditText) again.findViewById(R.id.et_publish_content)).setText("带上相机");
        // The text is added back so the published activity has three remarks.
        click(again.findViewById(R.id.tv_publish_confirm));

        // 标签：选一个系统标签，加一个自定义标签
        tags.performItemClick(null, 0, 0);
        // The first system tag's string is kept to compare with the published tag.
        String systemTag = ((com.fenmedor.drive.bean.mine.TagBean) tags.getAdapter().getItem(0)).getTagString();
        ((EditText) publish.findViewById(R.id.et_myedit_label)).setText("XQ自定义");
        click(publish.findViewById(R.id.bt_myedit_confirm));

        click(publish.findViewById(R.id.bt_issue));
        // Publish finishes its screen on success, which ends the wait.
        waitUntil(publish::isFinishing);

        XingquFragment xingqu = openXingqu();
        final ListView home = (ListView) xingqu.getView().findViewById(R.id.interset_lv);
        xingqu.getView().findViewById(R.id.fl_newest).performClick();
        waitUntil(() -> rows(home).getCount() > 0 && "XQ发布的活动".equals(title(rows(home), 0)));
        InterestLsitDataResponse shown = (InterestLsitDataResponse) rows(home).getItem(0);
        // The city comes from the location set when main opened.
        assertEquals("杭州市", shown.getCityName());
        assertEquals(systemTag, shown.getTag());
        assertEquals("XQ自定义", shown.getTagMy());
        // Three remarks: the photo, the link and the re-added text.
        assertEquals(3, shown.getActivityRemark().size());
        // The cover was uploaded and is stored under an upload/ path.
        assertTrue(shown.getActivitysCover().startsWith("upload/"));

        Map<?, ?> info = (Map<?, ?>) post("GetActivitysInfo.im", "c", "" + me.id(), "activitysID", "" + shown.getActivitysID()).get("data");
        // The activity's hxid names a chat group created with its title and owned by the
        // publisher, whose chat id is compared in lower case.
        EMGroup group = EMGroupManager.getInstance().getGroup((String) info.get("hxid"));
        assertNotNull(group);
        assertEquals("XQ发布的活动", group.getGroupName());
        assertEquals(((String) me.get("HxID")).toLowerCase(), group.getOwner());
        // The cover is fetched over HTTP from the address Utils.getPicUrl builds, so the upload
        // must really be served.
        okhttp3.Response picture = new OkHttpClient().newCall(new Request.Builder().url(Utils.getPicUrl(shown.getActivitysCover())).build()).execute();
        assertEquals(200, picture.code());
    }

    @Test
    public void searchShowsHotWordsHistoryAndMatchesAndAnEmptyKeywordFindsNothing() throws Exception {
        login("13950000031", "搜索者");
        Store.User author = server.store.addUser("13950000032", "123456", "活动作者丙");
        // Three activities share the hot tag, but only two titles contain the keyword XQ搜索.
        publish(author.id(), "XQ搜索雪山", "XQ热搜");
        publish(author.id(), "XQ搜索草原", "XQ热搜");
        publish(author.id(), "别的活动", "XQ热搜");
        // An empty history leaves the history list hidden.
        SPUtils.put(RuntimeEnvironment.getApplication(), "search_record", "");

        final SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final GridView hot = (GridView) searchScreen.findViewById(R.id.gv_search);
        // Hot words load from the server, and the shared tag must be among them.
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        List<Object> words = new ArrayList<>();
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            words.add(hot.getAdapter().getItem(i));
        }
        assertTrue(words.contains("XQ热搜"));
        assertEquals(View.GONE, searchScreen.findViewById(R.id.my_list_search_record).getVisibility());

        ((EditText) searchScreen.findViewById(R.id.et_search)).setText("XQ搜索");
        final ListView results = (ListView) searchScreen.findViewById(R.id.lv_search);
        // Typing searches without a button press; the two matching titles are listed.
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        // The later-published 草原 comes first.
        assertEquals("XQ搜索草原", ((TextView) results.getAdapter().getView(0, null, results)).getText().toString());
        results.performItemClick(null, 0, 0);
        Intent open = shadowOf(searchScreen).getNextStartedActivity();
        // The clicked title goes to the result screen as the title extra and is also recorded as
        // history.
        assertEquals("XQ搜索草原", open.getStringExtra("title"));
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        // The result rows live in the inner ListView of the pull-to-refresh wrapper.
        final ListView found = ((PullToRefreshListView) result.findViewById(R.id.ptrlv_search_result)).getRefreshableView();
        waitUntil(() -> rows(found).getCount() == 1);
        assertEquals("XQ搜索草原", title(rows(found), 0));

        ((EditText) searchScreen.findViewById(R.id.et_search)).setText("");
        // An empty keyword finds nothing and shows a toast with an empty list.
        waitUntil(() -> "没有搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.getAdapter().getCount());

        // 点过的标题进了历史搜索
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.my_list_search_record);
        // A new search screen reads the stored history, with the clicked title first.
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("XQ搜索草原", history.getAdapter().getItem(0));
    }

    @Test
    public void aUserAppliesToJoinAnActivitysGroupFromItsDetails() throws Exception {
        Store.User leader = server.store.addUser("13950000041", "123456", "群主丁");
        int id = publish(leader.id(), "入群活动", "XQ入群");
        Store.User me = login("13950000042", "申请者");
        final InterestDetailsActivity details = details(id);
        final Button apply = (Button) details.findViewById(R.id.bt_apply_group);
        assertTrue(apply.isEnabled());
        // At first only the leader is in the group.
        assertEquals("群成员 1 人", text(details, R.id.tv_details_group));

        click(apply);
        // The apply dialog's view is the remark field.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("我有车");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "已申请".equals(apply.getText().toString()));
        // After applying, the button reads 已申请 and is disabled.
        assertFalse(apply.isEnabled());
        // A second application from the same user is refused by the server.
        assertEquals("已经申请过了，请等待群主同意",
                post("ApplyGroup.im", "c", "" + me.id(), "activitysID", "" + id, "remark", "再来").get("msg"));
        // The leader cannot apply to their own group.
        assertEquals("您是群主", post("ApplyGroup.im", "c", "" + leader.id(), "activitysID", "" + id, "remark", "").get("msg"));
    }

    @Test
    public void sharingAnActivityHandsItsLinkAndPictureToTheShareStandIn() throws Exception {
        Store.User author = server.store.addUser("13950000051", "123456", "活动作者戊");
        int id = publish(author.id(), "分享活动", "XQ分享");
        login("13950000052", "分享者");
        InterestDetailsActivity details = details(id);
        // Clears the recorded share so that getLastShare can only return one made in this test.
        ShareAction.clearLastShare();
        click(details.findViewById(R.id.tv_base_menu));
        click(latestPop().getContentView().findViewById(R.id.tv_weixin));
        ShareAction share = ShareAction.getLastShare();
        // The media is the fixed share page with the app logo as thumbnail, shared from the
        // details screen itself.
        assertEquals("http://app.example:5124/ashare.html", share.getMedia().toUrl());
        assertEquals(R.mipmap.logo_drive, share.getMedia().getThumbImage().getResId());
        assertTrue(details == share.getActivity());
        // Each platform reports success with its name in the toast; the second share goes to the
        // circle entry.
        waitUntil(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        click(latestPop().getContentView().findViewById(R.id.tv_pengyouq));
        waitUntil(() -> "WEIXIN_CIRCLE 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShareLinkOpensTheActivityOrTheMainScreen() throws Exception {
        Store.User author = server.store.addUser("13950000061", "123456", "活动作者己");
        int id = publish(author.id(), "链接活动", "XQ链接");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example:8080/vdrive/share.jsp?tag=activity&oid=" + id));
        // The manifest must route this share URL to JumpActivity as the first match.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(JumpActivity.class.getName(), handlers.get(0).activityInfo.name);

        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, view).setup().get();
        // Jump forwards to the activity's details and finishes itself.
        Intent open = shadowOf(jump).getNextStartedActivity();
        assertEquals(InterestDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(jump.isFinishing());
        final InterestDetailsActivity details = Robolectric.buildActivity(InterestDetailsActivity.class, open).setup().get();
        // The details screen loads the linked activity by the oid from the URL.
        waitUntil(() -> "链接活动".equals(text(details, R.id.tv_details_title)));

        JumpActivity home = Robolectric.buildActivity(JumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(Url.shareIp + "tag=activity&oid=00000"))).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
