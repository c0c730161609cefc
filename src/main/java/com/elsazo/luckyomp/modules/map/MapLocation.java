/*
 * A plain holder whose four checks turn the raw type and status values into yes/no answers. Null
 * statuses and unknown types read as false, except in the rest check, where null reads as resting.
 */
package com.elsazo.luckyomp.modules.map;

/**
 * A point to mark on the map: a store (with its business and training status) or a recommended
 * site. The type decides the marker icon.
 */
public class MapLocation {
    /**
     * A type that is neither constant makes both isStore and isRecommend false.
     */
    public static final String TYPE_STORE = "store";
    public static final String TYPE_RECOMMEND = "recommend";

    private double latitude;
    private double longitude;
    private String type;
    /** businessStatus of the store: 1 = open, anything else = resting. */
    private Integer storeStatus;
    /** isTrainStore of the store: 1 = a training store. */
    private Integer trainStoreStatus;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Integer storeStatus) {
        this.storeStatus = storeStatus;
    }

    public Integer getTrainStoreStatus() {
        return trainStoreStatus;
    }

    public void setTrainStoreStatus(Integer trainStoreStatus) {
        this.trainStoreStatus = trainStoreStatus;
    }

    public boolean isStore() {
        // The constant goes first, so a null type returns false instead of throwing.
        return TYPE_STORE.equals(type);
    }

    public boolean isRecommend() {
        return TYPE_RECOMMEND.equals(type);
    }

    public boolean isTrainStore() {
        // The null check comes before unboxing; null gives false, 1 gives true, and 0 or 2 give
        // false.
        return trainStoreStatus != null && trainStoreStatus == 1;
    }

    public boolean isRestStore() {
        // Null counts as resting too: null or 2 give true, and only 1 gives false.
        return storeStatus == null || storeStatus != 1;
    }
}
