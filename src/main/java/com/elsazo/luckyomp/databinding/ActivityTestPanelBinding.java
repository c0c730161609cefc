/*
 * Binds the test panel layout, a LinearLayout root holding an MxActionBar and a RecyclerView, to
 * final fields. inflate builds the tree from the layout resource and passes it to bind. bind looks
 * up the action bar first and the list second, throwing a NullPointerException that names
 * whichever ID it fails on; getRoot returns the LinearLayout.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.widget.MxActionBar;

public final class ActivityTestPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MxActionBar mxActionBar;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityTestPanelBinding(@NonNull LinearLayout linearLayout, @NonNull MxActionBar mxActionBar2,
            @NonNull RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.mxActionBar = mxActionBar2;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static ActivityTestPanelBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the throw names it; if both views are missing, only
        // mx_action_bar is reported because the chain stops at the first failure.
        int i = R.id.mx_action_bar;
        MxActionBar mxActionBar2 = (MxActionBar) ViewBindings.findChildViewById(view, R.id.mx_action_bar);
        if (mxActionBar2 != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView2 != null) {
                // The root is cast to LinearLayout here, so bind accepts only a root of that
                // class.
                return new ActivityTestPanelBinding((LinearLayout) view, mxActionBar2, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityTestPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTestPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so that the returned view is the layout root; when z is
        // true, viewGroup must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.activity_test_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
