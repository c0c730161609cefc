/*
 * Runs a map screen that shows stores, recommended locations or both, depending on mapLayerType,
 * and lets the user search, filter by tags and pick a city. User actions and map callbacks update
 * currentLocation, mapCenter, selectedTags and the date range. requestStoreSearch and
 * refreshRecommendData send these values to the StoreSearchContract presenter. Its results come
 * back through the StoreFilterContract and MapView overrides, fill storeList and recommendList,
 * and end in refreshMapMarkers. Six bottom sheets share the screen and are opened through
 * collapseOtherDialogs, which collapses every sheet except the one being shown, while the sheets'
 * offset callbacks move dashboardLayout. Only the first location fix is used to place the map.
 */
package com.elsazo.luckyomp.modules.store.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.toDoubleOrDefault
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.FragmentStoreSearchBinding
import com.elsazo.luckyomp.modules.common.FeatureFlags
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.map.MapLocation
import com.elsazo.luckyomp.modules.map.MapSearchResult
import com.elsazo.luckyomp.modules.map.contact.MapPresenter
import com.elsazo.luckyomp.modules.map.contact.MapUiState
import com.elsazo.luckyomp.modules.map.contact.MapView
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.luckyomp.modules.recommend.view.ShopInfoBottomView
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.store.contact.StoreFilterContract
import com.elsazo.luckyomp.modules.store.contact.StorePresenter
import com.elsazo.luckyomp.modules.store.contact.StoreSearchContract
import com.elsazo.luckyomp.modules.store.listener.StoreInfoListener
import com.elsazo.luckyomp.modules.store.model.StoreFilterData
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.model.TagItem
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest
import com.elsazo.luckyomp.modules.store.view.FilterDialog
import com.elsazo.luckyomp.modules.store.view.MapLayerDialog
import com.elsazo.luckyomp.modules.store.view.PhoneCallConfirmDialog
import com.elsazo.luckyomp.modules.store.view.PhoneCallingDialog
import com.elsazo.luckyomp.webview.handler.OpenNativePageHandler
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

/**
 * Implements StoreFilterContract to receive presenter results and MapView to receive map
 * callbacks. The map itself arrives later through bindMapPresenter and may still be null, so every
 * map call is written with a safe call.
 */
