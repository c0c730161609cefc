/*
 * Binds punch_shift_setup, a LinearLayout root holding a RecyclerView and a TextView used as the
 * save button. Nothing here sets an adapter or layout manager on the list, so the code that owns
 * the binding must supply them.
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
 * Binds punch_shift_setup: the scheduling rows and the save button.
 */
public final class PunchShiftSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * saveButton is a TextView, so it responds to clicks only through the listener set on it with
     * View.setOnClickListener.
     */
    @NonNull
    public final TextView saveButton;

    /**
     * Resolves both children once by ID. Because both are final, replacing the list view means
     * building a new binding.
     */
    private PunchShiftSetupBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        recyclerView = root.findViewById(R.id.recyclerView);
        saveButton = root.findViewById(R.id.saveButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchShiftSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchShiftSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to the parent only when attachToParent is
        // true; with a null parent, that flag must be false.
        View root = inflater.inflate(R.layout.punch_shift_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchShiftSetupBinding(root);
    }

    @NonNull
    public static PunchShiftSetupBinding bind(@NonNull View root) {
        return new PunchShiftSetupBinding(root);
    }
}
