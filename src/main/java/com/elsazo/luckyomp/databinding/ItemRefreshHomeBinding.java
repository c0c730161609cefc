/*
 * Binds the refresh item layout, a `FrameLayout` root with one `TextView`. `bind` returns a
 * binding when that text view is found and otherwise throws with its resource name.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class ItemRefreshHomeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView contentView;

    public ItemRefreshHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRefreshHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRefreshHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, keeping `root` as the layout's top view. `parent` must be
        // non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.item_refresh_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRefreshHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            // A missing view breaks out at once instead of nesting. The return below runs only
            // when `contentView` is non-null.
            if (contentView == null) {
                break missingId;
            }

            // The cast throws `ClassCastException` if the root is not a `FrameLayout`.
            return new ItemRefreshHomeBinding((FrameLayout) rootView, contentView);
        }
        // With a single lookup, `id` here is always `R.id.contentView`.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
