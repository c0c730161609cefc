/*
 * Holds typed references to the views of one punch detail layout. Both inflate overloads inflate
 * R.layout.punch_detail without attaching, add it to the parent only when asked, and then run the
 * same private constructor that bind uses. Every path therefore resolves the children once by ID
 * and keeps them in final fields. Nothing here forwards lifecycle calls to the map view.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;
import com.elsazo.luckyomp.R;
import com.elsazo.mxbase.widget.RoundImageView;

/**
 * Binds punch_detail: date, address, device and photo of one punch over its map.
 */
public final class PunchDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final RoundImageView ivPic;
    @NonNull
    public final MapView mapView;

    /**
     * Casts the root to LinearLayout and looks each child up with findViewById in the root's
     * subtree; each result is cast to its field's type at assignment, and no result is checked for
     * null.
     */
    private PunchDetailBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        tvDate = root.findViewById(R.id.tvDate);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvDevice = root.findViewById(R.id.tvDevice);
        ivPic = root.findViewById(R.id.ivPic);
        mapView = root.findViewById(R.id.mapView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without a parent's layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView applies the parent's layout
        // params while this method keeps control of attaching. The parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.punch_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchDetailBinding(root);
    }

    @NonNull
    public static PunchDetailBinding bind(@NonNull View root) {
        return new PunchDetailBinding(root);
    }
}
