/*
 * Holds one chat message (sender id, sender name, text, time and a public flag), filled from a
 * JSONObject in one of two key layouts or through setters.
 */
package com.fenmedor.drive.bean.live;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageBean {

    private String userId;
    private String userName;
    private String message;
    private String time;
    private boolean publicFlag;

    /**
     * Leaves every field null and publicFlag false; no setter changes publicFlag afterwards.
     */
    public ChatMessageBean() {

    }

    /**
     * Reads the keys userid, username, msg and time. getString throws JSONException if any key is
     * missing, so no object is returned, and time stays the raw string.
     */
    public ChatMessageBean(JSONObject jsonObject, boolean publicFlag) throws JSONException {
        userId = jsonObject.getString("userid");
        userName = jsonObject.getString("username");
        message = jsonObject.getString("msg");
        time = jsonObject.getString("time");
        this.publicFlag = publicFlag;
    }

    /**
     * Fills the same fields from fromuserid and fromusername instead. A missing later key throws
     * after the earlier fields were already overwritten, which leaves the object mixed.
     */
    public void setPrivateAnswer(JSONObject jsonObject, boolean publicFlag) throws JSONException {
        userId = jsonObject.getString("fromuserid");
        userName = jsonObject.getString("fromusername");
        message = jsonObject.getString("msg");
        time = jsonObject.getString("time");
        this.publicFlag = publicFlag;
    }


    public boolean isPublic() {
        return publicFlag;
    }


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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public String toString() {
        return "ChatMessageBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", message='" + message + '\'' +
                ", currentTime='" + time + '\'' +
                '}';
    }
}
