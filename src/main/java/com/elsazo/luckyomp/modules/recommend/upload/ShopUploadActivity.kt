/*
 * Runs a form screen for proposing a shop location: a map preview, an address picker, cover and
 * location photos, a new-or-existing customer choice, an estimated month, expected turnover, rent
 * and a remark, which it saves or deletes through the presenter. selectedLocation is the shared
 * state behind the map, the address text, the contact choice and the submitted coordinates; it
 * comes from the detail extra, the location picker, live positioning or a fixed fallback. Photos
 * go from a source dialog to the camera or album, come back through onTakeWaterImage, and are
 * uploaded under a unique id that onUploadImageComplete later matches to mark the item done or
 * drop it. Presenter results return through showContractors, showRecommendDetail and
 * onRecordDeleted, which close the screen after a save or delete.
 */
package com.elsazo.luckyomp.modules.recommend.upload

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.luckyomp.base.widget.photo.OnPhotoItemClickListener
import com.elsazo.luckyomp.base.widget.photo.PhotoLayoutView
import com.elsazo.luckyomp.databinding.ActivityShopUploadBinding
import com.elsazo.luckyomp.modules.account.editinfo.dialog.PhotoSourceDialog
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.recommend.dialog.ContractorData
import com.elsazo.luckyomp.modules.recommend.dialog.ContractorDialog
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.luckyomp.modules.recommend.upload.contract.ContractorSelectView
import com.elsazo.luckyomp.modules.recommend.upload.contract.RecommendUploadPresenter
import com.elsazo.luckyomp.modules.recommend.upload.contract.RecommendUploadView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.service.ServiceManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Route(path = "/recommended/location/upload")
class ShopUploadActivity : TitleActivity(), ContractorSelectView, MediaService.MediaCallback {

    companion object {
        /**
         * Also serves as the prefix of every cover upload id, which is how onUploadImageComplete
         * tells cover uploads from location uploads.
         */
        const val IMAGE_COVER_TAG = "image_cover"
        const val IMAGE_POSITION_TAG = "image_position"

        /**
         * 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms; as a Long the later ×10 product of
         * 315,360,000,000 does not overflow, and it counts no leap days.
         */
        private const val ONE_YEAR_MILLIS = 365L * 24 * 60 * 60 * 1000
        private const val DATE_RANGE_YEARS = 10
        private const val MAX_ADDRESS_DESC_LENGTH = 30
        /**
         * Upper bound for the turnover field; addMoneyLimit replaces any larger whole number with
         * this value.
         */
        private const val MAX_INCOME = 1000000
        private const val MAX_RENT = 1000
        private const val MAX_REMARK_LENGTH = 200

        /**
         * Key for the JSON form of RecommendDetailData, read from the starting intent and written
         * back in the result after a save.
         */
        private const val EXTRA_SHOP_DATA = "shop_data"

        const val DEFAULT_ZOOM = 16f

        /**
         * Result codes the opening page receives: saved with the updated JSON, or deleted with no
         * data.
         */
        private const val RESULT_SAVED = 1001
        private const val RESULT_DELETED = 1002

        private const val TAG = "ShopUploadActivity"
    }

    /**
     * Provides positioning, picking, reverse geocoding, a cached device position and the
     * permission check used throughout the screen.
     */
    private val locationService = ServiceManager.getService(LocationService::class.java)

    private lateinit var binding: ActivityShopUploadBinding

    private lateinit var presenter: RecommendUploadView

    private var pageFrom: String? = null
    private var cityCode: String? = null

    private var shopLocationAuditId: String? = null

    private var datePickerDialog: NormalDatePickerDialog? = null

    private var photoView: PhotoLayoutView? = null
    /**
     * Set when the "add" tile is tapped and holds the same list object as coverPhotos or
     * locationPhotos, so items added by onTakeWaterImage land directly in that list.
     */
    private var pendingPhotos: MutableList<PhotoLayoutView.PhotoItem>? = null

    /**
     * Prefix for the next upload id; only valid between an "add" tap and the image arriving.
     */
    private var uploadTag: String? = null
    private var coverPhotos = mutableListOf<PhotoLayoutView.PhotoItem>()
    private var locationPhotos = mutableListOf<PhotoLayoutView.PhotoItem>()

