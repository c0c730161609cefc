/*
 * Binds the layout_refresh layout: a SmartRefreshLayout root holding a RecyclerView and a
 * RefreshRotateHeaderView header. bind looks up the list and the header by id, casts the root, and
 * stores it as both root and refreshLayout. The inflate overloads inflate the layout and hand it
 * to bind.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.refresh.RefreshRotateHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRefreshBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshRotateHeaderView refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SmartRefreshLayout root;

    public LayoutRefreshBinding(@NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull RefreshRotateHeaderView refreshRotateHeaderView, @NonNull SmartRefreshLayout smartRefreshLayout2) {
        this.root = smartRefreshLayout;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshRotateHeaderView;
        this.refreshLayout = smartRefreshLayout2;
    }

    @NonNull
    public static LayoutRefreshBinding bind(@NonNull View view) {
        // The id is updated before each lookup so the exception below names the missing view. For
        // example, with the list present but no header, it reports R.id.refreshHeader.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.refreshHeader;
            RefreshRotateHeaderView refreshRotateHeaderView = (RefreshRotateHeaderView) ViewBindings.findChildViewById(view, R.id.refreshHeader);
            if (refreshRotateHeaderView != null) {
                // The root is taken by cast rather than lookup because findChildViewById only
                // searches beneath the view. A root of another type throws ClassCastException
                // here.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
                // The same SmartRefreshLayout fills both the root and refreshLayout positions.
                return new LayoutRefreshBinding(smartRefreshLayout, recyclerView, refreshRotateHeaderView, smartRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutRefreshBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutRefreshBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching with attachToParent true requires
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_refresh, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
