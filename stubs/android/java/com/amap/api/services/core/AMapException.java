// Stand-in for the map SDK's AMapException (not the real SDK): result codes of the stand-in
// search service (1000 is success, as the app checks) and the failure carrying one.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The stand-in's code for a query it cannot answer (no keyword, city or area). */
    public static final int CODE_AMAP_INVALID_QUERY = 1801;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
