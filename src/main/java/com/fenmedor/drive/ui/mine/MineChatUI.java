/*
 * One-to-one chat screen that hosts EaseChatFragment for the user named in the intent. Before
 * adding the fragment it builds a map of display profiles. The other party's profile comes from
 * the intent extras and the logged-in user's from the cached user bean. The map is installed on
 * the ChatProvider singleton, which is then registered as EaseUI's profile provider so chat rows
 * can show nicknames and avatars. The fragment calls back through the helper methods here, which
 * mostly do nothing.
 */
package com.fenmedor.drive.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.chat.ChatProvider;
import com.fenmedor.drive.chat.controller.EaseUI;
import com.fenmedor.drive.chat.domain.EaseUser;
import com.fenmedor.drive.chat.ui.EaseChatFragment;
import com.fenmedor.drive.chat.widget.chatrow.EaseCustomChatRowProvider;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 和一个用户单聊。参数：chatType（1单聊）、userId（对方的环信id）、nikename、headIco（对方的昵称、头像，用于标题和聊天行）
 */
public class MineChatUI extends BaseUI implements EaseChatFragment.EaseChatFragmentHelper {

    private EaseChatFragment easeChatFragment;

    @Override
    protected int getContentView() {
        return R.layout.mine_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Required: it is lowercased below and is the conversation id handed to the fragment.
        String userId = intent.getStringExtra("userId");
        String nikename = intent.getStringExtra("nikename");
        setTitle(Utils.uTF8Decode(nikename));
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // 聊天行的昵称、头像：对方的来自参数，自己的来自登录信息
        Map<String, EaseUser> userMap = new HashMap<String, EaseUser>();
        EaseUser other = new EaseUser(userId);
        other.setNick(Utils.uTF8Decode(nikename));
        other.setAvatar(Utils.getPicUrl(intent.getStringExtra("headIco")));
        // Profiles are keyed by the lowercased id.
        userMap.put(userId.toLowerCase(), other);
        UserCacheBean me = MyApplication.getUserCacheBean();
        // The self entry is added only when the cached user has an id; otherwise only the other
        // party has a profile.
        if (!TextUtils.isEmpty(me.getHxID())) {
            EaseUser self = new EaseUser(me.getHxID());
            self.setNick(Utils.uTF8Decode(me.getUNikeName()));
            self.setAvatar(Utils.getPicUrl(me.getUHeadIco()));
            userMap.put(me.getHxID().toLowerCase(), self);
        }
        // Set before the fragment is added, so the profiles are in place when its rows are drawn.
        ChatProvider.getInstance().setUserList(userMap);
        EaseUI.getInstance().setUserProfileProvider(ChatProvider.getInstance());

        Bundle args = new Bundle();
        // Falls back to CHATTYPE_SINGLE when the caller passes no chatType.
        args.putInt(EaseChatFragment.EXTRA_CHAT_TYPE, intent.getIntExtra("chatType", EaseChatFragment.CHATTYPE_SINGLE));
        args.putString(EaseChatFragment.EXTRA_USER_ID, userId);
        easeChatFragment = new EaseChatFragment();
        easeChatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.mine_chat_container, easeChatFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the fragment; super is not called here.
        easeChatFragment.onBackPressed();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onEnterToChatDetails() {
    }

    /** 参数里没有对方的uid，点头像不跳转 */
    @Override
    public void onAvatarClick(String username, String uid) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false leaves the bubble click unhandled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // No custom chat row provider is supplied.
        return null;
    }
}
