/*
 * Dialog fragment template. The view comes from getCustomView or an inflated layout, and
 * onViewCreated then calls setupViews, initViews and bindListeners in that order, so subclasses
 * look up views before filling them and attaching listeners. Once the activity exists, the window
 * is dimmed, anchored to the bottom and sized to the screen height minus the status bar.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elsazo.luckyomp.base.utils.DensityUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    public float getDimAmount() {
        // Dim level behind the dialog, from 0 (none) to 1 (opaque). Subclasses may override it.
        return 0.6f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = getDimAmount();
            // A 2400px screen with an 80px status bar gives a 2320px tall window.
            layoutParams.height = DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight();
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null custom view wins. Otherwise getLayoutRes must name a real layout.
        if (getCustomView() != null) {
            return getCustomView();
        }
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setupViews runs before super.onViewCreated and the other two hooks, so any fields it
        // sets are ready for them.
        setupViews(view);
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    // Adds itself in a transaction that is allowed after the host saved its state, where show()
    // would throw.
    public void showSafely(FragmentManager fragmentManager, String tag) {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public abstract View getCustomView();

    public abstract int getLayoutRes();

    public abstract void initViews();

    public abstract void bindListeners();

    public abstract void setupViews(View view);
}
