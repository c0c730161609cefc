/*
 * Centered, non-cancellable popup that shows a shop's name and code and, on confirm, reports the
 * shop code through the shop loader and closes. setShop has to be called before showing, since the
 * name and code live only in fields that feed both bindViews and submitShopCode.
 */
package com.elsazo.luckyomp.modules.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver

class TrainStorePopup : CenterDialog() {
    /**
     * Set by the first submit and cleared only by setShop. The callback never clears it, so each
     * setShop allows at most one request.
     */
    private var requesting = false

    private var shopCode: String = ""
    private var shopName: String = ""

    private var shopNameView: TextView? = null
    private var shopCodeView: TextView? = null
    private var confirmView: View? = null

    fun setShop(shopCode: String, shopName: String) {
        this.shopCode = shopCode
        this.shopName = shopName
        requesting = false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_train_store_popup
    }

    override fun allowsCancel(): Boolean = false

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        shopNameView?.text = shopName.takeIf { it.isNotBlank() } ?: "--"
        shopCodeView?.text = "门店编号：${shopCode.takeIf { it.isNotBlank() } ?: "--"}"
    }

    override fun bindListeners(view: View) {
        confirmView?.setOnClickListener { onConfirmClick(it) }
    }

    override fun findViews(view: View) {
        shopNameView = view.findViewById(R.id.shopNameView)
        shopCodeView = view.findViewById(R.id.shopCodeView)
        confirmView = view.findViewById(R.id.confirmView)
    }

    private fun onConfirmClick(v: View) {
        submitShopCode()
        // The request is sent before the dismiss, and its callback keeps no tie to the popup.
        dismissAllowingStateLoss()
    }

    // Sends the shop code once per shop
    fun submitShopCode() {
        if (shopCode.isBlank() || requesting) {
            return
        }
        requesting = true
        LoaderRegistry.getInstance().shopLoader.confirmTrainStorePopupShown(shopCode).subscribe(SubmitCallback())
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the popup. Success and error
     * are both ignored.
     */
    class SubmitCallback : ApiObserver() {
        override fun onObjectData(jsonObject: JSONObject) {
        }

        override fun showError(code: Int, message: String?) {
        }
    }
}
