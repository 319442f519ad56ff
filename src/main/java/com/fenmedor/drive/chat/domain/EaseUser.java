/*
 * Plain profile holder for one chat user: nickname, avatar address and app uid, each null until
 * its setter is called.
 */
package com.fenmedor.drive.chat.domain;

/**
 * 聊天中显示的用户资料（按环信id建立）：昵称、头像地址和应用里的用户uid
 */
public class EaseUser {
    private String nick;
    private String avatar;
    private String userUid;

    public EaseUser(String username) {
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }
}
