/*
 * Binds the item layout, a FrameLayout holding an indicator view and a title text, for code that
 * builds these rows. inflate creates the tree, and bind checks both children. It returns a
 * complete binding or throws with the name of the first child that is missing.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * Typed handles to item, a section or group header row of the work settings.
 */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Held as a plain View, so any view type under indicatorView is accepted; only titleView has
     * to be a TextView.
     */
    @NonNull
    public final View indicatorView;
    @NonNull
    public final TextView titleView;

    private ItemBinding(@NonNull FrameLayout rootView, @NonNull View indicatorView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to the parent after inflation. The binding
     * still returns the row root, not the parent.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.indicatorView;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type fails this cast with
            // ClassCastException.
            return new ItemBinding((FrameLayout) rootView, indicatorView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
