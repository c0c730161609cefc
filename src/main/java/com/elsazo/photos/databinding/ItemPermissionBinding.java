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

/**
 * Holds the views of the item_permission layout. The root and all three children are required.
 */
public final class ItemPermissionBinding implements b {
    @o0
    private final ConstraintLayout rootView;

    @o0
    public final ImageView addView;

    @o0
    public final ConstraintLayout permissionLayout;

    @o0
    public final TextView permissionView;

    private ItemPermissionBinding(@o0 ConstraintLayout rootView, @o0 ImageView addView,
            @o0 ConstraintLayout permissionLayout, @o0 TextView permissionView) {
        this.rootView = rootView;
        this.addView = addView;
        this.permissionLayout = permissionLayout;
        this.permissionView = permissionView;
    }

    @o0
    public static ItemPermissionBinding bind(@o0 View rootView) {
        // Each lookup first stores its id here. A break leaves the failing id in place for the
        // exception message.
        int id;
        missingId: {
            id = R.id.addView;
            ImageView addView = c.a(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.permissionLayout;
            ConstraintLayout permissionLayout = c.a(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = R.id.permissionView;
            TextView permissionView = c.a(rootView, id);
            if (permissionView == null) {
                break missingId;
            }

            // Reached only after addView, permissionLayout and permissionView are all non-null. A
            // root that is not a ConstraintLayout throws ClassCastException here.
            return new ItemPermissionBinding((ConstraintLayout) rootView, addView, permissionLayout, permissionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @o0
    public static ItemPermissionBinding inflate(@o0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0
    public static ItemPermissionBinding inflate(@o0 LayoutInflater inflater,
            @q0 ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_permission, parent, false);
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
