/*
 * A map screen built on the AMap SDK that draws recommend and store markers and reports map events
 * back to a business-layer MapView. Callers push data in through the MapPresenter methods:
 * addMarkers is held in pendingMarkerData until onMapLoaded fires, then de-duplicated by exact
 * coordinate and merged into the map incrementally. markerLocations pairs each marker on the map
 * with its MapLocation, and every lookup goes through findMarker by exact coordinate equality.
 * selectedMarker and infoWindowMarker carry the selection across marker clicks, data refreshes and
 * clearSelectedMarker. The MapView must get each fragment lifecycle call forwarded, and its
 * onCreate must run before the map is read.
 */
package com.elsazo.luckyomp.modules.map

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.databinding.MapFragmentBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.map.adapter.MarkerInfoAdapter
import com.elsazo.luckyomp.modules.map.contact.MapPresenter
import com.elsazo.luckyomp.modules.map.contact.MapUiState
import com.elsazo.luckyomp.modules.map.contact.MapView

/**
 * Acts both as the presenter that the business layer drives and as the listener for location,
 * load, camera and marker-click callbacks from the same AMap instance.
 */
class MapFragment : Fragment(), MapPresenter, AMap.OnMyLocationChangeListener,
    AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    companion object {
        const val TAG = "MapFragment"
        /**
         * Used as the default zoom for animateCameraToLatLng, so onMapReady also recenters at this
         * level.
         */
        const val DEFAULT_ZOOM = 16f
        const val MIN_ZOOM = 3f
        const val MAX_ZOOM = 18f
        /**
         * Converted to Long and passed as the duration argument of animateCamera.
         */
        const val ANIMATION_DURATION = 300

        const val CITY_CODE = "010"

        // 默认地图中心点坐标
        const val DEFAULT_LATITUDE = 39.909187
        const val DEFAULT_LONGITUDE = 116.397455
    }

    /**
     * Assigned in onCreateView; any method that touches binding before then, or after the view is
     * gone, fails because the property is lateinit.
     */
    lateinit var binding: MapFragmentBinding
    /**
     * Stays null until setupMap runs, so every aMap?. call made before that, including addMarker,
     * does nothing and records no marker.
     */
    var aMap: AMap? = null

    // 地图标记点图标
    var recommendIcon: BitmapDescriptor? = null
    /**
     * All ten descriptors start null and are filled only by loadMarkerIcons; getMarkerIcon falls
     * back to the SDK default marker for any icon that is still null.
     */
    var recommendSelectedIcon: BitmapDescriptor? = null
    var storeIcon: BitmapDescriptor? = null
    var storeSelectedIcon: BitmapDescriptor? = null
    var restStoreIcon: BitmapDescriptor? = null
    var restStoreSelectedIcon: BitmapDescriptor? = null
    var trainStoreIcon: BitmapDescriptor? = null
    var trainStoreSelectedIcon: BitmapDescriptor? = null
    var trainRestStoreIcon: BitmapDescriptor? = null
    var trainRestStoreSelectedIcon: BitmapDescriptor? = null

    // 地图状态标记
    var lastLocation: Location? = null
    /**
     * Selection is later resolved by this marker's position through findMarker, not by object
     * identity, so a marker re-added at the same coordinates still counts as selected.
     */
    var selectedMarker: Marker? = null
    /**
     * Can point to a different marker than selectedMarker, because recommend markers get selected
     * without an info window.
     */
    var infoWindowMarker: Marker? = null  // 跟踪当前显示InfoWindow的标记点
    /**
     * Set to true only in onMapLoaded; ensureMapLoaded reads it to choose between drawing now and
     * deferring.
     */
    var mapLoaded = false
    /**
     * Holds only the most recent deferred addMarkers call, because each early call overwrites the
     * one before it.
     */
    var pendingMarkerData: MarkerData? = null

    /**
     * The single registry of markers that this class has added; the remove, lookup and click paths
     * all read it, and onDestroyView clears it.
     */
    val markerLocations = mutableMapOf<Marker, MapLocation>()
    /**
     * Receives location changes, camera targets and marker clicks; every call uses ?. so events
     * are dropped while no view is set.
     */
    var listener: MapView? = null
    var config: MapUiState? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MapFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards the saved state to the MapView before setupMap reads its map, as the AMap
        // MapView needs its onCreate before use.
        binding.mapView.onCreate(savedInstanceState)
        setupMap()
    }

    /**
     * Order matters only in that aMap must be assigned first, since each helper reads it through
     * aMap?.
     */
    private fun setupMap() {
        val map = binding.mapView.map
        aMap = map

        setZoomLimits()

        setupUiSettings()

        setupMyLocation()

        setupMapListeners()
    }

    fun setZoomLimits() {
        aMap?.apply {
            setMinZoomLevel(MIN_ZOOM)
            setMaxZoomLevel(MAX_ZOOM)
        }
    }

    fun setupUiSettings() {
        aMap?.uiSettings?.apply {
            logoPosition = 0
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
            isCompassEnabled = false
            isScrollGesturesEnabled = true
        }
    }

    /**
     * Turns on the blue-dot layer with a custom icon and a transparent stroke, and registers this
     * fragment so fixes arrive in onMyLocationChange; the built-in locate button is hidden.
     */
    fun setupMyLocation() {
        aMap?.apply {
            val myLocationStyle = MyLocationStyle().apply {
                // 设置定位图标
                myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
                // 设置定位精度圆圈填充色
                radiusFillColor(Color.parseColor("#6633A1EB"))
                // 定位圆圈描边色
                strokeColor(Color.parseColor("#00000000"))
                // 描边粗细
                strokeWidth(0f)
                // 锚点
                anchor(0.5f, 0.5f)
                // 设置定位模式
                myLocationType(5)
                // 设置定位刷新间隔
                interval(1000L)
            }
            setMyLocationStyle(myLocationStyle)
            isMyLocationEnabled = true
            setOnMyLocationChangeListener(this@MapFragment)
            uiSettings.isMyLocationButtonEnabled = false
        }
    }

    /**
     * Sends load, camera and marker-click callbacks to this fragment and installs the custom
     * info-window adapter.
     */
    private fun setupMapListeners() {
        aMap?.apply {
            setOnMapLoadedListener(this@MapFragment)
            setOnCameraChangeListener(this@MapFragment)
            setOnMarkerClickListener(this@MapFragment)

            val infoAdapter = MarkerInfoAdapter()
            // A click inside an info window is routed through onMarkerClick, so it re-selects that
            // marker and notifies the listener just as tapping the marker would.
            infoAdapter.setOnMarkerClick {
                onMarkerClick(it)
            }
            setInfoWindowAdapter(infoAdapter)
        }
    }

    /**
     * Replays the last addMarkers call that arrived before the map finished loading.
     */
    override fun onMapLoaded() {
        Log2.debug(TAG, "地图加载完成")
        // Must be set before the replay below; otherwise ensureMapLoaded would queue the same data
        // again instead of drawing it.
        mapLoaded = true

        // 处理等待加载的标记点数据
        pendingMarkerData?.let {
            Log2.logDefault(TAG, "地图加载完成，处理待添加的标记点数据")
            addMarkers(
                recommendList = it.recommendList,
                storeList = it.storeList,
                infoList = it.infoList,
                infoIndex = it.infoIndex
            )
            // Cleared after the replay so a later load callback cannot add the same batch twice.
            pendingMarkerData = null
        }
    }

    /**
     * Moves the selection from the previous marker to the clicked one by swapping icons, shows an
     * info window for store markers only and notifies the listener. If nothing was selected
     * before, the first lookup fails and only logs. Clicking the current marker again resets its
     * icon and then sets it back to selected.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        Log2.logDefault(TAG, "地图标记点被点击")

        // 1. 恢复上一次选中标记点的样式
        findMarker(marker = selectedMarker)?.let { (m, ml) ->
            Log2.logDefault(TAG, "重置上次选中标记点样式")
            m.setIcon(getMarkerIcon(ml, false))
        } ?: run {
            Log2.error(TAG, "未找到上次选中的标记点")
        }

        // 2. 设置当前选中标记点样式并显示信息窗口
        findMarker(marker = marker)?.let { (m, ml) ->
            selectedMarker = m
            Log2.logDefault(TAG, "设置当前选中标记点样式")
            // The explicit true picks the selected icon whatever selectedMarker held before this
            // click.
            m.setIcon(getMarkerIcon(ml, true))

            // 显示信息窗口
            if (ml.isStore) {
                infoWindowMarker = m
                m.showInfoWindow()
            }

            // 通知业务层
            notifyMarkerClicked(ml)
        } ?: run {
            Log2.error(TAG, "未找到当前点击的标记点")
        }

        // Returning true consumes the click, so the SDK's own marker-click handling does not run
        // on top of this one.
        return true
    }

    /**
     * infoIndex is an index into the caller's storeList as given, which is why restoreInfoWindow
     * at the end receives the original list and not the de-duplicated one, whose order differs.
     */
    override fun addMarkers(
        recommendList: List<MapLocation>?,
        storeList: List<MapLocation>?,
        infoList: List<MapSearchResult?>?,
        infoIndex: Int?
    ) {
        // Before the map has loaded, the arguments are parked in pendingMarkerData and this call
        // returns; onMapLoaded calls back in later.
        if (!ensureMapLoaded(recommendList, storeList, infoList, infoIndex)) {
            return
        }

        // 处理重复的推荐点位
        val distinctRecommendList = filterRecommendLocations(recommendList)

        // 处理重复的门店点位
        val (distinctStoreList, distinctInfoList) = filterStoreLocations(storeList, infoList)

        // 实现增量更新地图点
        applyIncrementalUpdate(
            recommendList = distinctRecommendList, // 使用去重后的推荐点位
            storeList = distinctStoreList,         // 使用去重后的门店点位
            infoList = distinctInfoList            // 使用去重后的信息列表
        )

        // 恢复InfoWindow显示
        restoreInfoWindow(storeList, infoIndex)
    }

    /**
     * Makes the map match the new lists without redrawing everything: markers whose coordinates
     * are gone are removed, coordinates with no marker get one, and markers already on the map are
     * left untouched. A marker whose coordinates survive keeps its old icon, title and MapLocation
     * even if its type or info has changed.
     */
    fun applyIncrementalUpdate(
        recommendList: List<MapLocation>,
        storeList: List<MapLocation>,
        infoList: List<MapSearchResult?>,
    ) {
        // 1. 合并所有点位
        val allLocations = mergeLocations(recommendList, storeList)

        // 2. 移除已不存在的旧点位
        val removedCount = removeStaleMarkers(allLocations)

        // 3. 找出需要添加的新点位
        val newLocations = findNewLocations(allLocations)

        // 4. 处理新推荐点位
        addNewRecommendMarkers(newLocations, recommendList)

        // 5. 处理新门店点位
        addNewStoreMarkers(newLocations, storeList, infoList)

        // The total counts every marker in markerLocations after the update, not only the ones
        // added in this call.
        Log2.logDefault(
            TAG, "增量更新完成：移除 $removedCount 个点，添加 ${newLocations.size} 个点，" +
                    "当前地图上共有 ${markerLocations.size} 个标记点"
        )
    }

    /**
     * Copies coordinates always; address, city and area codes are copied only when the SDK
     * delivers an AMapLocation.
     */
    fun toLocation(location: android.location.Location): Location = Location().apply {
        longitude = location.longitude
        latitude = location.latitude
        if (location is AMapLocation) {
            address = location.address
            city = location.city
            cityCode = location.cityCode
            adCode = location.adCode
        }
    }

    /**
     * Each non-null fix is cached for onMapReady and then forwarded; a null fix only logs an
     * error.
     */
    override fun onMyLocationChange(location: android.location.Location?) {
        // 定位回调监听
        if (location != null) {
            val current = toLocation(location)
            lastLocation = current
            listener?.onLocationChanged(current)
            return
        }
        Log2.error(TAG, "接收到的位置信息为空")
    }

    override fun onCameraChange(position: CameraPosition?) {
        // 地图视图改变
        Log2.debug(TAG, "地图状态正在改变，位置: $position")
    }

    /**
     * Reports where the camera came to rest as a Location that carries only latitude and
     * longitude; a null position is only logged.
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        // 地图视图改变完成, 告知业务层
        position?.let { p ->
            listener?.showCurrentLocation(
                Location().apply {
                    latitude = p.target.latitude
                    longitude = p.target.longitude
                }
            )
        }
        Log2.logDefault(TAG, "地图状态改变完成，位置: $position")
    }

    /**
     * Keeps the config and passes ten of its values, in this order, to loadMarkerIcons, which
     * treats each non-null one as a drawable resource id.
     */
    override fun showMarkerInfo(config: MapUiState) {
        this.config = config
        loadMarkerIcons(
            config.minZoom, config.maxZoom, config.paddingTop, config.paddingBottom,
            config.paddingLeft, config.paddingRight, config.animationDuration,
            config.radius, config.bearing, config.tilt
        )
    }

    /**
     * Decodes each given drawable into a descriptor and leaves the icon unchanged when the
     * argument is null. Markers already on the map keep their current icons until something calls
     * setIcon or adds them again. Reading resources requires the fragment to be attached.
     */
    fun loadMarkerIcons(
        recommendIcon: Int?,
        recommendSelectedIcon: Int?,
        storeIcon: Int?,
        storeSelectedIcon: Int?,
        restStoreIcon: Int?,
        restStoreSelectedIcon: Int?,
        trainStoreIcon: Int?,
        trainStoreSelectedIcon: Int?,
        trainRestStoreIcon: Int?,
        trainRestStoreSelectedIcon: Int?
    ) {
        // 未提供的图标资源保留原有图标
        recommendIcon?.let { res ->
            this.recommendIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        recommendSelectedIcon?.let { res ->
            this.recommendSelectedIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        storeIcon?.let { res ->
            this.storeIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        storeSelectedIcon?.let { res ->
            this.storeSelectedIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        restStoreIcon?.let { res ->
            this.restStoreIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        restStoreSelectedIcon?.let { res ->
            this.restStoreSelectedIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        trainStoreIcon?.let { res ->
            this.trainStoreIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        trainStoreSelectedIcon?.let { res ->
            this.trainStoreSelectedIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        trainRestStoreIcon?.let { res ->
            this.trainRestStoreIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
        trainRestStoreSelectedIcon?.let { res ->
            this.trainRestStoreSelectedIcon =
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, res))
        }
    }

    /**
     * These lifecycle overrides forward to the MapView, which does not follow the fragment
     * lifecycle by itself.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Clears the marker registry and turns off the location layer before the MapView is destroyed,
     * then lets the fragment tear down its view.
     */
    override fun onDestroyView() {
        markerLocations.clear()
        // Stops location updates, so onMyLocationChange gets no more fixes once the view is gone.
        binding.mapView.map?.isMyLocationEnabled = false
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Recenters at DEFAULT_ZOOM on the last fix received; does nothing if no fix has arrived yet.
     */
    override fun onMapReady() {
        lastLocation?.run {
            animateCameraToLatLng(LatLng(latitude, longitude))
        }
    }

    // 实现MapPresenter接口
    override fun setMapView(view: MapView?) {
        // A null argument detaches the listener, and all later callbacks are then dropped.
        listener = view
    }

    /**
     * Resets tilt and bearing to zero like every other camera move in this class.
     */
    override fun centerToLocation(location: Location, zoomLevel: Float) {
        animateCameraToLatLng(
            LatLng(location.latitude, location.longitude),
            zoomLevel
        )
    }

    /**
     * Does not move the camera; it finds a marker at exactly these coordinates and replays a click
     * on it, so icon, info window and listener notification follow the tap path. Coordinates that
     * differ in any digit match nothing.
     */
    override fun moveToLocation(location: Location) {
        findMarker(latitude = location.latitude, longitude = location.longitude)?.let { (marker, mapLocation) ->
            Log2.logDefault(TAG, "找到特定选中对象，匹配结果: Marker title=${marker.title}, MapLocation=${mapLocation.type}")
            onMarkerClick(marker)
        } ?: run {
            Log2.error(TAG, "未找到匹配的标记点，纬度=${location.latitude}，经度=${location.longitude}")
        }
    }

    /**
     * Unselects only when type equals the selected location's type; a mismatch leaves both the
     * selection and the info window as they are.
     */
    override fun clearSelectedMarker(hideInfoWindow: Boolean, type: String) {
        Log2.logDefault(TAG, "清理地图标记点，hideInfoWindow=$hideInfoWindow, type=$type")
        // When the selected marker can't be resolved, including when none is selected, the info
        // window is hidden unconditionally and both trackers are reset.
        val (marker, mapLocation) = findMarker(marker = selectedMarker) ?: run {
            // 保底策略：隐藏当前显示的InfoWindow
            infoWindowMarker?.hideInfoWindow()
            infoWindowMarker = null
            selectedMarker = null
            Log2.logDefault(TAG, "未找到匹配的标记点，清理选中标记点")
            return
        }
        Log2.logDefault(TAG, "找到匹配的标记点，标题：${marker.title}，经纬度：(${mapLocation.longitude},${mapLocation.latitude})，类型：${mapLocation.type}")
        // The hideInfoWindow flag decides only whether the window is hidden; infoWindowMarker is
        // reset either way.
        if (type == mapLocation.type) {
            marker.setIcon(getMarkerIcon(mapLocation, false))
            if (hideInfoWindow) {
                infoWindowMarker?.hideInfoWindow()
            }
            infoWindowMarker = null
            selectedMarker = null
        } else {
            Log2.logDefault(TAG, "需要清除的标记点类型与当前选中标记点类型不一致")
        }
    }

    /**
     * Keeps one location per exact (longitude, latitude) pair, preferring the last one in the
     * input, because the loop runs backwards and keeps the first key it meets. Example: [A(1,1),
     * B(2,2), C(1,1)] is visited as C, B, A; C and B are kept, A is dropped, and the result is [C,
     * B], with the insertion order of the map reversed from the input.
     */
    fun filterRecommendLocations(recommendList: List<MapLocation>?): List<MapLocation> {
        if (recommendList.isNullOrEmpty()) return emptyList()

        val uniqueLocations = mutableMapOf<Pair<Double, Double>, MapLocation>()
        for (i in recommendList.indices.reversed()) {
            val location = recommendList[i]
            val key = Pair(location.longitude, location.latitude)
            val exists = uniqueLocations.containsKey(key)

            if (!exists) {
                uniqueLocations[key] = location
            }

            // 记录每个点位的状态（重复点标记为“重”）
            val position = "${key.first},${key.second}"
            Log2.debug(
                TAG,
                "过滤推荐点位 - 索引:$i, 经纬度:($position), " +
                        "${if (exists) "重" else ""}"
            )
        }
        Log2.log(
            TAG,
            "过滤推荐点位置：原始数量 ${recommendList.size} 个，过滤后剩余 ${uniqueLocations.size} 个",
            1
        )
        return uniqueLocations.values.toList()
    }

    /**
     * Finds each store's index in allStoreLocations by exact coordinates and takes the info at
     * that index; an unmatched store gets index -1 and so null info. It relies on
     * allStoreLocations and infoList being aligned index by index, as filterStoreLocations returns
     * them.
     */
    fun pairWithInfo(
        storeLocations: List<MapLocation>,
        allStoreLocations: List<MapLocation>,
        infoList: List<MapSearchResult?>,
    ): List<Pair<MapLocation, MapSearchResult?>> {
        return storeLocations.map { store ->
            val index =
                allStoreLocations.indexOfFirst { it.longitude == store.longitude && it.latitude == store.latitude }
            store to infoList.getOrNull(index)
        }
    }

    /**
     * 添加标记点
     */
    fun addMarkers(locationList: List<MapLocation>) {
        // Icons are chosen with no explicit selection flag, so a location whose coordinates equal
        // the selected marker's position is drawn with its selected icon.
        if (locationList.isEmpty()) return

        locationList.forEach { item ->
            val markerOptions = MarkerOptions().apply {
                position(LatLng(item.latitude, item.longitude))
                draggable(false)
                icon(getMarkerIcon(item))
                setFlat(true)
            }
            aMap?.addMarker(markerOptions)?.let { marker ->
                markerLocations[marker] = item
                Log2.debug(
                    TAG,
                    "addMarker(${item.type}) 经纬度:(${item.longitude},${item.latitude})  id:" + marker.id
                )
            }
        }
    }

    /**
     * Title and snippet are set only when a search result exists; showInfoWindow later refuses
     * markers with a blank title, so stores with no result never get an info window through that
     * path.
     */
    fun addStoreMarkers(storeLocations: List<Pair<MapLocation, MapSearchResult?>>) {
        storeLocations.forEach { (location, searchResult) ->
            val markerOptions = MarkerOptions().apply {
                position(LatLng(location.latitude, location.longitude))
                draggable(false)
                icon(getMarkerIcon(location))
                setFlat(true)
                searchResult?.let {
                    title(it.title.orDefault("--"))
                    snippet(it.address)
                }
            }
            aMap?.addMarker(markerOptions)?.let { marker ->
                markerLocations[marker] = location
                Log2.debug(
                    TAG,
                    "addMarker(${location.type}) 经纬度:(${location.longitude},${location.latitude}) code：${marker.title} 名称：${marker.snippet} id:" + marker.id
                )
            }
        }
    }

    /**
     * Keys by (longitude, latitude), and stores are inserted after recommends, so a store and a
     * recommend at the same coordinates collapse into the store entry.
     */
    fun mergeLocations(
        recommendList: List<MapLocation>,
        storeList: List<MapLocation>
    ): Map<Pair<Double, Double>, MapLocation> {
        // 合并所有点位
        val allLocations = mutableMapOf<Pair<Double, Double>, MapLocation>()
        recommendList.forEach { location ->
            allLocations[Pair(location.longitude, location.latitude)] = location
        }
        storeList.forEach { location ->
            allLocations[Pair(location.longitude, location.latitude)] = location
        }

        Log2.logDefault(TAG, "增量更新标记点：新集合共 ${allLocations.size} 个点位")
        return allLocations
    }

    /**
     * Markers are collected first and removed afterwards, because removing entries from
     * markerLocations while iterating over it would break the iteration.
     */
    fun removeStaleMarkers(allLocations: Map<Pair<Double, Double>, MapLocation>): Int {
        // 移除已不存在的旧点位
        val markersToRemove = mutableListOf<Marker>()
        // Compares by the MapLocation stored with each marker, not by the marker's own position.
        for ((marker, location) in markerLocations) {
            val latLng = Pair(location.longitude, location.latitude)
            if (!allLocations.containsKey(latLng)) {
                markersToRemove.add(marker)
            }
        }

        markersToRemove.forEach { marker ->
            marker.remove()
            markerLocations.remove(marker)
        }

        Log2.logDefault(TAG, "移除了 ${markersToRemove.size} 个不再需要的标记点")
        return markersToRemove.size
    }

    /**
     * A location counts as new when findMarker finds no marker at exactly its coordinates; each
     * check scans the whole registry, so the cost grows with markers times locations.
     */
    fun findNewLocations(
        allLocations: Map<Pair<Double, Double>, MapLocation>
    ): List<MapLocation> {
        val newLocations = mutableListOf<MapLocation>()

        allLocations.forEach { (_, location) ->
            val exists = findMarker(location = location, logging = false) != null

            if (!exists) {
                newLocations.add(location)
            }
        }

        Log2.logDefault(TAG, "现有地图需要添加 ${newLocations.size} 个新标记点")
        return newLocations
    }

    /**
     * Only locations typed "recommend" are drawn here; recommendList is used just for the count in
     * the log.
     */
    fun addNewRecommendMarkers(
        newLocations: List<MapLocation>,
        recommendList: List<MapLocation>
    ) {
        val newRecommendLocations = newLocations.filter { it.type == "recommend" }
        if (newRecommendLocations.isNotEmpty()) {
            Log2.logDefault(
                TAG,
                "添加 ${newRecommendLocations.size} 个新推荐点，总推荐点 ${recommendList.size} 个"
            )
            addMarkers(newRecommendLocations)
        }
    }

    /**
     * Only locations typed "store" are drawn here, each paired with its search info; merged
     * locations of any other type are drawn by neither method.
     */
    fun addNewStoreMarkers(
        newLocations: List<MapLocation>,
        storeList: List<MapLocation>,
        infoList: List<MapSearchResult?>
    ) {
        val newStoreLocations = newLocations.filter { it.type == "store" }
        if (newStoreLocations.isNotEmpty()) {
            Log2.logDefault(TAG, "添加 ${newStoreLocations.size} 个新门店点，总门店点 ${storeList.size} 个")
            addStoreMarkers(pairWithInfo(newStoreLocations, storeList, infoList))
        }
    }

    /**
     * A current selection takes priority; if selectedMarker is set but no longer resolves to a
     * marker, the method returns without trying infoIndex.
     */
    fun restoreInfoWindow(
        storeList: List<MapLocation>?,
        infoIndex: Int?
    ) {
        // 优先使用当前选中标记点重新显示InfoWindow
        val marker = selectedMarker
        if (marker != null) {
            findMarker(marker = marker)?.let { (m, ml) ->
                showInfoWindow(m, ml)
                Log2.logDefault(TAG, "当前选中标记点显示信息窗口，标题：${m.title}，描述：${m.snippet}")
            }
            return
        }
        // 没有选中标记点时，按索引显示InfoWindow
        showInfoWindowAt(storeList, infoIndex)
    }

    /**
     * Returns true when markers can be drawn now; otherwise it stores the arguments for
     * onMapLoaded and returns false.
     */
    fun ensureMapLoaded(
        recommendList: List<MapLocation>?,
        storeList: List<MapLocation>?,
        infoList: List<MapSearchResult?>?,
        infoIndex: Int?,
    ): Boolean {
        if (!mapLoaded) {
            Log2.warn(TAG, "地图尚未加载完成，等待地图加载后再添加标记点")
            pendingMarkerData = MarkerData(recommendList, storeList, infoList, infoIndex)
            return false
        }
        return true
    }

    /**
     * A null infoIndex becomes -1, and getOrNull returns null for it or for any index past the
     * end, so nothing is shown; for example index 2 with two stores shows nothing.
     */
    fun showInfoWindowAt(
        storeList: List<MapLocation>?,
        infoIndex: Int?
    ) {
        storeList?.getOrNull(infoIndex ?: -1)?.let { mapLocation ->
            findMarker(location = mapLocation)?.run {
                showInfoWindow(first, second)
                Log2.logDefault(
                    TAG,
                    "索引${infoIndex}对应的Marker显示InfoWindow，标题：${first.title}，描述：${first.snippet}"
                )
            } ?: run {
                Log2.error(TAG, "未找到匹配的标记点，索引${infoIndex}对应的Marker显示InfoWindow失败")
            }
        }
    }

    /**
     * Builds an absolute camera position, so each move also resets tilt and bearing to zero.
     */
    fun animateCameraToLatLng(latLng: LatLng, zoom: Float = DEFAULT_ZOOM) {
        val position = CameraPosition.Builder()
            .target(latLng).zoom(zoom).tilt(0f).bearing(0f)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
        aMap?.animateCamera(cameraUpdate, ANIMATION_DURATION.toLong(), null)
    }

    /**
     * 获取标记点图标
     */
    fun getMarkerIcon(
        location: MapLocation,
        isSelected: Boolean? = null
    ): BitmapDescriptor {
        // With no explicit flag, a location counts as selected when its LatLng equals the selected
        // marker's position. An unknown type or an icon that was never loaded ends in the SDK
        // default marker.
        val selected = isSelected
            ?: (selectedMarker?.position == LatLng(location.latitude, location.longitude))
        return when (location.type) {
            "recommend" -> selectIcon(selected, recommendIcon, recommendSelectedIcon)
            "store" -> getStoreIcon(location, selected)
            else -> {
                Log2.error(TAG, "未知的标记点类型: $location")
                null
            }
        } ?: BitmapDescriptorFactory.defaultMarker()
    }

    /**
     * Flags are checked in priority order: a store that is both train and rest gets the train-rest
     * icons, ahead of the train-only and rest-only branches.
     */
    fun getStoreIcon(location: MapLocation, isSelected: Boolean): BitmapDescriptor? =
        when {
            location.isTrainStore && location.isRestStore -> selectIcon(isSelected, trainRestStoreIcon, trainRestStoreSelectedIcon)
            location.isTrainStore -> selectIcon(isSelected, trainStoreIcon, trainStoreSelectedIcon)
            location.isRestStore -> selectIcon(isSelected, restStoreIcon, restStoreSelectedIcon)
            else -> selectIcon(isSelected, storeIcon, storeSelectedIcon)
        }

    /**
     * Either result can be null when loadMarkerIcons never set that icon; getMarkerIcon handles
     * the fallback.
     */
    fun selectIcon(
        isSelected: Boolean,
        normalIcon: BitmapDescriptor?,
        selectedIcon: BitmapDescriptor?
    ): BitmapDescriptor? = if (isSelected) selectedIcon else normalIcon

    /**
     * Same last-wins de-duplication as filterRecommendLocations, but carries each store's info
     * along so both returned lists stay aligned index by index.
     */
    fun filterStoreLocations(
        storeLocations: List<MapLocation>?,
        infoList: List<MapSearchResult?>?
    ): Pair<List<MapLocation>, List<MapSearchResult?>> {
        if (storeLocations.isNullOrEmpty()) return Pair(emptyList(), emptyList())

        val uniqueStorePairs = mutableMapOf<Pair<Double, Double>, Pair<MapLocation, MapSearchResult?>>()

        for (i in storeLocations.indices.reversed()) {
            val location = storeLocations[i]
            val key = Pair(location.longitude, location.latitude)
            // Info is matched to its store by position in the input, so an infoList shorter than
            // storeLocations leaves the trailing stores with null info.
            val info = infoList?.getOrNull(i)
            val exists = uniqueStorePairs.containsKey(key)

            if (!exists) {
                uniqueStorePairs[key] = Pair(location, info)
            }

            // 记录每个点位的状态（重复点标记为“重”）
            val position = "${key.first},${key.second}"
            val status = if (exists) "重" else ""
            val name = info?.address
            Log2.debug(
                TAG,
                "过滤门店点位 - 索引:$i, 经纬度:($position), 名称:$name, $status"
            )
        }

        // Both lists come from the same values collection in the same iteration order, which keeps
        // store i paired with info i.
        val distinctLocations = uniqueStorePairs.values.map { it.first }
        val distinctInfoList = uniqueStorePairs.values.map { it.second }

        Log2.log(
            TAG,
            "过滤门店点位置：原始数量${storeLocations.size}个，去重后剩余${distinctLocations.size}个",
            1
        )
        return Pair(distinctLocations, distinctInfoList)
    }

    /**
     * Forwards the clicked location to the listener; the listener is null-checked, the location is
     * not null.
     */
    fun notifyMarkerClicked(location: MapLocation) {
        listener?.showMapLocation(location)
        Log2.logDefault(
            TAG, "通知业务逻辑：地图标记点被点击 - " +
                    "经纬度:(${location?.longitude},${location?.latitude}), 类型=${location?.type}"
        )
    }

    /**
     * A snapshot of one deferred addMarkers call, replayed field by field in onMapLoaded.
     */
    data class MarkerData(
        val recommendList: List<MapLocation>?,
        val storeList: List<MapLocation>?,
        val infoList: List<MapSearchResult?>?,
        val infoIndex: Int?
    )

    /**
     * Hides any other marker's window first, then shows this one only for a store whose title is
     * not blank. When the condition fails, infoWindowMarker is not changed here.
     */
    fun showInfoWindow(marker: Marker, location: MapLocation) {
        // 检查信息窗口需要的信息是否存在
        val hasInfoWindowContent = location.isStore && !marker.title.isNullOrBlank()

        // 隐藏当前显示的信息窗口（如果不是目标标记点）
        if (infoWindowMarker != marker) {
            // Keeps at most one info window open when the selection moves to another marker.
            infoWindowMarker?.hideInfoWindow()
            Log2.debug(TAG, "隐藏之前的信息窗口")
        }

        // 只有在信息完整且满足条件时才显示信息窗口
        if (hasInfoWindowContent) {
            // Recorded before showing so later clears and restores know which marker owns the open
            // window.
            infoWindowMarker = marker
            marker.showInfoWindow()
            Log2.debug(TAG, "显示信息窗口：标题=${marker.title}, 描述=${marker.snippet}")
        } else {
            Log2.debug(
                TAG,
                "标记点不符合显示信息窗口条件：isStore=${location.isStore}, " +
                        "hasTitle=${!marker.title.isNullOrBlank()}"
            )
        }
    }

    /**
     * 根据经纬度查找标记点和对应的地图位置
     * @param location 可选的地图位置对象，如果为null则通过marker获取经纬度
     * @param marker 可选的标记点对象，用于获取经纬度（当location为null时使用）
     * @param latitude 可选的纬度值，当location和marker都无法提供位置时使用
     * @param longitude 可选的经度值，当location和marker都无法提供位置时使用
     * @param logging 是否启用日志记录
     * @return 找到的标记点和地图位置对，未找到返回null
     */
    fun findMarker(
        location: MapLocation? = null,
        marker: Marker? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        logging: Boolean = true
    ): Pair<Marker, MapLocation>? {
        // 确定要查找的经度和纬度
        val targetLongitude = when {
            // Inputs are used in priority order: location, then the marker's position, then the
            // explicit latitude and longitude; with none of them the method returns null.
            location != null -> location.longitude
            marker != null && marker.position != null -> marker.position.longitude
            else -> longitude
        }

        val targetLatitude = when {
            location != null -> location.latitude
            marker != null && marker.position != null -> marker.position.latitude
            else -> latitude
        }

        // Covers calls with no arguments, such as findMarker(marker = selectedMarker) while
        // nothing is selected.
        if (targetLongitude == null || targetLatitude == null) {
            if (logging) {
                Log2.warn(TAG, "查找标记点失败：未提供有效的位置信息")
            }
            return null
        }

        // 查找匹配的标记点和位置
        for ((marker, location) in markerLocations) {
            // Exact double equality against each marker's position on the map; the first match
            // wins, and the loop variables hide the parameters of the same names.
            if (marker.position.longitude == targetLongitude &&
                marker.position.latitude == targetLatitude
            ) {
                if (logging) {
                    Log2.logDefault(
                        TAG, "找到匹配标记点：经纬度:($targetLongitude,$targetLatitude), " +
                                "类型=${location.type}"
                    )
                }
                return Pair(marker, location)
            }
        }

        // 未找到匹配项
        if (logging) {
            Log2.error(TAG, "未找到匹配标记点：经纬度:($targetLongitude,$targetLatitude)")
        }

        return null
    }
}
