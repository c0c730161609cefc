/*
 * Renders one store's details in a bottom panel and turns taps into StoreInfoListener callbacks.
 * setStoreInfo shows the panel and, only when the shop id changes, stores the data and runs
 * refreshContent, which fills the header, status, distance and address, and business hours in
 * turn. Click handlers are wired once in init and read storeInfo at tap time, so they act on
 * whichever store was last stored. Distance to the store comes from a LocationService fetched from
 * ServiceManager when the view is created.
 */
package com.elsazo.luckyomp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.utils.DistanceFormatter
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.ItemStoreDetailViewBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.store.listener.StoreInfoListener
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.service.ServiceManager

/**
 * 原生弹窗
 */

class StoreDetailDialog @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * Looked up once per view instance; bindDistanceAddress asks it for the distance from the
     * current position to the store.
     */
    private val locationService: LocationService = ServiceManager.getService(LocationService::class.java)

    /**
     * The store currently shown; null until setStoreInfo receives a store, and read by every click
     * handler when tapped.
     */
    private var storeInfo: StoreInfoData?= null
    /**
     * Receives all tap callbacks; while it is null, only the close button has an effect.
     */
    var listener : StoreInfoListener ?= null

    lateinit var binding: ItemStoreDetailViewBinding

    init {
        // Inflated with attachToRoot true so the layout becomes this view's child; this must run
        // before bindClickListeners, which reaches every view through binding.
        binding = ItemStoreDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
        bindClickListeners()
    }

    /**
     * 当前展示的 storeId
     */
    fun getCurrentShopId(): String? {
        return storeInfo?.shopId
    }

    private fun bindClickListeners() {
        // 关闭弹窗
        binding.closeView.setOnClickListener {
            // Hides the panel through updateShown but keeps storeInfo, so a later setStoreInfo
            // with the same shop id only shows the panel again without rebinding.
            setShown(false)
        }

        // The card body and the detail entry send different callbacks, onStoreInfoLoaded here and
        // onStoreInfoRefreshed below, each with the current storeInfo, which may be null.
        binding.containerLayout.setOnClickListener {
            // 展开店铺详情
            listener?.onStoreInfoLoaded(storeInfo)
        }

        binding.detailView.setOnClickListener {
            // 展开店铺详情
            listener?.onStoreInfoRefreshed(storeInfo)
        }

        binding.detailArrowView.setOnClickListener {
            // 展开店铺详情
            listener?.onStoreInfoRefreshed(storeInfo)
        }

        //导航
        binding.navigateIconView.setOnClickListener {
            openNavigation()
        }

        binding.navigateContentView.setOnClickListener {
            openNavigation()
        }

        //电话
        binding.phoneLayout.setOnClickListener {
            // The phone row reports through onStoreInfoUpdated; whether the row is visible is set
            // separately by setNavigateVisible.
            listener?.onStoreInfoUpdated(storeInfo)
        }
    }

    private fun openNavigation() {
        // The Location is built only when a listener is present; it carries the store's parsed
        // coordinates and its address.
        listener?.let {
            val loc = Location().apply {
                latitude = ConvertUtils.parseDouble(storeInfo?.latitude)
                longitude = ConvertUtils.parseDouble(storeInfo?.longitude)
                address = storeInfo?.shopAddress
            }
            listener?.onLocationChanged(loc)
        }
    }

    /**
     * Shows the panel on every call but rebinds only when the shop id differs from the stored one.
     * Example: passing shop A twice binds once; passing null after shop A stores null, and
     * refreshContent then binds nothing, so the views keep shop A's text.
     */
    fun setStoreInfo(info: StoreInfoData?) {
        show()
        if (storeInfo?.shopId != info?.shopId) {
            storeInfo = info
            refreshContent()
        }
    }

    fun bindShopHeader(data: StoreInfoData?) {
        data?.let {
            // A missing code or name shows as empty text through orDefault("").
            binding.shopView.text = it.shopCode.orDefault("")
            binding.shopNameView.text = it.shopName.orDefault("")
            // The tag appears only when isFullAutoCoffeeMachineInstalled equals exactly 1; any
            // other value hides it.
            binding.fullAutoCoffeeMachineTagView.visibility =
                if (it.isFullAutoCoffeeMachineInstalled == 1) VISIBLE else GONE
        }
    }

    fun bindBizTimes(data: StoreInfoData) {
        // A null bizTimes is treated as empty; with no entries both the tag and the hours view are
        // hidden, otherwise both are shown and the hours view gets the list.
        val bizTimes = data.bizTimes ?: emptyList()
        if (bizTimes.isNotEmpty()) {
            binding.businessTagView.visibility = VISIBLE
            binding.businessHoursView.visibility = VISIBLE
            binding.businessHoursView.setBizTimes(bizTimes)
        } else {
            binding.businessTagView.visibility = GONE
            binding.businessHoursView.visibility = GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindDistanceAddress(data: StoreInfoData?) {
        data?.let {
            val loc = Location().apply {
                latitude = ConvertUtils.parseDouble(it.latitude)
                longitude = ConvertUtils.parseDouble(it.longitude)
            }
            // The store's string coordinates are parsed into a Location, locationService gives the
            // distance to it, and that value's string form is passed to DistanceFormatter for
            // display.
            val distance = DistanceFormatter.format(locationService.getDistance(loc).toString())
            val addressText = "距您" + distance + " | " + it.regionName.orDefault() + " · " + it.shopAddress.orDefault()
            // The first '|' splits the distance part from the region and address part so each half
            // gets its own color. Example: with index 8, the first span covers characters 0 to 8
            // (end 9) and the second runs from 9 to the end.
            val index = addressText.indexOf("|")
            if (index >= 0) {
                val spannableString = SpannableString(addressText)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF9BA3B2")), 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF191C27")), index + 1, addressText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.navigateView.text = spannableString
            } else {
                binding.navigateView.text = addressText
            }
        }
    }

    //电话显示
    fun setNavigateVisible(visible: Boolean) {
        // Toggles the phone row, not the navigation views.
        binding.phoneLayout.visibility = if (visible) VISIBLE else GONE
    }

    @SuppressLint("SetTextI18n")
    fun bindStatus(data: StoreInfoData) {
        // Only a businessStatus that converts to 1 counts as open; anything else, including the
        // default 0, shows the closed label.
        val isOpen = data.businessStatus.toIntOrDefault(0) == 1
        val statusText = if (isOpen) "营业中" else "置休"

        // Each date becomes a labelled part only when it is non-blank; otherwise it is an empty
        // string, which the when below leaves out.
        val contractInfo = data.contractTime?.takeIf {
            it.isNotBlank()
        }?.let { "首签时间：$it" } ?: ""

        val posDateInfo = data.firstSaleDate?.takeIf {
            it.isNotBlank()
        }?.let { "首单pos日期：$it" } ?: ""

        // The status is followed by two spaces, then whichever dates exist, joined by " | " when
        // both do. Example: contractTime "X" with a blank firstSaleDate gives the status, two
        // spaces, then the contract label with X.
        val finalText = when {
            contractInfo.isNotBlank() && posDateInfo.isNotBlank() -> "$statusText  $contractInfo | $posDateInfo"
            contractInfo.isNotBlank() -> "$statusText  $contractInfo"
            posDateInfo.isNotBlank() -> "$statusText  $posDateInfo"
            else -> statusText
        }

        val spannable = SpannableString(finalText)

        // 状态颜色
        if (statusText.isNotBlank()) {
            val color = if (isOpen) Color.parseColor("#FF0AD388") else Color.parseColor("#FFFC3F41")
            // Only the status word is colored, from index 0 to its length; the date text keeps the
            // view's own color.
            spannable.setSpan(ForegroundColorSpan(color), 0, statusText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.statusInfoView.text = spannable
    }

    private fun refreshContent() {
        // Runs the binders in a fixed order on the stored store and does nothing while storeInfo
        // is null.
        storeInfo?.let {
            bindShopHeader(it)
            bindStatus(it)
            bindDistanceAddress(it)
            bindBizTimes(it)
        }
    }

    /**
     * Defaults to hiding; callers pass true to show the panel through the base view's updateShown.
     */
    fun setShown(shown: Boolean = false) {
        updateShown(shown)
    }
}
