/*
 * Shows one recommended shop location: an image banner, text details, a distance line and a
 * non-interactive map centred on the shop. initView reads the shop id and page source from the
 * intent and sets up the pager and map; initPresenter requests details when an id is present, and
 * results come back through showDetail. showDetail stores the data, rebuilds the banner list,
 * fills the text views and animates the map camera. The stored detail is shared by the edit
 * button, the navigation clicks and the text binding, and editing returns through
 * onActivityResult, which either reloads details or closes the page.
 */
package com.elsazo.luckyomp.modules.recommend.info

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.databinding.ActivityShopInfoBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.recommend.info.banner.ImageBannerAdapter
import com.elsazo.luckyomp.modules.recommend.info.contact.PositionDetailPresenterImpl
import com.elsazo.luckyomp.modules.recommend.info.contact.RecommendDetailView
import com.elsazo.luckyomp.modules.recommend.info.contact.RecommendInfoView
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.service.ServiceManager

@Route(path = "/recommended/location/info")
class ShopInfoActivity : TitleActivity(), RecommendDetailView {

    companion object {
        const val SHOP_ID_KEY = "shop_id"
        /**
         * Camera zoom used by moveCameraTo; it lies inside the 15 to 18 range that configureMap
         * allows.
         */
        const val DEFAULT_ZOOM = 16f
        /**
         * Used both as the request code for the edit page and, with REQUEST_EDIT_CODE + 1, as the
         * result codes that onActivityResult tells apart.
         */
        const val REQUEST_EDIT_CODE = 1001
    }

    /**
     * 位置详情页
     */
    private lateinit var positionDetailPresenter: RecommendInfoView

    /**
     * 位置id
     */
    private var shopId: String? = null

    /**
     * 页面来源
     */
    private var pageFrom: String? = null

    /**
     * 位置详情数据
     */
    private var recommendDetailData: RecommendDetailData? = null

    /**
     * 页面binding
     */
    private lateinit var binding: ActivityShopInfoBinding

    /**
     * image数据
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * Used by bindDetailViews to work out the distance from the user to the shop.
     */
    private val locationService = ServiceManager.getService(LocationService::class.java)

    override fun createContentView(): View {
        binding = ActivityShopInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "ShopInfoPage"
    }

    override fun initPresenter() {
        super.initPresenter()
        positionDetailPresenter = PositionDetailPresenterImpl()
        positionDetailPresenter.attachView(this)
        // Nothing is requested when shopId is null; otherwise the empty view stays shown until
        // showDetail hides it.
        shopId?.let {
            binding.emptyView.show()
            positionDetailPresenter.loadRecommendDetail(it)
        }
    }

    /**
     * The map view needs the activity's lifecycle events forwarded to it. That is why onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy each pass theirs on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.mapView.onCreate(savedInstanceState)
    }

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

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the "n/total" counter in step with the visible banner page.
            override fun onPageSelected(position: Int) {
                updatePageCounter(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.navigateIconView.setOnClickListener {
            openNavigation()
        }
        binding.navigateContentView.setOnClickListener {
            openNavigation()
        }
    }

    override fun initView() {
        super.initView()

        // These extras must be read before the edit-button check below, which depends on pageFrom.
        shopId = intent.getStringExtra("shopId")
        pageFrom = intent.getStringExtra("page_from")

        setActionBarTitle("位置详情")
        // The edit action is offered only when this page was not opened from the map search page.
        if ("/shop/map/search" != pageFrom) {
            setRightText("编辑") {
                // Sends the currently loaded detail as JSON; if no detail has loaded yet,
                // recommendDetailData is still null.
                ARouter.getInstance()
                    .build("/recommended/location/upload")
                    .withString("shop_data", JSON.toJSONString(recommendDetailData))
                    .withString("page_from", "/recommended/location/info")
                    .navigation(this, REQUEST_EDIT_CODE)
            }
        }

        initViewPager()
        configureMap()
    }

    /**
     * The adapter holds the same imageUrls list that refreshImages later clears and refills before
     * notifying it.
     */
    private fun initViewPager() {
        val imageAdapter = ImageBannerAdapter(this, imageUrls)
        imageAdapter.setOnImageClickListener {
            ARouter.getInstance().build("/image/preview")
                .withString("image_path", it)
                .navigation(this)
        }

        binding.viewPager.setAdapter(imageAdapter)
    }

