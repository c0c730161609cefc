/*
 * Binds the layout named widght_count_step: a ConstraintLayout root with three TextViews under the
 * ids centerView, endView and startView. inflate creates the tree and calls bind, which finds all
 * three or throws a NullPointerException naming the first id it could not find.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.luckyomp.R;

public final class WidgetCountStepBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView centerView;

    @androidx.annotation.NonNull
    public final TextView endView;

    @androidx.annotation.NonNull
    public final TextView startView;

    public WidgetCountStepBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView centerView,
            @androidx.annotation.NonNull TextView endView, @androidx.annotation.NonNull TextView startView) {
        this.rootView = rootView;
        this.centerView = centerView;
        this.endView = endView;
        this.startView = startView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WidgetCountStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WidgetCountStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The resource is R.layout.widght_count_step, while the class is named
        // WidgetCountStepBinding. Renaming either one means updating this reference to match.
        View root = inflater.inflate(R.layout.widght_count_step, parent, false);
        // Attaching is a separate step after inflation, so the view returned and bound is always
        // the layout root. This requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WidgetCountStepBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go center, end, start, which is alphabetical and not left-to-right order. If
            // both startView and endView were missing, the error would name endView.
            id = R.id.centerView;
            TextView centerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (centerView != null) {
                id = R.id.endView;
                TextView endView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (endView != null) {
                    id = R.id.startView;
                    TextView startView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (startView != null) {
                        // The constructor takes the views in the same center, end, start order.
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        return new WidgetCountStepBinding((ConstraintLayout) rootView, centerView, endView, startView);
                    }
                }
            }
            break missingId;
        }
        // Reached only after one of the three lookups fails, so id is the view that was missing,
        // and it is resolved to its resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
