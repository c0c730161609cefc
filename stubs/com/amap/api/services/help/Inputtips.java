// STAND-IN for com.amap.api:search (AMap search SDK, which asks the maker's internet service):
// input tips answered from the stand-in's place data (core/places.json): the places whose name or
// address holds the keyword, within the query's city when it is limited to it, nearest to the
// query's location first when one is given.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread. */
    public void requestInputtipsAsyn() {
        InputtipsListener answerTo = listener;
        List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            ServiceSettings.checkPrivacy();
            String city = query.getCity();
            LatLonPoint from = query.getLocation();
            List<PoiItem> found = new ArrayList<>();
            for (PoiItem place : Places.all()) {
                if (Places.matches(place, query.getKeyword())
                        && (!query.getCityLimit() || city == null || city.isEmpty() || Places.inCity(place, city))) {
                    found.add(from == null ? place : Places.measured(place, from));
                }
            }
            if (from != null) {
                Places.sortByDistance(found);
            }
            for (PoiItem place : found) {
                tips.add(new Tip(place.getLatLonPoint(), place.getTitle(), place.getSnippet(),
                        place.getCityName() + place.getAdName(), place.getAdCode()));
            }
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        int answerCode = code;
        if (answerTo != null) {
            Places.answer(() -> answerTo.onGetInputtips(tips, answerCode));
        }
    }
}
