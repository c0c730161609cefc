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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.AnimatedArrowView;
import com.elsazo.photos.ui.widget.PressedTextView;

/**
 * Holds the views of the activity_photos layout, obtained once in bind from the given root by
 * resource id. Every field is set once in the constructor and never reassigned.
 */
public final class ActivityPhotosBinding implements b {
    @o0
    private final LinearLayout rootView;

    @o0
    public final FrameLayout albumLayout;

    @o0
    public final RecyclerView albumRecyclerView;

    @o0
    public final ImageView backView;

    @o0
    public final ConstraintLayout bottomBarLayout;

    @o0
    public final LinearLayout bottomPermissionHintLayout;

    @o0
    public final PressedTextView confirmView;

    @o0
    public final AnimatedArrowView downArrowView;

    @o0
    public final TextView goToSettingsButton;

    @o0
    public final LinearLayout loadingLayout;

    @o0
    public final TextView loadingTextView;

    @o0
    public final LinearLayout permissionDeniedLayout;

    @o0
    public final TextView permissionHintTextView;

    @o0
    public final TextView permissionMessageView;

    @o0
    public final RecyclerView photosRecyclerView;

    @o0
    public final PressedTextView previewView;

    @o0
    public final View statusBarView;

    @o0
    public final LinearLayout titleLayout;

    @o0
    public final TextView titleView;

    @o0
    public final ConstraintLayout topBarLayout;

    /**
     * Private so that instances come only from bind, which has already rejected every null view
     * before calling it.
     */
    private ActivityPhotosBinding(@o0 LinearLayout rootView, @o0 FrameLayout albumLayout,
            @o0 RecyclerView albumRecyclerView, @o0 ImageView backView,
            @o0 ConstraintLayout bottomBarLayout, @o0 LinearLayout bottomPermissionHintLayout,
            @o0 PressedTextView confirmView, @o0 AnimatedArrowView downArrowView,
            @o0 TextView goToSettingsButton, @o0 LinearLayout loadingLayout,
            @o0 TextView loadingTextView, @o0 LinearLayout permissionDeniedLayout,
            @o0 TextView permissionHintTextView, @o0 TextView permissionMessageView,
            @o0 RecyclerView photosRecyclerView, @o0 PressedTextView previewView,
            @o0 View statusBarView, @o0 LinearLayout titleLayout, @o0 TextView titleView,
            @o0 ConstraintLayout topBarLayout) {
        this.rootView = rootView;
        this.albumLayout = albumLayout;
        this.albumRecyclerView = albumRecyclerView;
        this.backView = backView;
        this.bottomBarLayout = bottomBarLayout;
        this.bottomPermissionHintLayout = bottomPermissionHintLayout;
        this.confirmView = confirmView;
        this.downArrowView = downArrowView;
        this.goToSettingsButton = goToSettingsButton;
        this.loadingLayout = loadingLayout;
        this.loadingTextView = loadingTextView;
        this.permissionDeniedLayout = permissionDeniedLayout;
        this.permissionHintTextView = permissionHintTextView;
        this.permissionMessageView = permissionMessageView;
        this.photosRecyclerView = photosRecyclerView;
        this.previewView = previewView;
        this.statusBarView = statusBarView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.topBarLayout = topBarLayout;
    }

    /**
     * Every listed id must give a non-null view under rootView. The first null aborts the whole
     * bind, so a binding with a missing view is never returned. rootView itself must be a
     * LinearLayout.
     */
    @o0
    public static ActivityPhotosBinding bind(@o0 View rootView) {
        // Reassigned before each lookup so that after a break it still holds the id that gave
        // null. The exception below names that id.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw. The
        // block cannot end normally because its last statement returns.
        missingId: {
            id = R.id.albumLayout;
            FrameLayout albumLayout = c.a(rootView, id);
            if (albumLayout == null) {
                break missingId;
            }

            id = R.id.albumRecyclerView;
            RecyclerView albumRecyclerView = c.a(rootView, id);
            if (albumRecyclerView == null) {
                break missingId;
            }

            id = R.id.backView;
            ImageView backView = c.a(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.bottomBarLayout;
            ConstraintLayout bottomBarLayout = c.a(rootView, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = R.id.bottomPermissionHintLayout;
            LinearLayout bottomPermissionHintLayout = c.a(rootView, id);
            if (bottomPermissionHintLayout == null) {
                break missingId;
            }

            id = R.id.confirmView;
            PressedTextView confirmView = c.a(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.downArrowView;
            AnimatedArrowView downArrowView = c.a(rootView, id);
            if (downArrowView == null) {
                break missingId;
            }

            id = R.id.goToSettingsButton;
            TextView goToSettingsButton = c.a(rootView, id);
            if (goToSettingsButton == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            LinearLayout loadingLayout = c.a(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loadingTextView;
            TextView loadingTextView = c.a(rootView, id);
            if (loadingTextView == null) {
                break missingId;
            }

            id = R.id.permissionDeniedLayout;
            LinearLayout permissionDeniedLayout = c.a(rootView, id);
            if (permissionDeniedLayout == null) {
                break missingId;
            }

            id = R.id.permissionHintTextView;
            TextView permissionHintTextView = c.a(rootView, id);
            if (permissionHintTextView == null) {
                break missingId;
            }

            id = R.id.permissionMessageView;
            TextView permissionMessageView = c.a(rootView, id);
            if (permissionMessageView == null) {
                break missingId;
            }

            id = R.id.photosRecyclerView;
            RecyclerView photosRecyclerView = c.a(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            id = R.id.previewView;
            PressedTextView previewView = c.a(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = c.a(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = c.a(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = c.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topBarLayout;
            ConstraintLayout topBarLayout = c.a(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            // This cast runs only after all nineteen lookups succeed. A root of another type fails
            // here with ClassCastException rather than with the missing-view message.
            return new ActivityPhotosBinding((LinearLayout) rootView, albumLayout, albumRecyclerView,
                    backView, bottomBarLayout, bottomPermissionHintLayout, confirmView,
                    downArrowView, goToSettingsButton, loadingLayout, loadingTextView,
                    permissionDeniedLayout, permissionHintTextView, permissionMessageView,
                    photosRecyclerView, previewView, statusBarView, titleLayout, titleView,
                    topBarLayout);
        }
        // Only the first missing id in lookup order is reported. Reordering the lookups changes
        // which name appears when several views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the layout root's layout_ attributes have no parent from which to build
     * LayoutParams.
     */
    @o0
    public static ActivityPhotosBinding inflate(@o0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0
    public static ActivityPhotosBinding inflate(@o0 LayoutInflater inflater,
            @q0 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false builds LayoutParams for the parent's type and
        // still returns the layout root, which bind needs. Attaching through inflate would return
        // the parent instead. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view that was given to bind, typed as the layout's root class.
     */
    @Override
    @o0
    public LinearLayout getRoot() {
        return rootView;
    }
}
