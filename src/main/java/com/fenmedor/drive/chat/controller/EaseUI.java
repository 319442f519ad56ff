/*
 * Singleton that holds the application context and the profile provider the chat rows use. init
 * stores the context only once. setUserProfileProvider installs the lookup that EaseChatFragment
 * asks for sender nicknames and avatars; when it is unset, the fragment falls back to
 * ChatProvider.
 */
package com.fenmedor.drive.chat.controller;

import android.content.Context;

import com.fenmedor.drive.chat.domain.EaseUser;

/**
 * 聊天界面的全局入口：初始化，以及聊天行取昵称头像用的用户资料提供者
 */
public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * 在Application.onCreate里调用一次，再次调用不做任何事
     *
     * @return 第一次初始化时返回true
     */
    public synchronized boolean init(Context context) {
        if (appContext != null) {
            return false;
        }
        // Stores the application context rather than the one passed in, so a passed Activity is
        // not held by the singleton.
        appContext = context.getApplicationContext();
        return true;
    }

    /**
     * Not synchronized; the field holds the last provider set, or null if none was set.
     */
    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /**
     * 根据环信id提供用户昵称和头像
     */
    public interface EaseUserProfileProvider {
        /**
         * @return 没有此用户的资料时返回null
         */
        EaseUser getUser(String username);
    }
}
