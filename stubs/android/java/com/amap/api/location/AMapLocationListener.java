// Stand-in for the map SDK's AMapLocationListener (not the real SDK): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
