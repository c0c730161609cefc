/*
 * Location tip dialog built on BaseDialog. setupViews finds the two buttons in the inflated
 * layout. bindListeners then wires each one to dismiss the dialog before calling the matching
 * listener inherited from BaseDialog.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.view.View;
import android.widget.TextView;

import com.elsazo.luckyomp.R;

public class LocationTipDialog extends BaseDialog {


  public TextView confirmButton;
  public TextView cancelButton;

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_location_tip;
  }

  @Override
  public void initViews() {

  }

  /**
   * Must run after setupViews, because the button fields stay null until setupViews assigns them.
   */
  @Override
  public void bindListeners() {
    super.bindListeners();
    cancelButton.setOnClickListener(this::onDismissClick);
    confirmButton.setOnClickListener(this::onOutsideClick);
  }

  @Override
  public void setupViews(View view) {
    super.setupViews(view);
    this.confirmButton = view.findViewById(R.id.confirmBtn);
    this.cancelButton = view.findViewById(R.id.cancelBtn);
  }

  /**
   * Confirm handler: dismisses first, then calls confirmListener only if it is non-null.
   */
  private void onOutsideClick(View v) {
    super.dismiss();
    if (confirmListener != null) {
      confirmListener.onConfirm();
    }
  }

  /**
   * Cancel handler: dismisses first, then calls cancelListener only if it is non-null.
   */
  private void onDismissClick(View v) {
    super.dismiss();
    if (cancelListener != null) {
      cancelListener.onCancel();
    }
  }
}
