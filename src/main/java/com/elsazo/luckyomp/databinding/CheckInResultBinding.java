/*
 * Inflates check_in_result and keeps its background view, organization text and list, found by
 * findViewById in the constructor. inflate and bind share that constructor.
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
 * Binds check_in_result: the sign-in result screen, its organization line and the result and plan rows.
 */
public final class CheckInResultBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView organizationView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each findViewById result is stored as returned, with no null check.
     */
    private CheckInResultBinding(@NonNull View root) {
        // A root of another type fails here with ClassCastException.
        rootView = (LinearLayout) root;
        backgroundView = root.findViewById(R.id.backgroundView);
        organizationView = root.findViewById(R.id.organizationView);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.check_in_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CheckInResultBinding(root);
    }

    @NonNull
    public static CheckInResultBinding bind(@NonNull View root) {
        return new CheckInResultBinding(root);
    }
}
