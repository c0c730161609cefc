// STAND-IN for com.amap.api:search (AMap search SDK): a place found by a search, with its city,
// district and its distance in metres from the point searched around (-1 when none was given).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String cityCode;
    private final String adCode;
    private final String adName;
    private final int distance;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityName,
                   String cityCode, String adCode, String adName, int distance) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.adName = adName;
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The place's address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    /** The place's district. */
    public String getAdName() {
        return adName;
    }

    public int getDistance() {
        return distance;
    }
}
