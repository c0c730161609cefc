/*
 * Drives a map screen of recommended places: map center changes trigger a list request by
 * coordinates, and the returned entries become markers, a shop list panel and a detail dialog for
 * a tapped marker. Shared state is currentLocation (the user's or picked place, used for the city
 * label, counts and recentering) and centerLocation (the map center, used only for nearby
 * requests). The first location fix, or a fixed fallback when it is invalid, sets currentLocation
 * and starts a city lookup that loads the count. Other pages are opened through ARouter for a
 * result, and onActivityResult routes each result back into recentering, search text or a city
 * refresh.
 */
package com.elsazo.luckyomp.modules.recommend.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.FragmentRecommendHomeBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.map.MapLocation
import com.elsazo.luckyomp.modules.map.contact.MapPresenter
import com.elsazo.luckyomp.modules.map.contact.MapUiState
import com.elsazo.luckyomp.modules.map.contact.MapView
import com.elsazo.luckyomp.modules.recommend.home.contact.NearbyRecommendView
import com.elsazo.luckyomp.modules.recommend.home.contact.RecommendListPresenter
import com.elsazo.luckyomp.modules.recommend.home.contact.RecommendLocationContract
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.luckyomp.modules.recommend.view.ShopInfoBottomView
import com.elsazo.luckyomp.modules.recommend.view.ShopListBottomView
import com.elsazo.service.ServiceManager

/**
 * 推荐位置主页
 */
class RecommendHomeFragment : SimpleFragment(), NearbyRecommendView, MapView {

    /**
     * Request codes passed to ARouter navigation and matched in onActivityResult; the search page
     * uses the literal 2000 instead of a constant here.
     */
    companion object {
        const val TAG = "RecommendationFragment"
        const val REQUEST_CODE_CITY = 0x3E9
        const val REQUEST_CODE_UPLOAD = 0x3EB
        const val REQUEST_CODE_INFO = 0x3EC
        const val REQUEST_CODE_LIST = 0x3ED
    }

    /**
     * Assigned in onAfterInit, so any path that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendPresenter: RecommendLocationContract
    private lateinit var binding: FragmentRecommendHomeBinding
    private var mapPresenter: MapPresenter? = null
    /**
     * Last list from displayNearbyRecommendations; used for marker lookup and the shop list panel.
     */
    private var detailList: List<RecommendDetailData>? = null
    private var currentLocation: Location? = null
    private var centerLocation: Location? = null
    private var selectedDetail: RecommendDetailData? = null
    /**
     * Key and display text from the search page; an empty or null searchText puts the top bar in
     * its normal, non-search state.
     */
    private var searchKey: String? = null
    private var searchText: String? = null
    /**
     * Lets onLocationChanged act on only the first fix it receives.
     */
    private var firstLocate = true

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentRecommendHomeBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun initView() {
        // Does nothing unless bindMapPresenter has already supplied a presenter, because the call
        // is null-safe.
        configureMarker()
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener(::onBackClick)
        binding.searchTextView.setOnClickListener(::onLocateClick)
        binding.searchClearView.setOnClickListener(::onResetClick)
        binding.cityTextView.setOnClickListener(::onCityClick)
        binding.locationListView.setOnClickListener(::onListClick)
        binding.myLocationView.setOnClickListener(::onMyLocationClick)
        binding.shopListButton.setOnClickListener(::onShopPanelClick)
        binding.uploadView.setOnClickListener(::onUploadClick)
        binding.shopListView.setOnBottomViewListener(createBottomViewListener())
        binding.shopListView.listener = createShopListListener()
        binding.recommendDialog.setOnBottomViewListener(createBottomViewListener(true))
        binding.recommendDialog.listener = createDetailListener()
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // The presenter is told about this fragment, which is how its results reach the
        // NearbyRecommendView overrides below.
        recommendPresenter = RecommendListPresenter().apply { attachView(this@RecommendHomeFragment) }
    }

    override fun showCurrentLocation(location: Location?) {
        // Called when the map center moves; each move sends a new nearby request for the new
        // center.
        centerLocation = location
        Log2.log(TAG, "地图中心点已改变：$location", 1)
        requestRecommendList()
    }

    override fun showMapLocation(location: MapLocation?) {
        selectedDetail = detailList?.find {
            it.latitude?.toDoubleOrNull() == location?.latitude && it.longitude?.toDoubleOrNull() == location?.longitude
        }
        showRecommendDialog()
    }

