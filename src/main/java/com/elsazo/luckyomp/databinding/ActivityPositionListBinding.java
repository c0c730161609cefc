/*
 * Wraps the position list layout: a FrameLayout root with an EmptyView, an included refresh layout
 * and a LoadingFrame. The include is exposed as a LayoutRefreshBinding rather than a view, so
 * callers reach its children through that nested binding. inflate delegates to bind. bind resolves
 * the children in order, wraps the include as soon as it is found, and throws with the resource
 * name of the first missing id.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * View binding for activity_position_list: a city's recommended locations in the included refresh list (listContainer), its empty state and the loading frame.
 */
public final class ActivityPositionListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    /**
     * A nested binding, not a view. Its root is the view carrying the include's id, and its own
     * fields give access to the included children.
     */
    @NonNull
    public final LayoutRefreshBinding listContainer;
    @NonNull
    public final LoadingFrame loadingView;

    /**
     * Private, so every instance is created by bind after all three parts are resolved.
     */
    private ActivityPositionListBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView, @NonNull LayoutRefreshBinding listContainer, @NonNull LoadingFrame loadingView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent, when given, is only used for layout params unless
        // attachToParent adds the view below.
        View root = inflater.inflate(R.layout.activity_position_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPositionListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order emptyView, listContainer, loadingView, and that order decides
        // which id the error reports when several are absent.
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.listContainer;
            // The include's id names the included layout's root, which its own binding wraps.
            View listContainerRoot = ViewBindings.findChildViewById(rootView, id);
            if (listContainerRoot == null) {
                break missingId;
            }
            // The include is wrapped before loadingView is looked up. If loadingView is then
            // missing, this nested binding is discarded as the method throws.
            LayoutRefreshBinding listContainer = LayoutRefreshBinding.bind(listContainerRoot);
            id = R.id.loadingView;
            LoadingFrame loadingView = (LoadingFrame) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The root cast requires the layout's top-level view to be a FrameLayout.
            return new ActivityPositionListBinding((FrameLayout) rootView, emptyView, listContainer, loadingView);
        }
        // id still holds the lookup that broke out of the block, so the message names that view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
