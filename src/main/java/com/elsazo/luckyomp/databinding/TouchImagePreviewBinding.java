/*
 * Binds the touch image preview layout, exposing its single ImageView next to the ConstraintLayout
 * root. inflate builds the tree from the layout and passes the root to bind. bind looks the image
 * up by id and throws a NullPointerException with the resource name if it is absent.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class TouchImagePreviewBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * 预览图
     */
    @NonNull
    public final ImageView imageView;

    public TouchImagePreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TouchImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ((ImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (imageView == null) {
                break missingId;
            }
            return new TouchImagePreviewBinding(((ConstraintLayout) (rootView)), imageView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static TouchImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return TouchImagePreviewBinding.inflate(inflater, null, false);
    }

    /**
     * Inflation uses attachToRoot false so the parent only lends layout params. The root is added
     * afterwards when attachToParent is true, and bind then finds imageView under that root.
     */
    @NonNull
    public static TouchImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_touch_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TouchImagePreviewBinding.bind(root);
    }
}
