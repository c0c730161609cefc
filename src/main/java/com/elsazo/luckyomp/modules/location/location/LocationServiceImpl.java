/*
 * Serves location requests from one cached fix or from a one-shot AMapLocationClient whose
 * callback stores the new fix and reports a copy. The search methods build an AMap query, run it
 * asynchronously and turn each hit into a Location through fromPoi or an inline mapping, handing a
 * list to the listener. cacheLocation and cacheTime are the only shared state: locate writes them,
 * and getCacheLocation, getDistance and openNavigation read them. initPrivacy has to run before
 * the SDK objects are created. Failures surface as a Location carrying a code or as an empty list,
 * not as exceptions.
 */
package com.elsazo.luckyomp.modules.location.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.service.common.CacheService;
import com.elsazo.service.ServiceManager;
import com.elsazo.service.ServiceRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's LocationService on the AMap SDKs: fixes from the location SDK (through
 * AMapLocationHandler), POI search, input tips and reverse geocoding from the search SDK, and
 * navigation in an installed map app through MapNavigator. The last good fix is kept as the cached
 * location and answers later requests while it is young enough for the request's mode.
 */
@ServiceRegistration(serviceApi = LocationService.class,
        servicePath = "com.elsazo.luckyomp.modules.location.location.LocationServiceImpl")
public class LocationServiceImpl implements LocationService {

    private static final String TAG = "LocationServiceImpl";

    /** Location.code of a request made without location permission. */
    public static final int CODE_NO_PERMISSION = 11;
    /** Location.code of a request that produced no fix. */
    public static final int CODE_FAILED = -1;

    /** Age up to which the cached fix answers a request: strict mode always locates anew. */
    private static final long NORMAL_CACHE_MILLIS = 10_000L;
    /**
     * Relaxed mode accepts a fix up to a minute old. Any mode that is neither relaxed nor normal
     * gets a maximum age of 0, so its cache check never passes.
     */
    private static final long RELAXED_CACHE_MILLIS = 60_000L;

    /** Radius in meters of the nearby POI search and of reverse geocoding. */
    private static final int SEARCH_RADIUS = 1000;
    /**
     * Only page 1 is requested, so a nearby search yields at most 20 POIs.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The chosen-place listener is stored under this key and can be found again only under the
     * same string.
     */
    private static final String SELECT_LISTENER_KEY = "select_location_listener";
    /**
     * The picker is started by class name, so a renamed or missing activity class is noticed only
     * at runtime, when startActivity fails.
     */
    private static final String CHOOSE_LOCATION_ACTIVITY =
            "com.elsazo.luckyomp.modules.location.choose.ChooseLocationActivity";

    /**
     * Starts as an empty Location that fails isValid, so the first request always asks the SDK.
     * The field is only ever replaced, never edited, which keeps earlier copies unchanged.
     */
    private Location cacheLocation = new Location();
    /**
     * The time of the last stored fix, from System.currentTimeMillis; locate subtracts it from the
     * current time to get the fix's age.
     */
    private long cacheTime;

