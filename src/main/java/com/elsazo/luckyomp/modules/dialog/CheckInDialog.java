/*
 * Shows the details of one check-in record with next and close buttons, and cannot be dismissed
 * with back or an outside tap. Views are looked up in setupViews, filled in initViews and wired in
 * bindListeners, following the base class order. Next closes the dialog and then calls the confirm
 * listener; close does the same with the cancel listener.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.utils.TextFormatUtils;
import com.elsazo.luckyomp.modules.checkin.service.CheckInEntity;

public class CheckInDialog extends BaseDialog {
    public TextView nextButton;
    public ImageView closeButton;
    public TextView typeText;
    public TextView shopText;
    public TextView signTypeText;
    public TextView signTimeText;
    public TextView addressText;

    public CheckInEntity checkInEntity;

    public CheckInDialog(CheckInEntity checkInEntity) {
        this.checkInEntity = checkInEntity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_check_in_tip;
    }

    @Override
    public void initViews() {
        // A null record leaves the layout's texts unchanged.
        if (checkInEntity != null) {
            typeText.setText(TextFormatUtils.format(checkInEntity.getTypeName()));
            shopText.setText(TextFormatUtils.format(checkInEntity.getShopCode()));
            signTypeText.setText(TextFormatUtils.format(checkInEntity.getSignTypeName()));
            signTimeText.setText(TextFormatUtils.format(checkInEntity.getSignDateTime()));
            // The record's own address is shown, or the shop address when the record's address is
            // null or empty.
            addressText.setText(TextFormatUtils.format(TextUtils.isEmpty(checkInEntity.getAddress()) ? checkInEntity.getShopAddress() : checkInEntity.getAddress()));
        }
    }

    @Override
    public void bindListeners() {
        // The base call runs after setCancelable(false) in setupViews, so content taps are not
        // bound to dismissal.
        super.bindListeners();
        closeButton.setOnClickListener(this::onCloseClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        nextButton = view.findViewById(R.id.next_tv);
        closeButton = view.findViewById(R.id.close_iv);
        typeText = view.findViewById(R.id.type);
        shopText = view.findViewById(R.id.shop);
        signTypeText = view.findViewById(R.id.sign_type);
        signTimeText = view.findViewById(R.id.sign_time);
        addressText = view.findViewById(R.id.sign_address);
        // Placed here because setupViews runs before bindListeners, and the base bindListeners
        // checks isCancelable().
        setCancelable(false);
    }

    public final void onNextClick(View view) {
        // BaseDialog.dismiss notifies the dismiss listener first, so it hears of the close before
        // the confirm listener runs.
        super.dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        super.dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
