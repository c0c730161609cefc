/*
 * Wraps the punch shift edit layout: a LinearLayout root containing a RecyclerView of rows, a
 * duration TextView and a save TextView. inflate inflates the layout detached, optionally adds it
 * to the parent, and builds the binding. bind builds it from an existing view. Both use one
 * constructor that looks each child up with findViewById and performs no checks, so a missing id
 * leaves its field null.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;

/**
 * Binds activity_punch_shift_edit: the shift rows, its duration and the save button.
 */
public final class ActivityPunchShiftEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView saveView;

    /**
     * The cast requires a LinearLayout root. The three child lookups that follow are independent,
     * so one missing id leaves only its own field null.
     */
    private ActivityPunchShiftEditBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        recyclerView = root.findViewById(R.id.recyclerView);
        durationView = root.findViewById(R.id.durationView);
        saveView = root.findViewById(R.id.saveView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPunchShiftEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPunchShiftEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The single-argument overload passes a null parent and false, so the view is returned
        // unattached.
        View root = inflater.inflate(R.layout.activity_punch_shift_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityPunchShiftEditBinding(root);
    }

    @NonNull
    public static ActivityPunchShiftEditBinding bind(@NonNull View root) {
        // Wraps an already inflated tree; the given view must be this layout's root for the cast
        // and the lookups to match.
        return new ActivityPunchShiftEditBinding(root);
    }
}
