/*
 * Binds the marker layout's two text views, taking the content view from the tvContent id and the
 * title view from tvTitle; the root itself must be a LinearLayout. inflate builds the tree and
 * delegates to bind. bind checks the content id first and then the title id, and throws with the
 * first one it does not find.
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
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class CustomMarkerViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView titleView;

    public CustomMarkerViewBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView contentView,
        @NonNull TextView titleView
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflating, so bind always gets the new root rather than the
        // parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMarkerViewBinding bind(@NonNull View rootView) {
        // Content is looked up before title, so if both are missing the message names tvContent.
        int id;
        id = R.id.tvContent;
        TextView contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            id = R.id.tvTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // Throws ClassCastException if the root is not a LinearLayout.
                return new CustomMarkerViewBinding((LinearLayout) rootView, contentView, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
