/*
 * Checks the social screens of the mine area against what the test server's store holds. The first
 * test seeds a follow and a praise through the store and direct posts. It then follows another
 * user from their page, reads the fans and praise lists, and unfollows from the focus list's swipe
 * menu, checking server state after each change. The second test publishes an activity and checks
 * the interest pager's titles and first row. Three users are logged in, and the screens are
 * expected to show the data of the last one.
 */
package com.fenmedor.drive.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.fragment.mine.MineInterestFragment;
import com.fenmedor.drive.ui.mine.MineFansUI;
import com.fenmedor.drive.ui.mine.MineFocusUI;
import com.fenmedor.drive.ui.mine.MineInterestUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.ui.mine.MineZanUI;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineSocialTest extends AppTestBase {

    @Test
    public void fansFollowsPraiseAndAnotherUsersPageShowWhatTheServerHolds() throws Exception {
        Store.User other = login("被关注的人");
        Store.User fan = login("我的粉丝");
        Store.User me = login("社交的人");
        // focus takes the follower first, as the later isFocus(me, other) checks show, so here the
        // fan follows me and my fans list gets one row.
        server.store.focus(fan.id(), me.id());
        Map<?, ?> find = post("AddFinds.im", "c", "" + me.id(), "content", "praise me");
        // The find's id is read from the map under data with key fid; the fan praising it gives my
        // praise list one row naming the fan.
        post("AddPraise.im", "c", "" + fan.id(), "objId", "" + ((Map<?, ?>) find.get("data")).get("fid"), "praisestatus", "1", "type", "4");

        // 别人的主页：关注他
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MineUserDetailActivity.class).putExtra("uId", "" + other.id());
        final MineUserDetailActivity detail = Robolectric.buildActivity(MineUserDetailActivity.class, page).setup().get();
        // The test treats a visible follow button as the page having loaded for a user not yet
        // followed, and its hiding after the tap as the follow having gone through.
        waitUntil(() -> detail.findViewById(R.id.tv_focus).getVisibility() == View.VISIBLE);
        assertEquals("被关注的人", text(detail, R.id.tv_mineuser_nickname));
        click(detail.findViewById(R.id.tv_focus));
        waitUntil(() -> detail.findViewById(R.id.tv_focus).getVisibility() == View.GONE);
        assertTrue(server.store.isFocus(me.id(), other.id()));

        MineFansUI fans = Robolectric.buildActivity(MineFansUI.class).setup().get();
        final ListView fanList = (ListView) fans.findViewById(R.id.lv_mine_fans);
        waitUntil(() -> fanList.getAdapter().getCount() == 1);
        assertEquals("我的粉丝", rowText(fanList, 0, R.id.tv_fans_name));

        MineZanUI zan = Robolectric.buildActivity(MineZanUI.class).setup().get();
        final ListView zanList = (ListView) zan.findViewById(R.id.lv_message_list);
        waitUntil(() -> zanList.getAdapter().getCount() == 1);
        assertEquals("我的粉丝", rowText(zanList, 0, R.id.tv_zan_name));

        // 关注列表里取消一个
        MineFocusUI focus = Robolectric.buildActivity(MineFocusUI.class).setup().get();
        final SwipeMenuListView focusList = (SwipeMenuListView) focus.findViewById(R.id.smlv_mine_focus_fans);
        waitUntil(() -> focusList.getAdapter().getCount() == 1);
        assertEquals("被关注的人", rowText(focusList, 0, R.id.tv_fans_name));
        // Clicks menu item 0 of row 0 of the swipe menu. The server must then drop the relation
        // and show other's fan total at 0.
        focusList.performMenuItemClick(0, 0);
        waitUntil(() -> focusList.getAdapter().getCount() == 0);
        assertFalse(server.store.isFocus(me.id(), other.id()));
        assertEquals(0L, other.get("uFansTotal"));
    }

    @Test
    public void myInterestsListTheActivitiesIPublished() throws Exception {
        Store.User me = login("发起活动的人");
        post("AddActivitys.im", "c", "" + me.id(), "title", "环湖骑行", "content", "周六早上出发", "hxid", "g" + me.id(), "leaveDate", "2030-06-01");
        final MineInterestUI ui = Robolectric.buildActivity(MineInterestUI.class).setup().get();
        final ViewPager pager = (ViewPager) ui.findViewById(R.id.vp_mine_interest);
        // A null adapter is taken as not yet loaded. Each page title ends in a slash and its
        // count: one published, none joined.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals("我发起的/1", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("我参与的/0", pager.getAdapter().getPageTitle(1).toString());
        MineInterestFragment mine = (MineInterestFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals("周六早上出发", rowText((ListView) mine.getView().findViewById(R.id.lv_content), 0, R.id.tv_say_something));
    }
}
