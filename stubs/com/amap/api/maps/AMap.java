// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its map needs a native renderer): the map
// controller. It renders nothing but keeps markers, camera, zoom limits and listeners in memory;
// camera moves finish on the main thread and the my-location layer takes its fixes from the
// AMapLocationClient stand-in.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** The map of a MapView. */
public final class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(android.location.Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private final List<OnMapTouchListener> touchListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private float minZoomLevel = 3;
    private float maxZoomLevel = 20;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient myLocationClient;
    private boolean loaded;

    AMap() {
    }

    void onLoaded() {
        loaded = true;
        handler.post(this::notifyLoaded);
    }

    private void notifyLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoomLevel = zoom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** Moves the camera (zoom held within the limits); listeners hear of it after durationMs. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        CameraPosition to = update.position;
        float zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, to.zoom));
        // The camera jumps to the target at once and listeners hear one onCameraChange; the SDK
        // moves it over the duration and reports the steps.
        cameraPosition = new CameraPosition(to.target, zoom, to.tilt, to.bearing);
        CameraPosition moved = cameraPosition;
        for (OnCameraChangeListener l : cameraListeners()) {
            l.onCameraChange(moved);
        }
        handler.postDelayed(() -> {
            for (OnCameraChangeListener l : cameraListeners()) {
                l.onCameraChangeFinish(moved);
            }
            if (callback != null) {
                callback.onFinish();
            }
        }, durationMs);
    }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> all = new ArrayList<>(cameraListeners);
        if (cameraListener != null) {
            all.add(cameraListener);
        }
        return all;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker, also those off screen; the SDK lists only the markers in the visible area.
        return new ArrayList<>(markers);
    }

    /** Removes every marker; the my-location layer is not a marker here, so both forms are the same. */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    /**
     * Stored only: the map here receives no touches, so these listeners are never called.
     */
    public void addOnMapTouchListener(OnMapTouchListener listener) {
        touchListeners.add(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The listener a tap on a marker goes to (the host plays the tap). */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded) {
            handler.post(this::notifyLoaded);
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationClient != null;
    }

    /** Starts or stops the my-location layer, which reports each fix every style interval. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == isMyLocationEnabled()) {
            return;
        }
        if (!enabled) {
            myLocationClient.onDestroy();
            myLocationClient = null;
            return;
        }
        // Without privacy consent the client constructor throws, and the layer silently stays off.
        try {
            myLocationClient = new AMapLocationClient(MapsInitializer.getContext());
        } catch (Exception e) {
            return;
        }
        myLocationClient.setLocationOption(new AMapLocationClientOption().setInterval(myLocationStyle.getInterval()));
        myLocationClient.setLocationListener(location -> {
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
        });
        myLocationClient.startLocation();
    }
}
