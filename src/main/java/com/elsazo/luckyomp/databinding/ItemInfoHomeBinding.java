/*
 * Binds the home info item layout, whose root must be a ConstraintLayout, to three text views and
 * a CircleImageView portrait. bind looks them up in a fixed order and throws, naming the first
 * missing id, when any is absent. contentLayout takes no lookup of its own, so it and rootView
 * hold the same object.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.CircleImageView;

public final class ItemInfoHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView jobView;

    /**
     * Same object as rootView; changes made through it apply to the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final CircleImageView portraitView;

    @NonNull
    public final TextView sloganView;

    public ItemInfoHomeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView jobView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView nameView,
        @NonNull CircleImageView portraitView,
        @NonNull TextView sloganView
    ) {
        this.rootView = rootView;
        this.jobView = jobView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.sloganView = sloganView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; bind gets the inflated root, and attaching
        // happens afterwards only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_info_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoHomeBinding bind(@NonNull View rootView) {
        // Lookups run jobView, nameView, portraitView, sloganView; if jobView exists but nameView
        // does not, the exception names R.id.nameView.
        int id;
        id = R.id.jobView;
        TextView jobView = ViewBindings.findChildViewById(rootView, id);
        if (jobView != null) {
            // The root layout itself doubles as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView != null) {
                id = R.id.portraitView;
                // The portrait must be a CircleImageView; the generic result is cast at this
                // assignment, so another view type at this id throws ClassCastException.
                CircleImageView portraitView = ViewBindings.findChildViewById(rootView, id);
                if (portraitView != null) {
                    id = R.id.sloganView;
                    TextView sloganView = ViewBindings.findChildViewById(rootView, id);
                    if (sloganView != null) {
                        // Throws ClassCastException if the root is not a ConstraintLayout.
                        return new ItemInfoHomeBinding((ConstraintLayout) rootView, jobView, contentLayout,
                            nameView, portraitView, sloganView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
