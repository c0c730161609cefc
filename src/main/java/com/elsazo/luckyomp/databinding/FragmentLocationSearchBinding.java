/*
 * Turns an inflated fragment_location_search view tree into a binding with its FrameLayout root,
 * result list and empty view. inflate builds the tree and defers to bind. bind resolves the two
 * children in order and either returns the filled binding or throws an exception naming the first
 * absent ID.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * View binding for fragment_location_search: the list of found places and its empty state.
 */
public final class FragmentLocationSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyView emptyView;

    private FragmentLocationSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.emptyView;
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The cast needs the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentLocationSearchBinding((FrameLayout) rootView, recyclerView, emptyView);
        }
        // getResourceName turns the leftover int into the resource's full name for the message. If
        // both views are absent, the recyclerView ID is reported, since the lookups stop at the
        // first miss.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
