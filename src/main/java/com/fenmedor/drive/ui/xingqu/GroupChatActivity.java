/*
 * Opens a group chat screen for the group whose details arrive in the launching intent. initData
 * has to run first because every later step reads what it stores: initFragment reads the group id,
 * and initEaseUser reads the manager and member list. initEaseUser builds a profile map of the
 * manager and every member with a chat id and hands it to ChatProvider, which is then set as the
 * EaseUI profile provider. The right button opens the leader or member screen. Their results can
 * retitle this screen or close it with result 43.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.bean.interest.GroupManagerBean;
import com.fenmedor.drive.bean.interest.GroupMembersBean;
import com.fenmedor.drive.chat.ChatProvider;
import com.fenmedor.drive.chat.controller.EaseUI;
import com.fenmedor.drive.chat.domain.EaseUser;
import com.fenmedor.drive.chat.ui.EaseChatFragment;
import com.fenmedor.drive.chat.widget.chatrow.EaseCustomChatRowProvider;
import com.fenmedor.drive.ui.GroupBaseUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rebus.permissionutils.AskagainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class GroupChatActivity extends GroupBaseUI
        implements EaseChatFragment.EaseChatFragmentHelper {
    private String isGroupManager;
    private String activitysID;
    private EaseChatFragment easeChatFragment;
    private GroupDetailsBean groupInfo;
    private static final int GROUPMEMBER = 1;
    private static final int GROUPMANAGER = 2;
    private int chatType;
    private String groupId;
    /**
     * Static, so every instance shares this field and each initData call overwrites it.
     */
    private static List<GroupMembersBean> groupMembers;
    private static GroupManagerBean groupManager;
    private String userHxID;

    @Override
    protected int getContentView() {
        setRtTitle("资料");
        return R.layout.mine_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initFragment();
        initEaseUser();
        initPermission();
        initListener(groupId);
    }

    private void initEaseUser() {
        // Both the manager's key and the member keys are lowercased, so every key in the map uses
        // the same case.
        String uhxid = groupManager.getUhxid().toLowerCase();
        String headIco = groupManager.getHeadIco();
        String nikeName = groupManager.getNikeName();
        // Concatenating with an empty string turns the numeric id into text, for example 42
        // becomes "42".
        String userUid = "" + groupManager.getuId();

        EaseUser easeUser;
        Map<String, EaseUser> userMap = new HashMap<String, EaseUser>();
            easeUser = new EaseUser(uhxid);
            easeUser.setNick(Utils.uTF8Decode(nikeName));
            easeUser.setAvatar(Utils.getPicUrl(headIco));
            easeUser.setUserUid(userUid);
            userMap.put(uhxid, easeUser);

        // A member whose chat id matches the manager's overwrites the manager's entry, because put
        // replaces values under the same key.
        for (int i = 0; i < groupMembers.size(); i++) {
            // A member without a chat id can't chat, as the member lists show.
            if (TextUtils.isEmpty(groupMembers.get(i).getUhxid())) {
                continue;
            }
            easeUser = new EaseUser(userHxID);
            String hxIdMem = groupMembers.get(i).getUhxid().toLowerCase();
            String headIco1 = groupMembers.get(i).getHeadIco();
            String nikeName1 = groupMembers.get(i).getNikeName();
            String userUid1 = "" + groupMembers.get(i).getUId();
            easeUser.setAvatar(Utils.getPicUrl(headIco1));
            easeUser.setNick(Utils.uTF8Decode(nikeName1));
            easeUser.setUserUid(userUid1);
            userMap.put(hxIdMem, easeUser);
        }
        // The map is passed to the ChatProvider singleton, and that singleton is then registered
        // with EaseUI.
        ChatProvider.getInstance().setUserList(userMap);
        EaseUI.getInstance().setUserProfileProvider(ChatProvider.getInstance());
    }

    private void initFragment() {
        Bundle args = new Bundle();
        // The group id, not a user id, goes under EXTRA_USER_ID; together with CHATTYPE_GROUP it
        // selects a group conversation.
        args.putInt(EaseChatFragment.EXTRA_CHAT_TYPE, EaseChatFragment.CHATTYPE_GROUP);
        args.putString(EaseChatFragment.EXTRA_USER_ID, groupId);
        easeChatFragment = new EaseChatFragment();
        easeChatFragment.setArguments(args);
        // 添加显示第一个fragment
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mine_chat_container, easeChatFragment);
        fragmentTransaction.commit();
    }

    private void initData() {
        Intent getIntent = getIntent();
        isGroupManager = getIntent.getStringExtra("isGroupManager");
        activitysID = getIntent.getStringExtra("activitysID");
        groupId = getIntent.getStringExtra("groupId");
        // The intent must carry groupInfo, because the next lines dereference it without a null
        // check.
        groupInfo = getIntent.getParcelableExtra("groupInfo");
        // Falls back to 2 when the launching intent has no chatType extra.
        chatType = getIntent().getIntExtra("chatType", 2);

        groupMembers = groupInfo.getGroupMembers();
        groupManager = groupInfo.getGroupManager();
        String groupName = groupInfo.getGroupName();
        setTitle(Utils.uTF8Decode(groupName));

        setRtTitle("资料");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);

    }

    private void initPermission() {
        // Requests storage read and write access and asks again after a denial; both callbacks are
        // empty, so the outcome is not acted on here.
        PermissionManager.with(this)
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE,
                        PermissionEnum.READ_EXTERNAL_STORAGE)
                .askagain(true)
                .askagainCallback(new AskagainCallback() {
                    @Override
                    public void showRequestPermission(AskagainCallback.UserResponse response) {
                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(
                            ArrayList<PermissionEnum> permissionsGranted,
                            ArrayList<PermissionEnum> permissionsDenied,
                            ArrayList<PermissionEnum> permissionsDeniedForever,
                            ArrayList<PermissionEnum> permissionsAsked) {
                    }
                })
                .ask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to the fragment.
        easeChatFragment.onBackPressed();
    }

    @Override
    protected void onClickRight() {
        Intent intent;
        // The flag is compared as text, so null or any value other than "true" opens the member
        // screen.
        if ("true".equals(isGroupManager)) {
            intent = new Intent(getBaseContext(), GroupLeaderActivity.class);
            intent.putExtra("activitysID", activitysID);
            intent.putExtra("groupId", groupId);
            startActivityForResult(intent, GROUPMANAGER);
        } else {
            intent = new Intent(getBaseContext(), GroupMemberActivity.class);
            intent.putExtra("activitysID", activitysID);
            intent.putExtra("groupId", groupId);
            startActivityForResult(intent, GROUPMEMBER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 55 from the leader screen carries a new group name. data must be non-null in this
        // case, since its extra is read directly.
        if ((requestCode == GROUPMANAGER) && (resultCode == 55)) {
            String groupName = data.getStringExtra("groupName");
            setTitle(Utils.uTF8Decode(groupName));
        } else if ((requestCode == GROUPMEMBER) && (resultCode == 2)) {
            // Result 2 from either screen finishes this activity and reports 43 to whichever
            // screen started it.
            setResult(43);
            finish();
        } else if ((requestCode == GROUPMANAGER) && (resultCode == 2)) {
            setResult(43);
            finish();
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {}

    @Override
    public void onEnterToChatDetails() {}

    @Override
    public void onAvatarClick(String username, String uid) {
        String myUid = MyApplication.getUID() + "";
        // Taps on one's own avatar are ignored; the id is turned into text first, so a UID of 17
        // matches uid "17".
        if (TextUtils.equals(myUid, uid)) {
            return;
        }
        Intent intent = new Intent(this, MineUserDetailActivity.class);
        intent.putExtra("uId", uid);
        startActivity(intent);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {}

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }
}
