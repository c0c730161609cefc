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
 * Holds the views of the item_dialog_album layout. The root itself serves as albumLayout.
 */
public final class ItemDialogAlbumBinding implements b {
    @o0
    private final ConstraintLayout rootView;

    @o0
    public final ConstraintLayout albumLayout;

    @o0
    public final TextView countView;

    @o0
    public final ImageView coverView;

    @o0
    public final View lineView;

    @o0
    public final TextView nameView;

    @o0
    public final ImageView selectedView;

    private ItemDialogAlbumBinding(@o0 ConstraintLayout rootView,
            @o0 ConstraintLayout albumLayout, @o0 TextView countView, @o0 ImageView coverView,
            @o0 View lineView, @o0 TextView nameView, @o0 ImageView selectedView) {
        this.rootView = rootView;
        this.albumLayout = albumLayout;
        this.countView = countView;
        this.coverView = coverView;
        this.lineView = lineView;
        this.nameView = nameView;
        this.selectedView = selectedView;
    }

    @o0
    public static ItemDialogAlbumBinding bind(@o0 View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child id exists. After it, albumLayout and rootView
        // refer to the same view object.
        ConstraintLayout albumLayout = (ConstraintLayout) rootView;

        // Holds the id of the current lookup, so after a break the exception names the child that
        // gave null. Only the first missing id in order is reported.
        int id;
        missingId: {
            id = R.id.countView;
            TextView countView = c.a(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.coverView;
            ImageView coverView = c.a(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = c.a(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = c.a(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.selectedView;
            ImageView selectedView = c.a(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            // albumLayout is passed alongside the root even though both are the same object.
            return new ItemDialogAlbumBinding((ConstraintLayout) rootView, albumLayout, countView,
                    coverView, lineView, nameView, selectedView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @o0
    public static ItemDialogAlbumBinding inflate(@o0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0
    public static ItemDialogAlbumBinding inflate(@o0 LayoutInflater inflater,
            @q0 ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams here. Attaching happens below so that bind receives
        // the layout root, not the parent.
        View root = inflater.inflate(R.layout.item_dialog_album, parent, false);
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
