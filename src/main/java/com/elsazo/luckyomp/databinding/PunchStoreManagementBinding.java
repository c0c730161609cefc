/*
 * Binds punch_store_management: a LinearLayout root with a TextView for the organization name and
 * a RecyclerView below it. Both come from findViewById in the private constructor, which inflate
 * and bind share. Nothing here configures the list; adapters and data come from the code that
 * holds the binding.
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
 * Binds punch_store_management: the store name over its shifts, staff and scheduling rows.
 */
public final class PunchStoreManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * organizationNameText is a TextView filled by the caller; nothing here sets its text.
     */
    @NonNull
    public final TextView organizationNameText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root cast and both lookups run once. Each child is cast to its field type at assignment,
     * so a mismatched view class throws here.
     */
    private PunchStoreManagementBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        organizationNameText = root.findViewById(R.id.organizationNameText);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchStoreManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchStoreManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.punch_store_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchStoreManagementBinding(root);
    }

    @NonNull
    public static PunchStoreManagementBinding bind(@NonNull View root) {
        return new PunchStoreManagementBinding(root);
    }
}
