/*
 * Holds references to the views of the person work dialog layout: a close image, date and title
 * texts, an EmptyView and a LoadingFrame. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves each child by ID in order and throws a NullPointerException
 * naming the first missing one; only if all are found is the constructor called. The root view is
 * stored twice, as both rootView and containerLayout.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class DialogPersonWorkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView dateView;

    /**
     * Bound from R.id.emptyLayout, so the field name and the layout ID differ.
     */
    @NonNull
    public final EmptyView emptyView;

    /**
     * Bound from R.id.loading.
     */
    @NonNull
    public final LoadingFrame loadingFrame;

    @NonNull
    public final TextView titleView;

    public DialogPersonWorkBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
            @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView,
            @NonNull EmptyView emptyView2, @NonNull LoadingFrame loadingFrame2, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.closeView = imageView;
        this.containerLayout = constraintLayout2;
        this.dateView = textView;
        this.emptyView = emptyView2;
        this.loadingFrame = loadingFrame2;
        this.titleView = textView2;
    }

    @NonNull
    public static DialogPersonWorkBinding bind(@NonNull View view) {
        int i = R.id.closeView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.closeView);
        if (imageView != null) {
            // The root is cast once here and later passed as both rootView and containerLayout; no
            // lookup is made for containerLayout, since findChildViewById only searches below the
            // root and could not return it.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.dateView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dateView);
            if (textView != null) {
                // Because the lookup uses emptyLayout, a missing empty view is reported under that
                // ID rather than as emptyView.
                i = R.id.emptyLayout;
                EmptyView emptyView2 = (EmptyView) ViewBindings.findChildViewById(view, R.id.emptyLayout);
                if (emptyView2 != null) {
                    i = R.id.loading;
                    LoadingFrame loadingFrame2 = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loadingFrame2 != null) {
                        i = R.id.titleView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                        if (textView2 != null) {
                            return new DialogPersonWorkBinding(constraintLayout, imageView, constraintLayout, textView, emptyView2, loadingFrame2, textView2);
                        }
                    }
                }
            }
        }
        // For example, if titleView is absent, the first four lookups succeed, i holds
        // R.id.titleView, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogPersonWorkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPersonWorkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind receives the dialog's own root; when z is true the
        // caller must pass a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_person_work, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
