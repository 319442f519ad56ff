// Stand-in for the push SDK's DWPushSession (not the real SDK): no camera or stream is opened, so the
// beauty levels, flashlight and camera side are only kept. start() joins the room as its publisher at
// the live service (see com.bokecc.sdk.mobile.live.RoomConnection); from then on the room's chat comes
// to the OnChatMsgListener, the send methods speak in it, and getRoomUserCount asks the service how
// many users are in the room. stop() leaves the room.
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.live.RoomConnection;
import com.bokecc.sdk.mobile.push.chat.exception.ChatMsgIllegalException;
import com.bokecc.sdk.mobile.push.chat.listener.OnChatMsgListener;
import com.bokecc.sdk.mobile.push.chat.listener.OnChatRoomListener;
import com.bokecc.sdk.mobile.push.chat.model.ChatMsg;
import com.bokecc.sdk.mobile.push.chat.model.ChatUser;

import org.json.JSONObject;

public class DWPushSession {

    private static final DWPushSession INSTANCE = new DWPushSession();
    private static final int MAX_MSG_LENGTH = 300;

    private OnChatRoomListener roomListener;
    private OnChatMsgListener msgListener;
    private String roomId, userId;
    private RoomConnection connection;
    private int whiteLevel, skinBlurLevel, pinkLevel;
    private boolean flashlightOn, frontCamera = true;

    private DWPushSession() {
    }

    public static DWPushSession getInstance() {
        return INSTANCE;
    }

    public void setOnChatRoomListener(OnChatRoomListener listener) {
        roomListener = listener;
    }

    public void setOnChatMsgListener(OnChatMsgListener listener) {
        msgListener = listener;
    }

    /** Joins the room as its publisher, leaving any room joined before. */
    public void start(final String roomId) {
        stop();
        this.roomId = roomId;
        RoomConnection.request(new RoomConnection.Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (!roomId.equals(DWPushSession.this.roomId)) {
                    return; // stopped meanwhile
                }
                if (answer == null || !"OK".equals(answer.optString("result"))) {
                    if (msgListener != null) {
                        msgListener.onError(answer == null ? "无法连接直播服务" : answer.optString("errorMsg"));
                    }
                    return;
                }
                userId = answer.optJSONObject("viewer").optString("id");
                connection = new RoomConnection(roomId, userId, answer.optInt("next"), new RoomConnection.OnMessage() {
                    @Override
                    public void onMessage(JSONObject message) {
                        deliver(message);
                    }
                });
            }
        }, "api/live/join", "roomid", roomId, "role", "publisher");
    }

    private void deliver(JSONObject message) {
        if (msgListener == null) {
            return;
        }
        ChatUser from = user(message.optString("userid"), message.optString("username"));
        ChatMsg msg = new ChatMsg(message.optString("msg"), message.optString("time"));
        boolean isPublisher = message.optBoolean("publisher");
        if (message.isNull("to")) {
            msgListener.onReceivedPublic(from, msg, isPublisher);
        } else {
            msgListener.onReceivedPrivate(from, user(message.optString("to"), message.optString("toname")), msg, isPublisher);
        }
    }

    private static ChatUser user(String id, String name) {
        ChatUser user = new ChatUser();
        user.setUserId(id);
        user.setUserName(name);
        return user;
    }

    public void stop() {
        if (connection != null) {
            connection.close();
            connection = null;
            RoomConnection.request(null, "api/live/leave", "roomid", roomId, "userid", userId);
        }
        userId = null;
        roomId = null;
    }

    /** The publisher's id in the room's chat, null until start() has joined it. */
    public String getUserId() {
        return userId;
    }

    public void getRoomUserCount() {
        if (connection == null) {
            return;
        }
        RoomConnection.request(new RoomConnection.Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer != null && "OK".equals(answer.optString("result")) && roomListener != null) {
                    roomListener.onRoomUserCountUpdate(answer.optInt("count"));
                }
            }
        }, "api/live/count", "roomid", roomId);
    }

    public void sendChatMsgToAll(String msg) throws ChatMsgIllegalException {
        check(msg);
        RoomConnection.request(null, "api/live/chat", "roomid", roomId, "userid", userId, "msg", msg);
    }

    public void sendMsgToOne(String toUserId, String toUserName, String msg) throws ChatMsgIllegalException {
        check(msg);
        RoomConnection.request(null, "api/live/chat", "roomid", roomId, "userid", userId, "msg", msg, "to", toUserId);
    }

    private void check(String msg) throws ChatMsgIllegalException {
        if (connection == null) {
            throw new ChatMsgIllegalException("还没有进入聊天室");
        }
        if (msg == null || msg.trim().isEmpty()) {
            throw new ChatMsgIllegalException("消息不能为空");
        }
        if (msg.length() > MAX_MSG_LENGTH) {
            throw new ChatMsgIllegalException("消息不能超过" + MAX_MSG_LENGTH + "个字");
        }
    }

    public void setBeautifulLevel(int whiteLevel, int skinBlurLevel, int pinkLevel) {
        this.whiteLevel = whiteLevel;
        this.skinBlurLevel = skinBlurLevel;
        this.pinkLevel = pinkLevel;
    }

    public int getWhiteLevel() {
        return whiteLevel;
    }

    public int getSkinBlurLevel() {
        return skinBlurLevel;
    }

    public int getPinkLevel() {
        return pinkLevel;
    }

    public void toggleFlashlight() {
        flashlightOn = !flashlightOn;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }
}
