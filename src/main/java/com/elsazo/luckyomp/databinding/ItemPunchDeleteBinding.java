/*
 * Binds the item_punch_delete layout to a holder with its root and one TextView. inflate creates
 * the layout and passes the root to bind, which requires the nameView child.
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

public final class ItemPunchDeleteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView nameView;

    public ItemPunchDeleteBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.nameView = textView;
    }

    @NonNull
    public static ItemPunchDeleteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the item root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPunchDeleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Parent given only for layout params; z true attaches the view and needs viewGroup to be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.item_punch_delete, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemPunchDeleteBinding bind(@NonNull View view) {
        // With only one required child, no running ID variable is needed, and the same ID is
        // reused directly in the error below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.nameView);
        if (textView != null) {
            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return new ItemPunchDeleteBinding((ConstraintLayout) view, textView);
        }
        // Reached only when nameView is absent; the message ends with that ID's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nameView)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
