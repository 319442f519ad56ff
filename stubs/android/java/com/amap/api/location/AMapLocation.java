// Stand-in for the map SDK's AMapLocation (not the real SDK): one position fix, an
// android.location.Location with the city and address the stand-in client reports.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** errorCode value of a good fix. */
    public static final int LOCATION_SUCCESS = 0;

    private String city;
    private String address;
    private int errorCode = LOCATION_SUCCESS;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
