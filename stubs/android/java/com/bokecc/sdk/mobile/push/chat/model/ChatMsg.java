// Stand-in for the push SDK's ChatMsg (not the real SDK): a chat message's text and time.
package com.bokecc.sdk.mobile.push.chat.model;

public class ChatMsg {
    private final String msg;
    private final String time;

    public ChatMsg(String msg, String time) {
        this.msg = msg;
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