    /**
     * Passes the user's consent to the privacy policy to the AMap SDKs, which refuse to work
     * before it. Called once the user has agreed.
     */
    public static void initPrivacy() {
        Context context = AppContext.application;
        // Each SDK receives the show call and then the agree call, with the same application
        // context.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    /**
     * Maps every fix, failed ones included. The SDK's error code (0 on success) goes into code, so
     * callers test code or isValid rather than assume a good fix.
     */
    public static Location parseToLocation(AMapLocation aMapLocation) {
        Location location = new Location();
        location.setLatitude(aMapLocation.getLatitude());
        location.setLongitude(aMapLocation.getLongitude());
        location.setAddress(aMapLocation.getAddress());
        location.setCity(aMapLocation.getCity());
        location.setCityCode(aMapLocation.getCityCode());
        location.setAdCode(aMapLocation.getAdCode());
        location.setDistrict(aMapLocation.getDistrict());
        location.setPoiName(aMapLocation.getPoiName());
        location.setCode(aMapLocation.getErrorCode());
        location.setSourceType("location");
        return location;
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.luckyomp.modules.location.location.LocationServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(AppContext.application,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Location getCacheLocation() {
        // Returns a copy so a caller that edits the result cannot change the cached fix.
        return new Location(cacheLocation);
    }

    @Override
    public void clearLocationCache() {
        // The fresh empty Location fails isValid, so the next locate asks the SDK whatever the
        // mode.
        cacheLocation = new Location();
        cacheTime = 0;
    }

    @Override
    public void startLocation(@NonNull LocationListener locationListener) {
        // The one-argument forms default to normal mode, with its ten-second cache.
        startLocation(locationListener, LOCATION_MODE_NORMAL);
    }

    @Override
    public void startLocation(@NonNull LocationListener locationListener, int locationMode) {
        // Passing true requests an address from the SDK and also makes a cache hit require a
        // non-empty cached address.
        locate(locationListener, locationMode, true);
    }

    @Override
    public void startLocationWithoutReGeo(@NonNull LocationListener locationListener) {
        startLocationWithoutReGeo(locationListener, LOCATION_MODE_NORMAL);
    }

    @Override
    public void startLocationWithoutReGeo(@NonNull LocationListener locationListener, int locationMode) {
        // A fix taken without an address is cached as it is. A later request that needs an address
        // then misses the cache even inside the age window.
        locate(locationListener, locationMode, false);
    }

    /**
     * Answers from the cache when the cached fix is young enough for the mode (and has an address
     * when one is needed); otherwise takes one fix and caches it when it is good.
     */
    private void locate(LocationListener listener, int mode, boolean needAddress) {
        // Example: in normal mode, a valid cached fix that is 4 s old and has an address is
        // returned. At 12 s it is not, and neither is any fix in strict mode, where the age must
        // be below 0.
        long maxAge = mode == LOCATION_MODE_RELAXED ? RELAXED_CACHE_MILLIS
                : mode == LOCATION_MODE_NORMAL ? NORMAL_CACHE_MILLIS : 0;
        if (cacheLocation.isValid() && System.currentTimeMillis() - cacheTime < maxAge
                && (!needAddress || !TextUtils.isEmpty(cacheLocation.getAddress()))) {
            listener.onLocationResult(getCacheLocation());
            return;
        }
        AMapLocationClient client;
        try {
            // A new client is built for each request. If construction throws, the listener
            // receives a CODE_FAILED result and the exception does not reach the caller.
            client = new AMapLocationClient(AppContext.application);
        } catch (Exception e) {
            Log2.logDefault(TAG, "定位初始化失败：" + e.getMessage());
            listener.onLocationResult(failure(CODE_FAILED));
            return;
        }
        // In one-shot mode the client delivers a single result. needAddress decides whether that
        // result carries an address.
        client.setLocationOption(new AMapLocationClientOption()
                .setOnceLocation(true)
                .setNeedAddress(needAddress));
        client.setLocationListener(new AMapLocationHandler(new LocationCallback() {
            @Override
            public void onLocationReceived(@NonNull Location location) {
                // Every callback destroys the client first, so no client outlives its request.
                client.onDestroy();
                // The fix itself becomes the cache and the listener gets a copy, so edits made by
                // the listener never reach the cache.
                cacheLocation = location;
                cacheTime = System.currentTimeMillis();
                listener.onLocationResult(getCacheLocation());
            }

            @Override
            public void onLocationFailed() {
                client.onDestroy();
                // A failure leaves the previous cache in place and reports a bare Location whose
                // 0/0 coordinates fail isValid.
                listener.onLocationResult(failure(CODE_FAILED));
            }

            @Override
            public void onLocationError() {
                client.onDestroy();
                listener.onLocationResult(failure(CODE_NO_PERMISSION));
            }

            @Override
            public void onLocationStopped() {
                // This path releases the client without calling the listener.
                client.onDestroy();
            }
        }));
        client.startLocation();
    }

    /**
     * Only the code is set; the coordinates stay 0/0, so isValid is false and the code tells the
     * cause.
     */
    private static Location failure(int code) {
        Location location = new Location();
        location.setCode(code);
        return location;
    }

    /** Straight-line distance in meters from the cached fix, or -1 without a valid pair. */
    @Override
    public double getDistance(Location location) {
        // Reads the cached fix directly, without a copy, because it is only read. With an empty
        // cache the result is -1.
        return getDistance(cacheLocation, location);
    }

    /** Straight-line distance in meters between the two points, or -1 without a valid pair. */
    @Override
    public double getDistance(Location point1, Location point2) {
        if (point1 == null || point2 == null || !point1.isValid() || !point2.isValid()) {
            return -1;
        }
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0] as a float. A one-element
        // array is enough because bearings are not needed, and the float widens to double on
        // return.
        android.location.Location.distanceBetween(point1.getLatitude(), point1.getLongitude(),
                point2.getLatitude(), point2.getLongitude(), results);
        return results[0];
    }

    /** POIs within SEARCH_RADIUS of the location, nearest first; an empty list on failure. */
    @Override
    public void searchNearbyPois(Location location, PoiListListener listener) {
        // The keyword and type are empty, so the circular bound set below is what narrows the
        // results. A location without a cityCode passes null as the city.
        PoiSearch.Query query = new PoiSearch.Query("", "", location.getCityCode());
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(1);
        // Distance sorting gives the nearest-first order, and each PoiItem's distance, copied by
        // fromPoi, is measured from the bound's centre.
        query.setDistanceSort(true);
        try {
            PoiSearch search = new PoiSearch(AppContext.application, query);
            search.setBound(new PoiSearch.SearchBound(toPoint(location), SEARCH_RADIUS));
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    List<Location> locations = new ArrayList<>();
                    // A failure code, a null result or a null POI list all end in an empty list,
                    // so this callback always hands the listener a non-null list.
                    if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
                        for (PoiItem item : result.getPois()) {
                            locations.add(fromPoi(item));
                        }
                    }
                    listener.onPoiListResult(locations);
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int code) {
                }
            });
            // The listener is called later from the SDK callback; only the catch below calls it
            // before this method returns.
            search.searchPOIAsyn();
        } catch (AMapException e) {
            Log2.logDefault(TAG, "周边搜索失败：" + e.getErrorMessage());
            // Construction or setup errors report an empty list synchronously.
            listener.onPoiListResult(new ArrayList<>());
        }
    }

    /** Input tips for the keyword within the city, biased to centerPoint; tips without a point are left out. */
    @Override
    public void getInputTipsByKeyword(@NonNull String keyword, String city, Location centerPoint, PoiListListener poiListListener) {
        InputtipsQuery query = new InputtipsQuery(keyword, city);
        // The search is limited to the city only when one is given; a null or empty city searches
        // without that limit.
        query.setCityLimit(!TextUtils.isEmpty(city));
        // An invalid centre point is not sent, so the tips are then not biased towards any
        // position.
        if (centerPoint != null && centerPoint.isValid()) {
            query.setLocation(toPoint(centerPoint));
        }
        Inputtips inputtips = new Inputtips(AppContext.application, query);
        inputtips.setInputtipsListener((tips, code) -> {
            List<Location> locations = new ArrayList<>();
            if (code == AMapException.CODE_AMAP_SUCCESS && tips != null) {
                for (Tip tip : tips) {
                    if (tip.getPoint() == null) {
                        continue;
                    }
                    Location location = new Location();
                    location.setLatitude(tip.getPoint().getLatitude());
                    location.setLongitude(tip.getPoint().getLongitude());
                    location.setPoiName(tip.getName());
                    location.setAddress(tip.getAddress());
                    // The tip's address fills both address and snippet, so targetName picks it up
                    // first when navigating to the tip.
                    location.setSnippet(tip.getAddress());
                    location.setDistrict(tip.getDistrict());
                    location.setAdCode(tip.getAdcode());
                    // Gives -1 when centerPoint is null or invalid. For example, a search without
                    // a centre stores -1 for every tip.
                    location.setDistance(getDistance(centerPoint, location));
                    location.setSourceType("tip");
                    locations.add(location);
                }
            }
            poiListListener.onPoiListResult(locations);
        });
        inputtips.requestInputtipsAsyn();
    }

    /**
     * The address of the location first (its coordinates with the geocoded address, city and
     * codes), then the POIs around it; an empty list on failure.
     */
    @Override
    public void reverseGeocode(Location location, PoiListListener poiListListener) {
        try {
            GeocodeSearch search = new GeocodeSearch(AppContext.application);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int code) {
                    List<Location> locations = new ArrayList<>();
                    if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        // Starts from a copy of the queried location, so its coordinates, poiName,
                        // snippet, distance and code carry over while the geocoded fields replace
                        // the address fields.
                        Location first = new Location(location);
                        first.setAddress(address.getFormatAddress());
                        first.setCity(address.getCity());
                        first.setCityCode(address.getCityCode());
                        first.setAdCode(address.getAdCode());
                        first.setDistrict(address.getDistrict());
                        first.setSourceType("regeocode");
                        locations.add(first);
                        // The POIs follow the address entry in the order the SDK returns them.
                        if (address.getPois() != null) {
                            for (PoiItem item : address.getPois()) {
                                locations.add(fromPoi(item));
                            }
                        }
                    }
                    poiListListener.onPoiListResult(locations);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int code) {
                }
            });
            // Searches within 1000 m of the point. GeocodeSearch.AMAP marks the point as already
            // being in AMap coordinates.
            search.getFromLocationAsyn(new RegeocodeQuery(toPoint(location), SEARCH_RADIUS, GeocodeSearch.AMAP));
        } catch (AMapException e) {
            Log2.logDefault(TAG, "逆地理编码失败：" + e.getErrorMessage());
            // As in the nearby search, a construction error reports an empty list before this
            // method returns.
            poiListListener.onPoiListResult(new ArrayList<>());
        }
    }

    /** Opens the map picker; the listener waits in the CacheService until a place is confirmed. */
    @Override
    public void chooseLocation(String s, LocationChosenListener locationChosenListener) {
        // The listener is stored before the activity is started, so it is already in the cache
        // when the picker opens.
        ServiceManager.getService(CacheService.class).saveCache(SELECT_LISTENER_KEY, locationChosenListener);
        Intent intent = new Intent();
        intent.setClassName(AppContext.application, CHOOSE_LOCATION_ACTIVITY);
        // s is passed as the city_code extra unchanged, null included.
        intent.putExtra("city_code", s);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.application.startActivity(intent);
    }

    @Override
    public boolean openNavigation(Context context, Location location) {
        // Passes the live cached fix rather than a copy; the navigation method only reads it.
        return openNavigation(context, location, cacheLocation);
    }

    /**
     * Route from currentPoint (left out when it has no fix) to targetPoint in the first installed
     * of AMap, Baidu and Tencent maps; false when none is installed.
     */
    @Override
    public boolean openNavigation(Context context, Location targetPoint, Location currentPoint) {
        // A missing or invalid current point gives a start latitude of 0.
        double sLat = currentPoint != null && currentPoint.isValid() ? currentPoint.getLatitude() : 0;
        double sLon = currentPoint != null ? currentPoint.getLongitude() : 0;
        String sName = "我的位置";
        String dName = targetName(targetPoint);
        // The order sets the preference, AMap first, then Baidu, then Tencent, and only the first
        // installed app is opened.
        if (MapNavigator.isAmapInstalled()) {
            MapNavigator.openAmapNavigation(context, sLat, sLon, sName,
                    targetPoint.getLatitude(), targetPoint.getLongitude(), dName);
        } else if (MapNavigator.isBaiduMapInstalled()) {
            MapNavigator.openBaiduNavigation(context, sLat, sLon, sName,
                    targetPoint.getLatitude(), targetPoint.getLongitude(), dName);
        } else if (MapNavigator.isTencentMapInstalled()) {
            MapNavigator.openTencentNavigation(context, sLat, sLon, sName,
                    targetPoint.getLatitude(), targetPoint.getLongitude(), dName);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Tries snippet, then POI name, then address, then a fixed default. For a fix from
     * parseToLocation, which has no snippet, the POI name wins when present.
     */
    private static String targetName(Location location) {
        if (!TextUtils.isEmpty(location.getSnippet())) {
            return location.getSnippet();
        }
        if (!TextUtils.isEmpty(location.getPoiName())) {
            return location.getPoiName();
        }
        return TextUtils.isEmpty(location.getAddress()) ? "目的地" : location.getAddress();
    }

    /**
     * Copies the coordinates without a validity check; getInputTipsByKeyword checks isValid before
     * calling it.
     */
    private static LatLonPoint toPoint(Location location) {
        return new LatLonPoint(location.getLatitude(), location.getLongitude());
    }

    /**
     * The POI's snippet serves as both snippet and address, and its area name becomes district.
     */
    private Location fromPoi(PoiItem item) {
        Location location = new Location();
        location.setLatitude(item.getLatLonPoint().getLatitude());
        location.setLongitude(item.getLatLonPoint().getLongitude());
        location.setPoiName(item.getTitle());
        location.setSnippet(item.getSnippet());
        location.setAddress(item.getSnippet());
        location.setCity(item.getCityName());
        location.setCityCode(item.getCityCode());
        location.setAdCode(item.getAdCode());
        location.setDistrict(item.getAdName());
        location.setDistance(item.getDistance());
        location.setSourceType("poi");
        return location;
    }
}
