/*
 * Gives the statistics tab typed access to the punch statistics layout: the month headers, a
 * nested week header binding, the calendar, the day detail area with its schedule lines, and a
 * start and an end punch card, each with a label, time, status and photo. Both inflate and bind go
 * straight to one constructor, which fills every field with findViewById from the root. No field
 * is checked for presence, so the layout must carry all of these IDs. The fields are set once and
 * never reassigned.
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
import com.elsazo.luckyomp.modules.calendar.CalendarView;

/**
 * Binds fragment_punch_statistics: the month calendar of the statistics tab and the selected day's punch cards.
 */
public final class FragmentPunchStatisticsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView monthTitle;
    @NonNull
    public final TextView orgMonthView;
    /**
     * A nested binding over the included week header, built from the view found under the
     * weekHeader ID.
     */
    @NonNull
    public final WeekLayoutBinding weekHeader;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final LinearLayout detailContainer;
    @NonNull
    public final TextView scheduleText;
    @NonNull
    public final TextView workHoursText;
    @NonNull
    public final TextView shiftText;
    @NonNull
    public final LinearLayout startCardContainer;
    @NonNull
    public final LinearLayout startCardView;
    @NonNull
    public final TextView startTimeLabel;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView startStatusText;
    @NonNull
    public final ImageView startPunchingPhotoView;
    @NonNull
    public final LinearLayout endCardView;
    @NonNull
    public final TextView endTimeLabel;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView endStatusText;
    @NonNull
    public final ImageView endPunchingPhotoView;

    /**
     * Takes any View, but the first step casts it, so a root that is not a LinearLayout throws
     * ClassCastException before any lookup.
     */
    private FragmentPunchStatisticsBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        monthTitle = root.findViewById(R.id.monthTitle);
        orgMonthView = root.findViewById(R.id.orgMonthView);
        // The included header's root is passed as found to WeekLayoutBinding.bind, so its children
        // are resolved by that binding rather than here.
        weekHeader = WeekLayoutBinding.bind(root.findViewById(R.id.weekHeader));
        calendarView = root.findViewById(R.id.calendarView);
        detailContainer = root.findViewById(R.id.detailContainer);
        scheduleText = root.findViewById(R.id.scheduleText);
        workHoursText = root.findViewById(R.id.workHoursText);
        shiftText = root.findViewById(R.id.shiftText);
        startCardContainer = root.findViewById(R.id.startCardContainer);
        startCardView = root.findViewById(R.id.startCardView);
        startTimeLabel = root.findViewById(R.id.startTimeLabel);
        startTimeText = root.findViewById(R.id.startTimeText);
        startStatusText = root.findViewById(R.id.startStatusText);
        startPunchingPhotoView = root.findViewById(R.id.startPunchingPhotoView);
        endCardView = root.findViewById(R.id.endCardView);
        endTimeLabel = root.findViewById(R.id.endTimeLabel);
        endTimeText = root.findViewById(R.id.endTimeText);
        endStatusText = root.findViewById(R.id.endStatusText);
        endPunchingPhotoView = root.findViewById(R.id.endPunchingPhotoView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_punch_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Follows the same path as bind, because the constructor does the lookups; inflate and
        // bind therefore give equal results for the same tree.
        return new FragmentPunchStatisticsBinding(root);
    }

    @NonNull
    public static FragmentPunchStatisticsBinding bind(@NonNull View root) {
        return new FragmentPunchStatisticsBinding(root);
    }
}
