package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.o0;
import androidx.annotation.q0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.MaskView;
import com.elsazo.photos.ui.widget.PressedImageView;

/**
 * Holds the views of the item_photo layout, whose root must be a ConstraintLayout. All six
 * children are required, so a layout without any one of them cannot be bound.
 */
public final class ItemPhotoBinding implements b {
    @o0
    private final ConstraintLayout rootView;

    @o0
    public final TextView indicatorView;

    @o0
    public final MaskView maskView;

    @o0
    public final PressedImageView photoView;

    @o0
    public final ImageView selectorView;

    @o0
    public final TextView typeView;

    @o0
    public final ImageView videoMaskView;

    private ItemPhotoBinding(@o0 ConstraintLayout rootView, @o0 TextView indicatorView,
            @o0 MaskView maskView, @o0 PressedImageView photoView, @o0 ImageView selectorView,
            @o0 TextView typeView, @o0 ImageView videoMaskView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.maskView = maskView;
        this.photoView = photoView;
        this.selectorView = selectorView;
        this.typeView = typeView;
        this.videoMaskView = videoMaskView;
    }

    @o0
    public static ItemPhotoBinding bind(@o0 View rootView) {
        // id tracks the current lookup. After a break it names the first view, in the order below,
        // that gave null.
        int id;
        missingId: {
            id = R.id.indicatorView;
            TextView indicatorView = c.a(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.maskView;
            MaskView maskView = c.a(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.photoView;
            PressedImageView photoView = c.a(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.selectorView;
            ImageView selectorView = c.a(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            id = R.id.typeView;
            TextView typeView = c.a(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            id = R.id.videoMaskView;
            ImageView videoMaskView = c.a(rootView, id);
            if (videoMaskView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root cast can still fail with
            // ClassCastException if the layout root is of another type.
            return new ItemPhotoBinding((ConstraintLayout) rootView, indicatorView, maskView,
                    photoView, selectorView, typeView, videoMaskView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @o0
    public static ItemPhotoBinding inflate(@o0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0
    public static ItemPhotoBinding inflate(@o0 LayoutInflater inflater, @q0 ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false builds LayoutParams for the parent's type while
        // still returning the layout root for bind. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @o0
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
