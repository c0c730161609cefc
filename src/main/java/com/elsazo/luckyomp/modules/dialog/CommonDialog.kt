/*
 * Shows a generic dialog with an optional title, formatted content and up to two buttons. A
 * configure method stores the texts, listeners and optional colors. initViews then reads those
 * fields to hide or fill each view, so values must be set before the views are initialized. Views
 * are looked up in setupViews. A button click dismisses the dialog when dismissOnClick is set and
 * then calls that button's listener.
 */
package com.elsazo.luckyomp.modules.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.utils.ColorUtils
import com.elsazo.luckyomp.base.utils.TextFormatUtils

/**
 * Description: 公用弹窗
 */
open class CommonDialog : BaseDialog() {
    var titleView: TextView? = null
    var contentView2: TextView? = null
    @JvmField
    var cancelView: TextView? = null
    @JvmField
    var confirmView: TextView? = null
    protected var titleText: String? = null
    protected var contentText: String? = null
    protected var cancelText: String? = null
    protected var confirmText: String? = null

    /**
     * These hold color resource ids for the buttons, and 0 means unset.
     */
    private var confirmColor: Int = 0
    private var cancelColor: Int = 0

    /**
     * When false, button clicks still call the listeners but leave the dialog open.
     */
    open var dismissOnClick = true

    fun configure(
        titleText: String?,
        contentText: String?,
        cancelText: String?,
        confirmText: String?,
        cancelListener: OnCancelListener?,
        confirmListener: OnConfirmListener?,
    ) {
        this.titleText = titleText
        this.contentText = contentText
        this.cancelText = cancelText
        this.confirmText = confirmText
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        // The dialog is cancelable only when at least one button text is empty, so with both
        // buttons shown the user must pick one. For example, configureWithConfirm passes an empty
        // cancelText, which makes the dialog cancelable.
        setCancelable(TextUtils.isEmpty(cancelText) || TextUtils.isEmpty(confirmText))
    }

    fun configureWithColors(
        titleText: String?,
        contentText: String?,
        cancelText: String?,
        confirmText: String?,
        confirmColor: Int,
        cancelColor: Int,
        cancelListener: OnCancelListener?,
        confirmListener: OnConfirmListener?,
    ) {
        this.titleText = titleText
        this.contentText = contentText
        this.cancelText = cancelText
        this.confirmText = confirmText
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        this.confirmColor = confirmColor
        this.cancelColor = cancelColor
        setCancelable(TextUtils.isEmpty(cancelText) || TextUtils.isEmpty(confirmText))
    }

    fun configureWithCancel(
        titleText: String?,
        contentText: String?,
        cancelText: String?,
        cancelListener: OnCancelListener?,
    ) {
        // The empty confirmText hides the confirm button and the divider, and leaves the dialog
        // cancelable.
        this.configure(
            titleText = titleText,
            contentText = contentText,
            cancelText = cancelText,
            confirmText = "",
            cancelListener = cancelListener,
            confirmListener = null
        )
    }

    fun configureWithConfirm(
        titleText: String?,
        contentText: String?,
        confirmText: String?,
        confirmListener: OnConfirmListener?,
    ) {
        this.configure(
            titleText = titleText,
            contentText = contentText,
            cancelText = "",
            confirmText = confirmText,
            cancelListener = null,
            confirmListener = confirmListener
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_common
    }

    override fun initViews() {
        if (TextUtils.isEmpty(titleText)) {
            titleView?.visibility = View.GONE
            // With no title, the content text takes the black_333333 color instead.
            contentView2?.setTextColor(ColorUtils.getColor(R.color.black_333333))
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.text = titleText
        }
        contentView2?.text = TextFormatUtils.format(contentText)
        if (TextUtils.isEmpty(cancelText)) {
            cancelView?.visibility = View.GONE
            // The single divider is hidden when either button is hidden, so it shows only when
            // both buttons are shown.
            findContentView<View>(R.id.dividerView)?.visibility = View.GONE
        } else {
            cancelView?.visibility = View.VISIBLE
            cancelView?.text = cancelText
            // Click handlers are attached only to visible buttons.
            cancelView?.setOnClickListener(::handleCancelClick)
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmView?.visibility = View.GONE
            findContentView<View>(R.id.dividerView)?.visibility = View.GONE
        } else {
            confirmView?.visibility = View.VISIBLE
            confirmView?.text = confirmText
            confirmView?.setOnClickListener(::handleConfirmClick)
        }
        // Both colors must be non-zero. If only one is set, both buttons keep their layout colors.
        if (confirmColor != 0 && cancelColor != 0) {
            confirmView?.setTextColor(ColorUtils.getColor(confirmColor))
            cancelView?.setTextColor(ColorUtils.getColor(cancelColor))
        }
    }

    private fun handleCancelClick(v: View) {
        // Dismissal comes before the listener and uses the state-loss variant, so a click after
        // state saving does not throw.
        if (dismissOnClick) this.dismissAllowingStateLoss()
        cancelListener?.onCancel()
    }

    private fun handleConfirmClick(v: View) {
        if (dismissOnClick) this.dismissAllowingStateLoss()
        confirmListener?.onConfirm()
    }

    override fun setupViews(v: View) {
        super.setupViews(v)
        // A missing id leaves its field null, and the later safe calls then skip that view.
        titleView = findContentView<TextView>(R.id.title)
        contentView2 = findContentView<TextView>(R.id.contentView)
        cancelView = findContentView<TextView>(R.id.cancelView)
        confirmView = findContentView<TextView>(R.id.confirmView)
    }
}
