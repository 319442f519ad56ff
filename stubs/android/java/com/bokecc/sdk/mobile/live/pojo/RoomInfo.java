// Stand-in for the live SDK's RoomInfo (not the real SDK): the joined room's id at the live service.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
