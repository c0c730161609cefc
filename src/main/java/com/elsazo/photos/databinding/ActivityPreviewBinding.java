/*
 * Holds typed references to the nine required children of the activity_preview layout, whose root
 * is a FrameLayout. inflate creates the view tree and hands its root to bind. bind checks each id
 * in turn and either builds the binding or throws, naming the first id it could not find. A
 * returned binding never has a null field, because the private constructor is reached only after
 * all lookups pass.
 */
package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.PreviewRecyclerView;

public final class ActivityPreviewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ConstraintLayout barLayout;

    @NonNull
    public final LinearLayout bottomBarLayout;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final TextView indexView;

    /**
     * Declared as PreviewRecyclerView, so bind needs the view under this id to be that class; a
     * view of any other class there fails with ClassCastException during its lookup.
     */
    @NonNull
    public final PreviewRecyclerView photosRecyclerView;

    @NonNull
    public final ImageView selectorView;

    @NonNull
    public final ConstraintLayout topBarLayout;

    private ActivityPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
            @NonNull ConstraintLayout barLayout, @NonNull LinearLayout bottomBarLayout,
            @NonNull TextView confirmView, @NonNull FrameLayout fragmentLayout, @NonNull TextView indexView,
            @NonNull PreviewRecyclerView photosRecyclerView, @NonNull ImageView selectorView,
            @NonNull ConstraintLayout topBarLayout) {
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

    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw after the block reports the id that failed, not
        // the last one in the list.
        int id;
        // Each failed lookup breaks out of this block to the shared throw; the return inside runs
        // only when all nine views were found. Lookups run in the listed order and stop at the
        // first miss, so with backView and indexView both absent only backView is reported.
        missingId: {
            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.barLayout;
            ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }

            id = R.id.bottomBarLayout;
            LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.fragmentLayout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.indexView;
            TextView indexView = ViewBindings.findChildViewById(rootView, id);
            if (indexView == null) {
                break missingId;
            }

            id = R.id.photosRecyclerView;
            PreviewRecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            id = R.id.selectorView;
            ImageView selectorView = ViewBindings.findChildViewById(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            id = R.id.topBarLayout;
            ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            // Requires the root itself to be a FrameLayout; otherwise the cast throws
            // ClassCastException, after all child lookups have succeeded.
            return new ActivityPreviewBinding((FrameLayout) rootView, backView, barLayout,
                    bottomBarLayout, confirmView, fragmentLayout, indexView, photosRecyclerView,
                    selectorView, topBarLayout);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToParent is applied separately below,
        // and a true value with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