    override fun bindMapPresenter(presenter: MapPresenter?) {
        mapPresenter = presenter
    }

    override fun showRecommendCount(count: Int) {
        binding.recommendCountView.text = count.toString()
    }

    override fun displayNearbyRecommendations(locations: List<RecommendDetailData>?) {
        detailList = locations
        // Entries whose latitude or longitude is missing or not a number are dropped, e.g. three
        // entries with one latitude "abc" give two markers; a null list gives an empty marker
        // list.
        val mapLocations = locations?.mapNotNull {
            val lat = it.latitude?.toDoubleOrNull()
            val lng = it.longitude?.toDoubleOrNull()
            if (lat != null && lng != null) {
                MapLocation().apply {
                    latitude = lat
                    longitude = lng
                    type = "recommend"
                }
            } else null
        } ?: emptyList()
        mapPresenter?.addMarkers(mapLocations, null, null, -1)
        Log2.debug(TAG, "已更新附近推荐点位数量：${mapLocations.size}", 1)
    }

    private fun configureMarker() {
        mapPresenter?.showMarkerInfo(
            MapUiState().apply {
                minZoom = R.drawable.icon_marker_position_normal // 默认点位
                maxZoom = R.drawable.icon_marker_position_selected // 选中点位
                title = "recommend"
                showCompass = false
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(::passTouch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // City and search results replace or patch currentLocation; upload and info or list
        // results only recenter and refresh.
        when (requestCode) {
            REQUEST_CODE_CITY -> data?.getStringExtra("key_picked_city")?.let {
                // The picked city JSON replaces currentLocation entirely.
                currentLocation = JSON.parseObject(it).toJavaObject(Location::class.java)
                Log2.logDefault(TAG, "城市选择:$currentLocation")
                resetSearchText()
            }

            // 搜索页返回
            2000 -> data?.let {
                searchKey = it.getStringExtra("search_key")
                // Only latitude, longitude and address are copied, and only into an existing
                // currentLocation; if it is null the coordinates are lost but searchText is still
                // set.
                it.getStringExtra("search_data")?.let { data ->
                    JSON.parseObject(data).toJavaObject(Location::class.java)?.let { location ->
                        currentLocation?.apply {
                            latitude = location.latitude
                            longitude = location.longitude
                            address = location.address
                        }
                        Log2.logDefault(TAG, "搜索页面:$currentLocation")
                        searchText = location.address
                    }
                }
                // Runs even when no search data came back, so the map recenters on currentLocation
                // either way.
                refreshSearchView()
            }

            REQUEST_CODE_UPLOAD -> {
                moveMapToCenter()
                postCityUpdate()
            }

            // Only the two listed result codes refresh; any other result from these pages is
            // ignored.
            REQUEST_CODE_INFO, REQUEST_CODE_LIST -> if (resultCode == 0x3E9 || resultCode == 0x3EA) {
                refreshAfterSelect()
            }
        }
    }

    override fun getPageName() = "ControlFragmentPage"

    override fun onLocationChanged(location: Location?) {
        // The flag is cleared before handling, so later fixes never reset the city or map even if
        // the first fix was invalid.
        if (firstLocate) {
            firstLocate = false
            onInitialLocation(location)
        }
    }

    // region 事件处理
    private fun onBackClick(view: View) = handleBack()

    private fun onLocateClick(view: View) = relocateAndSearch()

    private fun onResetClick(view: View) = resetSearch()

    private fun onCityClick(view: View) = openCityPicker()

    private fun onListClick(view: View) = openShopList()

    private fun onMyLocationClick(view: View) = mapPresenter?.onMapReady()

    private fun onShopPanelClick(view: View) = toggleShopList()

    private fun onUploadClick(view: View) = openUpload()
    // endregion

    // region 业务逻辑

    private fun handleBack() {
        // In search mode Back reopens the search page and clears the search state instead of
        // closing the activity.
        if (!searchText.isNullOrEmpty()) {
            openSearch()
            resetSearch()
        } else activity?.finish()
    }

    private fun toggleShopList() {
        if (binding.shopListView.isShow) binding.shopListView.close() else showShopList()
    }

    private fun showShopList() {
        setBottomViewsEnabled(binding.shopListView)
        binding.shopListView.bindData(detailList)
    }

    private fun onInitialLocation(location: Location?) {
        // A null or invalid fix falls back to defaultLocation.
        currentLocation = location?.takeIf { it.isValid } ?: defaultLocation
        Log2.debug(TAG, "初次定位成功：$currentLocation", 1)
        mapPresenter?.onMapReady()
        postCityUpdate()
    }

    private fun refreshAfterSelect() {
        setBottomViewsEnabled()
        moveMapToCenter()
        postCityUpdate()
    }

    private fun requestRecommendList() {
        val center = centerLocation
        // Coordinates are sent as their Double string form, e.g. 39.909187 becomes "39.909187"; a
        // null or invalid center only logs a warning.
        if (center != null && center.isValid) {
            RecommendListRequest().apply {
                latitude = center.latitude.toString()
                longitude = center.longitude.toString()
                recommendPresenter.fetchRecommendLocations(this, false)
            }
            Log2.debug(TAG, "请求推荐位置列表: (${center.latitude}, ${center.longitude})", 1)
        } else Log2.warn(TAG, "中心位置无效，无法获取推荐位置列表", 1)
    }

    /**
     * Calls setInterceptEvent(enable) on every bottom view except target; e.g. showRecommendDialog
     * passes the dialog, so only shopListView is called, while a null target calls both.
     */
    private fun setBottomViewsEnabled(target: View? = null, enable: Boolean = true) {
        listOf(binding.recommendDialog, binding.shopListView)
            .filter { it != target }
            .forEach { (it as? BaseBottomView)?.setInterceptEvent(enable) }
    }

    private fun showRecommendDialog() {
        setBottomViewsEnabled(binding.recommendDialog)
        binding.recommendDialog.updateShopInfo(selectedDetail)
    }

    private fun createShopListListener() = object : ShopListBottomView.Listener {
        override fun onAdd() = openUpload()

        // A null id navigates nowhere and returns Unit so the override's type still matches.
        override fun onClick(shopId: String?) = shopId?.let {
            ARouter.getInstance().build("/recommended/location/info").withString("shopId", it)
                .navigation(activity, REQUEST_CODE_INFO)
        } ?: Unit
    }

    private fun createDetailListener() = object : ShopInfoBottomView.OnShopInfoActionListener {
        override fun onNavigate(location: Location) = openNavigation2(location)

        // Opens the same info page and request code as the shop list click, so both results go
        // through refreshAfterSelect.
        override fun onAuditAction(pid: String?) = pid?.let {
            ARouter.getInstance().build("/recommended/location/info").withString("shopId", it)
                .navigation(activity, REQUEST_CODE_INFO)
        } ?: Unit
    }
    // endregion

    // region 导航跳转逻辑
    private fun openCityPicker() {
        setBottomViewsEnabled(target = null, enable = true)
        ARouter.getInstance().build("/recommended/location/city").navigation(activity, REQUEST_CODE_CITY)
    }

    private fun relocateAndSearch() {
        setBottomViewsEnabled(target = null, enable = true)
        openSearch()
        // The search state is cleared one second after the search page is opened, while it is in
        // front.
        postToMainDelayed({ resetSearch() }, 1000L)
    }

    private fun openSearch() {
        ARouter.getInstance().build("/recommended/location/search")
            .withString("city_code", currentLocation?.cityCode)
            .withString("search_key", searchKey)
            .navigation(activity, 2000)
    }

    private fun openUpload() {
        ARouter.getInstance().build("/recommended/location/upload").navigation(activity, REQUEST_CODE_UPLOAD)
    }

    private fun openShopList() {
        // Does nothing until a location exists; the whole Location is passed as JSON.
        currentLocation?.let {
            ARouter.getInstance().build("/recommended/location/list")
                .withString("city_data", JSON.toJSONString(it))
                .navigation(activity, REQUEST_CODE_LIST)
        }
    }

    private fun openNavigation2(location: Location?) {
        ServiceManager.getService(LocationService::class.java).openNavigation(context, location)
    }
    // endregion

    // region 搜索与UI更新
    private fun refreshSearchView(refresh: Boolean = true) {
        if (refresh) moveMapToCenter()
        // Every control below switches on this one flag, e.g. searchText "" shows the placeholder
        // and city controls and hides the clear button.
        val isEmpty = searchText.isNullOrEmpty()
        binding.searchTextView.text = if (isEmpty) "搜索地点" else searchText
        binding.searchTextView.setTextColor(if (isEmpty) Color.parseColor("#B0B9CB") else Color.parseColor("#161C27"))
        sequenceOf(binding.cityArrowView, binding.cityTextView, binding.cityDividerView).forEach { it.visibility = if (isEmpty) View.VISIBLE else View.GONE }
        binding.searchClearView.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        binding.locationListView.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        binding.shopListButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recommendCountLayout.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
    }

    private fun resetSearch() {
        searchText = ""
        searchKey = ""
        // Passes false so clearing the search does not move the map.
        refreshSearchView(false)
    }

    /**
     * Deferred to the main thread because it writes views and can be reached from result
     * callbacks.
     */
    private fun postCityUpdate() = postToMain(::updateCityDisplay)

    private fun updateCityDisplay() {
        currentLocation?.let {
            // A known city is shown directly; otherwise the coordinates are reverse geocoded and
            // the result fills in the city fields first.
            if (it.isValidCity) {
                binding.cityTextView.text = it.city
                loadRecommendByCity()
                Log2.debug(TAG, "使用已知城市代码更新推荐点数量：${it.city}", 1)
            } else {
                ServiceManager.getService(LocationService::class.java)
                    .reverseGeocode(Location().apply {
                        longitude = it.longitude
                        latitude = it.latitude
                    }) { onReverseGeocoded(it) }
            }
        }
    }

    private fun loadRecommendByCity() {
        currentLocation?.let { recommendPresenter.loadRecommendCount(it.cityCode, it.adCode) }
    }

    private fun onReverseGeocoded(locationList: List<Location>) {
        // Only the first result is used; an empty list leaves currentLocation's city unset and
        // loads no count.
        val location = locationList.firstOrNull()
        location?.let {
            binding.cityTextView.text = it.city
            currentLocation?.apply {
                city = it.city
                cityCode = it.cityCode
                adCode = it.adCode
            }
            loadRecommendByCity()
            Log2.debug(TAG, "通过经纬度解析到城市：${it.city}", 1)
        } ?: Log2.warn(TAG, "无法通过经纬度解析到城市信息。", 1)
    }

    private fun moveMapToCenter() {
        // Zoom 16 is applied each time; nothing happens while currentLocation or the map presenter
        // is null.
        currentLocation?.let { mapPresenter?.centerToLocation(it, 16.0f) }
    }

    /**
     * Returning false leaves the touch unconsumed, so it continues to the view's own handling.
     */
    private fun passTouch(v: View, event: MotionEvent) = false

    private fun resetSearchText() {
        // Resets only the label and color; searchText and searchKey keep their values.
        binding.searchTextView.text = "搜索地点"
        binding.searchTextView.setTextColor(Color.parseColor("#B0B9CB"))
        moveMapToCenter()
        postCityUpdate()
    }

    /**
     * isDialog is true only for the detail dialog, whose close also clears the selected
     * "recommend" marker.
     */
    private fun createBottomViewListener(isDialog: Boolean = false) = object : BaseBottomView.OnBottomViewListener {
        override fun onOffsetChanged(bottom: Int) = updateBottomMargin(bottom)

        override fun onStart() {
            // The floating controls are hidden while a panel starts moving or pauses and shown
            // again by an offset or stop event.
            binding.floatingLayout.visibility = View.INVISIBLE
        }

        override fun onPause() {
            binding.floatingLayout.visibility = View.INVISIBLE
        }

        override fun onStop() {
            resetBottomMargin()
            if (isDialog) mapPresenter?.clearSelectedMarker(true, "recommend")
        }
    }

    private fun updateBottomMargin(bottom: Int) {
        binding.floatingLayout.visibility = View.VISIBLE
        val layoutParams = binding.floatingLayout.layoutParams as MarginLayoutParams
        // Keeps the floating controls 12.dp above the panel's reported top, e.g. an offset of 400
        // gives 400 + 12.dp.
        layoutParams.bottomMargin = bottom + 12.dp
        binding.floatingLayout.layoutParams = layoutParams
    }

    private fun resetBottomMargin() {
        binding.floatingLayout.visibility = View.VISIBLE
        val layoutParams = binding.floatingLayout.layoutParams as MarginLayoutParams
        // Resting margin used whenever a panel has stopped.
        layoutParams.bottomMargin = 105.dp
        binding.floatingLayout.layoutParams = layoutParams
    }

    /**
     * Fallback for an invalid first fix; cityCode and city are set so updateCityDisplay can skip
     * reverse geocoding if isValidCity accepts them.
     */
    private val defaultLocation = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
        cityCode = "010"
        city = "北京市"
    }
    // endregion
}
