/*
 * Gives the setting tab typed access to three rows. The time card row has only a title and a value
 * TextView. The store management and face rows also expose their LinearLayout containers next to
 * their text. All of these are resolved once in the private constructor, which inflate and bind
 * share, and the root is cast to LinearLayout.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;

/**
 * Binds punch_setting: the time-card, store management and face rows of the setting tab.
 */
public final class PunchSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView timeCardTitle;
    @NonNull
    public final TextView timeCardValue;
    /**
     * manageLayout and faceLayout are the only row containers exposed; the time card row has no
     * container field, only its two text views.
     */
    @NonNull
    public final LinearLayout manageLayout;
    @NonNull
    public final TextView manageTitle;
    @NonNull
    public final LinearLayout faceLayout;
    @NonNull
    public final TextView faceTitle;
    @NonNull
    public final TextView faceStatus;

    /**
     * Each lookup runs on the root's subtree, and each result is cast to its field type at
     * assignment. A layout whose root is not a LinearLayout fails at the first line.
     */
    private PunchSettingBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        timeCardTitle = root.findViewById(R.id.timeCardTitle);
        timeCardValue = root.findViewById(R.id.timeCardValue);
        manageLayout = root.findViewById(R.id.manageLayout);
        manageTitle = root.findViewById(R.id.manageTitle);
        faceLayout = root.findViewById(R.id.faceLayout);
        faceTitle = root.findViewById(R.id.faceTitle);
        faceStatus = root.findViewById(R.id.faceStatus);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then attaches only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.punch_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchSettingBinding(root);
    }

    @NonNull
    public static PunchSettingBinding bind(@NonNull View root) {
        return new PunchSettingBinding(root);
    }
}
