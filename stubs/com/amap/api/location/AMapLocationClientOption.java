// STAND-IN for com.amap.api:location (AMap location SDK): the options of an AMapLocationClient.
package com.amap.api.location;

/** How a client locates: once or every interval ms, and with or without the address. */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean needAddress = true;
    private long interval = 2000;

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
