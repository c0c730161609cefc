/*
 * Read-only view of a place: its city, its address, and latitude and longitude as doubles.
 */
package com.elsazo.luckyomp.modules.location.location;

public interface LocationInfo {
    String getCity();

    String getAddress();

    double getLatitude();

    double getLongitude();
}
