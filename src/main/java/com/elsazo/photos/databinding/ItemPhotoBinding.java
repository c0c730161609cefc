/*
 * Binds the item_photo layout, a ConstraintLayout root with six required children, two of them of
 * the widget classes MaskView and PressedImageView. inflate builds the view tree from
 * R.layout.item_photo and passes its root to bind. bind looks up the children in order and throws
 * NullPointerException naming the first id it cannot find, so a returned binding never has a null
 * field.
 */
package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.MaskView;
import com.elsazo.photos.ui.widget.PressedImageView;

public final class ItemPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView indicatorView;

    /**
     * Typed as MaskView, and photoView below as PressedImageView. The views under those ids must
     * be of those classes, or bind fails with ClassCastException at their lookups.
     */
    @NonNull
    public final MaskView maskView;

    @NonNull
    public final PressedImageView photoView;

    @NonNull
    public final ImageView selectorView;

    @NonNull
    public final TextView typeView;

    @NonNull
    public final ImageView videoMaskView;

    private ItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indicatorView,
            @NonNull MaskView maskView, @NonNull PressedImageView photoView, @NonNull ImageView selectorView,
            @NonNull TextView typeView, @NonNull ImageView videoMaskView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.maskView = maskView;
        this.photoView = photoView;
        this.selectorView = selectorView;
        this.typeView = typeView;
        this.videoMaskView = videoMaskView;
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so when a check breaks out, the throw below
        // reports that id; later ids are never searched after a miss.
        missingId: {
            id = R.id.indicatorView;
            TextView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.maskView;
            MaskView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.photoView;
            PressedImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.selectorView;
            ImageView selectorView = ViewBindings.findChildViewById(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            id = R.id.typeView;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            id = R.id.videoMaskView;
            ImageView videoMaskView = ViewBindings.findChildViewById(rootView, id);
            if (videoMaskView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemPhotoBinding((ConstraintLayout) rootView, indicatorView, maskView,
                    photoView, selectorView, typeView, videoMaskView);
        }
        // Converts the failed numeric id to its resource name, which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always left to addView below, which needs a non-null parent when
        // attachToParent is true. bind then runs on the root either way.
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
