/*
 * Shows a paged list of recommended shop locations for a Location passed in as a JSON extra.
 * RecommendListPresenterImpl calls back into showData, appendData and onLoadFinished, which edit
 * the items list shared with the ItemAdapter and then notify it. Pull-to-refresh calls loadShops
 * again and load-more calls updateLocation. Tapping an info item opens the detail route for a
 * result, and result code 1002 reloads the list.
 */
package com.elsazo.luckyomp.modules.recommend.list

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.ActivityPositionListBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.recommend.list.contact.RecommendListView
import com.elsazo.luckyomp.modules.recommend.list.contact.RecommendListPresenterImpl
import com.elsazo.luckyomp.modules.recommend.list.contact.RecommendListDataView
import com.elsazo.luckyomp.modules.recommend.list.delegate.RecommendCountDelegate
import com.elsazo.luckyomp.modules.recommend.list.delegate.FooterItemDelegate
import com.elsazo.luckyomp.modules.recommend.list.delegate.RecommendInfoDelegate
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendCountItem
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendInfoItem
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/recommended/location/list")
@SuppressLint("NotifyDataSetChanged")
class ShopListActivity : TitleActivity(), RecommendListDataView, OnItemEventListener {
    companion object {
        /**
         * Intent extra holding the Location as a JSON string, parsed with fastjson in initView.
         */
        const val CITY_DATA_KEY = "city_data"
        const val REQUEST_LOCATION_INFO = 1001
    }

    private lateinit var shopListPresenter: RecommendListView
    private lateinit var binding: ActivityPositionListBinding

    private var location: Location? = null
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * Backing list handed to the adapter by reference, so the callbacks only mutate it and call
     * notifyDataSetChanged.
     */
    private val items: MutableList<IItem> = arrayListOf()

    private fun loadShops() {
        binding.loadingView.show()
        // Load-more is re-enabled here because onLoadFinished switches it off.
        binding.listContainer.refreshLayout.setEnableLoadMore(true)
        shopListPresenter.refreshData(location, false)
    }

    override fun createContentView(): View {
        binding = ActivityPositionListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        shopListPresenter = RecommendListPresenterImpl()
        shopListPresenter.attachView(this)
        loadShops()
    }

    override fun showData(dataList: List<IItem>?) {
        binding.loadingView.hide()
        binding.listContainer.refreshLayout.finishRefresh(true)
        binding.listContainer.refreshLayout.finishLoadMore(true)
        // Replaces rather than appends: the old items are dropped before the new ones are added.
        items.clear()
        binding.emptyView.hide()
        if (dataList == null) {
            binding.emptyView.showEmpty(true, 0)
        } else {
            items.addAll(dataList)
            // A list whose only entry is a RecommendCountItem has no shops, so the count row stays
            // and the empty view shows; [count] shows empty, [count, info] does not.
            if (dataList.size == 1 && dataList[0] is RecommendCountItem) {
                binding.emptyView.showEmpty(type = 0)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        shopListPresenter.onDestroy()
    }

    override fun appendData(dataList: List<IItem>?) {
        binding.listContainer.refreshLayout.finishLoadMore(true)
        // Null leaves the list unchanged, but the load-more indicator is still finished.
        if (dataList != null) {
            items.addAll(dataList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        super.initListener()
        titleBackView.setOnClickListener { finish() }
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("位置列表")
        // The Location is read from CITY_DATA_KEY; without that extra, location stays null and is
        // passed on as null.
        intent?.let { intent ->
            intent.getStringExtra(CITY_DATA_KEY)?.let { location = JSON.parseObject(it).toJavaObject(Location::class.java) }
        }
        binding.listContainer.refreshLayout.apply {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    loadShops()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Load-more calls updateLocation with the current location, not refreshData,
                    // which loadShops uses.
                    shopListPresenter.updateLocation(location)
                }
            })
        }
        // The adapter wraps the same items list, with one delegate each for info, count and footer
        // items.
        adapter = ItemAdapter<IItem>(this, items)
                .addDelegate(RecommendInfoDelegate())
                .addDelegate(RecommendCountDelegate())
                .addDelegate(FooterItemDelegate())
        binding.listContainer.recyclerView.apply {
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            // Qualified with this@ShopListActivity because inside apply a bare adapter would mean
            // the RecyclerView's own adapter property.
            adapter = this@ShopListActivity.adapter
            addItemDecoration(SpaceItemDecoration())
        }
        adapter?.setItemListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the detail screen opened from onItemEvent returns result code 1002;
        // other results leave the list as is.
        if (requestCode == REQUEST_LOCATION_INFO && resultCode == 1002) {
            loadShops()
        }
    }

    override fun onItemEvent(actionType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        // Only info items navigate; actionType and extra are ignored, and the shopId extra is null
        // when the item has no data.
        if (item is RecommendInfoItem) {
            ARouter.getInstance().build("/recommended/location/info")
                    .withString("shopId", item.data?.shopLocationAuditId)
                    .navigation(this, REQUEST_LOCATION_INFO)
        }
    }

    override fun onLoadFinished() {
        binding.listContainer.refreshLayout.finishLoadMore(true)
        // Disabling load-more stops further onLoadMore calls until loadShops enables it again.
        binding.listContainer.refreshLayout.setEnableLoadMore(false)
    }

    override fun getPageName(): String {
        return "ShopListPage"
    }

    // 自定义间距
    private class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Adds an 8dp bottom gap under every row except adapter position 0.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(0, 0, 0, DensityUtils.dp2px(8))
            }
        }
    }
}
