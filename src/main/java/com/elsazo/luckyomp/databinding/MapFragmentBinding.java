/*
 * Binds map_fragment, whose FrameLayout root holds one AMap TextureMapView. inflate builds the
 * tree and calls bind, which finds the map view and either returns the binding or throws an
 * exception naming the missing ID.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.amap.api.maps.TextureMapView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * Holds the AMap view of map_fragment.
 */
public final class MapFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * bind casts to TextureMapView, so the layout must declare that class under mapView.
     */
    @NonNull
    public final TextureMapView mapView;

    private MapFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextureMapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Even with a single lookup, the labeled block routes a miss to the shared error path
            // with id already set.
            id = R.id.mapView;
            TextureMapView mapView = (TextureMapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast.
            return new MapFragmentBinding((FrameLayout) rootView, mapView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
