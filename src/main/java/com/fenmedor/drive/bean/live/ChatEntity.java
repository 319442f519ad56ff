/*
 * Mutable chat message record filled through setters. ChatAdapter reads userName, publisher and
 * msg. userId and time are stored here but not read by ChatAdapter.
 */
package com.fenmedor.drive.bean.live;

/**
 * 主播端聊天列表里的一条消息：发送者、内容、时间，以及是否主播本人所发
 */
public class ChatEntity {

    private String userId;
    private String userName;
    /**
     * A primitive boolean, so an entity never marked as publisher reads false and gets no host
     * label.
     */
    private boolean publisher;
    private String msg;
    private String time;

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

    public boolean isPublisher() {
        return publisher;
    }

    public void setPublisher(boolean publisher) {
        this.publisher = publisher;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
