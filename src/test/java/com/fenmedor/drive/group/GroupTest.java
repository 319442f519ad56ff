/*
 * End-to-end Robolectric tests of group chat and the message centre. Each test registers users on
 * the in-process server, builds an activity group both in the chat SDK and on the server with
 * group(), then switches to a user with loginAs and drives real screens by clicks. Screens opened
 * by a click are picked up with next(), and a child screen's result is handed back to its parent
 * explicitly with receiveResult. Asynchronous list loads are awaited with waitUntil before
 * anything is asserted. The chat SDK's login is a shared singleton, so the order of calls matters:
 * group() leaves the owner logged in to chat, and loginAs switches to the user under test.
 */
package com.fenmedor.drive.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.fenmedor.drive.AppTestBase;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.backend.Store;
import com.fenmedor.drive.fragment.mine.ChatMessageFragment;
import com.fenmedor.drive.fragment.mine.GoodFriendFragment;
import com.fenmedor.drive.fragment.mine.GroupMessageFragment;
import com.fenmedor.drive.fragment.mine.SystemMessageFragment;
import com.fenmedor.drive.receiver.FinishBroadcastReceiver;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.mine.MessageUI;
import com.fenmedor.drive.ui.mine.MineChatUI;
import com.fenmedor.drive.ui.xingqu.GroupAddMemberActivity;
import com.fenmedor.drive.ui.xingqu.GroupAllMemberListActivity;
import com.fenmedor.drive.ui.xingqu.GroupApplyForActivity;
import com.fenmedor.drive.ui.xingqu.GroupChatActivity;
import com.fenmedor.drive.ui.xingqu.GroupLeaderActivity;
import com.fenmedor.drive.ui.xingqu.GroupMemberActivity;
import com.fenmedor.drive.ui.xingqu.GroupNameActivity;
import com.fenmedor.drive.ui.xingqu.GroupNoticeActivity;
import com.fenmedor.drive.ui.xingqu.InterestDetailsActivity;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on helpers it does not declare (server, post, login, next, click, text, waitUntil,
 * latestPop, lastIntent, settle, openMain). lastIntent is read right after a next() call to keep
 * the intent that opened a child screen, so it can later be passed to receiveResult.
 */
public class GroupTest extends AppTestBase {

    /** 活动的群：活动id和聊天群id */
    private static class Group {
        /**
         * Activity id read from the ActivitysID field that AddActivitys.im answers with; the
         * server endpoints take it as activitysID.
         */
        final int id;
        /**
         * Group id from the chat SDK's createPublicGroup; it doubles as the conversation key, as
         * getConversation(group.hx) shows.
         */
        final String hx;

        Group(int id, String hx) {
            this.id = id;
            this.hx = hx;
        }
    }

    @Test
    public void aMembersGroupTextReachesTheOtherMemberAndTheMessageCentre() throws Exception {
        Store.User owner = user("13960000001", "群主一");
        Store.User member = user("13960000002", "队员一");
        Group group = group(owner, "周末自驾", member);

        loginAs(member);
        GroupChatActivity chat = openGroupFromCentre();
        assertEquals("周末自驾", text(chat, R.id.tv_base_title));
        // A whitespace-only send comes first, so the single adapter row asserted below proves that
        // blank input adds no message.
        send(chat, "   ");
        send(chat, "大家好[微笑]");
        ListView messages = (ListView) chat.findViewById(R.id.lv_chat_messages);
        assertEquals(1, messages.getAdapter().getCount());
        // A successful send clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());

        loginAs(owner);
        MessageUI centre = Robolectric.buildActivity(MessageUI.class).setup().get();
        // The group page's list fills asynchronously, so its row count is polled before any row is
        // inspected.
        final ListView groups = list(centre, GroupMessageFragment.class);
        waitUntil(() -> groups.getAdapter().getCount() == 1);
        View row = groups.getAdapter().getView(0, null, groups);
        assertEquals("大家好[微笑]", text(row, R.id.tv_message_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_message_point).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_message_group_point).getVisibility());
        // Before the owner opens the group, the conversation holds exactly one unread message: the
        // member's text.
        assertEquals(1, EMChatManager.getInstance().getConversation(group.hx).getUnreadMsgCount());

