/*
 * Adds store search, filter-tree loading, outbound shop calls and call-permission checks to the
 * location recommendation presenter contract.
 */
package com.elsazo.luckyomp.modules.store.contact

import com.elsazo.luckyomp.modules.recommend.home.contact.RecommendLocationContract
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest

interface StoreSearchContract : RecommendLocationContract {

    /**
     * @param shopIds 筛选出来的机会点列表
     */
    fun searchStore(request: StoreSearchRequest, shopIds: MutableList<String>? = null, open: Boolean? = false)

    /**
     * 加载筛选框列表
     */
    fun loadFilterList()

    /**
     * The empty default bodies here and below make these two optional; StorePresenter overrides
     * both.
     */
    fun requestShopOutCall(shopId: String) {}

    fun checkCallPermission(shopId: String) {}

}
