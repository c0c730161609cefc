/*
 * Binds the seven TextViews of the monthly punch item layout to typed fields: nameView and jobView
 * plus punchDaysView, noPunchDaysView, lateCountView, earlyLeaveCountView and missCardCountView.
 * inflate builds the row from the layout and passes its root to bind, which resolves each text
 * view by id and returns the holder. If any of the seven is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned holder never has a null field.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class PunchOrgMonthItemBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView earlyLeaveCountView;
    @NonNull
    public final TextView jobView;
    @NonNull
    public final TextView lateCountView;
    @NonNull
    public final TextView missCardCountView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView noPunchDaysView;
    @NonNull
    public final TextView punchDaysView;

    public PunchOrgMonthItemBinding(@NonNull LinearLayout root, @NonNull TextView earlyLeaveCountView,
            @NonNull TextView jobView, @NonNull TextView lateCountView, @NonNull TextView missCardCountView,
            @NonNull TextView nameView, @NonNull TextView noPunchDaysView, @NonNull TextView punchDaysView) {
        this.root = root;
        this.earlyLeaveCountView = earlyLeaveCountView;
        this.jobView = jobView;
        this.lateCountView = lateCountView;
        this.missCardCountView = missCardCountView;
        this.nameView = nameView;
        this.noPunchDaysView = noPunchDaysView;
        this.punchDaysView = punchDaysView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Every child is cast to TextView. A view that has a matching id but is another widget class
     * therefore ends in a ClassCastException, not the missing-view exception. A root that is not a
     * LinearLayout fails the same way at the constructor call.
     */
    @NonNull
    public static PunchOrgMonthItemBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups run in alphabetical order of their ids: earlyLeaveCountView, jobView,
        // lateCountView, missCardCountView, nameView, noPunchDaysView, punchDaysView. The first
        // null ends the block, and that id is the one reported.
        missingId: {
            id = R.id.earlyLeaveCountView;
            TextView earlyLeaveCountView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (earlyLeaveCountView == null) {
                break missingId;
            }
            id = R.id.jobView;
            TextView jobView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (jobView == null) {
                break missingId;
            }
            id = R.id.lateCountView;
            TextView lateCountView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (lateCountView == null) {
                break missingId;
            }
            id = R.id.missCardCountView;
            TextView missCardCountView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (missCardCountView == null) {
                break missingId;
            }
            id = R.id.nameView;
            TextView nameView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (nameView == null) {
                break missingId;
            }
            id = R.id.noPunchDaysView;
            TextView noPunchDaysView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (noPunchDaysView == null) {
                break missingId;
            }
            id = R.id.punchDaysView;
            TextView punchDaysView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (punchDaysView == null) {
                break missingId;
            }
            return new PunchOrgMonthItemBinding(((LinearLayout) (rootView)), earlyLeaveCountView,
                    jobView, lateCountView, missCardCountView, nameView, noPunchDaysView,
                    punchDaysView);
        }
        // Reached only through a break, so id always names a view that was absent. When all seven
        // are found, the return above is taken and this line never runs.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static PunchOrgMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
        return PunchOrgMonthItemBinding.inflate(inflater, null, false);
    }

    /**
     * The row is inflated with attachToRoot false so a parent such as a list only provides layout
     * params. It is added to that parent only when attachToParent is true, and bind runs on the
     * inflated root in both cases.
     */
    @NonNull
    public static PunchOrgMonthItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_punch_org_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PunchOrgMonthItemBinding.bind(root);
    }
}
