/*
 * Binds the identity item layout to one object holding two `TextView`s, with its
 * `ConstraintLayout` root also exposed as `contentLayout`. `bind` throws naming the first missing
 * text view. `inflate` sends every new tree through the same `bind`.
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

public final class ItemIdentityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as `rootView`, taken from the root itself rather than by ID lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView virtualView;

    public ItemIdentityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView nameView, @NonNull TextView virtualView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.virtualView = virtualView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the row is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so `root` stays the item's top view. `parent` must be
        // non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.item_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws
            // `ClassCastException` even if both text views exist. `id` is still unassigned at that
            // point, but it is never read on that path.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView != null) {
                // `virtualView` is looked up only after `nameView` is found, so a layout missing
                // both reports `nameView`.
                id = R.id.virtualView;
                TextView virtualView = ViewBindings.findChildViewById(rootView, id);
                if (virtualView != null) {
                    return new ItemIdentityBinding((ConstraintLayout) rootView, contentLayout, nameView, virtualView);
                }
            }
            break missingId;
        }
        // Reached with `id` naming whichever of the two lookups returned null.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
