// Stand-in for the map SDK's AMapLocationClient (not the real SDK): there is no positioning
// service. The device position comes from the System properties "amap.lat", "amap.lon",
// "amap.city" and "amap.address" (default: central Beijing); startLocation delivers it to the
// listener on the main thread, once or every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final double DEFAULT_LAT = 39.908722;
    public static final double DEFAULT_LON = 116.397499;
    public static final String DEFAULT_CITY = "北京市";
    public static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation(option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the SDK client, which uses it to reach the
     * device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The configured device position as a fix. */
    public static AMapLocation currentLocation(boolean withAddress) {
        AMapLocation location = new AMapLocation("stand-in");
        location.setLatitude(doubleProperty("amap.lat", DEFAULT_LAT));
        location.setLongitude(doubleProperty("amap.lon", DEFAULT_LON));
        // Accuracy is fixed at 30 metres in this stub, whereas the SDK reports each fix's own
        // accuracy.
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        if (withAddress) {
            location.setCity(System.getProperty("amap.city", DEFAULT_CITY));
            // With amap.city set but no amap.address, the address is only the city name, not a
            // street address as the SDK gives.
            location.setAddress(System.getProperty("amap.address",
                    System.getProperty("amap.city") == null ? DEFAULT_ADDRESS : location.getCity()));
        }
        return location;
    }

    private static double doubleProperty(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
