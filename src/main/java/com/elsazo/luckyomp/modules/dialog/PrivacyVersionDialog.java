/*
 * Asks the user to accept the privacy policy. A link opens the policy URL in an in-app web page,
 * and two buttons accept or decline. The dialog cannot be cancelled, and each button closes it
 * before calling the confirm or cancel listener.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.luckyomp.base.widget.LinkTextView;
import com.elsazo.luckyomp.network.ApiUrls;

public class PrivacyVersionDialog extends BaseDialog {

    public TextView disagreeButton;
    public TextView agreeButton;
    public LinkTextView linkText;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_privacy_version;
    }

    @Override
    public void initViews() {
        // Colour for the link part of the text, parsed from a hex string.
        linkText.setUrlTextColor(Color.parseColor("#E60012"));
        linkText.setLinkText(ResourceUtils.getString(R.string.update_link_protocol), ApiUrls.PRIVACY_POLICY_URL);
        linkText.setClickLinkListener(PrivacyVersionDialog::openWebPage);
        // initViews runs before bindListeners, so with this the base class does not make content
        // taps dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        disagreeButton.setOnClickListener(this::onDisagreeClick);
        agreeButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        agreeButton = view.findViewById(R.id.agree);
        disagreeButton = view.findViewById(R.id.disagree);
        linkText = view.findViewById(R.id.link);
        // Fixed literal label that replaces whatever text the layout sets.
        agreeButton.setText("同意");
    }

    private void onConfirmClick(View view) {
        // Closes first, so the dismiss listener runs before the confirm listener.
        super.dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private void onDisagreeClick(View view) {
        super.dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Routes to the web page path with the URL as an extra, started from the top activity. The
     * clicked view is not used.
     */
    public static void openWebPage(View view, String url) {
        ARouter.getInstance()
            .build("/native/web")
            .withString("url", url)
            .navigation(ActivityStack.INSTANCE.getTopActivity());
    }
}
