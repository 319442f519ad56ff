// Stand-in for the live SDK's DWLiveReplay (not the real SDK): the replay player, of which the app only
// takes the instance; nothing is replayed.
package com.bokecc.sdk.mobile.live.replay;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }
}
