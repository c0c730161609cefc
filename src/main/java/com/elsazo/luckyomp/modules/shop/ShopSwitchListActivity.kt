/*
 * Lets the user pick one shop from the list the presenter loads and return it to the caller. The
 * presenter pushes rows through showShopItems, which replaces the rows, or appendShopItems, which
 * adds them; both mark the row matching selectedShopId. A tap moves the selection through
 * onItemEvent, and confirm serialises whatever selectedShop holds. selectedShopId and selectedShop
 * are the shared selection state, so the incoming shop is only marked if initView has read its id
 * before the first results arrive.
 */
package com.elsazo.luckyomp.modules.shop

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.ActivityShopSwitchListBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.shop.contact.ShopItemsView
import com.elsazo.luckyomp.modules.shop.contact.ShopListPresenter
import com.elsazo.luckyomp.modules.shop.contact.ShopListView
import com.elsazo.luckyomp.modules.shop.delegate.ShopCardItemDelegate
import com.elsazo.luckyomp.modules.shop.model.ShopCardItem
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.mxbase.utils.ToastUtils

/**
 * 切换门店: the current user's shops, the current one (extra "shop_data", its id) selected. The
 * search icon asks for a keyword; confirm hands the chosen shop back as JSON under "shop_data".
 */
@Route(path = "/shop/list")
class ShopSwitchListActivity : TitleActivity(), ShopItemsView, OnItemEventListener {

    private val items: MutableList<IItem> = mutableListOf()

    private lateinit var binding: ActivityShopSwitchListBinding
    private var adapter: ItemAdapter<IItem>? = null
    private var presenter: ShopListView? = null
    /**
     * Id used to mark rows: it starts as the id passed in and follows every tap.
     */
    private var selectedShopId: String? = null
    /**
     * The shop that confirm returns. It stays null until a loaded row matches selectedShopId or
     * the user taps one, and confirm will not finish while it is null.
     */
    private var selectedShop: ShopData? = null

    override fun createContentView(): View {
        binding = ActivityShopSwitchListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "ShopSwitchListPage"
    }

    override fun initView() {
        super.initView()
        setActionBarTitle(getString(R.string.shop_switch_title))
        selectedShopId = intent.getStringExtra("shop_data")
        val adapter = ItemAdapter(this, items).addDelegate(ShopCardItemDelegate())
        adapter.setItemListener(this)
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        binding.searchView.setOnClickListener { showSearchInput() }
        binding.confirmView.setOnClickListener { confirm() }
    }

    override fun initPresenter() {
        presenter = ShopListPresenter().apply { attachView(this@ShopSwitchListActivity) }
        // The first load passes empty strings for keyword, region and level; the search dialog
        // repeats the call with only the keyword filled.
        presenter?.getShopList("", "", "")
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
        presenter = null
    }

    /**
     * Replaces rather than appends, so a search clears the previous rows. A failed load, which the
     * presenter delivers as an empty list, also clears them and the count drops to 0.
     */
    override fun showShopItems(models: List<IItem>) {
        items.clear()
        appendShopItems(models)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun appendShopItems(models: List<IItem>) {
        // The chosen shop stays selected across searches.
        models.forEach {
            if (it is ShopCardItem) {
                // A row whose shop id equals the current id is selected and all others are
                // cleared. selectedShop is only overwritten on a match, so if a search result
                // lacks the chosen shop, the earlier choice is still what confirm returns.
                it.selected = it.shopData.shopId == selectedShopId
                if (it.selected) {
                    selectedShop = it.shopData
                }
            }
        }
        items.addAll(models)
        // Counts every row held, including earlier ones when appending, not just this batch.
        binding.shopCountView.text = getString(R.string.shop_switch_count, items.size)
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemEvent(code: Int, item: IItem?, position: Int, extras: MutableMap<String, Any>?) {
        // Only shop cards react, and the event code is ignored, so any event a card dispatches
        // selects it.
        if (item is ShopCardItem) {
            selectedShopId = item.shopData.shopId
            selectedShop = item.shopData
            items.forEach {
                if (it is ShopCardItem) {
                    // The identity comparison marks exactly the tapped row, even if another row
                    // carries the same shop id.
                    it.selected = it === item
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun showSearchInput() {
        val input = EditText(this).apply { hint = getString(R.string.shop_switch_search_hint) }
        // The keyword is trimmed before the request; an empty keyword repeats the unfiltered first
        // load.
        AlertDialog.Builder(this)
            .setTitle(R.string.shop_switch_search)
            .setView(input)
            .setPositiveButton(R.string.shop_switch_search_action) { _, _ ->
                presenter?.getShopList(input.text.toString().trim(), "", "")
            }
            .setNegativeButton(R.string.shop_switch_cancel, null)
            .show()
    }

    private fun confirm() {
        val shop = selectedShop
        if (shop == null) {
            ToastUtils.show(R.string.shop_switch_choose)
            return
        }
        // The result carries the whole shop as a JSON string, under the same key that brought in
        // only an id.
        setResult(RESULT_OK, Intent().putExtra("shop_data", JSON.toJSONString(shop)))
        finish()
    }
}
