// Stand-in for the map SDK's AMapLocationClientOption (not the real SDK): one fix or repeated
// fixes at an interval, and whether the address is wanted.
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean onceLocation;
    private long interval = 2000;
    private boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
