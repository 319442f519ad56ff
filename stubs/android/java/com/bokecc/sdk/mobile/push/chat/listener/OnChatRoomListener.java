// Stand-in for the push SDK's OnChatRoomListener (not the real SDK): the number of users in the room,
// on the main thread.
package com.bokecc.sdk.mobile.push.chat.listener;

public interface OnChatRoomListener {
    void onRoomUserCountUpdate(int count);
}
