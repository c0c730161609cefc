// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): the style of the my-location dot.
package com.amap.api.maps.model;

/** Icon, accuracy circle, type and update interval (ms) of the my-location layer. */
public final class MyLocationStyle {
    private long interval = 1000;

    /**
     * Ignores its argument, as do all setters here but interval; the SDK's style keeps each.
     */
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
