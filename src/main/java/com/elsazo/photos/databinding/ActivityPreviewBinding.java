package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.o0;
import androidx.annotation.q0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.PreviewRecyclerView;

/**
 * Holds the views of the activity_preview layout, whose root must be a FrameLayout. In this
 * layout, photosRecyclerView is typed as PreviewRecyclerView rather than a plain RecyclerView.
 */
public final class ActivityPreviewBinding implements b {
    @o0
    private final FrameLayout rootView;

    @o0
    public final ImageView backView;

    @o0
    public final ConstraintLayout barLayout;

    @o0
    public final LinearLayout bottomBarLayout;

    @o0
    public final TextView confirmView;

    @o0
    public final FrameLayout fragmentLayout;

    @o0
    public final TextView indexView;

    @o0
    public final PreviewRecyclerView photosRecyclerView;

    @o0
    public final ImageView selectorView;

    @o0
    public final ConstraintLayout topBarLayout;

    private ActivityPreviewBinding(@o0 FrameLayout rootView, @o0 ImageView backView,
            @o0 ConstraintLayout barLayout, @o0 LinearLayout bottomBarLayout,
            @o0 TextView confirmView, @o0 FrameLayout fragmentLayout, @o0 TextView indexView,
            @o0 PreviewRecyclerView photosRecyclerView, @o0 ImageView selectorView,
            @o0 ConstraintLayout topBarLayout) {
        this.rootView = rootView;
        this.backView = backView;
        this.barLayout = barLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.confirmView = confirmView;
        this.fragmentLayout = fragmentLayout;
        this.indexView = indexView;
        this.photosRecyclerView = photosRecyclerView;
        this.selectorView = selectorView;
        this.topBarLayout = topBarLayout;
    }

    @o0
    public static ActivityPreviewBinding bind(@o0 View rootView) {
        // Set before each lookup so that after a break it holds the id that gave null. The thrown
        // message names that id.
        int id;
        missingId: {
            id = R.id.backView;
            ImageView backView = c.a(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.barLayout;
            ConstraintLayout barLayout = c.a(rootView, id);
            if (barLayout == null) {
                break missingId;
            }

            id = R.id.bottomBarLayout;
            LinearLayout bottomBarLayout = c.a(rootView, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = c.a(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.fragmentLayout;
            FrameLayout fragmentLayout = c.a(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.indexView;
            TextView indexView = c.a(rootView, id);
            if (indexView == null) {
                break missingId;
            }

            id = R.id.photosRecyclerView;
            PreviewRecyclerView photosRecyclerView = c.a(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            id = R.id.selectorView;
            ImageView selectorView = c.a(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            id = R.id.topBarLayout;
            ConstraintLayout topBarLayout = c.a(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. A root that is not a FrameLayout throws
            // ClassCastException here.
            return new ActivityPreviewBinding((FrameLayout) rootView, backView, barLayout,
                    bottomBarLayout, confirmView, fragmentLayout, indexView, photosRecyclerView,
                    selectorView, topBarLayout);
        }
        // When several views are absent, only the first in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @o0
    public static ActivityPreviewBinding inflate(@o0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0
    public static ActivityPreviewBinding inflate(@o0 LayoutInflater inflater,
            @q0 ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams while the layout root stays the return value. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @o0
    public FrameLayout getRoot() {
        return rootView;
    }
}
