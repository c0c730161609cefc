/*
 * Inflates activity_work_setting and binds its one list, vRecycler. inflate delegates to bind,
 * which throws NullPointerException with the resource name when vRecycler is absent below the
 * root.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * Typed handles to activity_work_setting: the list of common and addable apps.
 */
public final class ActivityWorkSettingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView vRecycler;

    /**
     * Private, so instances exist only after bind has found vRecycler.
     */
    private ActivityWorkSettingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView vRecycler) {
        this.rootView = rootView;
        this.vRecycler = vRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_work_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vRecycler;
            // findChildViewById searches the root's descendants, not the root itself, so a root
            // that carries this ID does not count.
            RecyclerView vRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (vRecycler == null) {
                break missingId;
            }
            // The root is cast to FrameLayout; any other root type fails with ClassCastException.
            return new ActivityWorkSettingBinding((FrameLayout) rootView, vRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
