// Stand-in for the live SDK's Viewer (not the real SDK): the id the live service gave the viewer.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String id;

    public Viewer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
