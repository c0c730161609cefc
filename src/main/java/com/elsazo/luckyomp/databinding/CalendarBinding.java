/*
 * Inflates the calendar layout and fills every field in the constructor with plain findViewById
 * lookups, without the per-ID check and named error that the bind-based bindings use. There is no
 * static bind, so an instance exists only through inflate.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.calendar.CalendarView;
import com.elsazo.luckyomp.modules.widget.watermark.WaterMarkView;

/**
 * Binds calendar: the bottom panel of the date-range picker (CalendarActivity) over a dimmed root.
 */
public final class CalendarBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final WaterMarkView waterMarkView;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final TextView monthTitleView;
    @NonNull
    public final TextView todayView;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final WeekLayoutBinding weekHeader;

    /**
     * Stores each lookup result as returned; nothing here checks for null, so a view absent from
     * the layout shows up only when its field is used.
     */
    private CalendarBinding(@NonNull View root) {
        // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
        // before any lookup.
        rootLayout = (FrameLayout) root;
        contentLayout = root.findViewById(R.id.contentLayout);
        waterMarkView = root.findViewById(R.id.waterMarkView);
        calendarView = root.findViewById(R.id.calendarView);
        monthTitleView = root.findViewById(R.id.monthTitleView);
        todayView = root.findViewById(R.id.todayView);
        confirmView = root.findViewById(R.id.confirmView);
        cancelView = root.findViewById(R.id.cancelView);
        // The week row is wrapped in its own WeekLayoutBinding, so its children are reached
        // through weekHeader rather than through fields here.
        weekHeader = WeekLayoutBinding.bind(root.findViewById(R.id.weekHeader));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CalendarBinding(root);
    }
}
