// STAND-IN for com.amap.api:search (AMap search SDK, which asks the maker's internet service):
// reverse geocoding answered from the stand-in's place data (core/places.json). A point's address,
// city, city code, district and adcode are those of the nearest place in the data; the places
// around it are those within the query's radius, nearest first. A result with no place in the data
// is an error.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** Coordinates of the map's own (GCJ-02) system, which the place data is in. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener answerTo = listener;
        List<PoiItem> around = new ArrayList<>();
        PoiItem nearest = null;
        for (PoiItem place : Places.all()) {
            PoiItem measured = Places.measured(place, query.getPoint());
            if (nearest == null || measured.getDistance() < nearest.getDistance()) {
                nearest = measured;
            }
            if (measured.getDistance() <= query.getRadius()) {
                around.add(measured);
            }
        }
        Places.sortByDistance(around);
        RegeocodeResult result = nearest == null ? null : new RegeocodeResult(new RegeocodeAddress(
                nearest.getSnippet(), nearest.getCityName(), nearest.getCityCode(), nearest.getAdCode(),
                nearest.getAdName(), around));
        if (answerTo != null) {
            Places.answer(() -> answerTo.onRegeocodeSearched(result,
                    result == null ? -1 : AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
