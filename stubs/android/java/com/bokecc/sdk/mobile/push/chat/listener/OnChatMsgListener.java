// Stand-in for the push SDK's OnChatMsgListener (not the real SDK): chat messages of the publisher's
// room, on the main thread.
package com.bokecc.sdk.mobile.push.chat.listener;

import com.bokecc.sdk.mobile.push.chat.model.ChatMsg;
import com.bokecc.sdk.mobile.push.chat.model.ChatUser;

public interface OnChatMsgListener {
    void onReceivedPublic(ChatUser from, ChatMsg msg, boolean isPublisher);

    void onReceivedPrivate(ChatUser from, ChatUser to, ChatMsg msg, boolean isPublisher);

    void onError(String error);
}
