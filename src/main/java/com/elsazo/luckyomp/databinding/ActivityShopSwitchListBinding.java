/*
 * Gives typed, non-null access to the four required children of the activity_shop_switch_list
 * layout, whose root is a LinearLayout. inflate builds the tree and delegates to bind, which
 * resolves the children in order and either returns a binding holding them or throws for the first
 * one absent.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class ActivityShopSwitchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView searchView;
    @NonNull
    public final TextView shopCountView;

    public ActivityShopSwitchListBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmView, @NonNull RecyclerView recyclerView, @NonNull ImageView searchView, @NonNull TextView shopCountView) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.shopCountView = shopCountView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopSwitchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopSwitchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps the returned root as the
        // layout's top view; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_shop_switch_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopSwitchListBinding bind(@NonNull View rootView) {
        int id;
        // The label marks a block whose normal end means a lookup failed; the only way to skip the
        // throw below is the return of a complete binding.
        missingId:
        {
            id = R.id.confirmView;
            TextView confirmView;
            if ((confirmView = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmView)) != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView;
                if ((recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView)) != null) {
                    id = R.id.searchView;
                    ImageView searchView;
                    if ((searchView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.searchView)) != null) {
                        id = R.id.shopCountView;
                        TextView shopCountView;
                        if ((shopCountView = (TextView) ViewBindings.findChildViewById(rootView, R.id.shopCountView)) != null) {
                            // rootView must be a LinearLayout; the cast throws ClassCastException
                            // otherwise.
                            return new ActivityShopSwitchListBinding((LinearLayout) rootView, confirmView, recyclerView, searchView, shopCountView);
                        }
                    }
                }
            }
        }
        // Example: with confirmView and recyclerView present but searchView absent, id is
        // R.id.searchView when the block ends, so the exception names searchView and shopCountView
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