    private fun configureMap() {
        // With no map available the map stays unconfigured and the method returns quietly.
        val map = binding.mapView.map ?: return
        // All gestures and zoom controls are turned off, so the map only shows the position set by
        // moveCameraTo.
        map.uiSettings.apply {
            setLogoPosition(0)
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = false
            isCompassEnabled = false
            isScrollGesturesEnabled = false
        }
        map.minZoomLevel = 15f
        map.maxZoomLevel = 18f
    }

    private fun openNavigation() {
        val locationService = ServiceManager.getService(LocationService::class.java)
        val location = Location().apply {
            // Missing or unparseable coordinates fall back to 0.0 rather than stopping navigation.
            latitude = recommendDetailData?.latitude?.toDoubleOrNull() ?: 0.0
            longitude = recommendDetailData?.longitude?.toDoubleOrNull() ?: 0.0
            address = recommendDetailData?.address
        }
        locationService.openNavigation(this, location)
    }

    private fun updatePageCounter(position: Int) {
        if (imageUrls.isNotEmpty()) {
            // The modulo maps any pager index back onto the image list; for example, with 3
            // images, position 300 gives 300 % 3 + 1 = 1, shown as "1/3".
            val pagePosition = position % imageUrls.size + 1
            val indexText = String.format("%d/%d", pagePosition, imageUrls.size)
            // With an empty list the counter text is left unchanged.
            binding.indexView.text = indexText
        }
    }

