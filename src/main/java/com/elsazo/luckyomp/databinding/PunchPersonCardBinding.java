/*
 * Keeps references to a day's punch card, which has a start half and an end half, plus the working
 * hours and shift labels. Each half has a container LinearLayout and its time, name and status
 * TextViews and photo ImageView. The two groups mirror each other field for field and differ only
 * in their start or end prefix. The card can be inflated on its own, and PunchPersonMonthBinding
 * also builds one by calling bind on an included view.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;

/**
 * Binds punch_person_card: one day's punch-in and punch-out cards of a member, included by punch_person_month.
 */
public final class PunchPersonCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView workingHoursView;
    @NonNull
    public final TextView shiftView;
    /**
     * startCardView and endCardView are the containers of each half. Their children are found from
     * the card's root, not from these containers, so every ID must be unique across both halves.
     */
    @NonNull
    public final LinearLayout startCardView;
    @NonNull
    public final TextView startPunchInTimeView;
    @NonNull
    public final TextView startPunchNameView;
    @NonNull
    public final TextView startPunchStatusView;
    @NonNull
    public final ImageView startPunchPhotoView;
    @NonNull
    public final LinearLayout endCardView;
    @NonNull
    public final TextView endPunchInTimeView;
    @NonNull
    public final TextView endPunchNameView;
    @NonNull
    public final TextView endPunchStatusView;
    @NonNull
    public final ImageView endPunchPhotoView;

    /**
     * The root is cast to LinearLayout, and all eleven children are found by findViewById on it.
     * With bind, the root passed in must be the card layout's own root, or the lookups search the
     * wrong subtree.
     */
    private PunchPersonCardBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        workingHoursView = root.findViewById(R.id.workingHoursView);
        shiftView = root.findViewById(R.id.shiftView);
        startCardView = root.findViewById(R.id.startCardView);
        startPunchInTimeView = root.findViewById(R.id.startPunchInTimeView);
        startPunchNameView = root.findViewById(R.id.startPunchNameView);
        startPunchStatusView = root.findViewById(R.id.startPunchStatusView);
        startPunchPhotoView = root.findViewById(R.id.startPunchPhotoView);
        endCardView = root.findViewById(R.id.endCardView);
        endPunchInTimeView = root.findViewById(R.id.endPunchInTimeView);
        endPunchNameView = root.findViewById(R.id.endPunchNameView);
        endPunchStatusView = root.findViewById(R.id.endPunchStatusView);
        endPunchPhotoView = root.findViewById(R.id.endPunchPhotoView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchPersonCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchPersonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root to the parent only when attachToParent is true;
        // a null parent is valid only when it is false.
        View root = inflater.inflate(R.layout.punch_person_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchPersonCardBinding(root);
    }

    @NonNull
    public static PunchPersonCardBinding bind(@NonNull View root) {
        // Does no inflating. PunchPersonMonthBinding calls it with the view found under
        // R.id.punchCard, so that view must be a LinearLayout for the constructor's cast to
        // succeed.
        return new PunchPersonCardBinding(root);
    }
}
