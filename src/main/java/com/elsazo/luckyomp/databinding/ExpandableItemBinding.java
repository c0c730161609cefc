/*
 * Inflates expandable_item and resolves its six child views into final fields, failing on the
 * first one not found. inflate delegates to bind, which checks actionIcon, badgeView, contentView,
 * deleteButton, imageView and titleView in that order and names the first missing ID in a
 * NullPointerException. Three of the fields are plain View, so bind accepts any view class for
 * them. The rest are cast and fail with ClassCastException on a mismatch.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * Typed handles to expandable_item, an app row of the work settings: the add/remove icon, app icon and name over a delete button that slides in.
 */
public final class ExpandableItemBinding implements ViewBinding {
    /**
     * Top view, returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final View badgeView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View deleteButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    /**
     * Private; only bind builds instances, from views it has already found.
     */
    private ExpandableItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionIcon, @NonNull View badgeView, @NonNull View contentView, @NonNull View deleteButton, @NonNull ImageView imageView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.deleteButton = deleteButton;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root has no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.expandable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableItemBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup so the error path can report which view failed.
        int id;
        missingId: {
            id = R.id.actionIcon;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.badgeView;
            View badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.contentView;
            // No cast, so whatever view class carries contentView is accepted.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            View deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout; another root type throws ClassCastException.
            return new ExpandableItemBinding((FrameLayout) rootView, actionIcon, badgeView, contentView, deleteButton, imageView, titleView);
        }
        // A missing deleteButton, for example, yields a message ending in id/deleteButton, with
        // getResourceName supplying the package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
