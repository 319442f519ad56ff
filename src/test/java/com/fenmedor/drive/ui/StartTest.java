/*
 * Follows the first launch of a fresh install. Main sends the user to the guide and finishes
 * itself while a guest user is cached. The guide's last page opens login and records that the
 * first start is over. A second main launch then stays, starts nothing and selects the find tab.
 * The preference written by the guide is what changes main's behaviour within this single test.
 */
package com.fenmedor.drive.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.login.GuideActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.url.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenLoginThenMain() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup drives create, start and resume, so main's redirect has already happened when the
        // next line reads it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("游客", MyApplication.getUserCacheBean().getUNikeName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guides);
        // The guide's pages are filled after creation; three are expected.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2, false);
        settle();
        View last = null;
        // The pager keeps neighbouring pages as children in no set order, so the clickable view is
        // found by its listener, not by index. If none has one, last stays null and the click
        // fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        last.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Reading with a default of true means a missing flag fails the test just as a flag still
        // set would.
        assertFalse(guide.getSharedPreferences(Constant.USER_INFO, Context.MODE_PRIVATE).getBoolean(Constant.IS_FIRST, true));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        // With the flag cleared, main stays and opens on the find tab.
        assertTrue(again.findViewById(R.id.tv_tab_find).isSelected());
    }
}
