// STAND-IN for com.amap.api:search (AMap search SDK, which asks the maker's internet service): place
// search answered from the stand-in's place data (core/places.json): the places whose name or
// address holds the query's keyword (an empty keyword holds every place), within the bound's
// circle when one is set and else within the query's city, nearest to the bound's centre first
// when distance sort is on, one page of the query's size and number.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean distanceSort;

        /** ctgr (a category) is not kept: the place data has none. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread. */
    public void searchPOIAsyn() {
        OnPoiSearchListener answerTo = listener;
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            if (!Places.matches(place, query.query)) {
                continue;
            }
            if (bound != null) {
                PoiItem measured = Places.measured(place, bound.center);
                if (measured.getDistance() <= bound.radius) {
                    found.add(measured);
                }
            } else if (query.city == null || query.city.isEmpty() || Places.inCity(place, query.city)) {
                found.add(place);
            }
        }
        if (bound != null && query.distanceSort) {
            Places.sortByDistance(found);
        }
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()),
                Math.min(from + query.pageSize, found.size())));
        if (answerTo != null) {
            Places.answer(() -> answerTo.onPoiSearched(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