    /**
     * Fallback coordinates used by moveCameraToLocation when nothing is selected, and as
     * selectedLocation itself when location permission is missing.
     */
    private val defaultLocation = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
    }
    private var selectedLocation: Location? = null
    /**
     * Last location rendered by refreshSelectedLocation, kept to detect a move that must clear the
     * chosen contact.
     */
    private var lastShownLocation: Location? = null

    /**
     * The customer-type icon that is currently checked; selectCheckView compares against it to
     * ignore repeated taps.
     */
    private var checkedView: ImageView? = null

    private var contractor: ContractorData? = null

    private var contractorDialog: ContractorDialog? = null

    override fun initPresenter() {
        super.initPresenter()
        // The presenter keeps this activity as its view until releasePresenter detaches it.
        presenter = RecommendUploadPresenter().apply { attachView(this@ShopUploadActivity) }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter.detachView()
    }

    override fun createContentView(): View {
        binding = ActivityShopUploadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // 页面标题样式
        setActionBarTitle("上传位置")
        // 富文本
        highlightRequiredLabels()
        // 地图基本设置
        setupMap()
    }

    override fun initListener() {
        super.initListener()

        // The address label and its arrow share one handler so either opens the location picker.
        val locationClick = View.OnClickListener { onChooseLocationClick(it) }
        binding.addressName.setOnClickListener(locationClick)
        binding.addressArrow.setOnClickListener(locationClick)
        // Both free-text fields and both number fields get watchers that rewrite their own text
        // once a limit is crossed.
        addLengthLimit(binding.addressDescView, MAX_ADDRESS_DESC_LENGTH)
        bindPhotoListener(IMAGE_COVER_TAG, binding.coverPhotoView)
        bindPhotoListener(IMAGE_POSITION_TAG, binding.locationPhotoView)
        binding.newCheckView.setOnClickListener { onNewCheckClick(it) }
        binding.oldCheckView.setOnClickListener { onOldCheckClick(it) }
        val contractorClick = View.OnClickListener { onContractorClick(it) }
        binding.customer.setOnClickListener(contractorClick)
        binding.customerArrow.setOnClickListener(contractorClick)
        binding.time.setOnClickListener { onDateClick(it) }
        addMoneyLimit(binding.incomeView, MAX_INCOME)
        addMoneyLimit(binding.rentView, MAX_RENT)
        addLengthLimit(binding.remarkInputView, MAX_REMARK_LENGTH)
        binding.delete.setOnClickListener { onDeleteClick(it) }

        binding.submit.setOnClickListener { onSubmitClick(it) }
    }

    override fun initData() {
        super.initData()
        super.initData()

        var detailData: RecommendDetailData?

        intent?.let {
            // An edit session arrives as a JSON string under EXTRA_SHOP_DATA; without it
            // detailData stays null and the form starts empty.
            detailData = it.getStringExtra(EXTRA_SHOP_DATA)
                ?.let { jsonStr ->
                    JSON.parseObject(jsonStr).toJavaObject(RecommendDetailData::class.java)
                }
            // Location is restored before the other fields so the posted customer fill can pass
            // the location check in onOldCheckClick.
            detailData?.let { data ->
                fillLocationFromData(data)
                bindDetailData(data)
                // 获取用户信息
                scheduleCustomerAutoFill(data)
            }

            // Decides in showRecommendDetail whether to return a result to the detail page or open
            // it.
            pageFrom = it.getStringExtra("page_from")
        }
    }

    /**
     * fill data from detail page
     */
    private fun fillLocationFromData(data: RecommendDetailData) {
        // The restored location carries the saved POI name and address, so refreshSelectedLocation
        // can show it without geocoding.
        selectedLocation = Location().apply {
            latitude = ConvertUtils.parseDouble(data.latitude)
            longitude = ConvertUtils.parseDouble(data.longitude)
            address = ConvertUtils.nullToEmpty(data.address)
            poiName = ConvertUtils.nullToEmpty(data.addressName)
            cityCode = data.cityCode
            adCode = data.adCode
        }
    }

    private fun bindDetailData(data: RecommendDetailData) {
        binding.addressDescView.setText(data.addressDesc.orDefault())
        // Photos restored from the record get status 1, the same value onUploadImageComplete sets
        // after a successful upload, so they are shown and submitted as finished.
        data.addressCover?.let {
            coverPhotos.add(PhotoLayoutView.PhotoItem().apply {
                status = 1
                url = it
            })
        }
        binding.coverPhotoView.setData(coverPhotos)
        // Each saved resource becomes an item using its fileUrl as text; a null resource list adds
        // nothing.
        locationPhotos.addAll(data.shopLocationResources
            ?.map { PhotoLayoutView.PhotoItem().apply { status = 1;url = it.fileUrl.toString() } }
            ?: emptyList())
        binding.locationPhotoView.setData(locationPhotos)
        binding.time.setText(data.recommendDevelopTime.orDefault())
        binding.incomeView.setText(data.estimateDailyTurnover.orDefault())
        binding.rentView.setText(data.rentalFee.orDefault())
        binding.remarkInputView.setText(data.remark.orDefault())
        // INVISIBLE rather than GONE keeps the button's space in the layout when deleting is not
        // allowed.
        binding.delete.visibility = if (data.allowDel == true) View.VISIBLE else View.INVISIBLE
        shopLocationAuditId = data.shopLocationAuditId
        cityCode = data.cityCode
    }

    private fun scheduleCustomerAutoFill(data: RecommendDetailData) {
        // Posted rather than run at once, so the programmatic clicks happen after the current
        // setup pass finishes.
        postToMain { applyCustomerData(data) }
    }

    private fun applyCustomerData(data: RecommendDetailData) {
        // Type "1" is treated as an existing customer: the click goes through onOldCheckClick and
        // its location check, then the saved name and phone are shown; any other value selects a
        // new customer.
        if (data.customerType == "1") {
            binding.oldCheckView.performClick()
            showContractor(ContractorData().apply {
                contactName = data.customerName
                mobilePhone = data.customerPhone
            })
        } else {
            binding.newCheckView.performClick()
        }
    }

    /**
     * 设置地图的基本属性。
     * - 设置Logo位置；禁用缩放控件、缩放手势、指南针和拖动手势；设置最小和最大缩放级别。
     */
    private fun setupMap() {
        // Gestures are turned off so the map serves only as a preview that moveCameraToLocation
        // steers.
        binding.map.map?.let { map ->
            val ui = map.uiSettings
            ui.setLogoPosition(0)
            ui.isZoomControlsEnabled = false
            ui.isZoomGesturesEnabled = false
            ui.isCompassEnabled = false
            ui.isScrollGesturesEnabled = false

            map.apply {
                // With DEFAULT_ZOOM at 16 the allowed range is 15 to 18.
                minZoomLevel = DEFAULT_ZOOM - 1f
                maxZoomLevel = DEFAULT_ZOOM + 2f
            }
        }
    }

    /**
     * 将地图视角居中到选中的位置。
     * - 如果未选择位置，则使用默认位置。
     */
    private fun moveCameraToLocation() {
        // Latitude and longitude fall back to defaultLocation separately, each only when
        // selectedLocation is null.
        val lat = selectedLocation?.latitude ?: defaultLocation.latitude
        val lng = selectedLocation?.longitude ?: defaultLocation.longitude
        val cu = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(LatLng(lat, lng))
                .zoom(DEFAULT_ZOOM)
                .tilt(0f)
                .bearing(0f)
                .build()
        )
        binding.map.map?.animateCamera(cu)
    }

    /**
     * 选择位置后更新 selectedLocation 并进行反地理编码。
     */
    private fun onLocationChosen(location: Location) {
        // The picked location replaces the current one; its address fields are then filled from
        // the geocoder reply.
        selectedLocation = location
        Log2.logDefault(TAG, "navigateToChoosePage")
        reverseGeocodeLocation()
    }


    /**
     * 通用反地理编码方法，会更新 selectedLocation 并回调最终的地址。
     */
    private fun reverseGeocodeLocation(callback: ((Location) -> Unit)? = null) {
        // The geocoder reply is handled in onReverseGeocodeResult, which fills the address fields
        // of whatever selectedLocation is at that moment.
        locationService.reverseGeocode(
            selectedLocation, { onReverseGeocodeResult(callback, it) })
    }

    private fun onReverseGeocodeResult(
        callback: ((Location) -> Unit)?, locationList: List<Location>
    ) {
        // Only the first result is used; an empty list changes nothing and never invokes the
        // callback, so a save that waits on it is not sent.
        val loc = locationList.firstOrNull()
        loc?.let { locInfo ->
            selectedLocation?.apply {
                address = locInfo.address
                cityCode = locInfo.cityCode
                adCode = locInfo.adCode
                sourceType = locInfo.sourceType
            }
            // The callback receives the geocoder's result, not selectedLocation, so callers read
            // fields such as cityCode from it.
            callback?.invoke(locInfo)
        }
    }

    /**
     * 在开启实时定位的情况下，默认的【当前位置】，更新 selectedLocation
     */
    private fun onStartLocationResult(location: Location) {
        // Called by live positioning when no location was chosen yet; it replaces the location and
        // redraws at once.
        selectedLocation = location
        refreshSelectedLocation()
    }

    /**
     * 刷新选中位置的展示，位置变化时清空已选联系人
     */
    private fun refreshSelectedLocation() {
        Log2.logDefault(TAG, "展示选中位置:" + selectedLocation)

        // The contact is cleared only when latitude and longitude both differ from the last shown
        // point; on the first call lastShownLocation is null, so any non-null selection clears it.
        if (lastShownLocation?.latitude != selectedLocation?.latitude && lastShownLocation?.longitude != selectedLocation?.longitude) {
            showContractor(null)
        }
        lastShownLocation = Location(selectedLocation)

        // Prefers the POI name, then the address, then an empty string; a blank result hides the
        // address label and its arrow.
        val displayAddress =
            selectedLocation?.poiName.orDefault(selectedLocation?.address.orDefault(""))
        if (displayAddress.isBlank()) {
            binding.address.visibility = View.INVISIBLE
            binding.locationArrow.visibility = View.INVISIBLE
        } else {
            binding.address.text = displayAddress
            binding.address.visibility = View.VISIBLE
            binding.locationArrow.visibility = View.VISIBLE
        }
        binding.addressName.setText(displayAddress)
        // Recenters the preview every time, so each resume and each new position animates the
        // camera.
        moveCameraToLocation()
    }

    /**
     * 收集表单输入，生成推荐详情数据。
     */
    private fun collectFormData() = RecommendDetailData().apply {
        addressName = binding.addressName.text.toString()
        addressDesc = binding.addressDescView.text.toString()
        // Only the first cover photo is sent, and its url is null if that photo is still
        // uploading.
        addressCover = coverPhotos.getOrNull(0)?.url
        shopLocationResources = locationPhotos.map { photoData ->
            RecommendDetailData.ShopLocationResourceData().apply {
                fileUrl = photoData.url
            }
        }.toMutableList()
        recommendDevelopTime = binding.time.text.toString()
        estimateDailyTurnover = binding.incomeView.text.toString()
        rentalFee = binding.rentView.text.toString()
        remark = binding.remarkInputView.text.toString()
        shopLocationAuditId = this@ShopUploadActivity.shopLocationAuditId
        // Coordinates and codes come from the chosen location; the recorded upload position comes
        // separately from the device's cached fix and stays unset when none is cached.
        selectedLocation?.let { loc ->
            address = loc.address
            cityCode = loc.cityCode
            adCode = loc.adCode
            latitude = loc.latitude.toString()
            longitude = loc.longitude.toString()
        }
        locationService.getCacheLocation()?.let {
            uploadLatitude = it.latitude.toString()
            uploadLongitude = it.longitude.toString()
        }
    }

    /** ====================== 添加地址 ====================== */
    private fun onChooseLocationClick(v: View?) {
        // Opens the picker for the current city code; the picked location comes back through
        // onLocationChosen.
        locationService.chooseLocation(cityCode) { onLocationChosen(it) }
    }

    /** ====================== 经营意向 ====================== */

    private fun onNewCheckClick(v: View?) {
        selectCheckView(binding.newCheckView, binding.oldCheckView)
    }

    private fun onOldCheckClick(v: View) {
        // Choosing an existing customer needs a valid selected location with a non-blank address,
        // because the contact list is loaded for that location.
        if (selectedLocation?.isValid() == true && !selectedLocation?.address.isNullOrBlank()) {
            selectCheckView(binding.oldCheckView, binding.newCheckView)
        } else {
            ToastUtils.show("请选择推荐位置")
        }
    }

    /**
     * 将被选中的复选框设置为绿色勾选图标，未选中的设置为灰色未勾选图标。
     *
     * @param checkedView   被选中的复选框
     * @param uncheckedView 未选中的复选框
     */
    private fun selectCheckView(checkedView: ImageView, uncheckedView: ImageView) {
        // Repeated taps on the checked icon return here, so a contact already chosen is not
        // cleared.
        if (this.checkedView == checkedView) return
        checkedView.setImageResource(R.drawable.icon_check_green)
        uncheckedView.setImageResource(R.drawable.icon_uncheck_gray)
        this.checkedView = checkedView
        // 仅在选择“老客户”时显示联系人信息布局
        if (checkedView == binding.newCheckView) {
            showContractor(null)
            binding.customerLayout.visibility = View.GONE
        } else {
            binding.customerLayout.visibility = View.VISIBLE
        }
    }

    /** ====================== 老客户 ====================== */
    /** 显示联系人信息。 */
    private fun showContractor(contractor: ContractorData?) {
        this.contractor = contractor
        if (contractor == null) {
            binding.customer.setText("")
        } else {
            // Shown as name, a space, then phone; the object is kept in contractor.
            binding.customer.setText(contractor.contactName + " " + contractor.mobilePhone)
        }
    }

    /**
     * 选择联系人。
     * - 如果当前弹窗已显示，则不重复弹出。
     * - 如果未选择位置，则提示用户先选择位置。
     */
    private fun onContractorClick(v: View?) {
        // isAdded is true while the dialog fragment is attached, which blocks opening a second one
        // from a double tap.
        val dialogShowing = contractorDialog?.isAdded == true
        if (dialogShowing) {
            return
        }
        if (selectedLocation == null || selectedLocation?.isValid() == false) {
            ToastUtils.show("请重新选择推荐位置")
            return
        }
        contractorDialog = ContractorDialog()
        contractorDialog?.show(supportFragmentManager, "contractorDialog")
        // The dialog asks for contacts via onLoadContractors; the presenter's answer comes back in
        // showContractors and is forwarded to this same dialog.
        contractorDialog?.setListener(object : ContractorDialog.Listener {

            /**
             * 加载联系人列表回调。
             */
            override fun onLoadContractors() {
                selectedLocation?.let { presenter.loadContractors(it) }
            }

            /**
             * 选中联系人回调。
             */
            override fun onContractorSelected(contractorData: ContractorData) {
                showContractor(contractorData)
            }
        })
    }

    /**
     * 显示联系人信息列表回调。
     */
    override fun showContractors(contractorList: List<ContractorData>?) {
        // If the dialog was never created, the list is dropped.
        contractorDialog?.setContractors(contractorList)
    }


    /** ====================== 预估信息 ====================== */
    /** 点击开发时间弹出时间选择器。 */
    private fun onDateClick(v: View?) {
        showDatePicker()
    }

    /** 弹出时间选择器，默认起始时间为当前时间，结束时间为十年后，包含年份选择和月份选择。 */
    private fun showDatePicker() {
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = System.currentTimeMillis()
        val endDate = Calendar.getInstance()
        // Ten of those 365-day years past now, about 3,650 days, is the latest month that can be
        // chosen.
        endDate.timeInMillis = System.currentTimeMillis() + ONE_YEAR_MILLIS * DATE_RANGE_YEARS
        val builder = NormalDatePickerDialog.Builder()
        builder.cancelText = "取消"
        builder.confirmText = "确定"
        builder.cancelTextColor = "#9C9EA1".toColorInt()
        builder.confirmTextColor = "#161C27".toColorInt()
        builder.selectedTime = System.currentTimeMillis()
        builder.minTime = startDate.timeInMillis
        builder.maxTime = endDate.timeInMillis
        builder.displayTypes = intArrayOf(0, 1)
        builder.mode = 1
        builder.cyclic = false
        // The chosen instant is formatted as a four-digit year, a dot and a two-digit month, which
        // is the text later submitted as recommendDevelopTime.
        builder.onConfirm = { value: Long ->
            val date = Date(value)
            val formatter = SimpleDateFormat("yyyy.MM", Locale.CHINA)
            binding.time.setText(formatter.format(date))
            datePickerDialog?.dismiss()
        }
        builder.onCancel = {
            datePickerDialog?.dismiss()
        }
        // The built dialog is kept in a field so both callbacks can dismiss it.
        datePickerDialog = builder.build()
        datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
    }

    /** ====================== 图片选择 ====================== */
    /** 对图片上传组件进行初始化，包括点击事件处理，添加加号、预览和删除等操作。 */
    private fun bindPhotoListener(tag: String, container: PhotoLayoutView) {
        // The tag is captured here so a tap knows which of the two photo lists it affects.
        container.setOnItemClickListener(object : OnPhotoItemClickListener {
            override fun onItemClick(
                group: ViewGroup?, clickView: View, action: String, index: Int,
            ) {
                handlePhotoAction(tag, container, action, index)
            }
        })
    }

    private fun handlePhotoAction(
        tag: String, container: PhotoLayoutView, action: String,
        index: Int,
    ) {
        // The tag picks the list that backs this container; it is a live reference, so edits below
        // change the form data directly.
        val targetList = if (tag == IMAGE_COVER_TAG) coverPhotos else locationPhotos
        when (action) {
            "add" -> {
                // Stores the target list, container and prefix for the image that arrives later in
                // onTakeWaterImage.
                uploadTag = tag
                // container 当前布局组件
                pendingPhotos = targetList
                photoView = container

                showPhotoSourceDialog()
            }

            "preview" -> {
                ARouter.getInstance().build("/image/preview").withString(
                    "image_path",
                    targetList[index].url
                ).navigation(this)
            }

            "delete" -> {
                // The bounds check ignores a delete index past the end of the list.
                if (index < targetList.size) {
                    targetList.removeAt(index)
                    container.setData(targetList)
                }
            }
        }
    }

    override fun onUploadImageComplete(tag: String, url: String?) {
        Log2.logDefault(TAG, "onUploadImageComplete tag:$tag     url:$url")

        // Upload ids begin with the tag: an id such as image_coveruploading:<millis> goes to the
        // cover list, and one starting with image_position goes to the location list.
        val (photoView, targetList) = if (tag.startsWith(IMAGE_COVER_TAG)) {
            binding.coverPhotoView to coverPhotos
        } else {
            binding.locationPhotoView to locationPhotos
        }

        var index2Remove = -1
        targetList.forEachIndexed { index, photo ->
            if (photo.uploadId == tag) {
                if (!url.isNullOrEmpty()) {
                    photo.url = url
                    photo.status = 1
                } else {
                    photo.status = 2
                    index2Remove = index
                }
            }
        }
        // Removal is done after the loop so the list is not changed while it is being walked;
        // index -1 means nothing failed.
        if (index2Remove in 0..<targetList.size) {
            targetList.removeAt(index2Remove)
            ToastUtils.show("图片上传失败")
        }

        photoView.setData(targetList)
    }

    /** ====================== 预期产值 ====================== */
    /** 限制输入框中的数值不超过最大值。 */
    private fun addMoneyLimit(editText: EditText, maxValue: Int) {
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val inputText = s.toString()
                try {
                    // Only whole numbers are accepted: 1000001 in the turnover field becomes
                    // 1000000 with the cursor at 7, while text such as 12.5 or a number too big
                    // for Int throws and the field is cleared.
                    if (!inputText.isBlank() && inputText.toInt() > maxValue) {
                        // setText calls this watcher again, but the new text equals the limit, so
                        // the second pass changes nothing.
                        editText.setText(maxValue.toString())
                        Selection.setSelection(
                            editText.text, maxValue.toString().length
                        )
                    }
                } catch (exception: Exception) {
                    s.clear()
                }
            }
        })
    }

    private fun addLengthLimit(editText: EditText, maxValue: Int) {
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val inputText = s.toString()
                // Pasting 35 characters into the 30-character address description keeps the first
                // 30 and places the cursor after them.
                if (inputText.length > maxValue) {
                    editText.setText(inputText.take(maxValue))
                    Selection.setSelection(editText.text, maxValue)
                }
            }
        })
    }
    /////////////////////////////////////////////////// 多媒体 ///////////////////////////////////////////////////////

    /** 选择图片来源后，打开相机或相册。 */
    private fun showPhotoSourceDialog() {
        val photoSourceDialog = PhotoSourceDialog()
        // The activity is passed along both as album opener and as MediaCallback, so a picked or
        // captured image returns through onTakeWaterImage.
        photoSourceDialog.setListener(
            PhotoSourceListener(
                ServiceManager.getService<MediaService>(
                    MediaService::class.java
                ), this
            )
        )
        photoSourceDialog.setCancelable(true)
        photoSourceDialog.show(supportFragmentManager, "choose_picture_dialog")
    }

    /** 当相机拍摄或相册选择图片成功时触发，上传图片并添加至列表。 */
    override fun onTakeWaterImage(fileName: String?, uri: String?) {
        super.onTakeWaterImage(fileName, uri)
        Log2.logDefault(TAG, "onTakeImage image:$uri")
        // A blank URI adds nothing and starts no upload.
        if (uri.isNullOrBlank()) return

        // 上传至服务器 返回图片路径参数
        val uploadId = uploadTag + "uploading" + ":" + System.currentTimeMillis()
        pendingPhotos?.apply {
            val photoItem = PhotoLayoutView.PhotoItem()
            photoItem.uploadId = uploadId
            photoItem.localPath = uri
            // Status 0 marks the item as uploading until the upload callback sets 1 or 2.
            photoItem.status = 0
            add(photoItem)
        }
        photoView?.setData(pendingPhotos)

        // The presenter's reply is expected in onUploadImageComplete with this id as its tag.
        presenter.uploadPhoto(uploadId, uri)
    }

    private class PhotoSourceListener(private val service: MediaService, private val activity: ShopUploadActivity) :
        PhotoSourceDialog.Listener {
        override fun onAlbumClick() {
            activity.openAlbum2()
        }

        override fun onCameraClick() {
            val kv = HashMap<String, Any>()
            kv["media_call_type"] = MediaService.MediaType.PHOTO
            // The camera result is delivered to the activity because it is given as the callback.
            service.takeMedia(kv, activity)
        }
    }

    /**
     * 打开相册选择一张图片。
     */
    private fun openAlbum2() {
        val service =
            ServiceManager.getService(MediaService::class.java)
        // Only the first returned photo is used and its URI is passed on as text; cancelling does
        // nothing.
        service.openAlbum(
            1, 0,
            object : SelectCallback {
                override fun onResult(photoList: List<Photo>, isOriginal: Boolean) {
                    val photo = photoList.getOrNull(0)
                    photo?.let { this@ShopUploadActivity.onTakeWaterImage(null, it.uri.toString()) }
                }

                override fun onCancel() {
                }
            })
    }


    /////////////////////////////////////////////////// 影响声明周期的系列方法 ///////////////////////////////////////////////////////
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view needs every lifecycle call forwarded to it, including saved state.
        binding.map.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window starts with the keyboard hidden and panning
        // rather than resizing when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)
        // Depends on binding having been assigned through createContentView before this point.
        binding.map.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
        // The fallback is set first so the refresh always has something to draw; live positioning,
        // when allowed, redraws again when it reports.
        ensureDefaultLocation()
        refreshSelectedLocation()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    override fun getPageName() = "ShopUploadPage"

    /////////////////////////////////////////////////// other ///////////////////////////////////////////////////////

    /** 仅在没有选择位置的情况下，设置默认位置。 */
    private fun ensureDefaultLocation() {
        // A location from the intent, the picker or an earlier fix is never overwritten here.
        if (selectedLocation == null) {
            if (locationService.hasPermission()) {
                locationService.startLocation {
                    onStartLocationResult(it)
                }
            } else {
                // This assigns the defaultLocation object itself, after writing landmark name,
                // address and city code into it, so both fields now refer to one instance.
                selectedLocation = defaultLocation.apply {
                    poiName = "天安门"
                    address = "天安门"
                    cityCode = "010"
                }
            }
        }
        Log2.logDefault(TAG, "setDefaultLocation")
    }

    /**
     * 将必填项标签末尾的星号标为红色。
     */
    private fun highlightRequiredLabels() {
        val redColor = "#FC3F41".toColorInt()
        val requiredMap = mapOf(
            binding.addressTag to "位置地址*",
            binding.desTag to "位置描述*",
            binding.coverTag to "封面图片*",
            binding.locationTag to "位置图片*",
            binding.dateTag to "建议开发时间*",
            binding.typeTag to "建议客户类型*",
            binding.customerTag to "选择老客户*",
            binding.incomeTag to "预估日营业额*",
        )
        // The red span covers only the last character, the asterisk: for a five-character label it
        // runs from index 4 to 5.
        requiredMap.forEach { (tv, text) ->
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(redColor),
                text.length - 1,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv.text = span
        }
    }

    /////////////////////////////////////////////////// action ///////////////////////////////////////////////////////

    /**
     * 保存或更新推荐表单。
     */
    private fun onSubmitClick(v: View?) {
        if (isFormIncomplete()) {
            ToastUtils.show("请完成所有必填信息再保存")
            return
        }

        val formData = collectFormData()
        // A missing city code is filled by geocoding first, and the save is sent only from that
        // callback, so no result means no save.
        if (formData.cityCode.isNullOrBlank()) {
            reverseGeocodeLocation {
                formData.cityCode = it.cityCode
                presenter.saveRecommend(formData)
            }
        } else {
            presenter.saveRecommend(formData)
        }
    }

    private fun isFormIncomplete(): Boolean {
        // Checks the address, description, month and turnover text, and that each photo list has
        // at least one item, whether or not it finished uploading.
        return binding.addressName.text.isNullOrBlank() || binding.addressDescView.text.isNullOrBlank() || binding.time.text.isNullOrBlank() || binding.incomeView.text.isNullOrBlank() || coverPhotos.isEmpty() || locationPhotos.isEmpty()
    }

    /**
     * 删除已推荐的位置。
     */
    private fun onDeleteClick(v: View?) {
        // Only an existing record has an audit id; on a new form this does nothing.
        shopLocationAuditId?.let { presenter.deleteRecommend(it) }
    }

    override fun showRecommendDetail(recommendDetailData: RecommendDetailData) {
        // When opened from the detail page the updated record goes back as JSON; otherwise the
        // detail page is opened by id, and the screen closes in both cases.
        if ("/recommended/location/info" == pageFrom) {
            // 返回到详情页
            val shopData = JSON.toJSONString(recommendDetailData)
            setResult(RESULT_SAVED, Intent().putExtra(EXTRA_SHOP_DATA, shopData))
        } else {
            // 跳转到详情页
            ARouter.getInstance().build("/recommended/location/info").withString(
                "shopId", recommendDetailData.shopLocationAuditId
            ).navigation(this@ShopUploadActivity)
        }
        finish()
    }

    override fun onRecordDeleted() {
        // Reports deletion with no data so the opening page can react before this screen closes.
        setResult(RESULT_DELETED)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before super on each new touch so the keyboard is handled before any child view
        // sees the event.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardOnTouchOutside(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 如果点击位置在 EditText 外部，则收起键盘
     */
    private fun hideKeyboardOnTouchOutside(ev: MotionEvent?) {
        val focusingView = currentFocus
        if (focusingView is EditText) {
            val tempRect = Rect()
            focusingView.getGlobalVisibleRect(tempRect)
            // Raw screen coordinates are compared with the field's on-screen rectangle; a touch on
            // another field also counts as outside, so focus and keyboard move to that field
            // through the normal touch path.
            if (!tempRect.contains(ev?.rawX?.toInt() ?: 0, ev?.rawY?.toInt() ?: 0)) {
                focusingView.clearFocus()
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    focusingView.windowToken, 0
                )
            }
        }
    }
}
