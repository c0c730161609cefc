// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): the map view. Draws nothing; its AMap keeps
// markers, camera and listeners in memory.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A map view with the lifecycle calls the SDK asks its host to forward. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapsInitializer.setContext(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.onLoaded();
    }

    /**
     * Does nothing in this stub, unlike the SDK's MapView, which resumes drawing the map here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
