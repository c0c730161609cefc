/*
 * Searches stores by mobile phone through the registry's recommend loader and hands the parsed
 * list to the attached StoreSearchView. attachView sets the receiver and detachView clears it, so
 * a response that arrives after detaching updates nothing.
 */
package com.elsazo.luckyomp.modules.store.contract.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class ContactPresenter : StoreMessageView {

    private var view: StoreSearchView? = null

    override fun attachView(view: BaseView?) {
        // A view that is not a StoreSearchView leaves the field null, and later results are
        // dropped.
        this.view = view as? StoreSearchView
    }

    override fun detachView() {
        view = null
    }

    override fun searchStoresByPhone(phone: String) {
        // With no recommend loader registered, no request is made and the view receives no update.
        LoaderRegistry.getInstance().recommendLoader?.run {
            val map = StoreSearchRequest()
            map.mobilePhone = phone
            searchStore(map)?.subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    // On error the view is given null instead of the previous list.
                    showStores(null)
                }

                override fun onArrayData(array: JSONArray) {
                    super.onArrayData(array)
                    showStores(array)
                }
            })
        }
    }

    private fun showStores(array: JSONArray?) {
        // Each JSON object becomes a StoreInfoData; a null array gives null data.
        var data = array?.toJavaList(StoreInfoData::class.java)
        view?.updateSearchStoreList(data)
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

}
