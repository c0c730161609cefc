/*
 * Inflates activity_work_history and resolves its six child views into final fields, stopping at
 * the first one that is absent. Both inflate overloads end in bind, so the lookup and its error
 * path live in one place. bind checks the IDs in a fixed order and reports only the first missing
 * one, by its resource name. The root must be a FrameLayout, because bind casts it without a
 * check.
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
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Typed handles to activity_work_history: the dimmed mask, the sliding report panel with its list and buttons, and the loading overlay.
 */
public final class ActivityWorkHistoryBinding implements ViewBinding {
    /**
     * The layout's top view, handed out by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View actionView;
    @NonNull
    public final View backButton;
    @NonNull
    public final LoadingFrame loadingView;
    @NonNull
    public final View maskView;
    @NonNull
    public final View panelView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found.
     */
    private ActivityWorkHistoryBinding(@NonNull FrameLayout rootView, @NonNull View actionView, @NonNull View backButton, @NonNull LoadingFrame loadingView, @NonNull View maskView, @NonNull View panelView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.backButton = backButton;
        this.loadingView = loadingView;
        this.maskView = maskView;
        this.panelView = panelView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself below, so a true
        // attachToParent needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_work_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkHistoryBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.actionView;
            View actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.backButton;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.loadingView;
            // A view under this ID that is not a LoadingFrame fails with ClassCastException, not
            // with the missing-ID error.
            LoadingFrame loadingView = (LoadingFrame) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }
            id = R.id.panelView;
            View panelView = ViewBindings.findChildViewById(rootView, id);
            if (panelView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ActivityWorkHistoryBinding((FrameLayout) rootView, actionView, backButton, loadingView, maskView, panelView, recyclerView);
        }
        // Turns the int ID into a name of the form package:id/entry; a missing backButton, for
        // example, gives a message ending in id/backButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
