// Stand-in for the push SDK's ChatMsgIllegalException (not the real SDK): a chat message the session
// refuses to send, with the reason.
package com.bokecc.sdk.mobile.push.chat.exception;

public class ChatMsgIllegalException extends Exception {
    private final String msg;

    public ChatMsgIllegalException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
