/*
 * Resolves the stores list and its empty view in store_search_list under a FrameLayout root,
 * checking both before anything is built. bind tries recyclerView first and emptyView second. The
 * first one missing ends the lookup and is reported by resource name in a NullPointerException.
 * inflate hands its result to bind, so one check covers both entry points. Nothing here chooses
 * whether the list or the empty view is shown.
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
 * View binding for store_search_list: the stores found by code and the empty state.
 */
public final class StoreSearchListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyView emptyView;

    /**
     * Receives views that bind has already confirmed are present, so the final fields are never
     * assigned null.
     */
    private StoreSearchListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView) {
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
    public static StoreSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating also goes through bind, so a missing list or empty view fails here, inside
        // inflate.
        return bind(root);
    }

    @NonNull
    public static StoreSearchListBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it is the ID that could not be found; the
        // message then names it.
        int id;
        // A labeled block used as a single exit: break jumps past the return to the throw, and
        // success returns from inside the block.
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById gives null when no view under rootView has this ID, which ends the
            // lookup before emptyView is tried.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.emptyView;
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Runs only after both lookups succeed. A root other than a FrameLayout throws
            // ClassCastException here, not the missing-view exception.
            return new StoreSearchListBinding((FrameLayout) rootView, recyclerView, emptyView);
        }
        // getResourceName expands the failed ID to its full package:type/entry name for the
        // exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
