/*
 * Inflates check_in and keeps its list and loading view, found by findViewById in the constructor.
 * inflate and bind both just hand a root to that constructor.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Binds check_in: the sign-in screen's list of the location card and the nearby plans, under a loading view.
 */
public final class CheckInBinding implements ViewBinding {
    /**
     * Private, so callers reach the root through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingFrame loadingView;

    /**
     * Lookup results are stored without a null check.
     */
    private CheckInBinding(@NonNull View root) {
        // A root that is not a FrameLayout fails here with ClassCastException.
        rootView = (FrameLayout) root;
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CheckInBinding(root);
    }

    /**
     * Does no lookup beyond the constructor's, so it expects a root already inflated from
     * check_in.
     */
    @NonNull
    public static CheckInBinding bind(@NonNull View root) {
        return new CheckInBinding(root);
    }
}
