/*
 * Binds the vertical refresh layout, whose root is a `SmartRefreshLayout` holding a
 * `VerticalRecyclerView` and a `RefreshRotateHeaderView`. `bind` looks up the list and then the
 * header by ID, and exposes the root twice, as `rootView` and `refreshLayout`. `inflate` routes
 * each new tree through the same `bind`, so callers get all three views from one object or an
 * exception naming the first one absent.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.refresh.RefreshRotateHeaderView;
import com.elsazo.luckyomp.modules.main.fragment.home.widget.VerticalRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRefreshVerticalBinding implements ViewBinding {

    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    @NonNull
    public final RefreshRotateHeaderView refreshHeader;

    /**
     * Same reference as `rootView`. The root is cast rather than looked up, since the lookup
     * helper searches only views below the root.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public LayoutRefreshVerticalBinding(
            @NonNull SmartRefreshLayout rootView,
            @NonNull VerticalRecyclerView recyclerView,
            @NonNull RefreshRotateHeaderView refreshHeader,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRefreshVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRefreshVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so `root` is the `SmartRefreshLayout` itself rather than
        // the parent. `parent` must be non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.layout_refresh_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRefreshVerticalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            // If `recyclerView` is absent, `refreshHeader` is never looked up and the error names
            // `recyclerView`.
            VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.refreshHeader;
                RefreshRotateHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
                if (refreshHeader != null) {
                    // The cast runs only after both lookups succeed; a root of another type throws
                    // `ClassCastException` here.
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
                    return new LayoutRefreshVerticalBinding((SmartRefreshLayout) rootView, recyclerView,
                            refreshHeader, refreshLayout);
                }
            }
            break missingId;
        }
        // Example: a layout without the header leaves `id` at `R.id.refreshHeader`, and the
        // message ends with a name of the form `package:id/refreshHeader`.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
