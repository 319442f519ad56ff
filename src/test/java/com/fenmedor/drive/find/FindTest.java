/*
 * Drives the Find tab end to end against the backend replacement. Posts are created by sending
 * multipart forms straight to AddFinds.im; the app's feed pages, rows and follow-up screens are
 * then driven, and the results are checked against what the server holds. openFind builds
 * MainActivity and keeps its ViewPager; page(i) switches to a feed and waits for its first rows,
 * so list checks go through page first. Screens opened from rows are taken from the shadow's
 * started intents and built by hand. The server and its store are shared by the whole class, so
 * each test adds users with their own phone numbers.
 */
package com.fenmedor.drive.find;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.bean.find.FindListResponseBean;
import com.fenmedor.drive.bean.mine.TagBean;
import com.fenmedor.drive.fragment.FindFragment;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.ui.Find.FindTabActivity;
import com.fenmedor.drive.ui.Find.ImgShowActivity;
import com.fenmedor.drive.ui.Find.IssueActivity;
import com.fenmedor.drive.ui.Find.LocationActivity;
import com.fenmedor.drive.ui.Find.TopicActivity;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindTest extends AppTestBase {

    /**
     * Set by openFind; tests read the intents that the Find page starts from this activity's
     * shadow.
     */
    private MainActivity main;
    private ViewPager pages;

    /** Opens the app on the Find tab. */
    private void openFind() {
        main = openMain();
        // Page 0 of MainActivity is the FindFragment, whose ViewPager holds the feeds the tests
        // reach as pages 0 to 3.
        FindFragment find = (FindFragment) main.getPage(0);
        pages = (ViewPager) find.getView().findViewById(R.id.viewpager);
    }

    /** The list of Find page i, once it holds at least one row. */
    private ListView page(int i) throws Exception {
        // No smooth scroll, so the page switches at once instead of over animation frames.
        pages.setCurrentItem(i, false);
        final Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
        // The wait idles the main looper until the fragment has a view and its list has a row,
        // covering both the fragment's creation and its first network answer.
        waitUntil(() -> fragment.getView() != null && rows(list(fragment.getView())).getCount() > 0);
        return list(fragment.getView());
    }

    private static FindListResponseBean.DataBean item(ListView list, int i) {
        return (FindListResponseBean.DataBean) rows(list).getItem(i);
    }

    private static String content(ListView list, int i) {
        // Content arrives encoded, so it is compared only after Utils.uTF8Decode, against the
        // plain text that was published.
        return Utils.uTF8Decode(item(list, i).getContent());
    }

    /** Row i of the list as it is now shown. */
    private static View row(ListView list, int i) {
        // Without a convertView a fresh row is built from the item's current data, so a row taken
        // after a change shows that change.
        return rows(list).getView(i, null, list);
    }

    /** Publishes on the server as user c (fields as name, value pairs, files as File0...). */
    private static String publish(int c, List<byte[]> pictures, String... fields) throws Exception {
        // The form always carries c; each name, value pair follows as its own part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("c", "" + c);
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        for (int i = 0; i < pictures.size(); i++) {
            // Pictures become parts File0, File1 and so on, named 0.png, 1.png in list order.
            body.addFormDataPart("File" + i, i + ".png", RequestBody.create(MediaType.parse("image/png"), pictures.get(i)));
        }
        Request request = new Request.Builder().url(server.base + "client/AddFinds.im").post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private static byte[] png(int rgb) throws Exception {
        // A 60 by 40 image with only its top-left pixel set to rgb; the rest stays black.
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static PullToRefreshListView ptr(ListView list) {
        // Relies on the list's direct parent being the pull-to-refresh view.
        return (PullToRefreshListView) list.getParent();
    }

    @Test
    public void eachPageListsItsPostsAndRefreshesAndLoadsMore() throws Exception {
        // The viewer's uTag equals the tag of the six posts below; the interest page is later
        // expected to reach six rows.
        Store.User me = server.store.addUser("13910000001", "123456", "浏览者");
        me.put("uTag", "浏览标签");
        login(me);
        Store.User friend = server.store.addUser("13910000002", "123456", "好友甲");
        server.store.focus(me.id(), friend.id());
        for (int i = 1; i <= 6; i++) {
            publish(friend.id(), new ArrayList<>(), "content", "f" + i, "tag", "浏览标签");
        }
        openFind();

        ListView hot = page(0);
        // Six posts exist, but the test expects a page to show at most five rows.
        assertEquals(5, rows(hot).getCount());

        // The friends page holds the followed user's posts, newest first: f6 down to f2 on the
        // first page.
        final ListView friends = page(2);
        assertEquals(Arrays.asList("f6", "f5", "f4", "f3", "f2"), Arrays.asList(content(friends, 0), content(friends, 1),
                content(friends, 2), content(friends, 3), content(friends, 4)));
        // Dragging past the last row asks for the next page; the wait also needs the refresh
        // indicator to stop before f1 is read as the sixth row.
        pullUp(ptr(friends));
        waitUntil(() -> rows(friends).getCount() == 6 && !ptr(friends).isRefreshing());
        assertEquals("f1", content(friends, 5));

        ListView interest = page(3);
        // Unlike the friends page, the interest page is expected to reach six rows without a pull.
        waitUntil(() -> rows(interest).getCount() == 6);

        final ListView newest = page(1);
        assertEquals("f6", content(newest, 0));
        // f7 has no tag and appears only after the feed has loaded, so only a refresh can bring
        // it.
        publish(friend.id(), new ArrayList<>(), "content", "f7");
        ptr(newest).setRefreshing();
        // After the refresh the list holds five rows with f7 on top, so a refresh replaces the
        // rows instead of adding to them.
        waitUntil(() -> !ptr(newest).isRefreshing() && rows(newest).getCount() == 5 && "f7".equals(content(newest, 0)));
        assertEquals(5, rows(newest).getCount());
    }

    @Test
    public void likeAndCommentShowAndABlankCommentIsRefused() throws Exception {
        login(server.store.addUser("13910000011", "123456", "点赞者"));
        Store.User author = server.store.addUser("13910000012", "123456", "作者乙");
        publish(author.id(), new ArrayList<>(), "content", "待评论的动态");
        openFind();
        final ListView newest = page(1);
        assertEquals("待评论的动态", content(newest, 0));

        // The click is not followed by idling; waitUntil idles the looper until the server's
        // answer reaches the item's like list.
        row(newest, 0).findViewById(R.id.iv_love).performClick();
        waitUntil(() -> item(newest, 0).getLikes().size() == 1);
        View shown = row(newest, 0);
        // The row is rebuilt after the like, so the like count and the liker's name come from the
        // updated item.
        assertEquals("等1人点赞", text(shown, R.id.tv_zan));
        assertEquals("点赞者", text(shown, R.id.tv_data));

        row(newest, 0).findViewById(R.id.iv_comment).performClick();
        // Two levels up from the pull-to-refresh view is the page root, which holds the comment
        // bar.
        View fragment = (View) ptr(newest).getParent().getParent();
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) fragment.findViewById(R.id.et_comments)).setText("   ");
        // Three spaces count as blank, so this send is refused with a toast.
        fragment.findViewById(R.id.bt_comments).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) fragment.findViewById(R.id.et_comments)).setText("好车");
        fragment.findViewById(R.id.bt_comments).performClick();
        waitUntil(() -> item(newest, 0).getComments().size() == 1);
        ListView comments = (ListView) row(newest, 0).findViewById(R.id.my_list_comments);
        // A comment row reads the commenter's name, a colon and the text.
        assertEquals("点赞者 :  好车", ((TextView) comments.getAdapter().getView(0, null, comments)).getText().toString());
        // After a comment is sent, the input bar is hidden again.
        assertEquals(View.GONE, fragment.findViewById(R.id.ll_comment).getVisibility());

        // 再点一次取消赞；服务器上的赞和评论随之变化
        row(newest, 0).findViewById(R.id.iv_love).performClick();
        waitUntil(() -> item(newest, 0).getLikes().isEmpty());
        // The refresh reloads from the server, which shows that the unlike and the comment were
        // stored, not just changed in the list.
        ptr(newest).setRefreshing();
        waitUntil(() -> !ptr(newest).isRefreshing() && rows(newest).getCount() > 0);
        assertEquals(0, item(newest, 0).getLikes().size());
        assertEquals("好车", item(newest, 0).getComments().get(0).getComment());
    }

    @Test
    public void aTagOrTopicShowsOnlyItsPostsAndPicturesOpenFullScreen() throws Exception {
        login(server.store.addUser("13910000021", "123456", "看图者"));
        Store.User author = server.store.addUser("13910000022", "123456", "作者丙");
        // A post with another tag; the tag screen showing exactly one row then shows that it
        // filters.
        publish(author.id(), new ArrayList<>(), "content", "别的标签", "tag", "别的标签丙");
        publish(author.id(), Arrays.asList(png(0xff0000), png(0x00ff00)), "content", "有图", "tag", "标签丙",
                "topic", "话题丙", "citName", "草原");
        publish(author.id(), new ArrayList<>(), "content", "同话题", "topic", "话题丙");
        openFind();
        ListView newest = page(1);
        // Newest first: index 0 is the topic-only post published last, so the picture post is at
        // index 1.
        assertEquals("有图", content(newest, 1));

        GridView tags = (GridView) row(newest, 1).findViewById(R.id.find_tab_gv);
        // A null view at position 0 stands for a click on the first tag; the intent carries that
        // tag as the extra tab.
        tags.performItemClick(null, 0, 0);
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("标签丙", tab.getStringExtra("tab"));
        // Built from the intent as the system would start it.
        FindTabActivity tagScreen = Robolectric.buildActivity(FindTabActivity.class, tab).setup().get();
        final ListView tagged = list(tagScreen.findViewById(R.id.ll_topic));
        waitUntil(() -> rows(tagged).getCount() > 0);
        assertEquals(1, rows(tagged).getCount());
        assertEquals("有图", content(tagged, 0));
        // 没装地图应用时，动态的城市打开应用市场
        click(row(tagged, 0).findViewById(R.id.tv_citname));
        assertEquals("market://details?id=com.autonavi.minimap",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The topic is shown wrapped in # before the content; the clickable span on it starts the
        // topic screen.
        TextView text = (TextView) row(newest, 1).findViewById(R.id.tv_content);
        assertEquals("#话题丙#有图", text.getText().toString());
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent topic = shadowOf(main).getNextStartedActivity();
        TopicActivity topicScreen = Robolectric.buildActivity(TopicActivity.class, topic).setup().get();
        final ListView topics = list(topicScreen.findViewById(R.id.ll_topic));
        waitUntil(() -> rows(topics).getCount() > 0);
        // Both posts with the topic, newest first; the tag-only post is left out.
        assertEquals(Arrays.asList("同话题", "有图"), Arrays.asList(content(topics, 0), content(topics, 1)));
        click(row(topics, 1).findViewById(R.id.tv_citname));
        assertEquals("market://details?id=com.autonavi.minimap",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        GridView pictures = (GridView) row(newest, 1).findViewById(R.id.issue_details_gv);
        assertEquals(2, pictures.getAdapter().getCount());
        // A click on the second picture opens the viewer at index 1, which shows 2/2 and the
        // post's city.
        pictures.performItemClick(null, 1, 1);
        Intent show = shadowOf(main).getNextStartedActivity();
        ImgShowActivity full = Robolectric.buildActivity(ImgShowActivity.class, show).setup().get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(full, R.id.indicator));
        assertEquals("草原", text(full, R.id.tv_address));
    }

    @Test
    public void aPublishedPostHeadsTheNewestFeedAndAnEmptyOneIsRefused() throws Exception {
        login(server.store.addUser("13910000031", "123456", "发布者"));
        openFind();
        FindFragment find = (FindFragment) main.getPage(0);
        // The fragment's click handler is called directly with the publish button.
        find.onClick(find.getView().findViewById(R.id.iv_issue));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), open.getComponent().getClassName());

        // With nothing entered, the publish menu is refused with a toast, and the screen stays
        // open after the looper has run.
        IssueActivity empty = Robolectric.buildActivity(IssueActivity.class, open).setup().get();
        empty.findViewById(R.id.tv_base_menu).performClick();
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(empty.isFinishing());

        // A second IssueActivity from the same intent makes the real post.
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, open).setup().get();
        File dir = Files.createTempDirectory("pictures").toFile();
        List<File> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            picked.add(new File(dir, i + ".png"));
            Files.write(picked.get(i).toPath(), png(0x0000ff));
        }
        // The picker hands back these two files; the grid reaching three items shows that the
        // picks have arrived.
        GalleryFinal.setPickSource(picked);
        GridView pictures = (GridView) issue.findViewById(R.id.gv_issue_picture);
        pictures.performItemClick(null, 0, 0);
        waitUntil(() -> pictures.getAdapter().getCount() == 3);

        issue.findViewById(R.id.ll_issue_location).performClick();
        Intent where = shadowOf(issue).getNextStartedActivity();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, where).setup().get();
        final ListView places = (ListView) location.findViewById(R.id.lv_search_locationlist);
        // The list must hold more than one place before item 1 is chosen.
        waitUntil(() -> places.getAdapter().getCount() > 1);
        places.performItemClick(null, 1, 1);
        Intent chosen = shadowOf(location).getResultIntent();
        String place = chosen.getStringExtra("LOCATION");
        // The location result is handed back as is, without a Parcel copy.
        shadowOf(issue).receiveResult(where, shadowOf(location).getResultCode(), chosen);
        assertEquals(place, text(issue, R.id.tv_issue_location));

        final GridView tags = (GridView) issue.findViewById(R.id.gv_issue_tag);
        waitUntil(() -> tags.getAdapter().getCount() > 0);
        tags.performItemClick(null, 1, 1);
        // The tag chosen at position 1 is kept to compare with what the server stores.
        String tag = ((TagBean) tags.getAdapter().getItem(1)).getTagString();
        ((EditText) issue.findViewById(R.id.et_issue_content)).setText("#新话题#第一次发布");
        issue.findViewById(R.id.tv_base_menu).performClick();
        // The screen finishes only after a successful publish, so the wait also waits for the
        // server.
        waitUntil(issue::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        final ListView newest = page(1);
        ptr(newest).setRefreshing();
        // The leading #新话题# becomes the topic, and the stored content is only what follows it.
        waitUntil(() -> !ptr(newest).isRefreshing() && rows(newest).getCount() > 0 && "第一次发布".equals(content(newest, 0)));
        FindListResponseBean.DataBean post = item(newest, 0);
        assertEquals("新话题", post.getTopic());
        assertEquals(tag, post.getTags());
        assertEquals(place, post.getCitName());
        assertEquals(2, post.getImg().size());
        // The first picture is fetched from Url.pictureIp plus its path; a 200 with a non-empty
        // body shows that the upload was stored.
        okhttp3.Response picture = new OkHttpClient().newCall(new Request.Builder()
                .url(Url.pictureIp + post.getImg().get(0).getImgUrl()).build()).execute();
        assertEquals(200, picture.code());
        assertTrue(picture.body().bytes().length > 0);
    }

    @Test
    public void aVisitorsLikeIsRefusedAndPublishingAsksToLogIn() throws Exception {
        Store.User author = server.store.addUser("13910000041", "123456", "作者丁");
        publish(author.id(), new ArrayList<>(), "content", "游客看到的动态");
        openFind();
        final ListView newest = page(1);
        assertEquals("游客看到的动态", content(newest, 0));

        // 点赞不拦游客：服务器认不出用户 0，不记这个赞
        row(newest, 0).findViewById(R.id.iv_love).performClick();
        // settle instead of waitUntil: the like is expected to change nothing, so there is no
        // condition to wait for.
        settle();
        assertTrue(item(newest, 0).getLikes().isEmpty());
        // Asks the server directly with c 0 and checks that the first post's Likes are empty.
        assertTrue(((List<?>) ((Map<?, ?>) ((List<?>) post("GetFindsList.im", "c", "0", "findType", "2", "page", "1", "limit", "10")
                .get("data")).get(0)).get("Likes")).isEmpty());

        FindFragment find = (FindFragment) main.getPage(0);
        find.onClick(find.getView().findViewById(R.id.iv_issue));
        // As a visitor, publishing shows GoLoginPop instead of opening IssueActivity; its button
        // starts LoginActivity.
        PopupWindow pop = latestPop();
        assertTrue(pop instanceof GoLoginPop && pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
