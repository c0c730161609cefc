/*
 * Wraps a layout whose only view is a RecyclerView, and that view is the root itself. bind checks
 * that the root carries the recyclerView id and then exposes the same object both as the root and
 * as recyclerView. inflate inflates the layout detached, optionally attaches it, and then binds
 * it.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsazo.luckyomp.R;

/**
 * View binding of activity_main_test: the test main page's list.
 */
public final class ActivityMainTestBinding implements ViewBinding {
    /**
     * rootView and recyclerView always refer to the same object, as bind passes one view for both.
     */
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityMainTestBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainTestBinding bind(@NonNull View rootView) {
        // The required view is the root itself, so its own id is compared here instead of
        // searching its children. A root with any other id throws, with the expected id's resource
        // name in the message.
        if (rootView.getId() != R.id.recyclerView) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        // The cast follows the id check, so a view with the right id but another class fails with
        // ClassCastException.
        return new ActivityMainTestBinding(recyclerView, recyclerView);
    }
}
