/*
 * Singleton table of chat user profiles that implements EaseUI's provider interface. setUserList
 * swaps in a copy of a whole map and getUser looks names up. Both are synchronized on the
 * instance, so a lookup never sees a table that is only half replaced.
 */
package com.fenmedor.drive.chat;

import com.fenmedor.drive.chat.controller.EaseUI;
import com.fenmedor.drive.chat.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天用户资料：以小写环信id为键的用户表，交给EaseUI作为用户资料提供者
 */
public class ChatProvider implements EaseUI.EaseUserProfileProvider {
    private static ChatProvider instance;

    private Map<String, EaseUser> userList = new HashMap<String, EaseUser>();

    private ChatProvider() {
    }

    public static synchronized ChatProvider getInstance() {
        if (instance == null) {
            instance = new ChatProvider();
        }
        return instance;
    }

    /** 替换整个用户表 */
    public synchronized void setUserList(Map<String, EaseUser> userList) {
        // Copying means later changes to the caller's map do not reach lookups; passing null
        // installs an empty table.
        this.userList = userList != null ? new HashMap<String, EaseUser>(userList)
                : new HashMap<String, EaseUser>();
    }

    @Override
    public synchronized EaseUser getUser(String username) {
        if (username == null) {
            return null;
        }
        // Tries the exact key first and then the lowercased name, so "UserA" finds an entry stored
        // under "usera".
        EaseUser user = userList.get(username);
        if (user == null) {
            user = userList.get(username.toLowerCase());
        }
        return user;
    }
}
