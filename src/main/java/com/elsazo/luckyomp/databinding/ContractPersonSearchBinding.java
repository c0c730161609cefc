/*
 * Inflates contract_person_search and resolves its content frame, list and empty view, failing
 * with the resource name of the first one not found. inflate delegates to bind, which checks
 * contentView, recyclerView and emptyView in that order. The top frame stays private and is
 * reached through getRoot.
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
 * View binding for contract_person_search: the list of found contract persons (in contentView) and the empty state.
 */
public final class ContractPersonSearchBinding implements ViewBinding {
    /**
     * Private; getRoot is the only way to the top view.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyView emptyView;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ContractPersonSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView, @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView afterwards, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.contract_person_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractPersonSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentView;
            // findChildViewById searches all descendants of the root, so the later views are found
            // even if they sit inside contentView; the root itself never matches.
            FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.emptyView;
            // EmptyView is a custom class; a view of any other class under this ID fails with
            // ClassCastException.
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            return new ContractPersonSearchBinding((FrameLayout) rootView, contentView, recyclerView, emptyView);
        }
        // Only the first missing ID is named: with recyclerView and emptyView both gone, the
        // message ends in id/recyclerView.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
