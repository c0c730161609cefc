/*
 * Holds typed references to the views of the item_sign_in_plan_item layout: address, code, status
 * and tag text views, a line view and the ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind finds the four text views and the line view by id, stops at the
 * first one missing and throws with its resource name. The root is stored in both rootLayout and
 * containerLayout, so those two fields name one object.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class ItemSignInPlanItemBinding implements ViewBinding {
    /**
     * The root field here is named rootLayout rather than rootView; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView codeView;

    /**
     * Not looked up as a child: bind sets it to the root itself, the same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Held as a plain View, so any view type with this id passes the lookup.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView tagView;

    /**
     * Stores the seven references unchanged; when called from bind, rootLayout and containerLayout
     * are the same view.
     */
    public ItemSignInPlanItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView addressView, @NonNull TextView codeView,
            @NonNull ConstraintLayout containerLayout, @NonNull View lineView,
            @NonNull TextView statusView, @NonNull TextView tagView) {
        this.rootLayout = rootLayout;
        this.addressView = addressView;
        this.codeView = codeView;
        this.containerLayout = containerLayout;
        this.lineView = lineView;
        this.statusView = statusView;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSignInPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignInPlanItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching is done by the addView
        // below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_sign_in_plan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignInPlanItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.codeView;
            TextView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            // The cast runs between lookups, so a root that is not a ConstraintLayout throws a
            // ClassCastException after addressView and codeView were found and before lineView is
            // checked.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tagView;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootLayout and once as containerLayout.
            return new ItemSignInPlanItemBinding((ConstraintLayout) rootView, addressView, codeView,
                    containerLayout, lineView, statusView, tagView);
        }
        // Converts id to a resource name of the form package:type/entry; for example, a missing
        // tagView gives a message ending with id/tagView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
