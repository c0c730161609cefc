/*
 * Runs a punch-in screen that locates the device every 3 seconds while it is both started and
 * resumed, and writes each fix into one shared PunchInRequest. When no organization is chosen yet,
 * it picks the nearest shop from that fix and loads punch info for it through the presenter. The
 * presenter calls back through the PunchInView methods with shops, punch info, shifts, watermark
 * data and punch results. After each change, refreshPunchButton re-derives the button from
 * punchInInfo, the request and faceUploading. A punch takes a watermarked photo through
 * MediaService and submits a copy of the request.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.configure.PickerOptions
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.utils.AppInfo
import com.elsazo.luckyomp.base.utils.ColorUtils
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.databinding.PunchInFragmentBinding
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchOrganizationCallback
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchTabView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact.PunchInPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact.PunchInPresenter2
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact.PunchInView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInInfoResponse
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.dialog.ConfirmDialog
import com.elsazo.luckyomp.modules.dialog.SinglePickerView
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import com.elsazo.luckyomp.network.ServerTimeSync
import com.elsazo.threadpool.ThreadPools

class PunchInFragment : SimpleFragment(), PunchInView, PunchOrganizationCallback {

    private lateinit var binding: PunchInFragmentBinding

    /**
     * Stays null until onAfterInit, and every call goes through ?., so calls made before then are
     * skipped.
     */
    private var presenter: PunchInPresenter2? = null
    private var shiftPicker: SinglePickerView? = null
    /**
     * The shift shown on screen; updateShiftDisplay copies its punchCardConfigId into
     * request.punchConfigId.
     */
    private var selectedShift: PunchShiftData? = null
    /**
     * Last response from showPunchInInfo. While it is null, refreshPunchButton applies no distance
     * limit and counts only a negative distance as out of range.
     */
    private var punchInInfo: PunchInInfoResponse? = null

    private val shifts = mutableListOf<PunchShiftData>()
    /**
     * One mutable request is shared by the location task, organization selection, punch info and
     * shift selection; takePunchPhoto copies it before the asynchronous photo step.
     */
    private val request = PunchInRequest()
    /**
     * Set by onOrganizationSelected or selectNearestShop. Once it is non-blank, selectNearestShop
     * returns early and no longer picks a shop.
     */
    private var organizationId: String? = null
    /**
     * resumed2 and started mirror the lifecycle, and locating records whether locationTask is
     * scheduled; updateLocationTask keeps locating equal to resumed2 && started.
     */
    private var resumed2 = false
    private var started = false
    private var locating = false
    /**
     * True from the moment a photo is taken until onPunchInResult, which makes canPunch false so
     * the button stays disabled during submission.
     */
    private var faceUploading = false
    /**
     * Fallback limit used when punchInInfo has no punchDistanceLimit; it is compared directly with
     * the distanceTo result.
     */
    private val defaultDistanceLimit = 100
    /**
     * Filled from server time, location fixes and showWaterMark, then handed to the camera as the
     * photo watermark.
     */
    private val waterMarker = WaterMakerData()

    private val locationService = ServiceManager.getService(LocationService::class.java)

    /* 门店列表，用于按当前位置选择最近门店 */
    private var shops: List<ShopData>? = null

    /**
     * Each run requests one location fix while locating is true, and the callback re-posts the
     * task after 3000 ms, forming a loop. When updateLocationTask clears locating, the pending
     * post is removed and any run that still fires stops at this check.
     */
    private val locationTask: Runnable = object : Runnable {
        override fun run() {
            if (locating) {
                locationService.startLocation { location ->
                    Log2.logDefault("PunchInFragment", "location:$location")
                    request.adCode = location.adCode
                    request.address = location.address
                    request.longitude = location.longitude
                    request.latitude = location.latitude
                    // Runs after the coordinates are stored because findNearestShop measures from
                    // request.latitude and request.longitude.
                    selectNearestShop()         // 未选定门店时，按当前位置选择最近门店
                    binding.locationView.text = location.address.orDefault("--")
                    waterMarker.address = location.address
                    refreshPunchButton()
                    presenter?.loadWaterMark(request)
                    // this is the Runnable itself, so the task schedules its own next run.
                    ThreadPools.getInstance().postToMainDelayed(this, 3000)
                }
            }
        }
    }

    override fun getPageName(): String = "PunchInPage"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PunchInFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        // Device label is brand and model joined by a space, for example "Brand Model".
        request.device = "${AppInfo.getBrand()} ${AppInfo.getModel()}"
        // Set only here; showWaterMark copies other fields but never replaces timeStamp.
        waterMarker.timeStamp = ServerTimeSync.getServerTime().toString()
    }

    override fun initListener() {
        super.initListener()
        binding.changeShiftView.setOnClickListener {
            // shiftPicker is null if there was no activity when initShiftPicker ran, and then the
            // click does nothing.
            shiftPicker?.show()
        }
        binding.punchInView.setOnClickListener {
            startPunch()
        }
        binding.confirmView.setOnClickListener {
            binding.punchSuccessView.visibility = View.GONE
        }
    }

    override fun initView() {
        binding.apply {
            clockView.setFormat("HH:mm:ss")
            // Starts from server time; the clock ticks only between onStart and onStop.
            clockView.setTime(ServerTimeSync.getServerTime())
        }
        initShiftPicker()
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // The presenter is attached before loadShops, so the shop list can come back through
        // showShops.
        presenter = PunchInPresenter()
        presenter?.attachView(this)
        presenter?.loadShops()
    }

    override fun onPause() {
        super.onPause()
        resumed2 = false
        updateLocationTask()
    }

    override fun onResume() {
        super.onResume()
        resumed2 = true
        // Reloads punch info on every resume once an organization is known, then refreshes the
        // button.
        refreshOrganization()
        updateLocationTask()
    }

    override fun onStart() {
        super.onStart()
        binding.clockView.startTick()
        started = true
        updateLocationTask()
    }

    override fun onStop() {
        super.onStop()
        binding.clockView.stopTick()
        started = false
        updateLocationTask()
    }

    /**
     * Ignores blank ids and the id already held, so the activity echoing notifyOrganizationChange
     * changes nothing. It loads no info itself; the next refreshOrganization does that.
     */
    override fun onOrganizationSelected(data: PunchOrganizationData) {
        val newId = data.organizationId
        if (!newId.isNullOrBlank() && newId != organizationId) {
            organizationId = newId
            request.organizationId = newId
        }
    }

    override fun releaseResources() {
        super.releaseResources()
        presenter?.detachView()
    }

    override fun showShops(shops: List<ShopData>) {
        // An empty list keeps any previously stored shops.
        if (shops.isEmpty()) return
        this.shops = shops
        selectNearestShop()
    }

    override fun showPunchInInfo(punchInInfoResponse: PunchInInfoResponse) {
        punchInInfo = punchInInfoResponse
        // 仅在当前没有 organizationId 时才通知 Activity
        if (request.organizationId.isNullOrEmpty()) {
            notifyOrganizationChange(punchInInfoResponse)
        }
        // A null organization or config id becomes "", which makes canPunch false.
        request.organizationId = punchInInfoResponse.organizationId ?: ""
        request.punchConfigId = punchInInfoResponse.punchCardConfigId ?: ""

        binding.punchFirstView.text = if (punchInInfoResponse.punchInDate.isNullOrEmpty()) "未打卡"
        else DateUtils.formatDateTime(punchInInfoResponse.punchInDate)
        binding.punchLastView.text = if (punchInInfoResponse.punchOutDate.isNullOrEmpty()) "未打卡"
        else DateUtils.formatDateTime(punchInInfoResponse.punchOutDate)

        refreshPunchButton()
        // Runs after the button refresh; applyShiftConfig re-sets punchConfigId from the same info
        // and refreshes again.
        applyShiftConfig(punchInInfoResponse)
    }

    fun notifyOrganizationChange(response: PunchInInfoResponse) {
        // The notification is sent only when the host activity implements
        // PunchOrganizationCallback.
        if (activity is PunchOrganizationCallback) {
            val listener = activity as PunchOrganizationCallback
            val data = PunchOrganizationData()
            data.organizationId = response.organizationId
            data.organizationName = response.organizationName
            data.employeeType = response.employeeType
            data.canChangeOrg = response.canChangeOrg
            listener.onOrganizationSelected(data)
        }
    }

    fun applyShiftConfig(info: PunchInInfoResponse) {
        // 根据打卡信息构建当前班次
        val shift = PunchShiftData()
        shift.punchCardConfigId = info.punchCardConfigId
        shift.startTime = info.punchInDateConfig
        shift.endTime = info.punchOutDateConfig
        selectedShift = shift

        // Only the exact string "true" enables changing. Null or any other value hides the button,
        // and INVISIBLE keeps its layout space.
        val canChange = info.canChangeConfig == "true"
        if (canChange) {
            binding.changeShiftView.visibility = View.VISIBLE
            // Shifts are loaded only when changing is allowed; they arrive in showShifts.
            info.organizationId?.let { presenter?.loadShifts(it) }
        } else {
            binding.changeShiftView.visibility = View.INVISIBLE
        }
        updateShiftDisplay()
    }

    override fun showShifts(list: List<PunchShiftData>?) {
        // A null list leaves shifts empty. Picker index i maps back to shifts[i] in onPicked
        // because both lists keep the same order.
        shifts.clear()
        if (list != null) {
            shifts.addAll(list)
        }
        if (shiftPicker != null) {
            // Each option reads "name start-end", for example "Day 09:00-18:00".
            val options = shifts.map { "${it.name} ${it.startTime}-${it.endTime}" }
            shiftPicker?.setItems(options)
        }
    }

    override fun showWaterMark(data: WaterMakerData) {
        waterMarker.employeeName = data.employeeName
        waterMarker.action = data.action
        waterMarker.date = data.date
        waterMarker.time = data.time
        waterMarker.week = data.week
        waterMarker.weather = data.weather
        waterMarker.temperature = data.temperature
        waterMarker.city = data.city
        waterMarker.address = data.address
        waterMarker.describe = data.describe
        refreshPunchButton()
    }

    override fun onPunchInResult(response: PunchInResultResponse?, errorType: Int, message: String?) {
        // postToMain runs the UI updates on the main thread whatever thread delivered the result.
        postToMain {
            faceUploading = false
            if (response == null) {
                // Used only when response is null: 2 shows the face dialog, 3 shows the server
                // message or a default, 1 reports upload failure, and any other code shows a
                // generic failure.
                when (errorType) {
                    2 -> showFaceRecognitionTip()
                    3 -> ToastUtils.show(message ?: "未采集人脸信息，请先补全打卡信息")
                    1 -> ToastUtils.show("图片上传失败，请重试")
                    else -> ToastUtils.show("打卡失败，请重试")
                }
            } else {
                binding.timeView.text = "${response.title} ${response.time}"
                binding.tipView.text = response.describe
                binding.punchSuccessView.visibility = View.VISIBLE
                // Reloads punch info so the first and last times and the count reflect the new
                // punch.
                refreshOrganization()
            }
            // faceUploading was cleared above, so the button can re-enable if everything else
            // still holds.
            refreshPunchButton()
        }
    }

    private fun refreshOrganization() {
        val current = organizationId
        if (!current.isNullOrBlank()) {
            presenter?.loadPunchInfo(current)
        }
        refreshPunchButton()
    }

    private fun updateShiftDisplay() {
        val startTime = selectedShift?.startTime
        val endTime = selectedShift?.endTime
        binding.currentShiftView.text =
            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                "今日打卡班次 $startTime-$endTime"
            } else {
                "今日打卡班次 - -"
            }
        // A shift without a config id sets null here, which disables punching.
        request.punchConfigId = selectedShift?.punchCardConfigId
        refreshPunchButton()
    }

    private fun initShiftPicker() {
        activity?.let {
            shiftPicker = SinglePickerView(it, PickerOptions(1)).apply {
                setTitle("选择打卡班次")
                setPickListener(object : SinglePickerView.PickListener {
                    override fun onPicked(index: Int) {
                        // An index outside shifts is ignored.
                        val selected = shifts.getOrNull(index) ?: return
                        selectedShift = selected
                        updateShiftDisplay()
                    }

                    override fun onCancel() {}
                })
            }
        }
    }

    fun updateLocationTask() {
        val shouldLocate = resumed2 && started
        // Returns when the state is unchanged, so a second post cannot start a parallel location
        // loop.
        if (shouldLocate == locating) return
        if (shouldLocate) {
            ThreadPools.getInstance().postToMain(locationTask)
        } else {
            ThreadPools.getInstance().removeFromMain(locationTask)
        }
        locating = shouldLocate
    }

    private fun refreshPunchButton() {
        val info = punchInInfo
        val missingInfo =
            info?.needFaceCollect == true && info.addFace?.toIntOrDefault(0) != 1
        val distance = distanceTo(info?.latitude, info?.longitude)
        val limit = info?.punchDistanceLimit ?: defaultDistanceLimit
        // distance < 0 时视为超出范围（不允许打卡）
        val outOfRange = if (distance < 0) true else (info != null && distance > limit)

        binding.rangeHintView.apply {
            if (outOfRange) {
                visibility = View.VISIBLE
                text = getString(R.string.punch_card_out_of_range)
            } else {
                visibility = View.GONE
            }
        }
        binding.punchInView.apply {
            val permit = missingInfo || (canPunch() && !outOfRange)
            isEnabled = permit
            setBackgroundResource(
                if (permit) R.drawable.bg_corner_25_ff5542_ff1664_100
                else R.drawable.bg_corner_25_ffc6c6
            )
            setTextColor(
                if (permit) ColorUtils.getColor(R.color.white)
                else ColorUtils.getColor(R.color.grey_9C9EA1)
            )
            text = when {
                missingInfo -> getString(R.string.punch_card_info_incomplete)
                else -> {
                    // A cardCount of "2" shows punch_card_count with "3". Null, unparsable or 0
                    // shows first_punch_card.
                    val count = info?.cardCount?.toIntOrNull() ?: 0
                    if (count > 0) {
                        getString(R.string.punch_card_count, (count.toInt() + 1).toString())
                    } else {
                        getString(R.string.first_punch_card)
                    }
                }
            }
        }
    }

    /**
     * All four must hold: an organization id, a config id, no upload in progress and valid device
     * coordinates.
     */
    fun canPunch(): Boolean {
        val hasLocation = com.elsazo.luckyomp.modules.location.location.Location.isValidLongitudeLatitude(request.longitude, request.latitude)
        return request.organizationId?.isNotEmpty() == true
                && request.punchConfigId?.isNotEmpty() == true
                && !faceUploading
                && hasLocation
    }

    fun startPunch() {
        val info = punchInInfo
        // Face collection is needed but no face is added: opens the face capture route instead of
        // the camera.
        if (info?.needFaceCollect == true) {
            if (info.addFace?.toIntOrDefault(0) == 1) takePunchPhoto()
            else ARouter.getInstance().build("/capture/face/index").navigation(activity)
        } else {
            takePunchPhoto()
        }
    }

    fun takePunchPhoto() {
        // A snapshot is taken so that location fixes arriving while the camera is open do not
        // change what gets submitted. isBoss is true only when info.boss parses to 1.
        val requestClone = PunchInRequest().apply {
            organizationId = this@PunchInFragment.request.organizationId
            punchConfigId = this@PunchInFragment.request.punchConfigId
            adCode = this@PunchInFragment.request.adCode
            address = this@PunchInFragment.request.address
            latitude = this@PunchInFragment.request.latitude
            longitude = this@PunchInFragment.request.longitude
            device = this@PunchInFragment.request.device
            image = this@PunchInFragment.request.image
            isBoss = punchInInfo?.boss?.toIntOrDefault(0) == 1
        }
        val mediaService = ServiceManager.getService(MediaService::class.java)
        val params = HashMap<String, Any>().apply {
            put("media_call_type", MediaService.MediaType.PHOTO)
            put("media_water_marker", waterMarker)
            put("camera_selector", 2)
        }
        mediaService.takeMedia(params, object : MediaService.MediaCallback {
            override fun onTakeWaterImage(photoUrl: String?, faceImage: String?) {
                // Set before submitting so the button is disabled until onPunchInResult clears it.
                faceUploading = true
                refreshPunchButton()
                presenter?.let {
                    requestClone.image = photoUrl
                    requestClone.faceImage = faceImage
                    it.submitPunchIn(requestClone)
                }
            }
        })
    }

    fun showFaceRecognitionTip() {
        val tipDialog = ConfirmDialog.newInstance(
            "合同人您好，此次打卡未识别到有效人脸信息，" +
                    "将不会被统计在到店经营记录，是否重新打卡？" +
                    "或检查人脸信息录入",
            "检查人脸信息",
            "重新打卡",
            "温馨提示"
        ).apply {
            // The cancel button switches a PunchTabView host to tab 1; the confirm button restarts
            // the punch flow through startPunch.
            setOnCancelListener {
                dismiss()
                val host = activity
                if (host is PunchTabView) host.selectTab(1)
            }
            setOnConfirmListener {
                dismiss()
                startPunch()
            }
            isCancelable = true
        }
        tipDialog.showSafely(childFragmentManager, "TipDialog")
    }

    fun hasValidLocation(shop: ShopData): Boolean {
        // Coordinates are strings; an unparsable value becomes null before the validity check.
        val lng = shop.longitude?.toDoubleOrNull()
        val lat = shop.latitude?.toDoubleOrNull()
        return com.elsazo.luckyomp.modules.location.location.Location.isValidLongitudeLatitude(lng, lat)
    }

    /**
     * Runs from both showShops and each location fix, so it succeeds once the shops and a usable
     * position are both present. It then uses the shop's shopId as the organization id.
     */
    private fun selectNearestShop() {
        val current = organizationId
        if (!current.isNullOrBlank()) return
        val list = shops ?: return
        val nearest = findNearestShop(list) ?: return
        val newId = nearest.shopId ?: return
        organizationId = newId
        presenter?.loadPunchInfo(newId)
    }

    fun findNearestShop(shops: List<ShopData>): ShopData? {
        if (shops.isEmpty()) return null
        val valid = shops.filter { !it.shopId.isNullOrBlank() }
        // If no shop has an id, the first shop is returned; its blank shopId then stops
        // selectNearestShop.
        if (valid.isEmpty()) return shops.first()
        if (valid.size == 1) return valid.first()

        val validLocations = valid.filter { hasValidLocation(it) }
        // If no shop with an id has valid coordinates, distance is meaningless, so the first such
        // shop is taken.
        if (validLocations.isEmpty()) return valid.first()
        if (validLocations.size == 1) return validLocations.first()

        val currentLongitude = request.longitude
        val currentLatitude = request.latitude
        if (!com.elsazo.luckyomp.modules.location.location.Location.isValidLongitudeLatitude(currentLongitude, currentLatitude)) {
            // No valid device fix yet returns null, and selection is retried on the next location
            // callback.
            return null
        }

        var nearest = validLocations.first()
        var nearestDistance = distanceTo(nearest.latitude, nearest.longitude)
        for (shop in validLocations.drop(1)) {
            val d = distanceTo(shop.latitude, shop.longitude)
            // Strict comparison keeps the earlier shop on ties.
            if (nearestDistance > d) {
                nearest = shop
                nearestDistance = d
            }
        }
        return nearest
    }

    fun distanceTo(lat: String?, lng: String?): Double {
        // Missing or unparsable coordinates on either side are measured as 0.0.
        return locationService.getDistance(
            com.elsazo.luckyomp.modules.location.location.Location().apply {
                longitude = lng?.toDoubleOrNull() ?: 0.0
                latitude = lat?.toDoubleOrNull() ?: 0.0
            },
            com.elsazo.luckyomp.modules.location.location.Location().apply {
                longitude = request.longitude ?: 0.0
                latitude = request.latitude ?: 0.0
            }
        )
    }
}
