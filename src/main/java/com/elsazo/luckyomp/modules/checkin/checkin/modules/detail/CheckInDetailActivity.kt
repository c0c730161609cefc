/*
 * Shows one check-in record as a fixed map preview plus its time, address, device and optional
 * photo. initData reads the record id from the launching intent. initPresenter then creates the
 * presenter, attaches this activity and asks it to load that id, so initData must run before
 * initPresenter. The presenter calls back showLoading and showRecord; showRecord fills the fields,
 * stores a Location and queues a camera move to it. A tap on the photo opens the image preview
 * route, and each lifecycle callback is forwarded to the MapView.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.luckyomp.base.kt.toDoubleOrDefault
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.databinding.ActivityCheckInDetailBinding
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact.CheckInDetailPresenterImpl
import com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact.DetailMessageView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact.DetailRecordView
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

@Route(path = "/signIn/detail")
class CheckInDetailActivity : TitleActivity(), DetailRecordView {

    /**
     * Last record passed to showRecord; it stays null until a load delivers one.
     */
    private var record: CheckInRecordData? = null
    /**
     * Taken from the "id" intent extra; if the extra is absent it stays null and the presenter
     * loads nothing.
     */
    private var recordId: String? = null
    private lateinit var binding: ActivityCheckInDetailBinding
    /**
     * Kept as a field so the presenter outlives the local variable created in initPresenter.
     */
    private var presenter: DetailMessageView? = null
    /**
     * Target of the next camera move; moveCamera uses 0.0 for each coordinate while this is null.
     */
    private var currentLocation: Location? = null

    override fun createContentView(): View {
        // binding is lateinit, so every other method that touches it must run after this
        // inflation.
        binding = ActivityCheckInDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "CheckInDetailPage"
    }

    override fun initData() {
        super.initData()
        recordId = intent?.getStringExtra("id")
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initPresenter() {
        super.initPresenter()
        val presenter = CheckInDetailPresenterImpl()
        this.presenter = presenter
        presenter.attachView(this)
        // Loading starts as soon as the view is attached, and results come back through
        // showRecord.
        presenter.loadSignDetail(recordId)
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("签到详情", true)
        setActionBarVisible(true)
        // Map settings are applied before any record arrives, so the first camera move already
        // falls within the zoom limits.
        setupMap()
    }

    @SuppressLint("SetTextI18n")
    override fun showRecord(record: CheckInRecordData?) {
        this.record = record
        // A null record leaves every field as inflated.
        if (record != null) {
            binding.signTimeText.text = record.signTime.toSafeString()
            binding.addressText.text = record.address.toSafeString()
            updateLocation(record.latitude,
                record.longitude,
                record.address)
            binding.deviceText.text = record.device.toSafeString()
            // A null or blank pic shows the placeholder text, and INVISIBLE keeps the image's
            // space so the layout does not shift.
            if (record.pic.isNullOrBlank()) {
                binding.noPictureText.text = "无"
                binding.noPictureText.visibility = View.VISIBLE
                binding.pictureImage.visibility = View.INVISIBLE
            } else {
                binding.noPictureText.visibility = View.GONE
                binding.pictureImage.visibility = View.VISIBLE
                ImageLoader.load(ImageRequest(binding.pictureImage, record.pic).applyDefaults().build())
                // The listener captures this record, so the preview opens with this record's
                // picture path.
                binding.pictureImage.setOnClickListener {
                    openImagePreview(record, this, it);
                }
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun updateLocation(
        lat: String?,
        lng: String?,
        name: String?,
    ) {
        val location = Location()
        location.latitude = lat.toDoubleOrDefault()
        location.longitude = lng.toDoubleOrDefault()
        location.address = name.toSafeString()
        currentLocation = location
        // The camera move is posted through postToMain instead of running at once.
        postToMain {
            moveCamera()
        }
    }

    private fun setupMap() {
        val map = binding.mapView.map
        if (map != null) {
            val uiSettings = map.uiSettings
            // Zoom, scroll and compass are turned off so the map acts as a fixed view of the
            // record's spot.
            uiSettings.logoPosition = 0
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isZoomGesturesEnabled = false
            uiSettings.isCompassEnabled = false
            uiSettings.isScrollGesturesEnabled = false
            // With zoom limited to 15 through 18, the zoom 16 used in moveCamera lies inside the
            // allowed range.
            map.setMinZoomLevel(15f)
            map.setMaxZoomLevel(18f)
        }
    }

    private fun moveCamera() {
        val update =
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(
                        LatLng(currentLocation?.latitude ?: 0.0,
                            currentLocation?.longitude ?: 0.0)
                    )
                    .zoom(16f)
                    .tilt(0f)
                    .bearing(0f)
                    .build()
            )
        val map = binding.mapView.map
        if (map != null) {
            map.animateCamera(update)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView needs its own onCreate with the saved state, and the binding must already
        // exist here.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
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
        // Lets the MapView keep its own state when the activity is recreated.
        binding.mapView.onSaveInstanceState(outState)
    }

    companion object {
        private fun openImagePreview(
            it: CheckInRecordData,
            activity: CheckInDetailActivity,
            v: View,
        ) {
            // Opens the preview route with the record's picture path under "image_path", using the
            // activity as the navigation context.
            ARouter.getInstance().build("/image/preview")
                .withString("image_path", it.pic)
                .navigation(activity)
        }
    }
}
