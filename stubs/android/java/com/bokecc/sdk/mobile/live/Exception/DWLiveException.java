// Stand-in for the live SDK's DWLiveException (not the real SDK): why joining a room failed.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
