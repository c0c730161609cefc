/*
 * Base for dialogs built from a layout. It keeps the content view, optional cancel, confirm and
 * dismiss listeners and a dismiss callback, and it wires a close button and content taps to
 * dismissal. Both dismiss paths notify the dismiss listener before closing, while the callback set
 * through setDismissCallback runs from onDismiss however the dialog closes. On tablets the content
 * is padded to a fixed centered width.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.content.DialogInterface;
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

public abstract class BaseDialog extends BaseDialogFragment implements DialogHost {

    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public View contentView;
    public OnDismissListener dismissListener;
    /**
     * Set through setDismissCallback and invoked after the framework's own dismiss handling.
     */
    public Function0<Unit> dismissAction;

    /**
     * A subclass must assign this before bindListeners runs for its clicks to dismiss the dialog.
     */
    public View dismissButton;

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void dismiss() {
        // The listener runs before the dialog closes, so it fires even when super.dismiss then
        // throws. Any such exception is reported rather than rethrown.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            CrashUtils.report(e);
        }
    }

    // The dismiss callback runs however the dialog closes: a button, back, an outside tap.
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return -1;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate, before the dialog is created, so the BaseDialog theme
        // applies. 0 selects the normal style.
        setStyle(0, R.style.BaseDialog);
    }

    @Override
    public void bindListeners() {
        if (dismissButton != null) {
            dismissButton.setOnClickListener(this::onDismissClick);
        }
        // Content clicks call dismissAllowingStateLoss() only when isCancelable() is true at the time of binding.
        if (contentView != null && isCancelable()) {
            contentView.setOnClickListener(this::onOutsideClick);
        }
    }

    @Override
    public void setupViews(View view) {
        contentView = view;

        // On wide screens the content is padded so that it stays 912px wide and centered.
        if (DensityUtils.isTablet()) {
            int contentWidth = DensityUtils.getScreenWidth();
            // A 1600px tablet screen gives (1600 - 912) / 2 = 344px on each side. Top and bottom
            // padding stay as laid out.
            int padding = (contentWidth - 912) / 2;
            contentView.setPadding(padding, contentView.getPaddingTop(), padding, contentView.getPaddingBottom());
        }
    }

    /**
     * Works only after setupViews has stored contentView.
     */
    public <T extends View> T findContentView(int id) {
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
        dismissAllowingStateLoss();
    }

    private void onDismissClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismissAllowingStateLoss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
