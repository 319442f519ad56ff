// Stand-in for the push SDK's ChatUser (not the real SDK): a chat room user's id and name.
package com.bokecc.sdk.mobile.push.chat.model;

public class ChatUser {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
