/*
 * Holds one position with its address, city and area codes, POI fields, distance, origin and
 * result code as plain mutable fields. The location service fills it and callers read it. Callers
 * test isValid before trusting the coordinates and isValidCity before trusting the city. The copy
 * constructor gives each caller its own instance, so editing a returned copy leaves the original
 * unchanged.
 */
package com.elsazo.luckyomp.modules.location.location;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * A position as the app passes it around: a location fix, a POI from a search, a picked city or a
 * map point. code is 0 for a good fix; a failed request carries its error code (11 = no location
 * permission) and no coordinates. fastjson writes and reads it through the getters and setters.
 */
public class Location implements LocationInfo {
    /**
     * Latitude and longitude stay 0 until set, and isValidLongitudeLatitude treats 0 as "no fix".
     * So a result built only with a code is never taken for a real point.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    private String cityCode;
    private String adCode;
    private String district;
    private String poiName;
    private String snippet;
    /**
     * Stays 0 unless set; input tips store -1 here when the centre point or the tip point has no
     * valid coordinates.
     */
    private double distance;
    private String sourceType;
    /**
     * Defaults to 0, so a Location built without setCode reads as a success code.
     */
    private int code;

    public Location() {
    }

    public Location(Location other) {
        // A null source leaves every field at its default, the same as the no-argument
        // constructor: 0/0 coordinates and code 0.
        if (other == null) {
            return;
        }
        // Copies field by field; the String fields are immutable, so the copy shares no changeable
        // state with other.
        latitude = other.latitude;
        longitude = other.longitude;
        address = other.address;
        city = other.city;
        cityCode = other.cityCode;
        adCode = other.adCode;
        district = other.district;
        poiName = other.poiName;
        snippet = other.snippet;
        distance = other.distance;
        sourceType = other.sourceType;
        code = other.code;
    }

    /**
     * True for coordinates that are present, not the 0/0 of an empty fix, and inside the ranges of
     * longitude and latitude.
     */
    public static boolean isValidLongitudeLatitude(Double longitude, Double latitude) {
        // Boxed parameters let a caller pass a missing value; isValid passes its primitive fields,
        // which autobox to non-null values.
        if (longitude == null || latitude == null) {
            return false;
        }
        // Either axis at exactly 0 returns false. For example, longitude 0 with latitude 30 is not
        // valid.
        if (longitude == 0 || latitude == 0) {
            return false;
        }
        // Both bounds are inclusive: longitude 180 and latitude -90 pass, while 180.1 fails.
        return Math.abs(longitude) <= 180 && Math.abs(latitude) <= 90;
    }

    public boolean isValid() {
        return isValidLongitudeLatitude(longitude, latitude);
    }

    /** True when the city is known, by name and code. */
    public boolean isValidCity() {
        // TextUtils.isEmpty treats null and "" alike, so both fields must be non-null and
        // non-empty.
        return !TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode);
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** Meters from the search centre, for a POI found by a nearby or keyword search. */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /** Where the position came from: "location", "regeocode", "poi" or "tip". */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @NonNull
    @Override
    public String toString() {
        // Snippet, distance and sourceType are left out of the text.
        return "Location{latitude=" + latitude + ", longitude=" + longitude + ", address='" + address
                + "', city='" + city + "', cityCode='" + cityCode + "', adCode='" + adCode
                + "', district='" + district + "', poiName='" + poiName + "', code=" + code + '}';
    }
}
