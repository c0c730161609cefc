// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): the map view drawn on a TextureView. Here
// it is the MapView stand-in under the other name.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** Same as MapView. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
