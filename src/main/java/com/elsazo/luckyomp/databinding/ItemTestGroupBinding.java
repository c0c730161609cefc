/*
 * Binds a group item layout whose `ConstraintLayout` root contains one `TextView` for the title.
 * `inflate` creates the tree, and `bind` either finds that text view or throws with its resource
 * name.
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

public final class ItemTestGroupBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView groupTitleView;

    public ItemTestGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView groupTitleView) {
        this.rootView = rootView;
        this.groupTitleView = groupTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the item is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTestGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so `root` is the item's own top view. `parent` must be
        // non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.item_test_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTestGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.groupTitleView;
            TextView groupTitleView = ViewBindings.findChildViewById(rootView, id);
            if (groupTitleView != null) {
                // The cast throws `ClassCastException` if the root is not a `ConstraintLayout`,
                // even though the title was found.
                return new ItemTestGroupBinding((ConstraintLayout) rootView, groupTitleView);
            }
            // Reached only when the title lookup returned null.
            break missingId;
        }
        // `id` can only be `R.id.groupTitleView`, so the message always names that view.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
