/*
 * Drives the control layer over a map: it runs presenter.searchStoresByPhone with shopCode, draws
 * the returned stores as markers, and shows a card for the store that matches a location reported
 * by the map. Search results arrive in updateSearchStoreList, which replaces the stores list and
 * rebuilds the markers through the MapPresenter. The map reports a point back through
 * showMapLocation, which finds the store at the same coordinates and fills the bottom card. The
 * host must call setExtraData and bindMapPresenter before attaching the fragment, because
 * initPresenter reads shopCode and initData styles markers and moves the map through
 * mapController.
 */
package com.elsazo.luckyomp.modules.store.contract

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.toDoubleOrDefault
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.FragmentContractPersonSearchBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.map.MapLocation
import com.elsazo.luckyomp.modules.map.MapSearchResult
import com.elsazo.luckyomp.modules.map.contact.MapPresenter
import com.elsazo.luckyomp.modules.map.contact.MapUiState
import com.elsazo.luckyomp.modules.map.contact.MapView
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.store.contract.contact.ContactPresenter
import com.elsazo.luckyomp.modules.store.contract.contact.StoreSearchView
import com.elsazo.luckyomp.modules.store.listener.StoreInfoListener
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.service.ServiceManager

/**
 * 门店模块 - 地图门店控制界面
 */
class ContractPersonSearchFragment : SimpleFragment(), StoreSearchView, MapView {

    companion object {

        const val TAG = "ContractPersonSearchFragment"

    }

    private lateinit var binding: FragmentContractPersonSearchBinding

