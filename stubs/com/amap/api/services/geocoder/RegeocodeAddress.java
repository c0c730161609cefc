// STAND-IN for com.amap.api:search (AMap search SDK): the address of a point, with its city,
// district and the places around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String cityCode;
    private final String adCode;
    private final String district;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String city, String cityCode, String adCode,
                            String district, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.district = district;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The district's adcode. */
    public String getAdCode() {
        return adCode;
    }

    public String getDistrict() {
        return district;
    }

    /** The places within the query's radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
