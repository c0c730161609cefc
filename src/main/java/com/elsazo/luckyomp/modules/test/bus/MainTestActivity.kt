/*
 * Builds a debug screen of grouped test entries for media writing, media reading, the camera and
 * location features, and runs the matching service call when a row sends an item event. initData
 * fills the shared items list with group headers and function items. Each function item carries
 * selectable properties, and the handlers read the option ids ("1", "2", ...) back through
 * getSelectedProperties. onItemEvent dispatches on the item's FunctionType to one handler, which
 * turns the selected options into arguments for MediaService, LocationService, Photos, the routers
 * or PosterDialog and logs what comes back. Captured media goes to uploadImageFile or
 * uploadVideoFile, which only log the upload outcome. binding is lateinit, so createContentView
 * has to run before initView or initData touch the recycler view.
 */
package com.elsazo.luckyomp.modules.test.bus

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.permission.PermissionUtils
import com.elsazo.luckyomp.databinding.ActivityMainTestBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.dialog.PosterDialog
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.modules.test.bus.delegate.FunctionItemDelegate
import com.elsazo.luckyomp.modules.test.bus.delegate.GroupItemDelegate
import com.elsazo.luckyomp.modules.test.bus.model.FunctionProperty
import com.elsazo.luckyomp.modules.test.bus.model.FunctionType
import com.elsazo.luckyomp.modules.test.bus.model.PropertyOption
import com.elsazo.luckyomp.modules.test.bus.model.TestItem
import com.elsazo.luckyomp.modules.upload.UploadManager
import com.elsazo.luckyomp.modules.upload.UploadTask
import com.elsazo.luckyomp.modules.upload.listener.UploadListener
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.service.ServiceManager

/**
 * 功能：测试主页
 */
@Route(path = "/test/main")
class MainTestActivity : TitleActivity(), OnItemEventListener {

    private val tag = "MainTestActivity"
    private lateinit var binding : ActivityMainTestBinding
    /**
     * Backing list shared by reference with the ItemAdapter created in initRecyclerView; the
     * adapter learns of rows added here only when it is notified, as initData does at its end.
     */
    private val items = mutableListOf<IItem>()
    /**
     * Both services are looked up once, when the activity instance is constructed, and every
     * handler below reuses them.
     */
    val mediaService = ServiceManager.getService(MediaService::class.java)
    val locationService = ServiceManager.getService(LocationService::class.java)
    
    override fun getPageName() = "MainTest"

