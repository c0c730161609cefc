/*
 * Holds direct references to the views of the activity_check_in_detail layout. inflate inflates
 * the layout and hands its root to the constructor, which looks each view up by id. bind does the
 * same for a view that is already inflated.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Binds activity_check_in_detail: time, address, device and photo of one sign-in over its map.
 */
public final class ActivityCheckInDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView signTimeText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView deviceText;
    @NonNull
    public final ImageView pictureImage;
    @NonNull
    public final TextView noPictureText;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LoadingFrame loadingView;

    private ActivityCheckInDetailBinding(@NonNull View root) {
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        rootView = (FrameLayout) root;
        // Plain findViewById lookups; a view whose id is not in the layout leaves its field null.
        signTimeText = root.findViewById(R.id.signTimeText);
        addressText = root.findViewById(R.id.addressText);
        deviceText = root.findViewById(R.id.deviceText);
        pictureImage = root.findViewById(R.id.pictureImage);
        noPictureText = root.findViewById(R.id.noPictureText);
        mapView = root.findViewById(R.id.mapView);
        loadingView = root.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout params from the root's XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the parent still supplies layout params, then attached by
        // hand when asked; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_check_in_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityCheckInDetailBinding(root);
    }

    @NonNull
    public static ActivityCheckInDetailBinding bind(@NonNull View root) {
        return new ActivityCheckInDetailBinding(root);
    }
}
