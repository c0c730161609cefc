/*
 * Exposes a member's month page: name, shop code and job text, the month title, five count labels,
 * a schedule label and a CalendarView. It also holds two nested bindings. These are built during
 * construction by calling WeekLayoutBinding.bind and PunchPersonCardBinding.bind on included
 * views. A caller can then reach a card view, such as punchCard.startPunchInTimeView, through this
 * one object. Every field is filled once in the constructor, whether inflate or bind created the
 * binding.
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
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.calendar.CalendarView;

/**
 * Binds punch_person_month: a member's month summary counts, the month calendar and the selected day's card.
 */
public final class PunchPersonMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView shopCodeView;
    @NonNull
    public final TextView jobView;
    @NonNull
    public final TextView monthTitleView;
    @NonNull
    public final TextView punchDaysView;
    @NonNull
    public final TextView noPunchDaysView;
    @NonNull
    public final TextView lateCountView;
    @NonNull
    public final TextView earlyLeaveCountView;
    @NonNull
    public final TextView missCardCountView;
    @NonNull
    public final TextView scheduleView;
    /**
     * weekHeader and punchCard are bindings, not views. They wrap the roots of the included
     * layouts inside this same view tree, so whatever is set through them shows on this page.
     */
    @NonNull
    public final WeekLayoutBinding weekHeader;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final PunchPersonCardBinding punchCard;

    /**
     * Each nested binding receives the view found under its include ID, so that ID must end up on
     * the included layout's root. The nested bind then finds that layout's own children inside the
     * view it receives.
     */
    private PunchPersonMonthBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        nameView = root.findViewById(R.id.nameView);
        shopCodeView = root.findViewById(R.id.shopCodeView);
        jobView = root.findViewById(R.id.jobView);
        monthTitleView = root.findViewById(R.id.monthTitleView);
        punchDaysView = root.findViewById(R.id.punchDaysView);
        noPunchDaysView = root.findViewById(R.id.noPunchDaysView);
        lateCountView = root.findViewById(R.id.lateCountView);
        earlyLeaveCountView = root.findViewById(R.id.earlyLeaveCountView);
        missCardCountView = root.findViewById(R.id.missCardCountView);
        scheduleView = root.findViewById(R.id.scheduleView);
        // The view under R.id.weekHeader is handed to WeekLayoutBinding.bind, which builds the
        // week header binding from it.
        weekHeader = WeekLayoutBinding.bind(root.findViewById(R.id.weekHeader));
        calendarView = root.findViewById(R.id.calendarView);
        // PunchPersonCardBinding.bind casts this view to LinearLayout and finds the card's
        // children inside it, so punch_person_card's root must stay a LinearLayout.
        punchCard = PunchPersonCardBinding.bind(root.findViewById(R.id.punchCard));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchPersonMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchPersonMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, optionally adds to a non-null parent, and then builds the whole tree
        // of bindings, nested ones included, in a single constructor call.
        View root = inflater.inflate(R.layout.punch_person_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchPersonMonthBinding(root);
    }

    @NonNull
    public static PunchPersonMonthBinding bind(@NonNull View root) {
        return new PunchPersonMonthBinding(root);
    }
}
