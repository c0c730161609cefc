/*
 * Holds the views of punch_organization: two LinearLayout rows, each with its TextView, a
 * RecyclerView and a LoadingFrame, all under a FrameLayout root. Callers reach them through the
 * final fields after calling inflate or bind. Both paths end in the same private constructor,
 * which resolves each child by ID exactly once. Nothing here configures the list or the loading
 * frame.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Binds punch_organization: organization and date pickers over the members' punch cards of that day.
 */
public final class PunchOrganizationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Each row exposes both its containing LinearLayout and the TextView inside it, so the row and
     * its label can be reached separately.
     */
    @NonNull
    public final LinearLayout organizationLayout;
    @NonNull
    public final TextView organizationText;
    @NonNull
    public final LinearLayout dateLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingFrame loadingView;

    /**
     * Each findViewById result is cast to its field's declared type at assignment. A view of
     * another class under one of these IDs therefore throws ClassCastException here, not at first
     * use.
     */
    private PunchOrganizationBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        organizationLayout = root.findViewById(R.id.organizationLayout);
        organizationText = root.findViewById(R.id.organizationText);
        dateLayout = root.findViewById(R.id.dateLayout);
        dateText = root.findViewById(R.id.dateText);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches only on request; attachToParent set to true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.punch_organization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchOrganizationBinding(root);
    }

    @NonNull
    public static PunchOrganizationBinding bind(@NonNull View root) {
        return new PunchOrganizationBinding(root);
    }
}
