/*
 * Shows one organization's punch-in records for a single selected day and lets the user change the
 * day or the organization. The selected date and organization id are kept in fields. Changing
 * either one, through the date picker, the shop list result or the organization callback, ends in
 * requestStatistics, which builds a request bounded to that day and hands it to the presenter. The
 * presenter answers through showDayDetails and showLoading, which refill the items list the
 * adapter was built on. Tapping a card opens a detail screen with the chosen record passed as
 * JSON.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.base.utils.UrlBuilder
import com.elsazo.luckyomp.databinding.PunchOrganizationBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchDayDetailView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchStatisticsPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchStatisticsPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchCardItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsRequest
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.common.model.UserInfo
import com.elsazo.luckyomp.modules.common.stick.ItemSpaceDecoration
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.luckyomp.network.ServerTimeSync
import com.elsazo.luckyomp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.service.ServiceManager
import java.util.Calendar
import java.util.Date

@Route(path = "/punch/organization")
class PunchOrganizationActivity : TitleActivity(), PunchDayDetailView, ItemSpaceDecoration.LastItemChecker,
    ChangeOrganizationHandler.OrganizationCallback, OnItemEventListener {

    private var adapter: PunchCardAdapter? = null
    private var presenter: PunchStatisticsPresenter? = null
    /**
     * Stays null until initView sets it from server time. After that, only a non-null date picked
     * in the dialog replaces it.
     */
    private var selectedDate: Date? = null
    /**
     * Compared with incoming ids in onOrganizationChanged, so it decides whether a new request is
     * sent.
     */
    private var organizationId: String? = null
    private var datePicker: TimePickerView? = null
    private var organizationData: PunchOrganizationData? = null
    lateinit var binding: PunchOrganizationBinding
    /**
     * Backs both the card adapter and isLastItem, and is cleared and refilled on every presenter
     * result.
     */
    private val items = mutableListOf<IItem>()
    /**
     * Server clock in milliseconds, read once in initView. It sets the first selected day and is
     * also the latest date the picker allows.
     */
    private var serverTime: Long = 0

    override fun createContentView(): View {
        binding = PunchOrganizationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isLastItem(position: Int): Boolean {
        // With an empty list the left side is -1, so no position counts as last.
        return (items.size - 1 == position)
    }

    override fun onOrganizationChanged(
        organizationId: String?,
        organizationName: String?,
        brandId: String?,
        brandName: String?,
        levelId: Int?,
        organizationChains: List<UserInfo.OrganizationChain>?
    ) {
        // An equal id, including null against null, skips the reload. A different id updates the
        // label and requests that organization's day.
        if (organizationId != this.organizationId) {
            this.organizationId = organizationId
            binding.organizationText.text = organizationName
            requestStatistics()
        }
    }

    fun onDateCancelClick(view: View) {
        dismissDatePicker()
    }

    fun onOrganizationClick(view: View) {
        ServiceManager.getService(AccountService::class.java).let {
            // Employee type "4" picks a shop from a list screen, and its result comes back in
            // onActivityResult under code 1003.
            if (it.userInfo.employeeType == "4") {
                openShopList()
            } else {
                val jumpUrl: String = it.userInfo.jump
                // With no jump URL set, the click does nothing.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    val params = mutableMapOf<String, Any>().apply {
                        put("filterShop", "1")
                        put("filter", "1")
                        put("jumpUrl", "mxomp://")
                    }
                    // The listener is registered before navigating so the page opened by the URL
                    // can call onOrganizationChanged when it reports a choice.
                    ChangeOrganizationHandler.registeredOnceListener(this)
                    MxRouter.navigate(UrlBuilder.build(jumpUrl, params))
                }
            }
        }
    }

    private fun openPunchDetail(data: PunchOnceDetailData?) {
        // A null record opens nothing. Otherwise the whole record travels as a JSON string under
        // "punch_data".
        data?.let {
            ARouter.getInstance().build("/punch/detail")
                .withString("punch_data", JSON.toJSONString(data))
                .navigation(this)
        }
    }

    // Shows the date picker unless it is already visible.
    private fun dismissDatePicker() {
        datePicker?.let {
            if (!datePicker!!.isShowing) {
            datePicker!!.show()
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        // The view is attached before the first request so its results reach showDayDetails and
        // showLoading. With organizationId still null, the request carries a null organization.
        presenter = PunchStatisticsPresenterImpl().also {
            it.attachView(this)
        }
        requestStatistics()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
    }

    override fun initData() {
        super.initData()
        intent?.let {
            // A missing extra leaves organizationData null, which clears the label and leaves
            // organizationId null.
            it.getStringExtra("punch_organization")?.let { str ->
                organizationData = JSON.parseObject(str).toJavaObject(PunchOrganizationData::class.java)
            }
        }
        binding.organizationText.text = organizationData?.organizationName
        organizationId = organizationData?.organizationId
    }

    override fun initListener() {
        super.initListener()
        binding.dateLayout.setOnClickListener { onDateCancelClick(it) }
        binding.organizationLayout.setOnClickListener { onOrganizationClick(it) }
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("打卡统计", true)
        setActionBarDividerVisible(true)
        serverTime = ServerTimeSync.getServerTime()
        selectedDate = Date(serverTime)
        // The label starts on the server's current day, the same day the first request uses.
        binding.dateText.text = DateUtils.formatDisplayDate(selectedDate!!.time)
        initRecyclerView()
        initDatePicker()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 1003 matches the request code used in openShopList.
                1003 -> {
                    data?.getStringExtra("shop_data")?.let {
                        val shopData = JSON.parseObject(it, ShopData::class.java)
                        // The shop id becomes the organization id and the shop code is what the
                        // label shows. The brand, level and chain arguments are passed as null.
                        onOrganizationChanged(shopData.shopId, shopData.shopCode, null, null, null, null)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showDayDetails(data: MutableList<PunchDayDetailData>) {
        // The list is refilled in place so the list object given to the adapter in
        // initRecyclerView is the one that changes, and then the whole list is redrawn.
        items.clear()
        data.forEach {
            items.add(PunchCardItem(it))
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun initDatePicker() {
        val startDate = Calendar.getInstance()
        // Calendar months start at 0, so this is 1 January 1997, the earliest selectable date. The
        // latest is the server time, which is also the initial selection.
        startDate.set(1997, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = serverTime
        // Only the year, month and day wheels are enabled, all labels are empty, and the picker
        // runs as a dialog whose confirm button calls onDateSelected.
        datePicker = TimePickerBuilder(this) { date, view ->
            onDateSelected(date, view)
        }
            .setDate(endDate).setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消").setCancelColor(Color.parseColor("#9C9EA1")).setSubmitText("确定").setSubmitColor(Color.parseColor("#161C27"))
            .setSubCalSize(16).setTextColorCenter(Color.parseColor("#161C27")).setDividerColor(Color.parseColor("#F8F8FA"))
            .setContentTextSize(18).setLineSpacingMultiplier(1.5f).isCenterLabel(false).isDialog(true).setLabel("", "", "", "", "", "").build()
        // The dialog content is stretched to full width and pinned to the bottom, and its window
        // slides in with the picker animation.
        datePicker?.dialog?.let { dialog ->
            datePicker?.dialogContainerLayout?.let { view ->
                view.layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
            }
            dialog.window?.let {
                it.setWindowAnimations(R.style.picker_view_slide_anim)
                it?.setGravity(Gravity.BOTTOM)
            }
        }
    }

    private fun onDateSelected(date: Date?, view: View?) {
        // A null date keeps the current selection and skips the reload.
        if (date != null) {
            selectedDate = date
            updateDateText()
        }
    }

    private fun updateDateText() {
        selectedDate?.let {
            binding.dateText.text = DateUtils.formatDisplayDate(it.time)
            // Every label update also reloads, so confirming the same day again still sends a
            // request.
            requestStatistics()
        }
    }

    private fun initRecyclerView() {
        adapter = PunchCardAdapter(baseContext, items)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PunchOrganizationActivity.adapter
            addItemDecoration(ItemSpaceDecoration(this@PunchOrganizationActivity, 16, 50))
        }
        // Card taps arrive in onItemEvent through this listener.
        adapter?.setItemListener(this)
    }

    private fun openShopList() {
        // The current organization id is sent under the key "shop_data", and the picked shop
        // returns through onActivityResult with code 1003.
        ARouter.getInstance().build("/shop/list")
            .withString("shop_data", organizationData?.organizationId)
            .navigation(this, 1003)
    }

    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        // Taps on other item types are ignored. The card at position 0 opens its first punch
        // record, and any other position opens the card's last record.
        if (item is PunchCardItem) {
            val data = item.punchData
            openPunchDetail(if (position == 0) data.firstCardVo else data.lastCardVo)
        }
    }

    override fun getPageName(): String {
        return "PunchOrganizationPage"
    }

    fun requestStatistics() {
        // Before initPresenter sets the presenter, this does nothing.
        presenter?.let {
            val request = PunchStatisticsRequest()
            // The selected date is reduced to a day string, which is then turned into that day's
            // start and end bounds. If no date is selected yet, time 0 is used.
            val day = DateUtils.formatDay(selectedDate?.time ?: 0L)
            request.startTime = DateUtils.toDayBoundary(day, true)
            request.endTime = DateUtils.toDayBoundary(day, false)
            request.organizationId = organizationId
            it.requestStatistics(request)
        }
    }
}