    /**
     * Returns the binding root as the page content; initRecyclerView and initData later reach the
     * recycler view through the binding stored here.
     */
    override fun createContentView(): View {
        binding = ActivityMainTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            // One adapter renders both row kinds, each through its own delegate, and item events
            // from either kind come back to onItemEvent on this activity.
            adapter = ItemAdapter(this@MainTestActivity, items).apply {
                addDelegate(GroupItemDelegate())
                addDelegate(FunctionItemDelegate())
                setItemListener(this@MainTestActivity)
            }
            layoutManager = LinearLayoutManager(this@MainTestActivity)
        }
    }

    /**
     * Appends rows in display order, each group header followed by its section's function items:
     * four headers and thirteen function items in all.
     */
    override fun initData() {
        // 写权限
        items.add(TestItem.Group("写入权限测试"))
        // The poster, watermark and itinerary rows are built inline without a properties argument,
        // while the later sections come from the builder functions below.
        items.add(TestItem.Function(id = "poster", name = "幸运咖海报", type = FunctionType.POSTER))
        items.add(TestItem.Function(id = "watermark", name = "水印相机", type = FunctionType.WATERMARK))
        items.add(TestItem.Function(id = "itinerary", name = "历史计划行程导出", type = FunctionType.ITINERARY))

        // 读权限
        items.add(TestItem.Group("读取权限测试"))
        items.add(systemFileItem())
        items.add(customAlbumItem())

        // 相机测试
        items.add(TestItem.Group("相机测试"))
        items.add(systemCameraItem())
        items.add(customCameraItem())

        // 定位测试
        items.add(TestItem.Group("定位测试"))
        // Six location rows, each dispatched through its own LOCATION_* type in onItemEvent.
        items.add(locationBasicItem())
        items.add(locationRegeoItem())
        items.add(locationSearchItem())
        items.add(locationChooseItem())
        items.add(locationNaviItem())
        items.add(locationDistanceItem())

        // A single full refresh after all additions; the rows were appended straight to the shared
        // list, so this call is how the adapter learns of them.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Receives every row event; position, action and extras are not read, so any event on a
     * function row runs that row's test.
     */
    override fun onItemEvent(position: Int, item: IItem?, action: Int, extras: MutableMap<String, Any>?) {
        // Group headers carry no function, so events on them stop here.
        if (item !is TestItem.Function) return
        
        // Map from each property key to the options currently selected for it; handlers look up
        // keys such as "type" or "mode" and treat a missing key like an empty selection.
        val properties = item.getSelectedProperties()
        Log2.logDefault(tag, "选中的属性：$properties")
        
        // Each FunctionType routes to one handler; the four read and camera types and two of the
        // location types receive the selected properties, the rest take none, and types without a
        // branch are ignored.
        when(item.type) {
            FunctionType.POSTER -> showPosterDialog()
            FunctionType.WATERMARK -> checkWatermarkAndOpen()
            FunctionType.ITINERARY -> openItineraryHistory()
            FunctionType.SYSTEM_FILE -> {
                // Only option ids are kept, so both boxes checked gives ["1", "2"] and nothing
                // checked gives an empty list.
                val types = properties["type"]?.map { it.id } ?: emptyList()
                Log2.logDefault(tag, "文件类型：$types")
                openSystemFile(types)
            }
            FunctionType.CUSTOM_ALBUM -> openCustomAlbum(properties)
            FunctionType.SYSTEM_CAMERA -> takeSystemPhoto(properties)
            FunctionType.CUSTOM_CAMERA -> openCustomCamera(properties)
            FunctionType.LOCATION_BASIC -> startBasicLocation(properties)
            FunctionType.LOCATION_REGEO -> startRegeoTest()
            FunctionType.LOCATION_SEARCH -> startLocationSearch(properties)
            FunctionType.LOCATION_CHOOSE -> startChooseLocation()
            FunctionType.LOCATION_NAVI -> startNavigationTest()
            FunctionType.LOCATION_DISTANCE -> testLocationDistance()
            else -> {}
        }
    }

    /**
     * Navigation happens only inside the callback given to checkWatermarkNeedPermission, so the
     * media service decides whether and when the watermark camera opens.
     */
    private fun checkWatermarkAndOpen() {
        val url = RouterPaths.toMxUrl("/watermark/camera/index")
        mediaService.checkWatermarkNeedPermission {
            MxRouter.navigate(url)
        }
    }

    /**
     * Opens the itinerary history route with fixed startTime and endTime strings, so the exported
     * range never depends on any selection.
     */
    private fun openItineraryHistory() {
        ARouter.getInstance().build("/travel/work/history")
            .withString("startTime", "2022-01-17 00:00:00")
            .withString("endTime", "2022-02-17 23:59:59")
            .navigation()
    }

    /**
     * Shows the poster dialog with fixed test arguments; the third argument is the current time in
     * milliseconds as text, so it changes on every tap.
     */
    private fun showPosterDialog() {
        PosterDialog.newInstance("901234", "测试活动", System.currentTimeMillis().toString())
            .show(supportFragmentManager, "PosterDialog")
    }
    
    /**
     * Defines five properties whose keys match what openCustomCamera reads; every one defaults to
     * option "1", and only the capture type allows several selections, so photo and video can be
     * picked together.
     */
    private fun customCameraItem(): TestItem.Function {
        return TestItem.Function(
            id = "custom_camera",
            name = "自定义相机",
            type = FunctionType.CUSTOM_CAMERA,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "拍摄类型",
                    key = "type",
                    options = listOf(
                        PropertyOption("1", "照片"),
                        PropertyOption("2", "视频")
                    ),
                    allowMultiple = true,
                    defaultSelected = listOf("1")
                ),
                FunctionProperty(
                    id = 2,
                    name = "预览模式",
                    key = "preview",
                    options = listOf(
                        PropertyOption("1", "普通"),
                        PropertyOption("2", "编辑")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1")
                ),
                FunctionProperty(
                    id = 3,
                    name = "水印",
                    key = "watermark",
                    options = listOf(
                        PropertyOption("1", "开启"),
                        PropertyOption("2", "关闭")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1")
                ),
                FunctionProperty(
                    id = 4,
                    name = "保存类型",
                    key = "saveType",
                    options = listOf(
                        PropertyOption("1", "本地"),
                        PropertyOption("2", "相册")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1")
                ),
                FunctionProperty(
                    id = 5,
                    name = "摄像头方向",
                    key = "cameraDirection",
                    options = listOf(
                        PropertyOption("1", "前置"),
                        PropertyOption("2", "后置")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1")
                )
            )
        )
    }

    /**
     * Single-choice capture mode with no default selection; takeSystemPhoto reads only the chosen
     * option's name from it.
     */
    private fun systemCameraItem(): TestItem.Function {
        return TestItem.Function(
            id = "system_camera",
            name = "系统相机",
            type = FunctionType.SYSTEM_CAMERA,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "拍摄模式",
                    key = "mode",
                    options = listOf(
                        PropertyOption("1", "照片"),
                        PropertyOption("2", "视频")
                    ),
                    allowMultiple = false
                )
            )
        )
    }

    /**
     * Multi-select file type with no default; openCustomAlbum turns each selected id into a count
     * of one for its media kind.
     */
    private fun customAlbumItem(): TestItem.Function {
        return TestItem.Function(
            id = "custom_album",
            name = "自定义相册",
            type = FunctionType.CUSTOM_ALBUM,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "文件类型",
                    key = "type",
                    options = listOf(
                        PropertyOption("1", "图片"),
                        PropertyOption("2", "视频")
                    ),
                    allowMultiple = true
                )
            )
        )
    }

    /**
     * Same shape as the album item, but openSystemFile maps these ids to MIME patterns instead of
     * counts.
     */
    private fun systemFileItem(): TestItem.Function {
        return TestItem.Function(
            id = "system_file",
            name = "系统资源",
            type = FunctionType.SYSTEM_FILE,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "文件类型",
                    key = "type",
                    options = listOf(
                        PropertyOption("1", "图片"),
                        PropertyOption("2", "视频")
                    ),
                    allowMultiple = true
                )
            )
        )
    }
    
    // 定位测试相关的 UI 定义
    // 基础定位功能
    private fun locationBasicItem() : TestItem.Function {
        // The default mode id "2" matches the fallback in startBasicLocation, and the default
        // includeAddress id "1" is the only value that makes that handler use the call with
        // address data.
        return TestItem.Function(
            id = "location_basic",
            name = "基础定位",
            type = FunctionType.LOCATION_BASIC,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "定位模式",
                    key = "mode",
                    options = listOf(
                        PropertyOption("1", "严格模式"),
                        PropertyOption("2", "普通模式"),
                        PropertyOption("3", "宽松模式")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("2") // 默认普通模式
                ),
                FunctionProperty(
                    id = 2,
                    name = "包含地址信息",
                    key = "includeAddress",
                    options = listOf(
                        PropertyOption("1", "是"),
                        PropertyOption("2", "否")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1") // 默认包含地址
                )
            )
        )
    }

    // 逆地理编码
    private fun locationRegeoItem() : TestItem.Function {
        // Has no properties, because startRegeoTest decides on its own whether to locate first.
        return TestItem.Function(
            id = "location_regeo",
            name = "逆地理编码",
            type = FunctionType.LOCATION_REGEO
        )
    }

    // 位置搜索
    private fun locationSearchItem() : TestItem.Function {
        // The keyword options are matched by name, not id: startLocationSearch sends the selected
        // option's display text as the search keyword.
        return TestItem.Function(
            id = "location_search",
            name = "位置搜索",
            type = FunctionType.LOCATION_SEARCH,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "搜索类型",
                    key = "searchType",
                    options = listOf(
                        PropertyOption("1", "关键字搜索"),
                        PropertyOption("2", "附近地址")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1") // 默认关键字搜索
                ),
                FunctionProperty(
                    id = 2,
                    name = "关键字",
                    key = "keyword",
                    options = listOf(
                        PropertyOption("1", "咖啡"),
                        PropertyOption("2", "餐厅"),
                        PropertyOption("3", "超市"),
                        PropertyOption("4", "医院")
                    ),
                    allowMultiple = false,
                    defaultSelected = listOf("1") // 默认搜索咖啡
                )
            )
        )
    }

    // 选择位置
    private fun locationChooseItem() : TestItem.Function {
        // Has no properties; the choose handler takes its city code from the cached location
        // instead.
        return TestItem.Function(
            id = "location_choose",
            name = "选择位置",
            type = FunctionType.LOCATION_CHOOSE
        )
    }

    // 导航功能
    private fun locationNaviItem() : TestItem.Function {
        // Has no properties; startNavigationTest derives both endpoints from the cached location.
        return TestItem.Function(
            id = "location_navi",
            name = "导航",
            type = FunctionType.LOCATION_NAVI
        )
    }
    
    // 计算距离
    private fun locationDistanceItem() : TestItem.Function {
        // Has no properties; testLocationDistance derives its target point the same way the
        // navigation test does.
        return TestItem.Function(
            id = "location_distance",
            name = "计算距离",
            type = FunctionType.LOCATION_DISTANCE
        )
    }
    
    // 定位功能实现
    private fun startBasicLocation(properties: Map<String, List<PropertyOption>>) {
        // Only the first selected option is used, since the mode property is single-choice.
        val modeOption = properties["mode"]?.firstOrNull()
        // Maps the option id to the numeric mode passed to the location service; a missing or
        // unknown id falls back to 2, so no selection gives modeOption null and mode 2.
        val mode = when(modeOption?.id) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            else -> 2
        }
        
        // True only when the first selected option has id "1"; an empty selection makes it false
        // and so selects the call without reverse geocoding.
        val includeAddress = properties["includeAddress"]?.firstOrNull()?.id == "1"
        
        Log2.logDefault(tag, "开始定位测试，模式：${modeOption?.name}，包含地址信息：$includeAddress")
        
        // Ends before any request is made when the service reports no location permission; the
        // check is only logged.
        if (!locationService.hasPermission()) {
            Log2.logDefault(tag, "没有定位权限")
            return
        }
        
        // Both branches pass the same logging callback and mode and differ only in whether the
        // WithoutReGeo variant is called.
        if (includeAddress) {
            locationService.startLocation({ location ->
                Log2.logDefault(tag, "定位结果：$location")
                logLocationDetails(location)
            }, mode)
        } else {
            locationService.startLocationWithoutReGeo({ location ->
                Log2.logDefault(tag, "定位结果（不含地址）：$location")
                logLocationDetails(location)
            }, mode)
        }
    }

    /**
     * Reverse geocodes the cached location when it is valid; otherwise it first requests a
     * location without reverse geocoding and geocodes that result once it arrives.
     */
    private fun startRegeoTest() {
        Log2.logDefault(tag, "开始逆地理编码测试")
        
        // 如果没有缓存的位置，先获取一个
        val cacheLocation = locationService.getCacheLocation()
        // An invalid cache triggers a fresh request, and that result is checked again because the
        // request itself can come back invalid with an error code.
        if (!cacheLocation.isValid()) {
            Log2.logDefault(tag, "没有有效的位置信息，先进行定位")
            locationService.startLocationWithoutReGeo(object : LocationService.LocationListener {
                override fun onLocationResult(location: Location) {
                    if (location.isValid()) {
                        Log2.logDefault(tag, "定位成功，开始逆地理编码")
                        reverseGeocodeLocation(location)
                    } else {
                        Log2.logDefault(tag, "定位失败，错误码：${location.code}")
                    }
                }
            })
        } else {
            Log2.logDefault(tag, "使用缓存位置进行逆地理编码")
            reverseGeocodeLocation(cacheLocation)
        }
    }

    /**
     * Only the first returned location is logged in detail; an empty result list produces no log
     * at all.
     */
    private fun reverseGeocodeLocation(location: Location) {
        locationService.reverseGeocode(location) { locations ->
            if (locations.isNotEmpty()) {
                val resultLocation = locations[0]
                Log2.logDefault(tag, "逆地理编码结果：$resultLocation")
                logLocationDetails(resultLocation)
            }
        }
    }

    /**
     * Search type "1" runs a keyword input-tip query and "2" a nearby POI query around the cached
     * location, while any other id does nothing; both queries pass their results to
     * printSearchResults.
     */
    private fun startLocationSearch(properties: Map<String, List<PropertyOption>>) {
        val searchTypeOption = properties["searchType"]?.firstOrNull()
        val searchType = searchTypeOption?.id ?: "1" // 默认关键字搜索
        
        val keywordOption = properties["keyword"]?.firstOrNull()
        // Uses the option's name as the keyword text, so choosing the second keyword option sends
        // its label rather than "2"; the fallback equals the default option's label.
        val keyword = keywordOption?.name ?: "咖啡"
        
        Log2.logDefault(tag, "开始位置搜索测试，类型：${searchTypeOption?.name}，关键字：$keyword")
        
        if (searchType == "1") { // 关键字搜索
            // The keyword query passes a fixed code string and the cached location as it is,
            // without the validity check that the nearby branch performs.
            locationService.getInputTipsByKeyword(keyword, "0371", locationService.getCacheLocation()) { tips ->
                Log2.logDefault(tag, "关键字搜索结果数量：${tips.size}")
                printSearchResults(tips)
            }
        } else if (searchType == "2") { // 附近地址搜索
            val cacheLocation = locationService.getCacheLocation()
            // A nearby search needs a valid cached position as its centre; without one the branch
            // only logs.
            if (cacheLocation.isValid()) {
                locationService.searchNearbyPois(cacheLocation, object : LocationService.PoiListListener {
                    override fun onPoiListResult(poiList: List<Location>) {
                        Log2.logDefault(tag, "附近地址搜索结果数量：${poiList.size}")
                        printSearchResults(poiList)
                    }
                })
            } else {
                Log2.logDefault(tag, "没有有效的位置信息，请先进行定位")
            }
        }
    }

    /**
     * Logs at most the first five entries, numbered from 1, and a single message when the list is
     * empty.
     */
    private fun printSearchResults(results: List<Location>) {
        if (results.isEmpty()) {
            Log2.logDefault(tag, "没有搜索到结果")
            return
        }
        
        val count = minOf(results.size, 5) // 最多显示5条结果
        // For example, 12 results log entries 1 to 5, and 3 results log entries 1 to 3.
        for (i in 0 until count) {
            val location = results[i]
            // Prefers the address, then the POI name, then a placeholder label; the elvis operator
            // tests only for null, so an empty non-null address is still chosen over the POI name.
            val name = location.address ?: location.poiName ?: "未知地点"
            Log2.logDefault(tag, "结果${i + 1}：$name")
        }
    }

    /**
     * Passes the cached location's city code, or an empty string when it is null, and logs
     * whichever location the chooser returns.
     */
    private fun startChooseLocation() {
        Log2.logDefault(tag, "开始选择位置测试")
        
        locationService.chooseLocation(
            locationService.getCacheLocation().cityCode ?: ""
        ) { location ->
            Log2.logDefault(tag, "选择位置结果：$location")
            logLocationDetails(location)
        }
    }

    /**
     * Needs a valid cached start point; the destination is a new Location offset from it.
     */
    private fun startNavigationTest() {
        Log2.logDefault(tag, "开始导航测试")
        
        // 获取当前位置作为起点
        val startLocation = locationService.getCacheLocation()
        
        if (!startLocation.isValid()) {
            Log2.logDefault(tag, "没有有效的起点位置信息，请先进行定位")
            return
        }
        
        // 创建一个目的地（这里使用当前位置附近的一个点）
        val endLocation = Location()
        // Offsets both coordinates by 0.01 degrees, so a start of 30.00, 120.00 gives an end of
        // 30.01, 120.01, while every other field of the new Location keeps its default.
        endLocation.latitude = startLocation.latitude + 0.01
        endLocation.longitude = startLocation.longitude + 0.01
        
        // The value openNavigation returns is only logged.
        val result = locationService.openNavigation(this, startLocation, endLocation)
        Log2.logDefault(tag, "打开导航结果：$result")
    }
    
    /**
     * Builds one multi-line log entry: longitude and latitude always, then each text field only
     * when it is non-null and non-empty.
     */
    private fun logLocationDetails(location: Location) {
        val sb = StringBuilder()
        sb.append("经度：${location.longitude}\n")
        sb.append("纬度：${location.latitude}\n")
        if (!location.address.isNullOrEmpty()) sb.append("地址：${location.address}\n")
        if (!location.city.isNullOrEmpty()) sb.append("城市：${location.city}\n")
        if (!location.district.isNullOrEmpty()) sb.append("区县：${location.district}\n")
        if (!location.poiName.isNullOrEmpty()) sb.append("POI：${location.poiName}\n")
        Log2.logDefault(tag, sb.toString())
    }
    
    /**
     * Uses the same valid-cache check and 0.01-degree offset as the navigation test, but passes
     * only the target point to getDistance and logs the value it returns.
     */
    private fun testLocationDistance() {
        Log2.logDefault(tag, "开始计算距离测试")
        
        // 获取缓存的位置作为起点
        val startLocation = locationService.getCacheLocation()
        
        if (!startLocation.isValid()) {
            Log2.logDefault(tag, "没有有效的起点位置信息，请先进行定位")
            return
        }
        
        // 创建一个目标位置（当前位置附近的一个点）
        val endLocation = Location()
        endLocation.latitude = startLocation.latitude + 0.01
        endLocation.longitude = startLocation.longitude + 0.01
        
        // 计算距离
        val distance = locationService.getDistance(endLocation)
        
        Log2.logDefault(tag, "计算距离结果：$distance")
    }

    private fun openSystemFile(types: List<String>) {
        val acceptTypes = arrayOf(*types.map { when(it){
            "1" -> "image/*"
            "2" -> "video/*"
            else -> "*/*"
        } }.toTypedArray())

        Log2.logDefault(tag, "testOpenSystemFileResource: acceptTypes: ${acceptTypes.joinToString(",")}")
        // Records the read-storage permission state in the log before selection starts.
        val hasPermission = PermissionUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        Log2.logDefault(tag, "testOpenSystemFileResource: hasPermission: $hasPermission")
        // Images are uploaded from the watermarked path and videos from the local path; originPath
        // is only logged.
        mediaService.selectMedia(acceptTypes, object: MediaService.MediaCallback{
            override fun onTakeWaterImage(originPath: String?, waterPath: String?) {
                super.onTakeWaterImage(originPath, waterPath)
                uploadImageFile(waterPath)
                Log2.logDefault(tag, "onTakeWaterImage: $originPath, $waterPath")
            }

            override fun onTakeVideo(localPath: String?) {
                super.onTakeVideo(localPath)
                Log2.logDefault(tag, "onTakeVideo: $localPath")
                uploadVideoFile(localPath)
            }

        })
    }

    /**
     * Looks up the chosen capture-mode label, falling back to the photo label when nothing is
     * selected, and logs it; takePhoto itself receives only the callback.
     */
    private fun takeSystemPhoto(properties: Map<String, List<PropertyOption>>) {
        val modeOption = properties["mode"]?.firstOrNull()
        val mode = modeOption?.name ?: "照片"
        
        Log2.logDefault(tag, "拍摄模式：$mode")
        
        // Handles results the same way as the file picker: the watermarked image path or the video
        // path goes to the matching upload method.
        mediaService.takePhoto(object : MediaService.MediaCallback {
            override fun onTakeWaterImage(originPath: String?, waterPath: String?) {
                super.onTakeWaterImage(originPath, waterPath)
                uploadImageFile(waterPath)
                Log2.logDefault(tag, "onTakeWaterImage: $originPath, $waterPath")
            }

            override fun onTakeVideo(localPath: String?) {
                super.onTakeVideo(localPath)
                Log2.logDefault(tag, "onTakeVideo: $localPath")
                uploadVideoFile(localPath)
            }

        })
    }
    
    private fun openCustomAlbum(properties: Map<String, List<PropertyOption>>) {
        val selectedTypes = properties["type"]?.map { it.id } ?: emptyList()
        
        // 计算视频和图片的数量限制
        var videoLimit = 0
        var imageLimit = 0
        // Each selected id adds one to its counter, so selecting both gives imageLimit 1 and
        // videoLimit 1, and selecting none leaves both at 0.
        selectedTypes.forEach {
            when (it) {
                "1" -> imageLimit++  // 图片
                "2" -> videoLimit++  // 视频
            }
        }
        
        // The video limit is passed before the image limit.
        Photos.autoSelect(this, videoLimit, imageLimit)
            .start(object : SelectCallback{
                override fun onResult(mutableList: MutableList<Photo>, isOriginal: Boolean) {
                    // Only the first returned photo is uploaded, with its URI string as the path;
                    // an empty result uploads nothing.
                    val photo = mutableList.getOrNull(0)
                    // 上传文件
                    if (photo != null) {
                        uploadImageFile(photo.uri.toString())
                    }
                }

                override fun onCancel() {
                    // 取消
                }

            })
    }
    
    /**
     * Reads each property with option id "1" as the fallback, logs it, and turns the ids into the
     * keyed params map that takeMedia receives.
     */
    private fun openCustomCamera(properties: Map<String, List<PropertyOption>>) {
        // 获取拍摄类型
        val types = properties["type"]?.map { it.id } ?: emptyList()
        Log2.logDefault(tag, "拍摄类型：$types")
        
        // 获取预览模式
        val previewMode = properties["preview"]?.firstOrNull()?.id ?: "1"
        Log2.logDefault(tag, "预览模式：$previewMode")
        
        // 获取水印选项
        val watermark = properties["watermark"]?.firstOrNull()?.id ?: "1"
        Log2.logDefault(tag, "水印：$watermark")
        
        // 获取保存类型
        val saveType = properties["saveType"]?.firstOrNull()?.id ?: "1"
        Log2.logDefault(tag, "保存类型：$saveType")
        
        // 获取摄像头方向
        val cameraDirection = properties["cameraDirection"]?.firstOrNull()?.id ?: "1"
        Log2.logDefault(tag, "摄像头方向：$cameraDirection")
        
        // 构建参数
        val params = HashMap<String, Any>()
        
        // 根据选择设置媒体类型
        if (types.contains("1") && types.contains("2")) {
            // Both types selected gives ALL and one gives PHOTO or VIDEO; with neither selected,
            // no media_call_type entry is put into the map.
            params["media_call_type"] = MediaService.MediaType.ALL
        } else if (types.contains("1")) {
            params["media_call_type"] = MediaService.MediaType.PHOTO
        } else if (types.contains("2")) {
            params["media_call_type"] = MediaService.MediaType.VIDEO
        }
        
        // 预览模式
        params["media_preview_type"] = if (previewMode == "1") 
            // Id "1" maps to NORMAL and any other id to EDIT.
            MediaService.PreviewType.NORMAL else MediaService.PreviewType.EDIT
        
        // 水印设置
        if (watermark == "1") {
            // Added only for id "1": a WaterMakerData with clientGetWaterInfo set to true;
            // otherwise the map has no media_water_marker key at all.
            val waterMakerData = WaterMakerData()
            waterMakerData.clientGetWaterInfo = true
            params["media_water_marker"] = waterMakerData
        }
        
        // 保存类型
        params["media_save_type"] = if (saveType == "1") 
            // Id "1" gives LOCAL and any other id ALBUM; the camera selector that follows is the
            // raw id converted with toInt, so "2" becomes 2, which needs the ids to stay numeric.
            MediaService.SaveType.LOCAL else MediaService.SaveType.ALBUM
        
        // 设置摄像头方向
        params["camera_selector"] = cameraDirection.toInt()
        
        // 打开媒体
        mediaService.takeMedia(params, object : MediaService.MediaCallback {
            // Handles results the same way as the other media flows: the watermarked image path
            // goes to uploadImageFile and the video path to uploadVideoFile.
            override fun onTakeWaterImage(originPath: String?, waterPath: String?) {
                super.onTakeWaterImage(originPath, waterPath)
                uploadImageFile(waterPath)
                Log2.logDefault(tag, "onTakeWaterImage: $originPath, $waterPath")
            }

            override fun onTakeVideo(localPath: String?) {
                super.onTakeVideo(localPath)
                Log2.logDefault(tag, "onTakeVideo: $localPath")
                uploadVideoFile(localPath)
            }
        })
    }

    /**
     * 使用统一上传管理器上传图片
     */
    private fun uploadImageFile(imagePath: String?) {
        // Wraps the path, which may be null, in an image upload task; both outcomes are only
        // logged, and the failure message is not included.
        val task = UploadTask.createImage(imagePath)
        UploadManager.upload(task, object : UploadListener {
            override fun onTaskSuccess(task: UploadTask) {
                Log2.logDefault(tag, "uploadImageFile: onSuccess")
            }

            override fun onTaskFailed(task: UploadTask, error: String) {
                Log2.logDefault(tag, "uploadImageFile: onError")
            }
        })
    }

    /**
     * 使用统一上传管理器上传视频
     */
    private fun uploadVideoFile(videoPath: String?) {
        // Works like the image upload but builds a video task, and on success also logs the task's
        // uploadUrl.
        val task = UploadTask.createVideo(videoPath)
        UploadManager.upload(task, object : UploadListener {
            override fun onTaskSuccess(task: UploadTask) {
                Log2.logDefault(tag, "uploadVideoFile: onSuccess path:${task.uploadUrl}")
            }

            override fun onTaskFailed(task: UploadTask, error: String) {
                Log2.logDefault(tag, "uploadVideoFile: onError")
            }
        })
    }
}
