/*
 * Shows a single punch record on a screen with a text header, a photo and a small map. initData
 * decodes the JSON string in the "punch_data" extra into PunchOnceDetailData, fills the date,
 * address and device texts, loads the photo and stores the coordinates as a Location. initView
 * locks the map to a static view, and a posted call then animates the camera to the stored point.
 * Tapping the photo routes to the image preview, and each lifecycle callback is forwarded to the
 * MapView.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.databinding.PunchDetailBinding
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.umeng.commonsdk.statistics.common.MLog

@Route(path = "/punch/detail")
class PunchDetailActivity : TitleActivity() {
    lateinit var binding: PunchDetailBinding
    private var punchDetail: PunchOnceDetailData? = null
    private var currentLocation: Location? = null

    override fun createContentView(): View {
        binding = PunchDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "PunchDetailPage"
    }

    override fun initData() {
        super.initData()
        // If the extra is absent nothing below runs, so the texts stay unset, the camera is never
        // moved and punchDetail stays null.
        intent?.getStringExtra("punch_data")?.let { strCurrentDetail ->
            JSON.parseObject(strCurrentDetail).toJavaObject(PunchOnceDetailData::class.java)?.let { detailData ->
                punchDetail = detailData
                val location = Location().apply {
                    // These coordinates become the camera target in moveCameraToCurrent.
                    latitude = ConvertUtils.parseDouble(detailData.latitude)
                    longitude = ConvertUtils.parseDouble(detailData.longitude)
                    address = ConvertUtils.nullToEmpty(detailData.address)
                }
                currentLocation = location
                // The camera move is queued on the main thread rather than run inline; it reads
                // currentLocation, so that field has to be assigned first, as on the line above.
                postToMain {
                    moveCameraToCurrent()
                }
                binding.tvDate.text = ConvertUtils.nullToEmpty(detailData.date)
                binding.tvAddress.text = ConvertUtils.nullToEmpty(detailData.address)
                binding.tvDevice.text = ConvertUtils.nullToEmpty(detailData.device)

                // The photo is only requested when pic is non-null; the same path is what
                // initListener passes to the preview screen.
                detailData.pic?.let { imagePath ->
                    MLog.i("DEV", "imagePath:$imagePath")
                    ImageLoader.load(ImageRequest(binding.ivPic, imagePath).applyDefaults().build())
                }

            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivPic.setOnClickListener {
            // punchDetail is only set once initData has decoded the extra, so a tap without data
            // does nothing.
            punchDetail?.pic?.let { imagePath ->
                ARouter.getInstance().build("/image/preview")
                    .withString("image_path", imagePath).navigation(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("打卡详情", true)
        setupMapUi()
        binding.ivPic.setRadius(DensityUtils.dp2px(2f).toFloat())
    }

    private fun setupMapUi() {
        // When map is null, neither the UI settings nor the zoom limits are applied.
        binding.mapView.map?.apply {
            // 地图控件定制
            uiSettings.apply {
                setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isCompassEnabled = false
                // With zoom and scroll gestures off, the view stays where moveCameraToCurrent puts
                // it; the 15 to 18 zoom range contains the 16 used there.
                isScrollGesturesEnabled = false
            }
            minZoomLevel = 15F
            maxZoomLevel = 18F
        }

    }

    /**
     * With no location, the target falls back to latitude 0.0 and longitude 0.0; tilt and bearing
     * 0 give a flat, north-up view.
     */
    private fun moveCameraToCurrent() {
        // 移动镜头到当前的位置
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(
                    LatLng(
                        currentLocation?.latitude ?: 0.0,
                        currentLocation?.longitude ?: 0.0
                    )
                )
                .zoom(16F)
                .tilt(0f)
                .bearing(0F)
                .build()
        )
        binding.mapView.map?.animateCamera(cameraUpdate)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lateinit access relies on binding having been set while super.onCreate ran; the
        // MapView gets the saved state so it can restore itself.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // MapView has to receive the host's lifecycle calls to manage its rendering and release
        // its resources; the pause, resume and save callbacks below do the same.
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