    /**
     * Sets the location caption and animates the camera to the target at DEFAULT_ZOOM with no tilt
     * or rotation.
     */
    private fun moveCameraTo(latLng: LatLng, title: String) {
        binding.locationContentView.text = title
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(latLng)
                .zoom(DEFAULT_ZOOM)
                .tilt(0f)
                .bearing(0f).build()
        )
        binding.mapView.map?.animateCamera(cameraUpdate, EmptyCameraCallback())
    }

    override fun showDetail(recommendDetailData: RecommendDetailData) {
        binding.emptyView.hide()
        this.recommendDetailData = recommendDetailData

        // A failure while rebuilding the banner is printed and swallowed, so the text fields and
        // map still get filled.
        try {
            refreshImages()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bindDetailViews()
        moveCameraTo(
            LatLng(
                ConvertUtils.parseDouble(recommendDetailData.latitude),
                ConvertUtils.parseDouble(recommendDetailData.longitude)
            ),
            ConvertUtils.nullToEmpty(recommendDetailData.addressName),
        )
    }

    /**
     * Lets callers toggle the empty placeholder directly instead of going through initPresenter or
     * showDetail.
     */
    fun showEmptyState(show: Boolean) {
        if (show) binding.emptyView.show() else binding.emptyView.hide()
    }

    /**
     * Builds the banner list with the cover image first, followed by every scene image that has a
     * non-null URL.
     */
    private fun refreshImages() {
        imageUrls.clear()
        recommendDetailData?.let {
            // 封面图
            it.addressCover?.let { coverUrl -> imageUrls.add(coverUrl) }
            it.shopLocationResources?.forEach {
               it.fileUrl?.let { sceneUrl -> imageUrls.add(sceneUrl) }
            }
        }

        // The adapter must be told about the refilled list before the pager position is moved.
        binding.viewPager.adapter?.notifyDataSetChanged()
        // With more than one image the pager jumps to a multiple of the image count, which the
        // modulo in updatePageCounter maps to the first image; for example, with 4 images it goes
        // to item 400, shown as "1/4".
        if (imageUrls.size > 1) {
            binding.viewPager.setCurrentItem(imageUrls.size * 100, false)
        }
        // Resets the counter to the first image whatever the pager index is.
        updatePageCounter(0)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetailViews() {
        // Fills every text field from the stored detail; the method does nothing when no detail is
        // stored.
        recommendDetailData?.let { data ->
            binding.addressNameView.text =
                ConvertUtils.nullToEmpty(
                    data.addressName
                ) + ConvertUtils.nullToEmpty(
                    data.addressDesc
                )
            binding.statusView.text = ConvertUtils.nullToEmpty(data.statusName)
            binding.timeView.text = "推荐开发时间：${ConvertUtils.nullToEmpty(data.recommendDevelopTime)}"
            binding.incomeView.text = "预估日营业额：${ConvertUtils.nullToEmpty(data.estimateDailyTurnover)}"
            // An empty or missing rent shows "--"; otherwise the value is followed by "万元/年".
            binding.rentView.text = "房租：${if (data.rentalFee.isNullOrEmpty()) "--" else "${data.rentalFee} 万元/年"} "
            val spannableUp = SpannableString(
                ConvertUtils.nullToEmpty(data.uploadEmployeeName)
                    + " 上传于 "
                    + ConvertUtils.nullToEmpty(data.createTime)
            )
            // Recolours the five characters " 上传于 " that follow the uploader's name; the span
            // starts at the name's length, so it still lands correctly when the name is empty.
            spannableUp.setSpan(
                ForegroundColorSpan(Color.parseColor("#161C27")),
                ConvertUtils.nullToEmpty(data.uploadEmployeeName).length,
                ConvertUtils.nullToEmpty(data.uploadEmployeeName).length + 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.ownView.text = spannableUp

            val spannableEd = SpannableString(
                ConvertUtils.nullToEmpty(data.updateEmployeeName)
                    + " 最后编辑于 "
                    + ConvertUtils.nullToEmpty(data.updateTime)
            )
            // Recolours the seven characters " 最后编辑于 " after the editor's name, worked out the
            // same way as the upload span.
            spannableEd.setSpan(
                ForegroundColorSpan(Color.parseColor("#161C27")),
                ConvertUtils.nullToEmpty(data.updateEmployeeName).length,
                ConvertUtils.nullToEmpty(data.updateEmployeeName).length + 7,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.editView.text = spannableEd
            val location = Location().apply {
                latitude = ConvertUtils.parseDouble(data.latitude)
                longitude = ConvertUtils.parseDouble(data.longitude)
            }
            // The distance is measured from the shop's parsed coordinates.
            val distance = locationService.getDistance(location)
            var distanceString = "--"
            // A distance of zero or less is shown as "--".
            if (distance > 0) {
                // Values are treated as metres: 2500 shows "2.50km", while 800 shows "800.00m",
                // and exactly 1000 shows "1000.00m" because the test is strictly greater than 1.
                distanceString = if (distance / 1000 > 1) {
                    String.format("%.2f", distance / 1000) + "km"
                } else {
                    String.format("%.2f", distance) + "m"
                }
            }
            binding.navigateView.text = "距您${distanceString} | ${ConvertUtils.nullToEmpty(data.address)}"
            // An empty or missing remark shows "无".
            binding.remarkInputView.text = if (data.remark.isNullOrEmpty()) "无" else data.remark
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the edit page started in initView are handled here.
        if (requestCode == REQUEST_EDIT_CODE) {
            when (resultCode) {
                // The edit page returned updated data, so the detail is reloaded using the
                // shopLocationAuditId parsed from the returned JSON.
                REQUEST_EDIT_CODE -> {
                    data?.let {
                        val jsonString = it.getStringExtra("shop_data")
                        jsonString?.let { json ->
                            val shopLocationAuditId = JSON.parseObject(json)
                                .toJavaObject(RecommendDetailData::class.java).shopLocationAuditId
                            // If the returned data has no audit id, nothing is reloaded and the
                            // current detail stays on screen.
                            shopLocationAuditId?.let {
                                binding.emptyView.show()
                                positionDetailPresenter.loadRecommendDetail(it)
                            }
                        }
                    }
                }

                // For this result code the same code is passed back to this page's caller and the
                // page closes.
                REQUEST_EDIT_CODE + 1 -> {
                    setResult(REQUEST_EDIT_CODE + 1)
                    finish()
                }
            }
        }
    }


    override fun showLoading(show: Boolean) {
        // Hiding uses stopLoading on the loading frame rather than a hide call.
        if (show) binding.loadingFrame.show() else binding.loadingFrame.stopLoading()
    }
}
