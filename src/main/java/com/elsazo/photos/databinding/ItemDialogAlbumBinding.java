/*
 * Binds the item_dialog_album layout, made of a ConstraintLayout root and five required children
 * found by id. inflate builds the view tree and passes its root to bind. bind casts the root
 * first, then looks up each child and throws, naming the first id it cannot find. The albumLayout
 * field is the root itself, not a separate child, so albumLayout and getRoot return the same
 * object.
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

public final class ItemDialogAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same instance as rootView; bind assigns it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout albumLayout;

    @NonNull
    public final TextView countView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView selectedView;

    private ItemDialogAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout albumLayout, @NonNull TextView countView, @NonNull ImageView coverView,
            @NonNull View lineView, @NonNull TextView nameView, @NonNull ImageView selectedView) {
        this.rootView = rootView;
        this.albumLayout = albumLayout;
        this.countView = countView;
        this.coverView = coverView;
        this.lineView = lineView;
        this.nameView = nameView;
        this.selectedView = selectedView;
    }

    @NonNull
    public static ItemDialogAlbumBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below the root, so the root can only be taken by cast. A
        // root that is not a ConstraintLayout throws ClassCastException here, before any child
        // lookup runs.
        ConstraintLayout albumLayout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.coverView;
            ImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.selectedView;
            ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            // rootView and albumLayout receive the same view.
            return new ItemDialogAlbumBinding((ConstraintLayout) rootView, albumLayout, countView,
                    coverView, lineView, nameView, selectedView);
        }
        // Reached only after a break, so id names the first child, in lookup order, that could not
        // be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemDialogAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the parent, if any, only supplies layout params.
        // addView below attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dialog_album, parent, false);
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
