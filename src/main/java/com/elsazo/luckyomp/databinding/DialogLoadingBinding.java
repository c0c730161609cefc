/*
 * Wraps the dialog_loading layout: a FrameLayout root that holds one LoadingFrame child with id
 * R.id.loadingView. inflate creates the tree and calls bind. bind returns a holder when that child
 * exists and otherwise throws a NullPointerException naming the missing id.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class DialogLoadingBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingView;

    public DialogLoadingBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull LoadingFrame loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the layout root that bind
        // expects. A true attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // With a single lookup, the break is reached only when R.id.loadingView is absent, and the
        // message then names that id.
        missingId: {
            id = R.id.loadingView;
            LoadingFrame loadingView = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                // The cast requires the layout root to be a FrameLayout.
                return new DialogLoadingBinding((FrameLayout) rootView, loadingView);
            }
            break missingId;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
