/*
 * Binds the item_work_history_empty layout, whose ConstraintLayout root must contain one ImageView
 * under R.id.logoView. inflate builds the tree, and bind checks for that single child before
 * building the binding.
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

public final class ItemWorkHistoryEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView logoView;

    public ItemWorkHistoryEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView) {
        this.rootView = rootView;
        this.logoView = logoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added to parent only on request; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_work_history_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkHistoryEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With one required child, id is only ever R.id.logoView, so any failure message names
            // it.
            id = R.id.logoView;
            ImageView logoView;
            if ((logoView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logoView)) != null) {
                // rootView must be a ConstraintLayout and the found view an ImageView, or a cast
                // throws ClassCastException.
                return new ItemWorkHistoryEmptyBinding((ConstraintLayout) rootView, logoView);
            }
        }
        // Reached only when logoView is absent; getResourceName turns the ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
