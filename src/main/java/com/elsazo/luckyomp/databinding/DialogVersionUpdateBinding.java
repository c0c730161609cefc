/*
 * Binds the version update dialog layout, whose root must be a FrameLayout, to five typed child
 * views: a background view, a cancel ImageView, confirm and content text views, and a
 * GradientColorTextView title. The inflate overloads create the tree from the
 * dialog_version_update resource and pass the root to bind. bind looks up the ids in a fixed order
 * and returns a binding only when all five are present; otherwise it throws, naming the first id
 * that was not found.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.widget.GradientColorTextView;

public final class DialogVersionUpdateBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Filled from the view whose id is background, not backgroundView, so renaming that id in the
     * layout must be matched in bind.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView cancelView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final GradientColorTextView titleView;

    public DialogVersionUpdateBinding(
        @NonNull FrameLayout rootView,
        @NonNull View backgroundView,
        @NonNull ImageView cancelView,
        @NonNull TextView confirmView,
        @NonNull TextView contentView,
        @NonNull GradientColorTextView titleView
    ) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of this call so that bind receives the inflated root; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and the first null result skips the remaining lookups,
        // so the exception names that first missing id. For example, with the background present
        // but the cancel image absent, the message names R.id.cancelView.
        int id;
        id = R.id.background;
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView != null) {
            id = R.id.cancelView;
            ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView != null) {
                id = R.id.confirmView;
                TextView confirmView = ViewBindings.findChildViewById(rootView, id);
                if (confirmView != null) {
                    id = R.id.contentView;
                    TextView contentView = ViewBindings.findChildViewById(rootView, id);
                    if (contentView != null) {
                        id = R.id.titleView;
                        // The title must be a GradientColorTextView; the generic result is cast at
                        // this assignment, so another view type at this id throws
                        // ClassCastException.
                        GradientColorTextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            // The cast fails with ClassCastException if the root is not a
                            // FrameLayout.
                            return new DialogVersionUpdateBinding((FrameLayout) rootView, backgroundView, cancelView, confirmView, contentView, titleView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