class StoreSearchFragment : SimpleFragment(),
    StoreFilterContract, MapView {

    companion object {
        const val TAG = "StoreSearchFragment"
        /**
         * Request code for the city picker, checked in onActivityResult. Search page results use
         * 2000 instead.
         */
        const val REQUEST_CODE_CITY = 1001
    }

    private lateinit var presenter: StoreSearchContract

    private lateinit var binding: FragmentStoreSearchBinding

    /**
     * Becomes non-blank only after a location search result. While it is set, refreshHeader hides
     * the city, filter, recommendation and store-list entries, and the back button reopens search
     * instead of closing the screen.
     */
    private var address: String? = null // 选中的地址（用于搜索门店）
    private var searchKey: String? = null // 搜索关键字
    /**
     * Set from the search page result. A value of 2 sends the result to onStoreSearchResult, and
     * both resetToDefaultLocation and openSearchPage fall back to 2.
     */
    private var filterType: Int? = null // 展示类型

    /**
     * Holds only the latitude and longitude of the chosen city, in its own object, so later edits
     * to currentLocation leave it intact. resetToDefaultLocation moves currentLocation back to
     * these coordinates.
     */
    private var cityLocation: Location? = null // 城市位置
    /**
     * Changed in place by search results and by reverse geocoding. It decides where
     * moveMapToLocation goes, which city code recommendations use and the city_code passed to the
     * search page.
     */
    private var currentLocation: Location? = null // 选择的位置
    private var selectedStore: StoreInfoData? = null
    private var selectedRecommend: RecommendDetailData? = null
    private var recommendList: MutableList<RecommendDetailData> = arrayListOf()
    private var storeList: MutableList<StoreInfoData> = arrayListOf()
    /**
     * Lets onLocationChanged act on the first fix only; every later fix is ignored.
     */
    private var firstLocate = true

    /**
     * Set by a store search result. updateStoreList matches it by coordinates and shop code and
     * moves it to the end of storeList.
     */
    private var focusedStore: StoreInfoData? = null // 搜索选中的门店

    private var fromSource: String? = null // 来源
    /**
     * Echoed back, together with the chosen store, in the OpenNativePageHandler callback.
     */
    private var callbackId: String? = null // h5 回调

    private var filterItems: MutableList<StoreFilterData> = arrayListOf()
    /**
     * Tags confirmed in the filter sheet. Their ids go with every store search, and their count
     * drives the filter badge.
     */
    private var selectedTags: MutableList<TagItem> = arrayListOf()
    /**
     * Caches, per shopId, the canNavigate answer from onCallPermissionResult, so reopening the
     * same store card needs no new check.
     */
    private val collectStates = mutableMapOf<String, Boolean>()

    /**
     * Null when the layer dialog picks ALL and always null in recommend mode. Otherwise
     * requestStoreSearch turns it into a time bound.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * Set by bindMapPresenter. Until then it is null and every map call is skipped without error.
     */
    private var mapView: MapPresenter? = null

    private var mapLayerType: String = "store" // 地图图层类型 推荐（recommend）门店训练点位（store） 推荐+门店训练点位（mixed）
    /**
     * ALL means no time limit. The value is passed back to the layer dialog so it can preselect
     * the current choice.
     */
    private var timeTag : String = "ALL" // 地图时间范围

    /**
     * Fallback used by onInitialLocation when the first fix is null or invalid. It already carries
     * city and cityCode values.
     */
    private val defaultLocation = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
        cityCode = "010"
        city = "北京市"
    }

    /**
     * Last center reported by showCurrentLocation. Store searches use it rather than
     * currentLocation, so no store search runs until the map reports a valid center.
     */
    private var mapCenter : Location ?= null

    /**
     * Reads the launch extras. A from value of "1" makes isFromHome true, which turns store taps
     * into a selection returned to the caller; callbackId is sent back with that result.
     */
    override fun updateSearchParams(extraMap: Map<String, Any?>) {
        this.fromSource = extraMap["from"] as String?
        this.callbackId = extraMap["callbackId"] as String?
    }

    override fun getPageName() = TAG

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentStoreSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // The view is attached before loadFilterList is called, so the filter result can reach
        // updateFilter.
        presenter = StorePresenter().also { it.attachView(this) }
        // The result arrives in updateFilter, which rebinds the filter sheet only if that sheet is
        // already open.
        presenter.loadFilterList()
        // The store card measures its distance from the location service's fix (the user's
        // position), which this takes when the cached one is stale.
        ServiceManager.getService(LocationService::class.java).startLocation { }
    }

    /**
     * All sheet listeners are bound before switchMode, so the markers and header match the initial
     * store layer. mapCenter is still null at this point, so the store search inside switchMode
     * only writes a log entry.
     */
    override fun initView() {
        initFilterDialog()
        initFilteredStoresDialog()
        bindNearStoresDialog()
        bindStoreDetailListener()
        bindRecommendDialog()
        bindMapLayerDialog()
        switchMode()
        updateSignVisibility()
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            backView.setOnClickListener {
                onBackClick(it)
            }
            searchInputView.setOnClickListener(object : DebounceClickListener() {
                override fun onDebouncedClick(v: View?) {
                    onSearchClick()
                }

            })
            cityLayout.setOnClickListener {
                onCitySelectClick(it)
            }
            filterLayout.setOnClickListener {
                onFilterDialogClick(it)
            }
            clearView.setOnClickListener {
                onResetLocationClick(it)
            }
            mapLayerView.setOnClickListener {
                onMapLayerBtnClick(it)
            }
            recommendationCountLayout.setOnClickListener {
                onRecommendLocationClick(it)
            }
            locateCurrentView.setOnClickListener {
                onLocateMeClick(it)
            }
            storeListView.setOnClickListener {
                onLocationBtnClick(it)
            }
        }
    }

    override fun releaseResources() {
        super.releaseResources()
        // Pairs with attachView in initData.
        presenter.detachView()
    }

    override fun bindMapPresenter(mapPresenter: MapPresenter?) {
        mapView = mapPresenter
    }

    // 首次定位：位置无效时使用默认位置
    private fun onInitialLocation(location: Location?) {
        // A null or invalid fix falls back to defaultLocation, so the map and the city name always
        // have a target.
        val locationData = if (location == null || !location.isValid()) defaultLocation else location
        currentLocation = locationData
        // Copies only the coordinates into cityLocation, which resetToDefaultLocation later uses
        // as its target.
        cityLocation = currentLocation?.let { Location().apply { latitude = it.latitude; longitude = it.longitude } }
        Log2.logDefault(TAG, "初次定位成功：${locationData}")
        // The map moves first. updateCityInfo then loads the city name and the recommendation
        // data.
        moveMapToLocation()
        updateCityInfo()
    }

    private fun onLocationBtnClick(view: View?) {
        onFilterEntryClick()
    }

    private fun onFilterEntryClick() {
        // When any tags are selected, the list button opens the filtered-stores sheet; otherwise
        // it opens the nearby-stores sheet. Both calls pass true, so tapping again on an open
        // sheet closes it.
        if (selectedTags.size > 0) {
            toggleFilteredStoresPanel(true)
        } else {
            showNearbyStoreDialog(true)
        }
    }

    private fun onCitySelectClick(view: View?) {
        openCityPicker()
    }

    private fun onCityChanged() {
        updateTitleText()
        moveMapToLocation()
        updateCityInfo()
    }

    private fun onBackClick(view: View?) {
        onClearOrBack()
    }

    private fun onFilterDialogClick(view: View?) {
        showFilterDialog()
    }

    private fun showFilterDialog() {
        toggleFilterPanel(true)
    }

    private fun onResetLocationClick(view: View?) {
        resetToDefaultLocation()
    }

    private fun onMapLayerBtnClick(view: View?) {
        openMapLayerDialog()
    }

    private fun onRecommendLocationClick(view: View?) {
        // Does nothing until a location exists. The whole Location is passed as JSON in city_data.
        currentLocation?.let {
            ARouter.getInstance().build("/recommended/location/list")
                .withString("city_data", JSON.toJSONString(it))
                .withString("page_from", "/shop/map/search")
                .navigation(activity)
        }
    }

    private fun onLocateMeClick(id: View?) {
        mapView?.onMapReady()
    }

    private fun onSearchClick() {
        // Sheets are collapsed before the search page opens. resetToDefaultLocation is posted to
        // run 1000 ms later, which clears the old address and restores the city position behind
        // the search page.
        collapseOtherDialogs()
        openSearchPage()
        postToMainDelayed(Runnable {
            resetToDefaultLocation()
        }, 1000L)
    }

    /**
     * 点击地图标记点后展示对应的详情
     */

    override fun showMapLocation(mapLocation: MapLocation?) {
        // Finds the tapped marker's item by exact double equality between the item's parsed
        // coordinates and the marker's. The first match wins, and if nothing matches no card
        // opens. refreshMapMarkers builds markers from the same parsed values, which is what lets
        // a marker find its item.
        if (mapLocation == null) return
        if (mapLocation.isRecommend()) {
            selectedRecommend = recommendList.find {
                (it.latitude?.toDoubleOrDefault() == mapLocation.latitude &&
                        it.longitude?.toDoubleOrDefault() == mapLocation.longitude)
            }
            if (selectedRecommend != null) {
                showRecommendDetail()
            }
        } else {
            selectedStore = storeList.find {
                (it.latitude?.toDoubleOrDefault() == mapLocation.latitude &&
                        it.longitude?.toDoubleOrDefault() == mapLocation.longitude)
            }
            if (selectedStore != null) {
                showSelectedStoreCard()
            }
        }
    }

    override fun showCurrentLocation(location: Location?) {
        // Every valid center reported here starts a new store search. requestStoreSearch returns
        // early in recommend mode.
        if (location == null) {
            Log2.warnWithThrowable(TAG, "地图中心点改变回调失败，location 参数为空。")
            return
        }
        mapCenter = location
        Log2.log(TAG, "地图中心点已改变：经度=${location.longitude}, 纬度=${location.latitude}", 1)
        requestStoreSearch()
    }

    override fun updateFilter(items: MutableList<StoreFilterData>?) {
        // The list is replaced, not merged. toggleFilterPanel(false) rebinds the sheet only if it
        // is expanded; a closed sheet picks up the new items the next time it opens.
        filterItems.clear()
        Log2.logDefault(TAG, "清空筛选条件列表。")
        if (items.isNullOrEmpty()) {
            Log2.logDefault(TAG, "未收到新的筛选条件。")
        } else {
            filterItems.addAll(items)
            Log2.logDefault(TAG, "更新筛选条件列表，共 ${items.size} 条筛选条件。")
        }
        toggleFilterPanel(false)
    }

    /**
     * 更新筛选结果（点击筛选框）
     */
    override fun updateFilterStoreList(array: MutableList<StoreInfoData>?, autoExpand: Boolean?) {
        // toggleFilteredStoresPanel is called with its default autoExpand of false, so an open
        // sheet is refreshed rather than closed. The sheet opens when autoExpand is true and
        // otherwise only updates if it is already expanded.
        updateStoreList(array)
        if (autoExpand == true || binding.filteredStoresDialog.isExpanded()) {
            Log2.logDefault(TAG, "筛选门店弹窗刷新，自动弹出: ${autoExpand}, 当前状态: ${binding.filteredStoresDialog.isExpanded()}")
            toggleFilteredStoresPanel()
        } else {
            Log2.logDefault(TAG, "筛选门店列表已更新，但未触发弹窗刷新。")
        }
    }

    override fun updateNearStoreList(array: MutableList<StoreInfoData>?) {
        // Markers always update. The nearby sheet is rebound only while it is open, and the
        // default autoExpand of false keeps it open.
        updateStoreList(array)
        if (binding.nearStoresDialog.isExpanded()) {
            Log2.logDefault(TAG, "附近门店弹窗正在打开，刷新门店列表。")
            showNearbyStoreDialog()
        } else {
            Log2.logDefault(TAG, "附近门店数据已更新，但弹窗未打开。")
        }
    }

    override fun displayNearbyRecommendations(list: List<RecommendDetailData>?) {
        // The list is cleared first, so a null or empty response also removes old recommendation
        // markers when refreshMapMarkers runs.
        recommendList.clear()
        if (list.isNullOrEmpty()) {
            Log2.logDefault(TAG, "没有可显示的推荐点位。")
            refreshMapMarkers()
            return
        }
        recommendList.addAll(list)
        Log2.logDefault(TAG, "地图上显示了 ${recommendList.size} 个推荐点位。")
        refreshMapMarkers()
    }

    override fun onCallPermissionResult(shopId: String, canNavigate: Boolean) {
        // The answer is cached even if the card now shows a different shop. The visible card
        // changes only when its shop id still matches, so a late reply cannot alter another shop's
        // card.
        collectStates[shopId] = canNavigate
        if (binding.storeDetailDialog.getCurrentShopId() == shopId) {
            binding.storeDetailDialog.setNavigateVisible(canNavigate)
        }
    }

    override fun showRecommendCount(recommendCount: Int) {
        binding.recommendationCountView.setText(recommendCount.toString())
        Log2.logDefault(TAG, "更新推荐位置数量为：${recommendCount}")
    }

    //呼叫失败
    override fun onPhoneCallResult(s: String?) {
        (parentFragmentManager.findFragmentByTag("PhoneCallingDialog") as? PhoneCallingDialog)?.dismissSafely()
        // Shows s, or a default retry message through orDefault, after closing the calling dialog
        // found by its tag.
        ToastUtils.show(s.orDefault("呼叫失败，请稍后重试"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles two returns: the city picker under REQUEST_CODE_CITY and the search page under
        // 2000. Results without data are ignored.
        if (requestCode == REQUEST_CODE_CITY) {
            if (data != null) {
                val pickedCity = data.getStringExtra("key_picked_city")
                if (pickedCity != null) {
                    // The picked city replaces currentLocation entirely, including its city
                    // fields, and cityLocation gets a new copy that holds only the coordinates.
                    currentLocation = JSON.parseObject(pickedCity).toJavaObject(Location::class.java)
                    cityLocation = currentLocation?.let { Location().apply { latitude = it.latitude; longitude = it.longitude } }
                    onCityChanged()
                }
            }
        } else if (requestCode == 2000 && data != null) {
            searchKey = data.getStringExtra("search_key")
            // A missing filter_type gives -1, which takes the location branch. Only 2 is treated
            // as a store result.
            filterType = data.getIntExtra("filter_type", -1)
            if (filterType == 2) {
                data.getStringExtra("search_data")?.let { onStoreSearchResult(it) }
            } else {
                data.getStringExtra("search_data")?.let { onLocationSearchResult(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // consumeTouch returns false, so touches on the root view are not consumed here.
        view.setOnTouchListener { v, event ->
            consumeTouch(v, event)
        }
    }

    /**
     * 清空搜索内容并恢复位置
     */
    private fun resetToDefaultLocation() {
        // Blanks the search state and moves currentLocation's coordinates back to cityLocation,
        // keeping currentLocation's city and codes. Because address is now blank, refreshHeader
        // recenters the map and shows the city, filter and list entries again.
        address = ""
        searchKey = ""
        filterType = 2
        cityLocation?.let {
            currentLocation?.longitude = it.longitude
            currentLocation?.latitude = it.latitude
        }
        refreshHeader()
    }

    /**
     * 搜索页返回的位置
     */
    private fun onLocationSearchResult(data: String) {
        // Only the coordinates and address are copied into the existing currentLocation, so its
        // city and codes stay those of the selected city. Setting address makes refreshHeader hide
        // the city, filter and recommendation entries and show the clear button.
        val location = JSON.parseObject(data).toJavaObject(Location::class.java)
        if (location != null) {
            currentLocation?.latitude = location.latitude
            currentLocation?.longitude = location.longitude
            currentLocation?.address = location.address
            address = location.address
        }
        refreshHeader()
    }

    /**
     * 搜索页返回的门店
     */
    private fun onStoreSearchResult(data: String) {
        val store = JSON.parseObject(data).toJavaObject(StoreInfoData::class.java)
        if (store != null) {
            // focusedStore is set before updateStoreList so it can be matched there. With this
            // one-item list no reordering happens, because reordering needs more than one entry.
            focusedStore = store
            currentLocation?.latitude = store.latitude.toDoubleOrDefault()
            currentLocation?.longitude = store.longitude.toDoubleOrDefault()
            moveMapToLocation()
            updateStoreList(mutableListOf(store))
            // moveMapToLocation has already centered the map at zoom 16. It is then moved again
            // through postToMain with moveToLocation.
            postToMain(Runnable {
                centerMapOnCurrent()
            })
        }
    }

    private fun refreshRecommendData() {
        // Runs only for the recommend and mixed layers and needs a non-blank cityCode. For a
        // position without a valid city, that code comes from onReverseGeocodeResult.
        if (isStoreMode()) return
        val cityCode = currentLocation?.cityCode
        val adCode = currentLocation?.adCode
        if (cityCode.isNullOrBlank()) {
            Log2.warnWithThrowable(TAG, "选中城市的城市代码为空，无法刷新推荐数据。")
            return
        }
        requestRecommendCount(cityCode, adCode)
        requestRecommendList(cityCode)
    }

    private fun requestRecommendCount(cityCode: String, adCode: String? = null) {
        // The shown count is set to zero before the request, so an old city's number does not
        // linger until showRecommendCount receives the new one.
        showRecommendCount(0)
        presenter.loadRecommendCount(cityCode, adCode)
        Log2.logDefault(TAG, "【推荐位置数量-网络请求】，城市代码：${cityCode}，行政区代码：${adCode}")
    }

    private fun requestStoreSearch(citySelect: Boolean? = false) {
        // Skipped in recommend mode and whenever mapCenter is null or invalid.
        if (isRecommendMode()) {
            Log2.logDefault(TAG, "地图当前为推荐模式，跳过门店搜索操作。")
            return
        }
        val location = mapCenter
        if (location != null && location.isValid()) {
            val params = StoreSearchRequest().apply {
                latitude = location.latitude.toString()
                longitude = location.longitude.toString()
                // Each bound is suffixed to cover whole years: a startDate X becomes "X.01.01
                // 00:00:00" and an endDate Y becomes "Y.12.31 23:59:59". A null or blank date
                // leaves that bound null.
                signStartTime = startDate?.takeIf { it.isNotBlank() }?.let { "${it}.01.01 00:00:00" }
                signEndTime = endDate?.takeIf { it.isNotBlank() }?.let { "${it}.12.31 23:59:59" }
            }
            // Null tag ids go through orDefault, and toMutableList hands the presenter a new list
            // instead of selectedTags itself.
            val filterTags = selectedTags.map { it.id.orDefault() }
            presenter.searchStore(params, filterTags.toMutableList(), citySelect)
            Log2.log(
                TAG,
                "【门店搜索-网络请求】，时间范围：(${params.signStartTime}, ${params.signEndTime})，位置：(${params.latitude}, ${params.longitude})，筛选标签：${filterTags}，自动展示：${citySelect}",
                1
            )
        } else {
            Log2.logDefault(
                TAG,
                "搜索门店失败，位置无效：${mapCenter}"
            )
        }
    }

    /**
     * 重置筛选状态
     */
    private fun resetFilterState() {
        // storeList is emptied without calling refreshMapMarkers, so store markers already on the
        // map stay until the next redraw.
        storeList.clear()
        selectedTags.clear()
        updateFilterBadge()
        Log2.logDefault(TAG, "筛选条件和搜索结果已重置。")
    }

    private fun showNearbyStoreDialog(autoExpand: Boolean = false) {
        // With autoExpand true, a tap on the open sheet collapses all sheets without making them
        // gone. Otherwise every other sheet collapses and this sheet receives the current
        // storeList.
        if (binding.nearStoresDialog.isExpanded() && autoExpand) {
            collapseOtherDialogs(changeToGone = false)
            return
        }
        collapseOtherDialogs(binding.nearStoresDialog)
        binding.nearStoresDialog.setStoreList(storeList)
    }

    private fun toggleFilteredStoresPanel(autoExpand: Boolean = false) {
        // Same toggle as showNearbyStoreDialog, but the sheet also receives selectedTags.
        if (binding.filteredStoresDialog.isExpanded() && autoExpand) {
            collapseOtherDialogs(changeToGone = false)
            return
        }
        collapseOtherDialogs(binding.filteredStoresDialog)
        binding.filteredStoresDialog.setStores(storeList, selectedTags)
    }

    private fun refreshHeader() {
        // The numbers are View constants: 8 is GONE, 0 is VISIBLE and 4 is INVISIBLE. With a
        // search address, the city picker, filter, recommendation count, store list and layer
        // button are hidden and the clear button is shown; with no address it is the reverse.
        moveMapToLocation()
        updateTitleText(this.address)
        binding.cityLayout.setVisibility(if (!this.address.isNullOrBlank()) 8 else 0)
        updateSearchBarVisibility()
        updateSignVisibility(this.address.isNullOrBlank())
        updateRecommendTitleVisibility()
        updateStoreListVisibility()
        binding.clearView.setVisibility(if (address.isNullOrEmpty()) 4 else 0)
    }

    private fun showSelectedStoreCard() {
        // The card is filled first. refreshCollectState then sets its navigate button from the
        // cache or starts a new check.
        collapseOtherDialogs(binding.storeDetailDialog)
        binding.storeDetailDialog.setStoreInfo(selectedStore)
        refreshCollectState()
    }

    private fun refreshCollectState() {
        // Without a shop id no check is made. For a shop that is not cached, the navigate button
        // stays hidden until onCallPermissionResult answers.
        val model = selectedStore ?: return
        val shopId = model.shopId ?: return
        val storePermission = collectStates[shopId]
        if (storePermission != null) {
            binding.storeDetailDialog.setNavigateVisible(storePermission)
            return
        }
        binding.storeDetailDialog.setNavigateVisible(false)
        presenter.checkCallPermission(shopId)
    }

    /**
     * 拨打电话前的确认弹窗
     */
    private fun showPhoneCallConfirmDialog(shopId: String) {
        val fragmentManager = parentFragmentManager
        // The tag lookup stops a second confirm dialog from stacking when the button is tapped
        // while one is already shown.
        if (fragmentManager.findFragmentByTag("PhoneCallConfirmDialog") != null) return
        PhoneCallConfirmDialog()
            .setConfirmCallback { startPhoneCall(shopId) }
            .show(fragmentManager, "PhoneCallConfirmDialog")
    }

    private fun startPhoneCall(shopId: String) {
        val fragmentManager = parentFragmentManager
        // Same guard for the calling dialog. It stays open until onPhoneCallResult dismisses it by
        // the same tag.
        if (fragmentManager.findFragmentByTag("PhoneCallingDialog") != null) return
        PhoneCallingDialog().show(fragmentManager, "PhoneCallingDialog")
        presenter.requestShopOutCall(shopId)
    }

    /**
     * 请求推荐位置列表
     */
    private fun requestRecommendList(cityCode: String) {
        // The list arrives in displayNearbyRecommendations.
        presenter.fetchRecommendLocations(RecommendListRequest().apply {
            this.cityCode = cityCode
            limit = 0
        }, true)
        Log2.logDefault(TAG, "【推荐位置列表-网络请求】，城市代码：${cityCode}")
    }

    /**
     * 跳转到城市选择页
     */
    private fun openCityPicker() {
        // The picked city comes back in onActivityResult under REQUEST_CODE_CITY, as JSON in
        // key_picked_city.
        collapseOtherDialogs()
        ARouter.getInstance().build("/recommended/location/city")
            .withString("key_searched_list", "store_search_list")
            .navigation(activity, REQUEST_CODE_CITY)
    }

    /**
     * 切换筛选弹窗
     */
    private fun toggleFilterPanel(show: Boolean = true) {
        // With show true, the sheet opens, or all sheets collapse if it is already open. With show
        // false, only an open sheet is rebound, passing false as the third bindData argument;
        // updateFilter uses this path.
        if (show && binding.filterDialog.isExpanded()) {
            collapseOtherDialogs(changeToGone = false)
            return
        }
        if (show) {
            collapseOtherDialogs(binding.filterDialog)
            binding.filterDialog.bindData(filterItems, selectedTags, true)
        } else {
            if (binding.filterDialog.isExpanded()) {
                binding.filterDialog.bindData(filterItems, selectedTags, false)
            }
        }
    }

    /**
     * 切换地图图层弹窗
     */
    private fun toggleMapLayerDialog() {
        // Each time it opens, the current layer and time tag are preselected.
        if (binding.mapLayerDialog.isExpanded()) {
            collapseOtherDialogs(changeToGone = false)
            return
        }
        collapseOtherDialogs(binding.mapLayerDialog)
        binding.mapLayerDialog.setSelection(mapLayerType, timeTag)
    }

    private fun openMapLayerDialog() {
        toggleMapLayerDialog()
    }

    /**
     * 打开推荐位置详情弹窗
     */
    private fun showRecommendDetail() {
        collapseOtherDialogs(binding.recommendInfoDialog)
        binding.recommendInfoDialog.updateShopInfo(selectedRecommend)
    }

    /**
     * 返回：没有搜索地址时关闭页面，否则打开搜索页并重置位置
     */
    private fun onClearOrBack() {
        // With no search address, back closes the activity. Otherwise it reopens search and clears
        // the address at once.
        if (address.isNullOrEmpty()) {
            activity?.finish()
        } else {
            openSearchPage()
            resetToDefaultLocation()
        }
    }


    /**
     * 搜索页面
     */
    private fun openSearchPage() {
        // Recommend mode opens the place search and other modes open the store search. Both report
        // back under request code 2000 with search_key, filter_type and search_data.
        val path =
            if (isRecommendMode()) "/recommended/location/search" else "/store/search/search"
        ARouter.getInstance().build(path)
            .withString("city_code", currentLocation?.cityCode)
            .withString("search_key", searchKey)
            .withInt(
                "filter_type",
                filterType ?: 2
            )
            .navigation(activity, 2000)
    }

    override fun onLocationChanged(location: Location?) {
        // Only the first fix moves the map; later updates leave the position the user chose.
        if (firstLocate) {
            firstLocate = false
            onInitialLocation(location)
        }
    }

    private fun moveMapToLocation() {
        val location = currentLocation
        // Centers at zoom 16 only when currentLocation is valid; otherwise it only logs a warning.
        if (location != null && location.isValid()) {
            val longitude = location.longitude
            val latitude = location.latitude
            mapView?.centerToLocation(location, 16.0f)
            Log2.log(
                TAG,
                "地图已移动到选中位置：经度=${longitude}, 纬度=${latitude}, 地址=${location.address}",
                1
            )
            return
        }
        Log2.warnWithThrowable(TAG, "无法移动到选中的位置,location:${location}")
    }

    private fun centerMapOnCurrent() {
        // Uses moveToLocation, which takes no zoom argument, unlike centerToLocation in
        // moveMapToLocation.
        currentLocation?.let { mapView?.moveToLocation(it) }
    }

    private fun setBottomMarginOffset(extraOffset: Int) {
        binding.dashboardLayout.setVisibility(View.VISIBLE)
        val params = binding.dashboardLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Keeps the dashboard 12 dp above the sheet: an offset of 300 gives a margin of 300 plus
        // dp(12).
        params.bottomMargin = extraOffset + dp(12)
        binding.dashboardLayout.setLayoutParams(params)
    }

    private fun restoreDashboardLayout() {
        binding.dashboardLayout.setVisibility(View.VISIBLE)
        val params = binding.dashboardLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Resting margin used when a sheet stops.
        params.bottomMargin = dp(105)
        binding.dashboardLayout.setLayoutParams(params)
    }

    private fun initFilterDialog() {
        binding.filterDialog.setListener(object : FilterDialog.OnFilterListener {
            override fun onConfirm(tags: List<TagItem>?) {
                // Old results and tags are dropped before the new tags are added. A null tag list
                // means no filter. The search then passes true as citySelect.
                storeList.clear()
                selectedTags.clear()
                collapseOtherDialogs()
                if (tags != null) {
                    selectedTags.addAll(tags)
                }
                updateFilterBadge()
                requestStoreSearch(true)
            }

            override fun onReset() {
                // Clears only the tags and the badge; no search runs until the user confirms.
                selectedTags.clear()
                updateFilterBadge()
            }
        })
    }

    private fun initFilteredStoresDialog() {
        // Same dashboard handling as setBottomMarginOffset and restoreDashboardLayout, written out
        // with DensityUtils.dp2px. The dashboard is hidden when the sheet starts or pauses,
        // follows its offset, and returns to 105 dp when the sheet stops.
        binding.filteredStoresDialog.setOnBottomViewListener(object :
            BaseBottomView.OnBottomViewListener {
            override fun onOffsetChanged(offset: Int) {
                binding.dashboardLayout.setVisibility(View.VISIBLE)
                val params =
                    binding.dashboardLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = offset + DensityUtils.dp2px(12)
                binding.dashboardLayout.setLayoutParams(params)
            }

            override fun onStart() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStop() {
                binding.dashboardLayout.setVisibility(View.VISIBLE)
                val params =
                    binding.dashboardLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = DensityUtils.dp2px(105)
                binding.dashboardLayout.setLayoutParams(params)
            }

            override fun onPause() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }
        })
        binding.filteredStoresDialog.setListener(mapListener)
        // Reset clears results and tags, then collapses all sheets without making them gone.
        binding.filteredStoresDialog.setOnRestClick {
            resetFilterState()
            collapseOtherDialogs(changeToGone = false)
        }
    }

    private fun bindNearStoresDialog() {
        // The dashboard follows this sheet as it does for the others, and store actions go to
        // mapListener.
        binding.nearStoresDialog.setOnBottomViewListener(object :
            BaseBottomView.OnBottomViewListener {
            override fun onOffsetChanged(offset: Int) {
                setBottomMarginOffset(offset)
            }

            override fun onPause() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStart() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStop() {
                restoreDashboardLayout()
            }
        })
        binding.nearStoresDialog.listener = mapListener
    }

    /**
     * Each of the six sheets is compared with exclusive, and a null exclusive collapses them all.
     * changeToGone is passed through to collapse; the toggle methods pass false.
     */
    private fun collapseOtherDialogs(exclusive: View? = null, changeToGone: Boolean = true) {
        listOf<BaseBottomView>(
            binding.storeDetailDialog,
            binding.nearStoresDialog,
            binding.filteredStoresDialog,
            binding.filterDialog,
            binding.mapLayerDialog,
            binding.recommendInfoDialog,
        ).forEach { view ->
            if (view != exclusive) {
                view.collapse(changeToGone)
            }
        }
    }

    /**
     * Always returns false, so the root touch listener never consumes an event.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Shared by the nearby, filtered and detail sheets. When isFromHome is true, only
     * onStoreInfoLoaded acts: it sends the store's fields plus callbackId through
     * OpenNativePageHandler and closes the activity. Otherwise that callback does nothing, while
     * the other three open navigation, the call confirm dialog or h5JumpUrl.
     */
    private val mapListener = object : StoreInfoListener {
        override fun onLocationChanged(location: Location) {
            if (isFromHome()) return
            openNavigation(location)
        }

        override fun onStoreInfoLoaded(info: StoreInfoData?) {
            if (isFromHome()) {
                OpenNativePageHandler.doCallback(
                    mapOf(
                        "regionName" to info?.regionName,
                        "shopCode" to info?.shopCode,
                        "shopAddress" to info?.shopAddress,
                        "shopId" to info?.shopId,
                        "latitude" to info?.latitude,
                        "longitude" to info?.longitude,
                        "callbackId" to callbackId
                    )
                )
                activity?.finish()
            }
        }

        override fun onStoreInfoUpdated(info: StoreInfoData?) {
            if (isFromHome()) return
            info?.shopId?.let { showPhoneCallConfirmDialog(it) }
        }

        override fun onStoreInfoRefreshed(info: StoreInfoData?) {
            if (isFromHome()) return
            info?.h5JumpUrl?.let { MxRouter.navigate(it) }
        }
    }

    private fun openNavigation(location: Location) {
        ServiceManager.getService(LocationService::class.java).openNavigation(context, location)
    }

    private fun bindMapLayerDialog() {
        binding.mapLayerDialog.mapLayerClickListener = (object : MapLayerDialog.MapLayerClickListener {
            override fun onMapLayerClick(
                selectedLayerType: String,
                selectedStartDate: String,
                selectedEndDate: String,
                selectedTimeTag: String
            ) {
                Log2.logDefault(
                    TAG,
                    "切换图层 -> 类型: ${selectedLayerType}, 时间范围: ${selectedStartDate} - ${selectedEndDate}, 标签: ${selectedTimeTag}"
                )
                // previousType tells switchMode what to reload. ALL clears the range. timeChanged
                // compares the old and new nullable bounds: going from ALL, which is (null, null),
                // to a range (a, b) gives true, while changing only the layer with the same range
                // gives false.
                val previousType = mapLayerType
                mapLayerType = selectedLayerType
                timeTag = selectedTimeTag
                // 全部时间时不限定时间范围
                val start: String? = if (timeTag == "ALL") null else selectedStartDate
                val end: String? = if (timeTag == "ALL") null else selectedEndDate
                val timeChanged = startDate != start || endDate != end
                startDate = start
                endDate = end
                Log2.logDefault(TAG, "时间范围更新，开始：${startDate}，结束：${endDate}。")
                switchMode(previousType, timeChanged)
            }
        })
    }

    /**
     * 地图图层按钮的显示
     */
    private fun updateSignVisibility(show: Boolean = true) {
        // The layer button shows only when show is true, the screen was not opened from home and
        // FeatureFlags reports no limited mode.
        val visible = show && !isFromHome() && !FeatureFlags.isLimitedMode()
        binding.mapLayerView.setVisibility(if (visible) 0 else 8)
    }

    private fun updateCityInfo() {
        // Calls updateCityName through postToMain rather than directly.
        postToMain(Runnable { updateCityName() })
    }

    private fun updateCityName() {
        Log2.logDefault(TAG, "更新当前城市信息：${currentLocation}")
        val currentData = currentLocation ?: return
        // When the city is not valid, a Location holding only the coordinates is reverse geocoded
        // and onReverseGeocodeResult fills in the city. Otherwise the known city is shown and
        // recommendation data loads at once.
        if (!currentData.isValidCity()) {
            val locationService = ServiceManager.getService(LocationService::class.java)
            val location = Location()
            location.longitude = currentData.longitude
            location.latitude = currentData.latitude
            locationService.reverseGeocode(location) {
                onReverseGeocodeResult(it)
            }
        } else {
            binding.cityView.text = currentData.city
            refreshRecommendData()
            Log2.logDefault(TAG, "使用已知城市代码更新推荐点数量：${currentData.city}")
        }
    }

    private fun onReverseGeocodeResult(locations: List<Location>) {
        // Only the first result is used. An empty list leaves the city text and codes unchanged.
        val location = locations.firstOrNull()
        if (location != null) {
            binding.cityView.text = location.city
            currentLocation?.let {
                it.city = location.city
                it.cityCode = location.cityCode
                it.adCode = location.adCode
            }
            refreshRecommendData()
            Log2.log(TAG, "通过经纬度解析到城市：${location.city}", 1)
        } else {
            Log2.warnWithThrowable(TAG, "无法通过经纬度解析到城市信息。")
        }
    }

    /**
     * 切换地图图层模式
     */
    private fun switchMode(type: String? = null, requestSearch: Boolean = true) {
        Log2.logDefault(TAG, "${type}模式切换到${mapLayerType}")
        // Markers, title, filter entry, recommendation count and list button are set up for the
        // new mapLayerType before any data is loaded.
        configureMapMarkers()
        updateTitleText()
        updateSearchBarVisibility()
        updateRecommendTitleVisibility()
        updateStoreListVisibility()
        // Recommend mode drops the date range and clears tags and stores, so returning to a store
        // layer starts unfiltered.
        if (isRecommendMode()) {
            startDate = null
            endDate = null
            resetFilterState()
            Log2.logDefault(TAG, "推荐模式下时间范围已清空。")
        }
        // type is the previous layer; at startup it is null and takes the else branch. Examples:
        // mixed to recommend redraws markers from the kept recommendList; recommend to store or
        // mixed searches stores at mapCenter; recommend to recommend stops. From store or null, a
        // layer that shows recommendations loads city and recommendation data, and a store search
        // follows when requestSearch is true.
        when(type){
            "mixed" -> {
                if (mapLayerType == "recommend") {
                    refreshMapMarkers()
                } else if (requestSearch) {
                    requestStoreSearch()
                } else {
                    refreshMapMarkers()
                }
            }
            "recommend" -> {
                if (mapLayerType == "recommend") return
                requestStoreSearch()
            }
            else -> {
                if (mapLayerType != "store") {
                    updateCityInfo()
                }
                if (requestSearch) {
                    requestStoreSearch()
                }
            }
        }
    }

    /**
     * Each layer fills MapUiState's fields with marker drawable ids: two position icons for
     * recommend, eight store icons for store and all ten for mixed. title carries the layer name,
     * and showCompass is true only for store and mixed. Any other layer sends an unchanged
     * MapUiState.
     */
    private fun configureMapMarkers() {
        val mapUiState = MapUiState()
        when (mapLayerType) {
            "recommend" -> {
                mapUiState.apply {
                    minZoom = R.drawable.icon_marker_position_normal
                    maxZoom = R.drawable.icon_marker_position_selected
                    title = "recommend"
                    showCompass = false
                }
            }
            "store" -> {
                mapUiState.apply {
                    paddingTop = R.drawable.icon_marker_store_normal
                    paddingBottom = R.drawable.icon_marker_store_selected
                    paddingLeft = R.drawable.icon_marker_store_rest_normal
                    paddingRight = R.drawable.icon_marker_store_rest_selected
                    animationDuration = R.drawable.icon_marker_training_store_open_normal
                    radius = R.drawable.icon_marker_training_store_open_selected
                    bearing = R.drawable.icon_marker_training_store_rest_normal
                    tilt = R.drawable.icon_marker_training_store_rest_selected
                    title = "store"
                    showCompass = true
                }
            }
            "mixed" -> {
                mapUiState.apply {
                    minZoom = R.drawable.icon_marker_position_normal
                    maxZoom = R.drawable.icon_marker_position_selected
                    paddingTop = R.drawable.icon_marker_store_normal
                    paddingBottom = R.drawable.icon_marker_store_selected
                    paddingLeft = R.drawable.icon_marker_store_rest_normal
                    paddingRight = R.drawable.icon_marker_store_rest_selected
                    animationDuration = R.drawable.icon_marker_training_store_open_normal
                    radius = R.drawable.icon_marker_training_store_open_selected
                    bearing = R.drawable.icon_marker_training_store_rest_normal
                    tilt = R.drawable.icon_marker_training_store_rest_selected
                    title = "mixed"
                    showCompass = true
                }
            }
        }
        mapView?.showMarkerInfo(mapUiState)
    }

    /**
     * 更新门店列表，搜索选中的门店移到列表末尾
     */
    private fun updateStoreList(list: List<StoreInfoData>?) {
        // An empty or null list clears storeList and the store markers.
        storeList.clear()
        if (list.isNullOrEmpty()) {
            Log2.logDefault(TAG, "没有新的门店数据，清空地图标记。")
            refreshMapMarkers()
            return
        }
        var focusedIndex = -1
        list.forEachIndexed { index, data ->
            val focused = focusedStore
            // Coordinates are compared as raw strings, and the shop code must match too. If
            // several entries match, the last one wins.
            if (focused != null && focused.latitude == data.latitude && focused.longitude == data.longitude) {
                if (focusedStore?.shopCode == data.shopCode) {
                    focusedIndex = index
                }
            }
            storeList.add(data)
        }
        if (storeList.size > 1 && focusedIndex > -1) {
            // Example: [A, B, C] with B focused at index 1 becomes [A, C, B].
            storeList.add(storeList.removeAt(focusedIndex))
            Log2.logDefault(TAG, "已调整搜索门店到列表末尾：${focusedStore?.shopName}")
        }
        Log2.logDefault(TAG, "更新地图门店标记点，共 ${storeList.size} 个门店。")
        refreshMapMarkers()
    }

    /**
     * 刷新地图标记
     */
    private fun refreshMapMarkers() {
        // Missing coordinates become 0.0, and businessStatus and isTrainStore fall back to 0.
        val storeMarkers = storeList.map {
            MapLocation().apply {
                latitude = it.latitude?.toDoubleOrDefault() ?: 0.0
                longitude = it.longitude?.toDoubleOrDefault() ?: 0.0
                type = "store"
                storeStatus = it.businessStatus.toIntOrDefault(0)
                trainStoreStatus = it.isTrainStore ?: 0
            }
        }

        // Built from the same storeList, so its entries line up by index with storeMarkers.
        val storeMarkerConfig = storeList.map { store ->
            MapSearchResult().apply {
                title = store.shopCode
                address = store.shopName.orDefault("--")
            }
        }
        val recommendMarkers = recommendList.map {
            MapLocation().apply {
                latitude = it.latitude?.toDoubleOrDefault() ?: 0.0
                longitude = it.longitude?.toDoubleOrDefault() ?: 0.0
                type = "recommend"
            }
        }
        // Only the lists the current layer shows are passed; any other layer value draws nothing.
        when (mapLayerType) {
            "recommend" -> {
                mapView?.addMarkers(recommendMarkers, null, null, -1)
            }
            "store" -> {
                mapView?.addMarkers(
                    null, storeMarkers,
                    storeMarkerConfig,
                    0
                )
            }
            "mixed" -> {
                mapView?.addMarkers(recommendMarkers, storeMarkers, storeMarkerConfig, 0)
            }
        }
    }

    private fun bindStoreDetailListener() {
        // When the card stops, the selected store marker is cleared, so no marker stays
        // highlighted after the card closes.
        binding.storeDetailDialog.setOnBottomViewListener(object :
            BaseBottomView.OnBottomViewListener {
            override fun onOffsetChanged(offset: Int) {
                setBottomMarginOffset(offset)
            }

            override fun onPause() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStart() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStop() {
                restoreDashboardLayout()
                Log2.logDefault(TAG, "清理门店点")
                mapView?.clearSelectedMarker(false, "store")
            }
        })
        binding.storeDetailDialog.listener = mapListener
    }

    private fun bindRecommendDialog() {
        binding.recommendInfoDialog.setOnBottomViewListener(object :
            BaseBottomView.OnBottomViewListener {
            override fun onOffsetChanged(offset: Int) {
                setBottomMarginOffset(offset)
            }

            override fun onPause() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStart() {
                binding.dashboardLayout.setVisibility(View.INVISIBLE)
            }

            override fun onStop() {
                restoreDashboardLayout()
                Log2.logDefault(TAG, "清理推荐点")
                mapView?.clearSelectedMarker(true, "recommend")
            }
        })
        // Navigation uses the same LocationService call as stores. An audit action with a null
        // shopId does nothing.
        binding.recommendInfoDialog.listener = object : ShopInfoBottomView.OnShopInfoActionListener {
            override fun onNavigate(location: Location) {
                openNavigation(location)
            }

            override fun onAuditAction(shopId: String?) {
                if (shopId != null) {
                    ARouter.getInstance().build("/recommended/location/info")
                        .withString("shopId", shopId)
                        .withString("page_from", "/shop/map/search")
                        .navigation(activity)
                }
            }
        }
    }

    /**
     * Blank text shows the mode's hint in grey and real text is shown dark. switchMode and
     * onCityChanged call it with no argument, so the hint replaces any address shown.
     */
    private fun updateTitleText(text: String? = null) {
        val isEmpty = text.isNullOrBlank()
        val hint = if (isRecommendMode()) "搜索地点" else "搜索地点或门店"
        binding.searchInputView.text = if (isEmpty) hint else text
        binding.searchInputView.setTextColor(Color.parseColor(if (isEmpty) "#B0B9CB" else "#161C27"))
    }

    /**
     * Example: three tags turn the label red, switch to the red arrow and show "·3". Zero tags
     * restore the dark label and hide the count.
     */
    private fun updateFilterBadge() {
        val size = selectedTags.size
        if (size > 0) {
            binding.filterView.setTextColor(Color.parseColor("#FC3F41"))
            binding.filterArrowView.setImageResource(R.drawable.icon_down_arrow_red)
            binding.filterCountView.setVisibility(View.VISIBLE)
            binding.filterCountView.text = "·${size}"
        } else {
            binding.filterView.setTextColor(Color.parseColor("#161C27"))
            binding.filterArrowView.setImageResource(R.drawable.icon_down_arrow_black)
            binding.filterCountView.setVisibility(View.GONE)
        }
        Log2.log(
            TAG,
            if (size > 0) "筛选条件已更新，共 ${size} 个筛选条件。" else "筛选条件已清空。",
            1
        )
    }

    private fun updateSearchBarVisibility() {
        // The filter entry shows only for the store or mixed layer when there is no search
        // address.
        binding.filterLayout.setVisibility(if (!isRecommendMode() && address.isNullOrBlank()) 0 else 8)
    }

    private fun updateRecommendTitleVisibility() {
        // The recommendation count shows only for the recommend or mixed layer when there is no
        // search address.
        binding.recommendationCountLayout.setVisibility(if (!isStoreMode() && address.isNullOrBlank()) 0 else 8)
    }

    private fun updateStoreListVisibility() {
        // Uses INVISIBLE (4) rather than GONE, unlike the filter and recommendation entries.
        binding.storeListView.setVisibility(if (!isRecommendMode() && address.isNullOrBlank()) 0 else 4)
    }

    /**
     * True only when the launch extra from is exactly "1".
     */
    private fun isFromHome(): Boolean = "1" == fromSource

    private fun isRecommendMode(): Boolean = mapLayerType == "recommend"

    private fun isStoreMode(): Boolean = mapLayerType == "store"

}
