/*
 * Shows a location request dialog on the top activity, guarded by the static showing flag. While
 * the flag is set, a new request builds no dialog, optionally shows a toast and calls
 * cancelListener instead.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.app.Activity;

import com.elsazo.luckyomp.base.BaseActivity;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.mxbase.utils.ToastUtils;

public class LocationRequestDialog extends CommonDialog {

  /**
   * Set before a dialog is built; while true, every call takes the early-return path.
   */
  public static boolean showing;

  public static void showRequestLocationDialog(
      String title,
      String desc,
      String leftText,
      String rightText,
      BaseDialog.OnCancelListener cancelListener,
      BaseDialog.OnConfirmListener confirmListener,
      boolean showToast) {
    // A turned-away request still calls cancelListener when one is given, so the caller gets a
    // callback.
    if (showing) {
      if (showToast) {
        ToastUtils.show("位置信息获取失败，自动签到等部分功能无法使用，请在手机的系统/应用设置中开启");
      }
      if (cancelListener != null) {
        cancelListener.onCancel();
      }
      return;
    }
    showing = true;

    LocationRequestDialog dialog = new LocationRequestDialog();
    Activity activity = ActivityStack.INSTANCE.getTopActivity();
    dialog.configure(title, desc, leftText, rightText, cancelListener,confirmListener);
    // The cast requires the top activity to be a BaseActivity.
    dialog.show(((BaseActivity) activity).getSupportFragmentManager(), "show_request_location_dialog");
  }
}
