/*
 * Binds the calendar day cell layout to one object. The layout is a `ConstraintLayout` root
 * holding a background view, a text view, a dot view and a `Guideline`. `bind` checks the three
 * views and then the guideline in a fixed order and throws on the first missing one. `inflate`
 * feeds a freshly built tree into the same `bind`.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class CalendarDayCheckBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dayBackView;

    @NonNull
    public final TextView dayContent;

    @NonNull
    public final View dayDot;

    /**
     * Same object as `rootView`. It is taken by casting the root, not by ID lookup, since
     * `findChildViewById` searches only the views below the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guide;

    public CalendarDayCheckBinding(@NonNull ConstraintLayout rootView, @NonNull View dayBackView,
            @NonNull TextView dayContent, @NonNull View dayDot, @NonNull ConstraintLayout container,
            @NonNull Guideline guide) {
        this.rootView = rootView;
        this.dayBackView = dayBackView;
        this.dayContent = dayContent;
        this.dayDot = dayDot;
        this.container = container;
        this.guide = guide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarDayCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the cell is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDayCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so `root` is the cell's own top view. `parent` must be
        // non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.calendar_day_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDayCheckBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so a failure reports exactly which of the four children is
        // absent.
        int id;
        missingId: {
            id = R.id.dayBackView;
            View dayBackView = ViewBindings.findChildViewById(rootView, id);
            if (dayBackView != null) {
                id = R.id.dayContent;
                TextView dayContent = ViewBindings.findChildViewById(rootView, id);
                if (dayContent != null) {
                    id = R.id.dayDot;
                    View dayDot = ViewBindings.findChildViewById(rootView, id);
                    if (dayDot != null) {
                        // The cast runs after `dayDot` is found and before the guideline lookup. A
                        // root that is not a `ConstraintLayout` throws `ClassCastException` here,
                        // before `guide` is checked.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = R.id.guide;
                        // A `Guideline` is a `View`, so it is looked up like the others; a layout
                        // without it fails with `id` set to `R.id.guide`.
                        Guideline guide = ViewBindings.findChildViewById(rootView, id);
                        if (guide != null) {
                            return new CalendarDayCheckBinding((ConstraintLayout) rootView, dayBackView,
                                    dayContent, dayDot, container, guide);
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with `dayContent` absent, `id` is `R.id.dayContent` and the message names it;
        // `dayDot` and `guide` were never looked up.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
