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

import java.lang.reflect.Field;

/**
 * The subclass supplies a view or a layout. setupViews, initViews and bindListeners then run in
 * that order.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (V1() == null) {
            return;
        }

        Window window = V1().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = getDimAmount();
            // Bottom-anchored window as tall as the screen minus the status bar. For example, a
            // 2340px screen with an 80px status bar gives 2260px.
            layoutParams.height = DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight();
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A custom view wins over getLayoutRes. getCustomView is called twice, so it should return
        // the same view both times.
        if (getCustomView() != null) {
            return getCustomView();
        }
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setupViews runs before the superclass callback, and initViews and bindListeners after
        // it, so fields found in setupViews are ready for both.
        setupViews(view);
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    // Sets the dialog fragment's internal show-state flags via reflection, then adds itself in a transaction.
    public void showSafely(FragmentManager fragmentManager, String tag) {
        try {
            Field declaredField = DialogFragment.class.getDeclaredField("n");
            declaredField.setAccessible(true);
            declaredField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field declaredField = DialogFragment.class.getDeclaredField("o");
            declaredField.setAccessible(true);
            declaredField.set(this, true);
            // The transaction runs only if setting "o" succeeds. A failure on "n" alone is printed
            // and the show still goes ahead.
            fragmentManager.r().l(this, tag).s();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public abstract View getCustomView();

    public abstract int getLayoutRes();

    public abstract void initViews();

    public abstract void bindListeners();

    public abstract void setupViews(View view);
}
