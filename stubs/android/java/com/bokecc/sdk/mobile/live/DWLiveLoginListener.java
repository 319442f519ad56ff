// Stand-in for the live SDK's DWLiveLoginListener (not the real SDK): the answer to DWLive.startLogin,
// on the main thread.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public interface DWLiveLoginListener {
    void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo);

    void onException(DWLiveException e);
}
