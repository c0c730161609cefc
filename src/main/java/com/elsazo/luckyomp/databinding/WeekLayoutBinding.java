/*
 * Holds only the root LinearLayout of R.layout.week_layout. inflate builds the view and hands it
 * to bind, and bind only casts it.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.luckyomp.R;

/**
 * Binds week_layout: a row of seven TextViews, the week-day header above a calendar.
 */
public final class WeekLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    private WeekLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent's layout params apply, then adds the
        // view itself only when asked. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.week_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeekLayoutBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new WeekLayoutBinding((LinearLayout) rootView);
    }
}
