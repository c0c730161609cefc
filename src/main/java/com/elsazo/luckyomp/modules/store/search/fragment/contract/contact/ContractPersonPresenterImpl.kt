/*
 * Runs contract-person searches for the attached ContractPersonView. searchContractPersons calls
 * the recommend loader's searchFranchiseeGrades with the keyword. It then returns either the
 * parsed ContractPersonData list or, on error, null through updateContractPersonList. attachView
 * sets the view and detachView clears it, so responses that arrive after detach are dropped.
 */
package com.elsazo.luckyomp.modules.store.search.fragment.contract.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.modules.store.search.fragment.contract.model.ContractPersonData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class ContractPersonPresenterImpl : ContractContactView {

    private var view: ContractPersonView? = null

    override fun attachView(view: BaseView?) {
        // Any other BaseView, or null, is ignored, and the previously attached view is kept.
        if (view is ContractPersonView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun searchContractPersons(keyword: String?) {
        // A null or blank keyword makes no request and produces no view callback.
        if (!keyword.isNullOrBlank()) {
            val loader = LoaderRegistry.getInstance().recommendLoader
            // If loader is null, no request is made and the view gets no callback.
            loader?.searchFranchiseeGrades(keyword)
                ?.subscribe(object : ApiObserver() {
                    override fun showError(errNo: Int, message: String?) {
                        super.showError(errNo, message)
                        // Null tells the view that the search failed, and the fragment renders it
                        // as an empty result.
                        view?.updateContractPersonList(null)
                    }

                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        // fastjson converts each array element into a ContractPersonData object.
                        val dataList: MutableList<ContractPersonData> = jsonArray.toJavaList(ContractPersonData::class.java)
                        view?.updateContractPersonList(dataList)
                    }
                })
        }
    }
}
