/*
 * Binds the item_permission layout, a ConstraintLayout root with three required children: addView,
 * permissionLayout and permissionView. bind looks them up in that order and throws
 * NullPointerException with the name of the first id it cannot find. Otherwise it returns a
 * binding whose fields are all non-null.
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

public final class ItemPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addView;

    /**
     * Looked up by id among the root's descendants, so it is a different view from rootView even
     * though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout permissionLayout;

    @NonNull
    public final TextView permissionView;

    private ItemPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addView,
            @NonNull ConstraintLayout permissionLayout, @NonNull TextView permissionView) {
        this.rootView = rootView;
        this.addView = addView;
        this.permissionLayout = permissionLayout;
        this.permissionView = permissionView;
    }

    @NonNull
    public static ItemPermissionBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out of this block and reaches the throw below. For example, if addView is
        // found but permissionLayout is not, id still holds R.id.permissionLayout and that name
        // goes into the message.
        missingId: {
            id = R.id.addView;
            ImageView addView = ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.permissionLayout;
            ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = R.id.permissionView;
            TextView permissionView = ViewBindings.findChildViewById(rootView, id);
            if (permissionView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemPermissionBinding((ConstraintLayout) rootView, addView, permissionLayout, permissionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. addView below attaches the root when
        // asked, and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_permission, parent, false);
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
