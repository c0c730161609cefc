/*
 * Loads an organization's member statistics for one month and caches them inside this presenter,
 * so a repeated query skips the network. attachView sets the view and detachView clears it;
 * results that arrive while no view is attached are still cached but not shown.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class OrgMonthMemberPresenterImpl : PunchMemberStatPresenter {

    private var view: PunchMemberStatView? = null

    /**
     * The key joins organizationId and month with a dash, so "org7" and "m3" give "org7-m3";
     * entries are never removed, and empty results are cached too.
     */
    private val membersCache: MutableMap<String, List<PunchOrgMonthMember>> = mutableMapOf()

    override fun queryMemberStatistics(organizationId: String, month: String) {
        val cacheKey = "$organizationId-${month}"
        val cachedMembers = membersCache[cacheKey]
        // On a cache hit the view is answered synchronously, and no request is made.
        if (cachedMembers != null) {
            view?.showOrgMonthMembers(organizationId, month, cachedMembers)
            return
        }
        LoaderRegistry.getInstance().getPunchLoader().getOrgMonthStatistics(organizationId, month).subscribe(object : ApiObserver() {

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                val members: List<PunchOrgMonthMember> = jsonArray.toJavaList(PunchOrgMonthMember::class.java)
                    ?: emptyList()
                membersCache[cacheKey] = members
                view?.showOrgMonthMembers(organizationId, month, members)
            }
            // Failures are not cached, so the next query for the same key tries the network again.
            override fun showError(code: Int, message: String?) {
                view?.showMemberError(message)
            }
        })
    }

    override fun attachView(baseView: BaseView?) {
        (baseView as? PunchMemberStatView)?.also {
            this.view = it
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }
}
