/*
 * Binds the monthly punch layout, whose root must be a LinearLayout, to three text views, a
 * RecyclerView and an inner LinearLayout. The inflate overloads build the tree from the
 * activity_punch_org_month resource and pass the root to bind. bind looks up the five ids in a
 * fixed order and returns a binding only when all are found, otherwise it throws naming the first
 * missing id.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class PunchOrgMonthBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView memberCountView;

    @NonNull
    public final TextView monthView;

    /**
     * The binding only holds this reference and sets no adapter or layout manager; a RecyclerView
     * without a layout manager shows no items, so callers must supply one.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final TextView shopView;

    public PunchOrgMonthBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView memberCountView,
        @NonNull TextView monthView,
        @NonNull RecyclerView recyclerView,
        @NonNull LinearLayout shopLayout,
        @NonNull TextView shopView
    ) {
        this.rootView = rootView;
        this.memberCountView = memberCountView;
        this.monthView = monthView;
        this.recyclerView = recyclerView;
        this.shopLayout = shopLayout;
        this.shopView = shopView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchOrgMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchOrgMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of this call so bind receives the root rather than the parent;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_punch_org_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchOrgMonthBinding bind(@NonNull View rootView) {
        // id keeps the id of the lookup in progress; with memberCountView and monthView present
        // but recyclerView absent, the message names R.id.recyclerView.
        int id;
        id = R.id.memberCountView;
        TextView memberCountView = ViewBindings.findChildViewById(rootView, id);
        if (memberCountView != null) {
            id = R.id.monthView;
            TextView monthView = ViewBindings.findChildViewById(rootView, id);
            if (monthView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.shopLayout;
                    LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
                    if (shopLayout != null) {
                        id = R.id.shopView;
                        TextView shopView = ViewBindings.findChildViewById(rootView, id);
                        if (shopView != null) {
                            // The cast throws ClassCastException if the root is not a
                            // LinearLayout, even when all five children were found.
                            return new PunchOrgMonthBinding((LinearLayout) rootView, memberCountView, monthView,
                                recyclerView, shopLayout, shopView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