        // performItemClick with a null view and position 0 runs the list's item-click handler for
        // the first group row.
        groups.performItemClick(null, 0, 0);
        GroupChatActivity ownerChat = next(centre, GroupChatActivity.class);
        messages = (ListView) ownerChat.findViewById(R.id.lv_chat_messages);
        View message = messages.getAdapter().getView(0, null, messages);
        assertEquals("队员一", text(message, R.id.tv_chat_nick));
        assertEquals("大家好[微笑]", text(message, R.id.tv_chat_content));
        // Opening the group chat marks its conversation read, so the unread count drops from 1 to
        // 0.
        assertEquals(0, EMChatManager.getInstance().getConversation(group.hx).getUnreadMsgCount());
    }

    @Test
    public void aChatOpenedFromTheMemberListReachesThatUsersChatMessages() throws Exception {
        Store.User owner = user("13960000011", "群主二");
        Store.User member = user("13960000012", "队员二");
        group(owner, "山路十八弯", member);

        loginAs(member);
        GroupChatActivity chat = openGroupFromCentre();
        click(chat.findViewById(R.id.tv_base_menu));
        final GroupMemberActivity info = next(chat, GroupMemberActivity.class);
        final GridView heads = (GridView) info.findViewById(R.id.gv_group_member_pic);
        // Two heads are shown: the owner and the one invited member.
        waitUntil(() -> heads.getAdapter().getCount() == 2);
        click(info.findViewById(R.id.rl_group_member));
        GroupAllMemberListActivity members = next(info, GroupAllMemberListActivity.class);
        assertEquals("群主二", text(members, R.id.tv_group_manager_nikname));
        // Tapping the leader's row on the full member list opens a one-to-one chat with that user,
        // titled with his nickname.
        click(members.findViewById(R.id.ll_group_leader));
        MineChatUI privateChat = next(members, MineChatUI.class);
        assertEquals("群主二", text(privateChat, R.id.tv_base_title));
        send(privateChat, "私聊你好");

        loginAs(owner);
        MessageUI centre = Robolectric.buildActivity(MessageUI.class).setup().get();
        final ListView chats = list(centre, ChatMessageFragment.class);
        // The owner's chat page shows one row: the private conversation with the member.
        waitUntil(() -> chats.getAdapter().getCount() == 1);
        View row = chats.getAdapter().getView(0, null, chats);
        assertEquals("队员二", text(row, R.id.tv_message_name));
        assertEquals("私聊你好", text(row, R.id.tv_message_content));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_message_chat_point).getVisibility());
        chats.performItemClick(null, 0, 0);
        MineChatUI reply = next(centre, MineChatUI.class);
        assertEquals(1, ((ListView) reply.findViewById(R.id.lv_chat_messages)).getAdapter().getCount());
    }

    @Test
    public void theLeaderAddsAcceptsRemovesRenamesAndDissolves() throws Exception {
        Store.User leader = user("13960000021", "领队");
        Store.User friend = user("13960000022", "好友甲");
        Store.User passer = user("13960000023", "路人乙");
        Store.User applicant = user("13960000024", "申请人");
        server.store.focus(leader.id(), friend.id());
        server.store.focus(leader.id(), passer.id());
        Group group = group(leader, "环湖骑行");
        // The application is posted directly to the server as the applicant, so no applicant
        // screen is involved.
        assertEquals("true", post("ApplyGroup.im", "c", "" + applicant.id(), "activitysID", "" + group.id, "remark", "带上我").get("status"));

        loginAs(leader);
        // 入群申请：群主从活动详情的群入口进去，同意
        Intent details = new Intent(RuntimeEnvironment.getApplication(), InterestDetailsActivity.class);
        final InterestDetailsActivity detailsPage = Robolectric.buildActivity(InterestDetailsActivity.class,
                details.putExtra("activitysID", "" + group.id)).setup().get();
        final View entry = detailsPage.findViewById(R.id.bt_apply_group);
        waitUntil(entry::isEnabled);
        // Earlier started activities are cleared, so the peek below only succeeds once this click
        // has started one.
        shadowOf(detailsPage).clearNextStartedActivities();
        click(entry);
        waitUntil(() -> shadowOf(detailsPage).peekNextStartedActivity() != null);
        GroupApplyForActivity applyFor = next(detailsPage, GroupApplyForActivity.class);
        final SwipeMenuListView applyList = (SwipeMenuListView) applyFor.findViewById(R.id.lv_group_member_list);
        assertEquals("带上我", text(applyList.getAdapter().getView(0, null, applyList), R.id.tv_apply_content));
        // The second swipe-menu item on the first application row accepts it; the row's status
        // then reads as agreed.
        applyList.performMenuItemClick(0, 1);
        waitUntil(() -> "已同意".equals(text(applyList.getAdapter().getView(0, null, applyList), R.id.tv_status)));
        // After acceptance the chat group has two members: the leader and the applicant.
        assertEquals(2, chatMembers(group).size());

        GroupChatActivity chat = openGroupFromCentre();
        click(chat.findViewById(R.id.tv_base_menu));
        final GroupLeaderActivity leaderPage = next(chat, GroupLeaderActivity.class);
        // Kept so the dissolve result can be handed back to the group chat at the end.
        Intent leaderIntent = lastIntent;
        final GridView heads = (GridView) leaderPage.findViewById(R.id.gv_group_member_pic);
        // With two members the grid shows four cells; index 2 is the cell that opens the invite
        // screen, and once a third member joins, five cells with index 4 opening the removal list.
        waitUntil(() -> heads.getAdapter().getCount() == 4);

        // 邀请关注的人：搜索后勾选
        heads.performItemClick(null, 2, 2);
        GroupAddMemberActivity add = next(leaderPage, GroupAddMemberActivity.class);
        final ListView candidates = (ListView) add.findViewById(R.id.lv_group_addMember_list);
        // The two candidates are the two users the leader follows; the filter text below narrows
        // them to the one whose nickname matches.
        waitUntil(() -> candidates.getAdapter().getCount() == 2);
        ((EditText) add.findViewById(R.id.et_addMember)).setText("好友");
        waitUntil(() -> candidates.getAdapter().getCount() == 1);
        click(add.findViewById(R.id.tv_base_menu));
        // Confirming with nothing ticked shows this toast and leaves the screen open.
        assertEquals("请至少邀请一位好友，一起玩耍", ShadowToast.getTextOfLatestToast());
        click(candidates.getAdapter().getView(0, null, candidates).findViewById(R.id.cb_add));
        click(add.findViewById(R.id.tv_base_menu));
        waitUntil(add::isFinishing);
        // The invite screen finishes with result code 33, which is then handed to the leader page
        // so it reloads its grid.
        assertEquals(33, shadowOf(add).getResultCode());
        assertTrue(chatMembers(group).contains(hx(friend)));
        shadowOf(leaderPage).receiveResult(lastIntent, 33, null);
        waitUntil(() -> heads.getAdapter().getCount() == 5);

        // 移出申请人
        heads.performItemClick(null, 4, 4);
        GroupAllMemberListActivity remove = next(leaderPage, GroupAllMemberListActivity.class);
        Intent removeIntent = lastIntent;
        final SwipeMenuListView memberList = (SwipeMenuListView) remove.findViewById(R.id.lv_group_member_list);
        // The applicant is the first row of the removal list.
        assertEquals("申请人", text(memberList.getAdapter().getView(0, null, memberList), R.id.tv_username));
        // The first swipe-menu item removes the member; the list keeps one row and the SDK group
        // no longer holds the applicant.
        memberList.performMenuItemClick(0, 0);
        waitUntil(() -> memberList.getAdapter().getCount() == 1 && !chatMembers(group).contains(hx(applicant)));
        // Leaving by back press sets the result that the leader page needs to refresh, read here
        // from the shadow.
        remove.onBackPressed();
        shadowOf(leaderPage).receiveResult(removeIntent, shadowOf(remove).getResultCode(), null);
        waitUntil(() -> heads.getAdapter().getCount() == 4);

        // 改名、改公告
        click(leaderPage.findViewById(R.id.rl_group_name));
        GroupNameActivity name = next(leaderPage, GroupNameActivity.class);
        ((EditText) name.findViewById(R.id.et_group_name)).setText("环湖骑行二群");
        click(name.findViewById(R.id.bt_group_name_confirm));
        waitUntil(name::isFinishing);
        // The rename screen's result intent carries the new name back to the leader page, which
        // shows it in tv_group_username.
        shadowOf(leaderPage).receiveResult(lastIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        waitUntil(() -> "环湖骑行二群".equals(text(leaderPage, R.id.tv_group_username)));
        click(leaderPage.findViewById(R.id.rl_group_notice));
        GroupNoticeActivity notice = next(leaderPage, GroupNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_group_notice)).setText("周六早上8点集合");
        click(notice.findViewById(R.id.bt_group_notice_confirm));
        waitUntil(notice::isFinishing);
        shadowOf(leaderPage).receiveResult(lastIntent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        waitUntil(() -> "周六早上8点集合".equals(text(leaderPage, R.id.tv_group_announcement)));
        // The server's group info is checked directly, so the rename and notice are known to have
        // reached the backend and not only the screen.
        Map<?, ?> info = (Map<?, ?>) post("GetGroupInfo.im", "c", "" + leader.id(), "activitysID", "" + group.id).get("data");
        assertEquals("环湖骑行二群", info.get("GroupName"));
        assertEquals("周六早上8点集合", info.get("GroupAnnouncement"));
        assertEquals("好友甲", ((Map<?, ?>) ((List<?>) info.get("GroupMembers")).get(0)).get("NikeName"));
        // GroupMembers lists one entry, the invited friend: the applicant is gone and the leader
        // is not counted there.
        assertEquals(1, ((List<?>) info.get("GroupMembers")).size());

        // 解散
        click(leaderPage.findViewById(R.id.bt_group_dissolve));
        // Dissolving asks for confirmation in a popup; its delete button performs it.
        PopupWindow pop = latestPop();
        click(pop.getContentView().findViewById(R.id.tv_del));
        waitUntil(() -> EMGroupManager.getInstance().getGroup(group.hx) == null);
        // The leader page finishes with result 2; handed to the group chat, that result closes the
        // chat as well.
        assertEquals(2, shadowOf(leaderPage).getResultCode());
        // Once dissolved, the server answers status false for this activity's group.
        assertEquals("false", post("GetGroupInfo.im", "c", "" + leader.id(), "activitysID", "" + group.id).get("status"));
        shadowOf(chat).receiveResult(leaderIntent, 2, null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aMemberWhoLeavesNoLongerHasTheGroup() throws Exception {
        Store.User owner = user("13960000031", "群主三");
        Store.User member = user("13960000032", "队员三");
        Group group = group(owner, "草原天路", member);

        loginAs(member);
        GroupChatActivity chat = openGroupFromCentre();
        click(chat.findViewById(R.id.tv_base_menu));
        final GroupMemberActivity info = next(chat, GroupMemberActivity.class);
        Intent infoIntent = lastIntent;
        final GridView heads = (GridView) info.findViewById(R.id.gv_group_member_pic);
        // Two heads: owner and member, so the page has loaded before the exit button is used.
        waitUntil(() -> heads.getAdapter().getCount() == 2);
        click(info.findViewById(R.id.bt_group_exit));
        // Both the screen closing and the SDK membership change are awaited, since they happen
        // asynchronously.
        waitUntil(() -> info.isFinishing() && !chatMembers(group).contains(hx(member)));
        shadowOf(chat).receiveResult(infoIntent, shadowOf(info).getResultCode(), null);
        assertTrue(chat.isFinishing());

        // The member is still the logged-in user, so his message centre shows no group after
        // settle() lets it load.
        MessageUI centre = Robolectric.buildActivity(MessageUI.class).setup().get();
        settle();
        assertEquals(0, list(centre, GroupMessageFragment.class).getAdapter().getCount());
        assertTrue(((List<?>) post("GetMyGroupList.im", "c", "" + member.id()).get("data")).isEmpty());
        // Leaving drops only the member's group list; the owner still has the group.
        assertEquals(1, ((List<?>) post("GetMyGroupList.im", "c", "" + owner.id()).get("data")).size());
    }

    @Test
    public void aRemovedMembersOpenGroupScreensCloseWhenHeIsBack() throws Exception {
        Store.User owner = user("13960000041", "群主四");
        Store.User member = user("13960000042", "队员四");
        Group group = group(owner, "川藏线", member);
        loginAs(member);
        GroupChatActivity chat = openGroupFromCentre();

        // 群主在别处把他移出群（服务器和聊天群），他再登录聊天时才知道
        assertEquals("true", post("GenerateGroupDel.im", "c", "" + owner.id(), "uID", "" + member.id(),
                "activitysID", "" + group.id, "type", "1").get("status"));
        // The SDK removal is made as the owner, which logs the member out of chat while his chat
        // screen stays open.
        EMChatManager.getInstance().login(hx(owner), "", null);
        EMGroupManager.getInstance().removeUserFromGroup(group.hx, hx(member));
        // Nothing tells the open chat screen yet, because its user is not logged in.
        assertFalse(chat.isFinishing());
        // Logging the member back in delivers the removal; idling the main looper runs the queued
        // work that shows the notice popup.
        EMChatManager.getInstance().login(hx(member), "", null);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = latestPop();
        assertEquals("您已被移出此群！", text(pop.getContentView(), R.id.tv_notice));
        click(pop.getContentView().findViewById(R.id.tv_comfirm));
        // Confirming the notice sends a FINISH broadcast; the last broadcast sent is taken as that
        // one.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent finish = sent.get(sent.size() - 1);
        assertEquals("FINISH", finish.getAction());
        // Android hands a receiver that an activity registered that activity; Robolectric hands it the
        // ContextImpl, so the broadcast is delivered here the way Android does
        new FinishBroadcastReceiver().onReceive(chat, finish);
        assertTrue(chat.isFinishing());
        // The server no longer gives the member this group's info.
        assertEquals("false", post("GetGroupInfo.im", "c", "" + member.id(), "activitysID", "" + group.id).get("status"));
    }

    @Test
    public void theMessageCentreShowsChatsFriendsGroupsAndSystemPages() throws Exception {
        Store.User me = user("13960000051", "车主五");
        Store.User friend = user("13960000052", "好友五");
        Store.User stranger = user("13960000053", "陌生人");
        server.store.focus(me.id(), friend.id());
        group(me, "海边露营");
        // The stranger messages the user before he logs in, so that message is waiting as an
        // unread chat when the centre opens.
        EMChatManager.getInstance().login(hx(stranger), "", null);
        EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("在吗", hx(me)), null);

        loginAs(me);
        MainActivity main = openMain();
        click(main.findViewById(R.id.tv_tab_mine));
        // The unread stranger message already marks the Mine tab with a red point.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_mine_redPoint).getVisibility());
        click(main.findViewById(R.id.iv_mine_message));
        MessageUI centre = next(main, MessageUI.class);
        final ListView chats = list(centre, ChatMessageFragment.class);
        final ListView friends = list(centre, GoodFriendFragment.class);
        final ListView groups = list(centre, GroupMessageFragment.class);
        // The three lists load independently; all are awaited before rows are read.
        waitUntil(() -> chats.getAdapter().getCount() == 1 && friends.getAdapter().getCount() == 1 && groups.getAdapter().getCount() == 1);
        assertEquals("陌生人", text(chats.getAdapter().getView(0, null, chats), R.id.tv_message_name));
        assertEquals("好友五", text(friends.getAdapter().getView(0, null, friends), R.id.tv_message_name));
        assertEquals("海边露营", text(groups.getAdapter().getView(0, null, groups), R.id.tv_message_name));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_message_chat_point).getVisibility());
        // The friend page has a row but no red point; only the chat page has unread messages.
        assertEquals(View.GONE, centre.findViewById(R.id.iv_message_friend_point).getVisibility());
        click(centre.findViewById(R.id.tv_message_system));
        View system = page(centre, SystemMessageFragment.class);
        // Switching to the system tab makes the system page visible with its content text shown.
        assertTrue(system.isShown());
        assertEquals(View.VISIBLE, system.findViewById(R.id.tv_content).getVisibility());

        // 删掉聊天（消息算已读），取消关注好友
        ((SwipeMenuListView) chats).performMenuItemClick(0, 0);
        // Deleting the chat row is immediate and clears the chat page's red point.
        assertEquals(0, chats.getAdapter().getCount());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_message_chat_point).getVisibility());
        ((SwipeMenuListView) friends).performMenuItemClick(0, 0);
        // Unfollowing goes through the server, so the empty list is awaited, and the server's
        // follow record is checked afterwards.
        waitUntil(() -> friends.getAdapter().getCount() == 0);
        assertFalse(server.store.isFocus(me.id(), friend.id()));
    }

    // ---------------------------------------------------------------- helpers

    /** A fresh user on the server. */
    private static Store.User user(String tel, String name) {
        // Every test user gets the password 123456; the phone numbers passed in differ per test so
        // users do not clash on the shared store.
        return server.store.addUser(tel, "123456", name);
    }

    private static String hx(Store.User user) {
        // The user's HxID, lowercased; this is the form compared with the SDK's current user and
        // with chat-group member lists in these tests.
        return String.valueOf(user.get("HxID")).toLowerCase();
    }

    /** Saves the user as LoginActivity does; MainActivity then logs him in to chat. */
    private static void loginAs(Store.User user) {
        // Only create() is run on MainActivity, and the assertions below show that this is enough
        // for it to log the user in to chat.
        login(user);
        Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(MyApplication.getIsLoginHx());
        assertEquals(hx(user), EMChatManager.getInstance().getCurrentUser());
    }

    /** An activity's group as publishing makes it, with members the leader invited. */
    private static Group group(Store.User owner, String title, Store.User... members) throws Exception {
        // Leaves the owner logged in to chat; callers switch to the user under test with loginAs
        // afterwards.
        EMChatManager.getInstance().login(hx(owner), "", null);
        EMGroup chat = EMGroupManager.getInstance().createPublicGroup(title, "", null, true);
        // The title is URL-encoded for the server, and the fixed leave and return dates only have
        // to form a valid range.
        Map<?, ?> answer = post("AddActivitys.im", "c", "" + owner.id(), "title", URLEncoder.encode(title, "UTF-8"),
                "hxid", chat.getGroupId(), "leaveDate", "2030-06-01", "returnDate", "2030-06-02");
        // The new activity's id comes from the first element of the response's data list.
        int id = (Integer) ((Map<?, ?>) ((List<?>) answer.get("data")).get(0)).get("ActivitysID");
        for (Store.User member : members) {
            // Each member is added to the SDK group and then recorded on the server, one at a
            // time, so both sides list the same members.
            EMGroupManager.getInstance().addUsersToGroup(chat.getGroupId(), new String[]{hx(member)});
            post("AddGenerateGroup.im", "c", "" + owner.id(), "activitysID", "" + id, "uID", "" + member.id());
        }
        return new Group(id, chat.getGroupId());
    }

    private static List<String> chatMembers(Group group) {
        EMGroup chat = EMGroupManager.getInstance().getGroup(group.hx);
        // An empty list is returned once the group is gone from the SDK, so contains checks still
        // work after dissolving or removal.
        return chat == null ? new ArrayList<String>() : chat.getMembers();
    }

    /** The user's message centre, group page, first row. */
    private GroupChatActivity openGroupFromCentre() throws Exception {
        MessageUI centre = Robolectric.buildActivity(MessageUI.class).setup().get();
        click(centre.findViewById(R.id.tv_message_group));
        final ListView groups = list(centre, GroupMessageFragment.class);
        // Assumes the user belongs to exactly one group; the wait requires a count of exactly one.
        waitUntil(() -> groups.getAdapter().getCount() == 1);
        groups.performItemClick(null, 0, 0);
        return next(centre, GroupChatActivity.class);
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
        click(chat.findViewById(R.id.btn_chat_send));
    }

    private static View page(MessageUI centre, Class<? extends Fragment> type) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first attached fragment of the given type supplies the view; null is
                // returned when none is attached, so callers must ask for pages the centre has
                // created.
                return fragment.getView();
            }
        }
        return null;
    }

    private static ListView list(MessageUI centre, Class<? extends Fragment> type) {
        return (ListView) page(centre, type).findViewById(R.id.lv_message_list);
    }
}
