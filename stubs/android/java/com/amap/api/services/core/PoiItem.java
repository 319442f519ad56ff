// Stand-in for the map SDK's PoiItem (not the real SDK): one place - position and name (title;
// the id and address it is made with are not kept), with its city and, after a search around a
// point, its distance.
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private String cityName;
    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** Metres from the search centre, or -1 when the search had no centre. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
