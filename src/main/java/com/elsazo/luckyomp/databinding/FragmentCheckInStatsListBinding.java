/*
 * Inflates fragment_check_in_stats_list and keeps its one list, found by findViewById in the
 * constructor. inflate and bind both just pass a root to that constructor.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;

/**
 * Binds fragment_check_in_stats_list: the employee rows of one tab of the sign-in statistics.
 */
public final class FragmentCheckInStatsListBinding implements ViewBinding {
    /**
     * Private; reached through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentCheckInStatsListBinding(@NonNull View root) {
        // The cast comes first; a root that is not a LinearLayout fails with ClassCastException.
        rootView = (LinearLayout) root;
        // The result is stored without a null check, so a layout lacking recyclerView leaves the
        // field null.
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckInStatsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckInStatsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_check_in_stats_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentCheckInStatsListBinding(root);
    }

    @NonNull
    public static FragmentCheckInStatsListBinding bind(@NonNull View root) {
        return new FragmentCheckInStatsListBinding(root);
    }
}
