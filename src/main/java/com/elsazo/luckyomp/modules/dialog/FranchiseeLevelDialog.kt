/*
 * Shows a centered, cancelable dialog whose text is a fixed multi-line explanation of levels and
 * tiers. findViews stores the views, and bindViews and bindListeners act through those fields.
 * Both buttons only close the dialog and report nothing back.
 */
package com.elsazo.luckyomp.modules.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.ShapeUtils

/**
 * 加盟商级别与档位说明弹窗
 */
class FranchiseeLevelDialog() : CenterDialog() {

    private val tag = "ExplainDialog"

    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var contentView: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_explain_tip
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        super.bindViews()
        // Cancelable is forced on here, so the back key can close the dialog as well as the
        // buttons.
        setCancelable(true)
        val detailStr =
            "加盟商级别：\n" +
                    "S 级：门店数量 4 家及以上；\n" +
                    "A 级：门店数量 3 家；\n" +
                    "B 级：门店数量 2 家；\n" +
                    "C 级：门店数量 1 家\n" +
                    "\n" +
                    "加盟商档位：\n" +
                    "正负积分不相抵、档位评定基于加盟商名下所有门店的运营得分、以季度为周期进行更新；\n" +
                    "1 档：无负积分，且正积分排名前 20%；\n" +
                    "2 档：无负积分，且正积分排名后 80%；\n" +
                    "3 档：有负积分，除去 1、2、4 档后客户；\n" +
                    "4 档：正积分后 10% 且 有负积分产生的后 10%"
        // The text appears only if findViews found R.id.contentText.
        contentView?.text = detailStr
    }

    override fun bindListeners(root: View) {
        super.bindListeners(root)
        confirmView?.setOnClickListener(::handleConfirmClick)
        cancelView?.setOnClickListener(::handleCancelClick)
    }

    override fun findViews(root: View) {
        super.findViews(root)
        confirmView = root.findViewById(R.id.confirm)
        cancelView = root.findViewById(R.id.cancel)
        contentView = root.findViewById(R.id.contentText)
        // The confirm button's background is replaced in code with a rounded drawable built from 4
        // dp, converted to pixels, and a fixed color.
        confirmView?.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(4), Color.parseColor("#FFFC3F41"))
    }

    /**
     * Neither handler notifies a caller; both simply dismiss without requiring saved state.
     */
    private fun handleConfirmClick(v: View) {
        this.dismissAllowingStateLoss()
    }

    private fun handleCancelClick(v: View) {
        this.dismissAllowingStateLoss()
    }
}
