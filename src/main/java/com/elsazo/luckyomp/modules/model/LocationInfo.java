/*
 * Accessor contract for a place: its address parts, coordinates, distance and POI identity. Only
 * the POI name and the tag can be changed; coordinates are strings.
 */
package com.elsazo.luckyomp.modules.model;

public interface LocationInfo {
    String getAddress();

    String getCity();

    String getCode();

    int getDistance();

    String getDistrict();

    String getLatitude();

    String getLongitude();

    String getPoiId();

    String getPoiName();

    String getProvince();

    String getStreet();

    String getTag();

    void setPoiName(String str);

    void setTag(String str);
}
