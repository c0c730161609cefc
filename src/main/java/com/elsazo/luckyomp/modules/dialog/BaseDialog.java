package com.elsazo.luckyomp.modules.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.utils.CrashUtils;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.main.dialog.DialogHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog with optional cancel, confirm and dismiss callbacks. Subclasses look up views in
 * setupViews and wire them in bindListeners.
 */
public abstract class BaseDialog extends BaseDialogFragment implements DialogHost {

    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public View contentView;
    public OnDismissListener dismissListener;
    public Function0<Unit> dismissAction;

    public View dismissButton;

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void I1() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (dismissAction != null) {
            dismissAction.invoke();
        }
        try {
            super.I1();
        } catch (Exception e) {
            CrashUtils.report(e);
        }
    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        j2(fragmentManager, tag);
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        // Subclasses override this or getCustomView. Otherwise -1 is passed on to inflate.
        return -1;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g2(0, R.style.BaseDialog);
    }

    @Override
    public void bindListeners() {
        if (dismissButton != null) {
            dismissButton.setOnClickListener(this::onDismissClick);
        }
        // Content clicks call L1() only when Y1() is true at the time of binding.
        if (contentView != null && Y1()) {
            contentView.setOnClickListener(this::onOutsideClick);
        }
    }

    @Override
    public void setupViews(View view) {
        contentView = view;

        // On wide screens the content is padded so that it stays 912px wide and centered.
        if (DensityUtils.isTablet()) {
            int contentWidth = DensityUtils.getScreenWidth();
            // For example, a 1536px wide screen gives (1536 - 912) / 2 = 312px on each side.
            int padding = (contentWidth - 912) / 2;
            contentView.setPadding(padding, contentView.getPaddingTop(), padding, contentView.getPaddingBottom());
        }
    }

    public <T extends View> T findContentView(int id) {
        // Valid only after setupViews has set contentView.
        return contentView.findViewById(id);
    }

    @Override
    public void setDismissCallback(@NonNull Function0<Unit> callback) {
        dismissAction = callback;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    private void onOutsideClick(View view) {
        L1();
    }

    private void onDismissClick(View view) {
        L1();
    }

    @Override
    public void L1() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.L1();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
