/*
 * Asks the user loader for functional role labels and tells the attached view whether to show a
 * contact filter. The filter is shown only when one label equals "contract_holder_query" in a
 * case-insensitive match. Only a ContactFilterView is kept on attach, so refreshContacts needs
 * attachView first. The decision is delivered in onComplete, after the array callback, and it is
 * dropped if the view has been detached.
 */
package com.elsazo.luckyomp.modules.store.search.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class SearchContactPresenter : ContactSearchView {

    /**
     * This is null until a ContactFilterView attaches and null again after detachView; other
     * BaseView types never set it.
     */
    private var view: ContactFilterView? = null

    override fun attachView(view: BaseView?) {
        if (view is ContactFilterView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }


    override fun refreshContacts() {
        // This local flag is shared by both callbacks; if no array arrives before completion, the
        // view is told false.
        var showContactFilter = false
        LoaderRegistry.getInstance()
            .userLoader
            .getFunctionalRoleLabels()
            .subscribe(object : ApiObserver() {
                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val permList = jsonArray.toJavaList(String::class.java)
                    showContactFilter = false
                    if (!permList.isNullOrEmpty()) {
                        for (perm in permList) {
                            // Lowercasing makes the match case-insensitive, so
                            // "CONTRACT_HOLDER_QUERY" also enables the filter.
                            val permName = perm.lowercase()
                            if (permName == "contract_holder_query") {
                                showContactFilter = true
                                break
                            }
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    // The safe call skips delivery when the view was detached while the request
                    // was running.
                    view?.setShowContactFilter(showContactFilter)
                }
            })
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

}
