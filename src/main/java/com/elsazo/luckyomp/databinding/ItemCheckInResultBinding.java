/*
 * Binds the check-in result item layout, whose root must be a ConstraintLayout, to an icon image
 * and three text views. bind looks up the icon, confirm, time and tip ids in that order, stops at
 * the first missing one and throws an exception that names it. contentLayout is not looked up, so
 * it and rootView hold the same object, and anything set through one shows through the other.
 */
package com.elsazo.luckyomp.databinding;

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

import com.elsazo.luckyomp.R;

public final class ItemCheckInResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkIconView;

    /**
     * Same object as rootView, so padding, listeners or visibility set on it change the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView tipView;

    public ItemCheckInResultBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView checkIconView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView confirmView,
        @NonNull TextView timeView,
        @NonNull TextView tipView
    ) {
        this.rootView = rootView;
        this.checkIconView = checkIconView;
        this.contentLayout = contentLayout;
        this.confirmView = confirmView;
        this.timeView = timeView;
        this.tipView = tipView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckInResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckInResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params from the
        // parent, while bind still receives the root itself; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_check_in_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckInResultBinding bind(@NonNull View rootView) {
        // id holds the current lookup. The contentLayout step does no lookup and leaves id
        // unchanged, so a missing confirmView is reported as R.id.confirmView.
        int id;
        id = R.id.checkIconView;
        ImageView checkIconView = ViewBindings.findChildViewById(rootView, id);
        if (checkIconView != null) {
            // The root layout itself doubles as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView != null) {
                id = R.id.timeView;
                TextView timeView = ViewBindings.findChildViewById(rootView, id);
                if (timeView != null) {
                    id = R.id.tipView;
                    TextView tipView = ViewBindings.findChildViewById(rootView, id);
                    if (tipView != null) {
                        // The root is cast a second time here. Both casts throw ClassCastException
                        // if the root is not a ConstraintLayout, and the first one already does so
                        // right after the icon is found.
                        return new ItemCheckInResultBinding((ConstraintLayout) rootView, checkIconView,
                            contentLayout, confirmView, timeView, tipView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
