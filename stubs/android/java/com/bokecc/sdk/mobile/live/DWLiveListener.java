// Stand-in for the live SDK's room listener (not the real SDK): the room's public chat messages as
// JSON text (userid, username, msg, time), on the main thread.
package com.bokecc.sdk.mobile.live;

public interface DWLiveListener {
    void onPublicChatMessage(String msg);
}
