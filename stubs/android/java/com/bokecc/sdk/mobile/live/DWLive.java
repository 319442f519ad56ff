// Stand-in for the live SDK's DWLive (not the real SDK): no video is played. startLogin joins the
// room as a viewer at the live service (see RoomConnection) and answers through the login listener
// with the room, template and viewer the service returns; after that the room's public chat is
// polled and handed to the DWLiveListener as JSON text, and sendPublicChatMsg speaks in it. stop()
// leaves the room.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONObject;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private DWLiveListener listener;
    private String account, roomId, viewerName, viewerToken;
    private RoomInfo room;
    private Viewer viewer;
    private RoomConnection connection;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId, String viewerName) {
        setDWLiveLoginParams(listener, userId, roomId, viewerName, "");
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId, String viewerName, String viewerToken) {
        this.loginListener = listener;
        this.account = userId;
        this.roomId = roomId;
        this.viewerName = viewerName;
        this.viewerToken = viewerToken;
    }

    public void setDWLiveListener(DWLiveListener listener) {
        this.listener = listener;
    }

    /** Joins the room given by setDWLiveLoginParams, leaving any room joined before. */
    public void startLogin() {
        stop();
        final DWLiveLoginListener callback = loginListener;
        RoomConnection.request(new RoomConnection.Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer == null || !"OK".equals(answer.optString("result"))) {
                    callback.onException(new DWLiveException(answer == null ? "无法连接直播服务" : answer.optString("errorMsg")));
                    return;
                }
                JSONObject t = answer.optJSONObject("template");
                JSONObject v = answer.optJSONObject("viewer");
                JSONObject r = answer.optJSONObject("room");
                room = new RoomInfo(r.optString("id"));
                viewer = new Viewer(v.optString("id"));
                connection = new RoomConnection(room.getId(), viewer.getId(), answer.optInt("next"), new RoomConnection.OnMessage() {
                    @Override
                    public void onMessage(JSONObject message) {
                        if (listener != null && message.isNull("to")) {
                            listener.onPublicChatMessage(message.toString());
                        }
                    }
                });
                callback.onLogin(new TemplateInfo(t.optString("chat"), t.optString("pdf"), t.optString("qa")), viewer, room);
            }
        }, "api/live/join", "userid", account, "roomid", roomId, "role", "viewer", "username", viewerName, "token", viewerToken);
    }

    public void sendPublicChatMsg(String msg) {
        if (connection != null) {
            RoomConnection.request(null, "api/live/chat", "roomid", room.getId(), "userid", viewer.getId(), "msg", msg);
        }
    }

    public void stop() {
        if (connection != null) {
            connection.close();
            connection = null;
            RoomConnection.request(null, "api/live/leave", "roomid", room.getId(), "userid", viewer.getId());
        }
    }
}
