/*
 * Gives typed access to the views of the privacy-version dialog layout: the agree and disagree
 * text views, a divider and a LinkTextView for the agreement text. inflate turns the layout into a
 * view tree and passes its root to bind. bind resolves the four children by id and stops at the
 * first one missing, throwing a NullPointerException with its resource name. A returned holder
 * therefore has every field set.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.LinkTextView;

public final class PrivacyVersionDialogBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * 同意
     */
    @NonNull
    public final TextView agree;
    /**
     * 不同意
     */
    @NonNull
    public final TextView disagree;
    /**
     * 横线
     */
    @NonNull
    public final View dividerView;
    /**
     * 协议相关内容
     */
    @NonNull
    public final LinkTextView link;

    public PrivacyVersionDialogBinding(@NonNull FrameLayout root, @NonNull TextView agree,
            @NonNull TextView disagree, @NonNull View dividerView, @NonNull LinkTextView link) {
        this.root = root;
        this.agree = agree;
        this.disagree = disagree;
        this.dividerView = dividerView;
        this.link = link;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PrivacyVersionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go agree, disagree, divider, link. The id set just before a failing lookup is
        // the one named in the exception.
        missingId: {
            id = R.id.agree;
            TextView agree = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (agree == null) {
                break missingId;
            }
            id = R.id.disagree;
            TextView disagree = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (disagree == null) {
                break missingId;
            }
            id = R.id.dividerView;
            // No cast is applied, so any view type carrying this id is accepted as the divider.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.link;
            // A view with this id that is not a LinkTextView causes a ClassCastException here
            // instead of the missing-view exception.
            LinkTextView link = ((LinkTextView) (ViewBindings.findChildViewById(rootView, id)));
            if (link == null) {
                break missingId;
            }
            return new PrivacyVersionDialogBinding(((FrameLayout) (rootView)), agree, disagree,
                    dividerView, link);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static PrivacyVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return PrivacyVersionDialogBinding.inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the detached root is added to parent after inflation. When it
     * is false, the caller must attach getRoot itself.
     */
    @NonNull
    public static PrivacyVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PrivacyVersionDialogBinding.bind(root);
    }
}
