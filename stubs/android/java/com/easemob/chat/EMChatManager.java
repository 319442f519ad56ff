// Stand-in for the Easemob chat SDK's EMChatManager (not the real SDK): login/logout of a chat
// user, conversations, unread counts and sending, all kept in the in-process EMChatStore. A message
// sent to another user (or a group) lands in their conversations too, so they find it when they
// log in on this device.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatStore store = EMChatStore.INSTANCE;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Any non-empty user id logs in; the password is not checked. */
    public void login(String userName, String password, EMCallBack callback) {
        try {
            store.login(userName);
        } catch (EaseMobException e) {
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout() {
        store.logout();
    }

    /** The logged-in chat user id (lower-case), or null. */
    public String getCurrentUser() {
        return store.getCurrentUser();
    }

    public EMConversation getConversation(String username) {
        return store.getConversation(username);
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return store.getAllConversations();
    }

    public int getUnreadMsgsCount() {
        return store.getUnreadMsgsCount();
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        try {
            store.send(message);
        } catch (EaseMobException e) {
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
