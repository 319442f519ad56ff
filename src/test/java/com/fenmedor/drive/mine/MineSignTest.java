/*
 * Runs the daily sign-in screen under Robolectric against the test server, checking its credit,
 * run of days and signed state. It then opens the screen again the same day and calls the credit
 * endpoint directly, to show that a second sign-in adds nothing.
 */
package com.fenmedor.drive.mine;

import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.ui.mine.MineSignUI;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MineSignTest extends AppTestBase {

    @Test
    public void signingInAddsCreditAndADayToTheRunOncePerDay() throws Exception {
        Store.User me = login("签到的人");
        final MineSignUI sign = Robolectric.buildActivity(MineSignUI.class).setup().get();
        // A freshly logged-in user here starts at 100 credit; waiting on that field first lets the
        // screen finish loading before the day and state labels are read.
        waitUntil(() -> "100".equals(text(sign, R.id.tv_sign_jifen)));
        assertEquals("您已连续签到0天", text(sign, R.id.tv_sign_day));
        assertEquals("未签到", text(sign, R.id.tv_sign_on_off));

        click(sign.findViewById(R.id.ll_sign));
        waitUntil(() -> "105".equals(text(sign, R.id.tv_sign_jifen)));
        assertEquals("您已连续签到1天", text(sign, R.id.tv_sign_day));
        assertEquals("已签到", text(sign, R.id.tv_sign_on_off));
        // The tap must reach both the server's record and the app's cached user: 100 plus 5 gives
        // 105 in each.
        assertEquals(105L, me.get("uIntegral"));
        assertEquals(105L, MyApplication.getUserCacheBean().getUIntegral());

        // 同一天再来：页面显示已签到，服务器不再加积分
        final MineSignUI again = Robolectric.buildActivity(MineSignUI.class).setup().get();
        waitUntil(() -> "已签到".equals(text(again, R.id.tv_sign_on_off)));
        assertEquals("您已连续签到1天", text(again, R.id.tv_sign_day));
        assertEquals("false", post("UpdateCredit.im", "c", "" + me.id()).get("status"));
        assertEquals(105L, me.get("uIntegral"));
    }
}