    // 默认定位（北京）
    private val defaultLocation: Location = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
        setCityCode("010")
        city = "北京市"
    }

    // P层
    private lateinit var presenter: ContactPresenter

    /**
     * Set only by setExtraData. When it is null, initPresenter starts no search.
     */
    private var shopCode: String? = null

    // 地图控制器
    private var mapController: MapPresenter? = null

    // 门店列表数据
    private val stores = mutableListOf<StoreInfoData>()

    /**
     * Holds the store matched by the latest showMapLocation call. It becomes null when a location
     * matches no store, but the card is not cleared in that case.
     */
    private var selectedStore: StoreInfoData? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentContractPersonSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPageName(): String {
        return "ContractPersonSearchPage"
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener {
            closePage()
        }
    }

    override fun initPresenter() {
        super.initPresenter()

        // P层
        presenter = ContactPresenter()
        presenter.attachView(this)
        shopCode?.let {
            presenter.searchStoresByPhone(it)
        }
    }

    override fun initData() {
        setupBottomView()
        setMarkerStyle()

        // Posted to the main thread instead of being called inline. It centres the map on
        // defaultLocation at zoom 4.5 and does nothing if no map presenter was bound.
        postToMain(::moveToDefaultLocation)
    }

    /**
     * 设置底部门店卡片
     */
    private fun setupBottomView() {
        binding.storeCardView.setOnBottomViewListener(object : BaseBottomView.OnBottomViewListener {
            override fun onPause() {
            }

            override fun onStart() {
            }

            override fun onStop() {
                // Dismissing the card clears the highlighted marker of type "store", which is the
                // type refreshMapMarkers gives to every marker.
                mapController?.clearSelectedMarker(true, "store")
            }

            override fun onOffsetChanged(position: Int) {
            }

        })
        binding.storeCardView.listener = listener
    }

    /**
     * 回调事件
     */
    private val listener = object : StoreInfoListener {

        // Routing happens only when both the store and its h5JumpUrl are non-null; otherwise the
        // callback does nothing.
        override fun onStoreInfoRefreshed(storeInfo: StoreInfoData?) {
            // 跳转到H5
            storeInfo?.h5JumpUrl?.let { url ->
                MxRouter.navigate(url)
            }
        }

        override fun onStoreInfoUpdated(storeInfo: StoreInfoData?) {
            super.onStoreInfoUpdated(storeInfo)
        }

        override fun onStoreInfoLoaded(storeInfo: StoreInfoData?) {
        }

        // Hands the location to the LocationService obtained from ServiceManager.
        override fun onLocationChanged(location: Location) {
            openNavigation(location)
        }
    }

    override fun showCurrentLocation(location: Location?) {
    }

    override fun updateSearchStoreList(list: MutableList<StoreInfoData>?) {
        updateStores(list)
    }

    override fun showMapLocation(location: MapLocation?) {
        if (location == null) {
            return
        }

        // 门店坐标为空时不参与匹配
        selectedStore = stores.find {
            // Matching uses exact double equality with the same parse used when the markers were
            // built, so it relies on the map returning the coordinates it was given. If several
            // stores share a point, the first one in list order wins.
            it.latitude?.toDoubleOrDefault() == location.latitude &&
                    it.longitude?.toDoubleOrDefault() == location.longitude
        }
        if (selectedStore != null) {
            showSelectedStore()
        }
    }

    override fun releaseResources() {
    }

    override fun onLocationChanged(location: Location?) {
    }

    /**
     * 关闭页面
     */
    private fun closePage() {
        activity?.finish()
    }

    /**
     * 设置附加数据
     */
    fun setExtraData(extraData: Map<String, String?>) {
        // Only the "data" key is read; a missing key or a null value leaves shopCode null.
        shopCode = extraData["data"]
    }

    /**
     * 地图控制器
     */
    override fun bindMapPresenter(mc: MapPresenter?) {
        mapController = mc
    }

    /**
     * 设置标记点样式
     */
    private fun setMarkerStyle() {
        val uiState = MapUiState().apply {
            setPaddingTop(R.drawable.icon_marker_store_normal)
            setPaddingBottom(R.drawable.icon_marker_store_selected)
            setTitle("store")
            setShowCompass(true)
        }
        // This is skipped silently when mapController is null, so bindMapPresenter has to run
        // before initData.
        mapController?.showMarkerInfo(uiState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each activity result to every child fragment with the same request code, result
        // code and data.
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 更新总门店数据
     */
    private fun updateStores(list: List<StoreInfoData>?) {
        // A null list clears stores just as an empty one does, and refreshMapMarkers still runs
        // afterwards with empty lists.
        stores.clear()
        list?.let { stores.addAll(it) }
        if (stores.isEmpty()) {
            Log2.logDefault(
                TAG, "没有新的门店数据，清空地图标记。"
            )
        }
        Log2.logDefault(
            TAG, "更新地图门店标记点，共 ${stores.size} 个门店。"
        )
        refreshMapMarkers()
    }

    /**
     * 刷新地图标记点
     */
    private fun refreshMapMarkers() {
        // Both lists follow the order of stores, so index i in each one describes the same store.
        // A null coordinate places the marker at 0.0.
        val mapLocations = stores.map { store: StoreInfoData ->
            MapLocation().apply {
                latitude = store.latitude?.toDoubleOrDefault() ?: 0.0
                longitude = store.longitude?.toDoubleOrDefault() ?: 0.0
                type = "store"
            }
        }
        val mapSearchResult = stores.map { store: StoreInfoData ->
            MapSearchResult().apply {
                // The title carries the store's shopCode and the address carries its name, falling
                // back to "--" through orDefault.
                title = store.shopCode
                address = store.shopName.orDefault("--")
            }
        }
        // 第一个参数使用默认值
        mapController?.addMarkers(
            null, mapLocations,
            mapSearchResult,
            -1
        )
    }

    /**
     * 显示门店信息卡片
     */
    private fun showSelectedStore() {
        // Called only after a successful match, so selectedStore is non-null when it reaches the
        // card.
        binding.storeCardView.setStoreInfo(selectedStore)
    }

    /**
     * 打开导航
     */
    private fun openNavigation(location: Location) {
        ServiceManager.getService(LocationService::class.java)
            .openNavigation(context, location)
    }

    /**
     * 移动到默认位置
     */
    private fun moveToDefaultLocation() {
        mapController?.centerToLocation(defaultLocation, 4.5f)
    }
}
