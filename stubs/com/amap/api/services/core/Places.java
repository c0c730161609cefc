// STAND-IN for com.amap.api:search (AMap search SDK, which asks the maker's internet service): the
// stand-in's own place data that Inputtips, PoiSearch and GeocodeSearch answer from. The places
// are read once from places.json beside this class: each has a name, address, point, city, city
// code, district and district adcode.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<PoiItem> places;

    private Places() {
    }

    /** Every place of the data file, with no distance. */
    public static synchronized List<PoiItem> all() {
        if (places == null) {
            places = Collections.unmodifiableList(read());
        }
        return places;
    }

    /** Straight-line distance in metres between two points. */
    public static int distance(LatLonPoint from, LatLonPoint to) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude(), results);
        return Math.round(results[0]);
    }

    /** The place with its distance from the point. */
    public static PoiItem measured(PoiItem place, LatLonPoint from) {
        return new PoiItem(place.getLatLonPoint(), place.getTitle(), place.getSnippet(), place.getCityName(),
                place.getCityCode(), place.getAdCode(), place.getAdName(), distance(from, place.getLatLonPoint()));
    }

    /** Whether the place's name or address holds the keyword; an empty keyword holds every place. */
    public static boolean matches(PoiItem place, String keyword) {
        return keyword == null || keyword.isEmpty() || place.getTitle().contains(keyword)
                || place.getSnippet().contains(keyword);
    }

    /** Whether the place is in the city, named by its name, city code or adcode. */
    public static boolean inCity(PoiItem place, String city) {
        return city.equals(place.getCityName()) || city.equals(place.getCityCode())
                || city.equals(place.getAdCode());
    }

    /** Places ordered nearest first by their distance. */
    public static void sortByDistance(List<PoiItem> items) {
        Collections.sort(items, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
    }

    /** Answers on the main thread, as the SDK's asynchronous searches do. */
    public static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    private static List<PoiItem> read() {
        List<PoiItem> items = new ArrayList<>();
        try (InputStream in = Places.class.getResourceAsStream("places.json")) {
            if (in == null) {
                throw new IOException("not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                items.add(new PoiItem(new LatLonPoint(p.getDouble("latitude"), p.getDouble("longitude")),
                        p.getString("name"), p.getString("address"), p.getString("city"),
                        p.getString("cityCode"), p.getString("adCode"), p.getString("district"), -1));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("places.json of the search stand-in can't be read", e);
        }
        return items;
    }
}
