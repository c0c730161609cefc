/*
 * Resolves the eight child views of confirm_dialog into final fields and refuses to build a
 * binding when any is missing. inflate inflates without attaching, adds the root to the parent on
 * request and delegates to bind. bind looks the IDs up in alphabetical field order and names the
 * first missing one. Unlike most bindings here, the constructor is public, so a binding can also
 * be assembled from views obtained elsewhere.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * Holds the title, content, optional checkbox row and the two buttons of confirm_dialog.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final LinearLayout checkboxLayout;
    @NonNull
    public final TextView checkboxTextView;
    @NonNull
    public final ImageView checkboxView;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView contentView;
    /**
     * Declared as a plain View, so any view class under dividerView is accepted.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;

    public ConfirmDialogBinding(@NonNull FrameLayout root, @NonNull TextView cancelButton, @NonNull LinearLayout checkboxLayout, @NonNull TextView checkboxTextView, @NonNull ImageView checkboxView, @NonNull TextView confirmButton, @NonNull TextView contentView, @NonNull View dividerView, @NonNull TextView titleView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.checkboxLayout = checkboxLayout;
        this.checkboxTextView = checkboxTextView;
        this.checkboxView = checkboxView;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * bind requires the checkbox views to exist in the layout whatever their visibility; a layout
     * without the checkbox row cannot be bound.
     */
    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        // Keeps the ID under lookup so the error path can name it.
        int id;
        missingId: {
            id = R.id.cancelButton;
            // findChildViewById searches below the root, not the root itself. A view of another
            // class here fails with ClassCastException rather than with the missing-ID error.
            TextView cancelButton = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.checkboxLayout;
            LinearLayout checkboxLayout = ((LinearLayout) (ViewBindings.findChildViewById(rootView, id)));
            if (checkboxLayout == null) {
                break missingId;
            }
            id = R.id.checkboxTextView;
            TextView checkboxTextView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (checkboxTextView == null) {
                break missingId;
            }
            id = R.id.checkboxView;
            ImageView checkboxView = ((ImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (checkboxView == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            TextView confirmButton = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.contentView;
            TextView contentView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (contentView == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (titleView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout; a different root type throws ClassCastException.
            return new ConfirmDialogBinding(((FrameLayout) (rootView)), cancelButton, checkboxLayout, checkboxTextView, checkboxView, confirmButton, contentView, dividerView, titleView);
        }
        // For a missing titleView, the last ID checked, the message ends in id/titleView;
        // getResourceName supplies the package:id/entry form.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without a container's layout
        // params.
        return ConfirmDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ConfirmDialogBinding.bind(root);
    }
}
