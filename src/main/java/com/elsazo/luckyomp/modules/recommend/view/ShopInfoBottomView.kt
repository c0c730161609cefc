/*
 * Bottom panel that shows one recommended shop location and passes clicks to an
 * OnShopInfoActionListener. Callers hand data to updateShopInfo, which shows the panel and, when
 * the audit id changes, stores the data and has updateViews fill the bound layout. updateViews
 * writes the texts, the distance from LocationService and the cover image. The click handlers read
 * the same stored shopInfo, so they act on the last data that was bound.
 */
package com.elsazo.luckyomp.modules.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.ItemShopInfoViewBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.service.ServiceManager

class ShopInfoBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * onNavigate receives a Location built from the stored coordinates and address. onAuditAction
     * receives the audit id, which may be null.
     */
    interface OnShopInfoActionListener {
        fun onNavigate(location: Location)
        fun onAuditAction(code: String?)
    }

    private val locationService = ServiceManager.getService(LocationService::class.java) as LocationService

    private var shopInfo: RecommendDetailData? = null
    private val binding: ItemShopInfoViewBinding =
        ItemShopInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    var listener:OnShopInfoActionListener? = null

    /**
     * This runs after the binding property above has been inflated, because Kotlin runs
     * initializers in declaration order. Placed above binding, it would touch an uninitialized
     * binding.
     */
    init {
        applyCornerRadius()
        bindClickListeners()
    }

    private fun bindClickListeners() {
       binding.closeView.setOnClickListener {
           dismissView()
       }

       // The detail text and its arrow report the same audit id, which is null while nothing is
       // bound.
       binding.detailView.setOnClickListener {
           listener?.onAuditAction(shopInfo?.shopLocationAuditId)
       }

       binding.detailArrowView.setOnClickListener {
           listener?.onAuditAction(shopInfo?.shopLocationAuditId)
       }

       binding.navigateButton.setOnClickListener {
           dispatchNavigate()
       }
       binding.navigateIconView.setOnClickListener {
           dispatchNavigate()
       }
    }

    private fun applyCornerRadius() {
        binding.coverView.setRadius(DensityUtils.dp2px(12f).toFloat(), DensityUtils.dp2px(12f).toFloat(), 0f ,0f)
    }
    private fun dispatchNavigate(){
        listener?.onNavigate(Location().also {
            it.setLatitude(ConvertUtils.parseDouble(shopInfo?.latitude))
            it.setLongitude(ConvertUtils.parseDouble(shopInfo?.longitude))
            it.setAddress(shopInfo?.address)
        })
    }
    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // Null data draws nothing, so the views keep whatever the previous binding left.
        if (shopInfo == null) return
        binding.addressNameView.setText(ConvertUtils.nullToEmpty(shopInfo?.addressName) + ConvertUtils.nullToEmpty(shopInfo?.addressDesc))
        // When the joined name and description run past two lines, the text is cut at the end
        // offset of line index 2 minus three characters, and " ..." is appended. Unlike the
        // address line below, this check runs right after setText.
        if (binding.addressNameView.lineCount > 2) {
            val lineEnd = binding.addressNameView.layout.getLineEnd(2)
            val subSequence = binding.addressNameView.text.toString().subSequence(0, lineEnd - 3)
            binding.addressNameView.text = "$subSequence ..."
        }

        binding.statusView.text = ConvertUtils.nullToEmpty(shopInfo?.statusName)
        binding.ownView.text = SpannableString(
            ConvertUtils.nullToEmpty(shopInfo?.uploadEmployeeName) + " 上传于 " + ConvertUtils.nullToEmpty(
                shopInfo?.createTime
            )
        ).also {
            // Colors only the fixed " 上传于 " label, which is 5 characters long and starts at the
            // name's length. For example, a 2-character name gives offsets 2 to 7.
            it.setSpan(
                ForegroundColorSpan(Color.parseColor("#161C27")),
                ConvertUtils.nullToEmpty(shopInfo?.uploadEmployeeName).length,
                ConvertUtils.nullToEmpty(shopInfo?.uploadEmployeeName).length + 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.editView.text = SpannableString(
            ConvertUtils.nullToEmpty(shopInfo?.updateEmployeeName) + " 最后编辑于 " + ConvertUtils.nullToEmpty(
                shopInfo?.updateTime
            )
        ).also {
            // Does the same for " 最后编辑于 ", which is 7 characters long, so a 3-character name
            // colors offsets 3 to 10.
            it.setSpan(
                ForegroundColorSpan(Color.parseColor("#161C27")),
                ConvertUtils.nullToEmpty(shopInfo?.updateEmployeeName).length,
                ConvertUtils.nullToEmpty(shopInfo?.updateEmployeeName).length + 7,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val location = Location()
        location.setLatitude(ConvertUtils.parseDouble(shopInfo?.latitude))
        location.setLongitude(ConvertUtils.parseDouble(shopInfo?.longitude))

        val distance = locationService.getDistance(location)
        // A distance of zero or less shows "--". Above 1000 the value is shown in km, so 1500
        // becomes "1.50km". Up to and including 1000 it keeps the raw value with an "m" suffix, so
        // 850 gives "850.00m" and exactly 1000 gives "1000.00m".
        val distanceString = if (distance > 0) {
            val distanceKm = distance / 1000.0
            if (distanceKm > 1) {
                String.format("%.2f", distanceKm) + "km"
            } else {
                String.format("%.2f", distance) + "m"
            }
        } else {
            "--"
        }

        binding.navigateView.text = "距您$distanceString | ${ConvertUtils.nullToEmpty(shopInfo?.address)}"
        // 布局完成后截断过长的地址文字
        binding.navigateView.post {
            if (binding.navigateView.lineCount > 2) {
                val lineEnd = binding.navigateView.layout.getLineEnd(2)
                val subSequence = binding.navigateView.text.toString().subSequence(0, lineEnd - 3)
                binding.navigateView.text = "${subSequence} ..."
            }
        }
        // 更新图片
        ImageLoader.load(ImageRequest(binding.coverView, shopInfo?.addressCover))
    }

    fun dismissView(now: Boolean = false) {
        dismiss(now)
    }

    /**
     * This always shows the panel but rebinds only when the audit id differs from the stored one.
     * New data with the same id, or null after null, leaves shopInfo and the views unchanged.
     */
    fun updateShopInfo(shopInfo: RecommendDetailData?) {
        show()
        if (this.shopInfo?.shopLocationAuditId != shopInfo?.shopLocationAuditId) {
            this.shopInfo = shopInfo
            updateViews()
        }
    }
}
