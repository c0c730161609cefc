/*
 * Gives the punch screen typed handles on every view of punch_in_fragment, from the location and
 * time text through the clock, shift, punch and hint views to the success layout and its confirm
 * view. All of them sit under a FrameLayout root. Whether the view was inflated here or handed to
 * bind, construction goes through the one private constructor. The fields are final, so a binding
 * stays tied to the view tree it was built from.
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
import com.elsazo.luckyomp.modules.checkin.punchin.widget.PunchClockView;

/**
 * Binds punch_in_fragment: the punch tab (location, server clock, shift, punch button, range hint) and its success overlay.
 */
public final class PunchInFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView locationView;
    @NonNull
    public final TextView timeView;
    /**
     * clockView is the only custom widget among the fields. The class declared for R.id.clockView
     * in the layout must be a PunchClockView, or the assignment throws ClassCastException during
     * construction.
     */
    @NonNull
    public final PunchClockView clockView;
    @NonNull
    public final TextView currentShiftView;
    @NonNull
    public final TextView changeShiftView;
    @NonNull
    public final TextView punchFirstView;
    @NonNull
    public final TextView punchLastView;
    @NonNull
    public final TextView punchInView;
    @NonNull
    public final TextView rangeHintView;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final LinearLayout punchSuccessView;
    @NonNull
    public final TextView confirmView;

    /**
     * All twelve lookups search only the root's subtree. IDs shared with other layouts do not
     * clash, but each must be unique within this layout, because findViewById returns the first
     * match.
     */
    private PunchInFragmentBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        locationView = root.findViewById(R.id.locationView);
        timeView = root.findViewById(R.id.timeView);
        clockView = root.findViewById(R.id.clockView);
        currentShiftView = root.findViewById(R.id.currentShiftView);
        changeShiftView = root.findViewById(R.id.changeShiftView);
        punchFirstView = root.findViewById(R.id.punchFirstView);
        punchLastView = root.findViewById(R.id.punchLastView);
        punchInView = root.findViewById(R.id.punchInView);
        rangeHintView = root.findViewById(R.id.rangeHintView);
        tipView = root.findViewById(R.id.tipView);
        punchSuccessView = root.findViewById(R.id.punchSuccessView);
        confirmView = root.findViewById(R.id.confirmView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to the parent only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.punch_in_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PunchInFragmentBinding(root);
    }

    @NonNull
    public static PunchInFragmentBinding bind(@NonNull View root) {
        return new PunchInFragmentBinding(root);
    }
}
