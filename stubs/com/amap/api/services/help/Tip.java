// STAND-IN for com.amap.api:search (AMap search SDK): one input tip, a place whose name or address
// holds the typed keyword.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final LatLonPoint point;
    private final String name;
    private final String address;
    private final String district;
    private final String adcode;

    public Tip(LatLonPoint point, String name, String address, String district, String adcode) {
        this.point = point;
        this.name = name;
        this.address = address;
        this.district = district;
        this.adcode = adcode;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }
}
