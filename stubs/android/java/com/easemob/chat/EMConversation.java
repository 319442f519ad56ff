// Stand-in for the Easemob chat SDK's EMConversation (not the real SDK): the messages one chat user
// has with another user or in a group, with an unread count, in the in-process chat stand-in.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadMsgCount;
    private String extField;

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The other user's id, or the group id for a group conversation. */
    public String getUserName() {
        return userName;
    }

    /** The messages in the order they were sent (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return Collections.unmodifiableList(new ArrayList<EMMessage>(messages));
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }

    public synchronized String getExtField() {
        return extField;
    }

    public synchronized void setExtField(String extField) {
        this.extField = extField;
    }

    synchronized void addMessage(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadMsgCount++;
        }
    }
}
