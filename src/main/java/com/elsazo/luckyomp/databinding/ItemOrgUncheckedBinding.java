/*
 * Binds the item_org_un_checked layout so callers get its count, job, name and status text views
 * plus one plain View as fields. inflate builds the tree and passes it to bind, which looks up the
 * five children in order and throws on the first one missing.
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

public final class ItemOrgUncheckedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView jobView;
    /**
     * Held as a plain View; bind does no cast for it, so any view type under R.id.lineView is
     * accepted.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView statusView;

    public ItemOrgUncheckedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countView, @NonNull TextView jobView, @NonNull View lineView, @NonNull TextView nameView, @NonNull TextView statusView) {
        this.rootView = rootView;
        this.countView = countView;
        this.jobView = jobView;
        this.lineView = lineView;
        this.nameView = nameView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrgUncheckedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrgUncheckedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true the root is added to parent
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_org_un_checked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrgUncheckedBinding bind(@NonNull View rootView) {
        int id;
        // Each branch sets id before its lookup, so falling out of the block leaves id on the
        // first view that was not found.
        missingId:
        {
            id = R.id.countView;
            TextView countView;
            if ((countView = (TextView) ViewBindings.findChildViewById(rootView, R.id.countView)) != null) {
                id = R.id.jobView;
                TextView jobView;
                if ((jobView = (TextView) ViewBindings.findChildViewById(rootView, R.id.jobView)) != null) {
                    id = R.id.lineView;
                    View lineView;
                    if ((lineView = ViewBindings.findChildViewById(rootView, R.id.lineView)) != null) {
                        id = R.id.nameView;
                        TextView nameView;
                        if ((nameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameView)) != null) {
                            id = R.id.statusView;
                            TextView statusView;
                            if ((statusView = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusView)) != null) {
                                // All five children were found; rootView must be a
                                // ConstraintLayout or the cast throws.
                                return new ItemOrgUncheckedBinding((ConstraintLayout) rootView, countView, jobView, lineView, nameView, statusView);
                            }
                        }
                    }
                }
            }
        }
        // Example: with countView and jobView present but lineView missing, id is R.id.lineView
        // and the exception message ends with its resource name; nameView and statusView are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
