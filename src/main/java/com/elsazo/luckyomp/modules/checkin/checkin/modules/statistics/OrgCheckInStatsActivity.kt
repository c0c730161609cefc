/*
 * Shows an organization's check-in statistics for one day: two pager tabs split results into
 * checked-in and not checked-in, and the header lets the user pick the date and switch
 * organization. initView takes the date from server time and the organization from the account,
 * then builds the date picker and the pager; initListener later wires up the tab views that the
 * pager setup created. Every change of date or organization, and every resume, pushes the selected
 * date and organization id to each pager fragment through refreshFragments. Counts come back
 * through showOrgSummary and update the two tab titles, while selectTab keeps the pager page and
 * the tab highlight in step.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.base.utils.UrlBuilder
import com.elsazo.luckyomp.databinding.CheckInStatisticsBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.adapter.CheckInPageChangeListener
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.adapter.CheckInPagerAdapter
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact.CheckInStatsOrgView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.common.model.UserInfo
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.luckyomp.network.ServerTimeSync
import com.elsazo.luckyomp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.service.ServiceManager

import java.util.Calendar
import java.util.Date

@Route(path = "/signIn/organization")
class OrgCheckInStatsActivity : TitleActivity(),
    CheckInStatsOrgView,
    CheckInTabView.CheckInTabListener,
    ChangeOrganizationHandler.OrganizationCallback {

    /**
     * Account data supplies the starting organization and the jump URL used to switch
     * organization.
     */
    val accountService: AccountService =
        ServiceManager.getService(AccountService::class.java)
    private var timePicker: TimePickerView? = null
    private lateinit var binding: CheckInStatisticsBinding
    /**
     * Tab indexes in pager order: a pager position maps to tabIndexes[position], and a tab index
     * maps back to a position through indexOf.
     */
    private val tabIndexes = mutableListOf<Int>()
    /**
     * Filled by setupPager, and initListener attaches click listeners only to the views found
     * here, so setupPager has to run first.
     */
    private val tabViews = mutableListOf<CheckInTabView>()
    private var pagerAdapter: CheckInPagerAdapter? = null
    /**
     * Stays 0 until fillToday runs, and setupDatePicker uses it as the latest date the user can
     * select.
     */
    private var serverTimeMillis: Long = 0L
    private var selectedDate: Date? = null
    /**
     * Fragments receive the organizationId held here; onOrganizationChanged replaces it, while
     * organizationName keeps the account's value.
     */
    private var orgData = OrgCheckInData()

    private fun onDatePickClick(view: View) {
        showTimePicker()
    }

    private fun onOrgPickClick(view: View) {
        openOrgChange()
    }

    private fun fillOrganization() {
        orgData.organizationName = accountService.userInfo.organizationName
        orgData.organizationId = accountService.userInfo.organizationId
        binding.organizationView.text = orgData.organizationName
    }

    private fun fillToday() {
        // Uses server time instead of the device clock, so "today" and the picker's upper bound
        // don't follow a wrong phone date.
        serverTimeMillis = ServerTimeSync.getServerTime()
        selectedDate = Date(serverTimeMillis)
        binding.calendarView.text = DateUtils.formatDate(selectedDate!!.time)
    }

    private fun setupPager() {
        tabIndexes.add(TAB_INDEX_CHECKED)
        tabIndexes.add(TAB_INDEX_UNCHECKED)

        tabViews.add(CheckInTabView(binding.startLayout, TAB_INDEX_CHECKED))
        tabViews.add(CheckInTabView(binding.endLayout, TAB_INDEX_UNCHECKED))

        // The pager starts with the date and organization id as they stand now, and
        // refreshFragments pushes any later changes.
        pagerAdapter = CheckInPagerAdapter(
            supportFragmentManager,
            selectedDate?.time.toString(),
            orgData.organizationId,
            tabIndexes
        )
        binding.viewPager.adapter = pagerAdapter
        // With two pages and a limit of 2, ViewPager keeps the page that isn't showing instead of
        // destroying it.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
    }

    private fun refreshFragments() {
        for (index in tabIndexes.indices) {
            // A position whose fragment is missing or doesn't implement CheckInStatsOrgView is
            // skipped without error.
            when (val fragment = pagerAdapter?.getFragmentAt(index)) {
                is CheckInStatsOrgView -> {
                    val bundle = mutableMapOf<String, String>().apply {
                        // Sent as epoch milliseconds in text form; if no date is set, Kotlin's
                        // toString on null sends the text "null".
                        this["SELECTED_DATE"] = selectedDate?.time.toString()
                        this["ORGANIZATION"] = orgData.organizationId.orEmpty()
                    }
                    fragment.showOrgSummary(bundle)
                }
            }
        }
    }

    private fun openOrgChange() {
        val userInfo = accountService.userInfo
        val jumpUrl = userInfo.jump
        // Without a jump URL, a tap on the organization row does nothing.
        if (!TextUtils.isEmpty(jumpUrl)) {
            val params = LinkedHashMap<String, Any>()
            params["filterShop"] = "1"
            params["filter"] = "1"
            params["jumpUrl"] = "mxomp://"
            // Registered before navigating, so the handler can call onOrganizationChanged when the
            // user picks an organization.
            ChangeOrganizationHandler.registeredOnceListener(this)
            val url = UrlBuilder.build(jumpUrl!!, params)
            MxRouter.navigate(url)
        }
    }

    private fun onDateSelected(date: Date?, v: View?) {
        if (date != null) {
            selectedDate = date
            refreshDate()
        }
    }

    private fun refreshDate() {
        if (selectedDate != null) {
            binding.calendarView.text = DateUtils.formatDate(selectedDate!!.time)
            refreshFragments()
        }
    }

    private fun setupDatePicker() {
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 here is January; together with endDate, this limits
        // the picker to the span from that fixed day up to the current server time.
        startDate.set(1997, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = serverTimeMillis

        val picker = TimePickerBuilder(
            this
        ) { date, v -> onDateSelected(date, v) }
            .setDate(endDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setCancelColor(Color.parseColor("#9C9EA1"))
            .setSubmitText("确定")
            .setSubmitColor(Color.parseColor("#161C27"))
            .setSubCalSize(16)
            .setTextColorCenter(Color.parseColor("#161C27"))
            .setDividerColor(Color.parseColor("#F8F8FA"))
            .setContentTextSize(18)
            .setLineSpacingMultiplier(1.5f)
            .isCenterLabel(false)
            .isDialog(true)
            .setLabel("", "", "", "", "", "")
            .build()
        timePicker = picker

        val dialog = picker.dialog
        // In dialog mode, the content container is stretched to full width at the bottom and the
        // window slides in from the bottom, so the picker behaves as a bottom sheet.
        if (dialog != null) {
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            val bottomDialogContainer = picker.dialogContainerLayout
            bottomDialogContainer?.layoutParams = params

            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
    }

    private fun showTimePicker() {
        // Nothing happens if the picker hasn't been built or is already on screen, so repeated
        // taps don't reopen it.
        val tempPicker = timePicker ?: return
        if (tempPicker.isShowing) return
        tempPicker.show()
    }

    override fun createContentView(): View {
        binding = CheckInStatisticsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    /**
     * Both arguments are optional, and a null one leaves that tab title unchanged, so
     * showOrgSummary can update one count at a time.
     */
    private fun updateCheckedCounts(checked: String? = null, unchecked: String? = null) {
        checked?.run {
            binding.startTitleView.text = "已签到（$this）"
        }

        unchecked?.run {
            binding.endTitleView.text = "未签到（$this）"
        }
    }

    override fun getPageName(): String {
        return "CheckInStatisticsActivity"
    }

    override fun onOrganizationChanged(
        targetCode: String?,
        targetName: String?,
        parentCode: String?,
        tabId: String?,
        targetScenes: Int?,
        changeInfos: MutableList<UserInfo.OrganizationChain>?
    ) {
        // Picking the current organization again does nothing, which avoids reloading both
        // fragments for no change.
        if (targetCode != orgData.organizationId) {
            orgData.organizationId = targetCode
            // Only the last dash-separated segment is shown, so "North-East-Shop 3" becomes "Shop
            // 3"; a null name leaves the label empty.
            binding.organizationView.text = targetName?.let {
                it.split("-").lastOrNull() ?: it
            } ?: targetName
            refreshFragments()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so both fragments reload with the current date
        // and organization.
        refreshFragments()
    }

    override fun onAfterInit() {
        super.onAfterInit()
    }

    override fun initListener() {
        super.initListener()

        binding.calendarLayout.setOnClickListener { onDatePickClick(it) }
        binding.organizationLayout.setOnClickListener { onOrgPickClick(it) }

        for (item in tabViews) {
            item.setOnClickListener(this)
        }
        // Highlights the checked tab at start; selectTab also moves the pager to that tab's page.
        selectTab(TAB_INDEX_CHECKED)

        binding.viewPager.addOnPageChangeListener(object :
            CheckInPageChangeListener() {


            override fun onPageSelected(position: Int) {
                // A swipe maps the page position back to its tab index, so the highlight follows
                // the page.
                selectTab(tabIndexes[position])
            }
        })

        // Both titles show a count of 0 until showOrgSummary reports real numbers.
        updateCheckedCounts("0", "0")
    }

    override fun initView() {
        super.initView()

        // 设置标题
        setActionBarTitle("组织签到统计", true)
        setBackVisible(true)

        binding.backgroundView.background = ShapeUtils.createRoundedDrawable(
            DensityUtils.dp2px(2),
            Color.parseColor("#269ea5bb")
        )

        // Order matters: setupDatePicker needs serverTimeMillis from fillToday, and setupPager
        // needs the date and organization id that the two fill calls set.
        fillToday()
        fillOrganization()
        setupDatePicker()
        setupPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The handler reuses onOrganizationChanged for a shop picked this way, so the label
            // update and the fragment refresh follow the same path.
            if (requestCode == 1003) {
                if (data != null) {
                    val shopJson = data.getStringExtra("shop_data")
                    shopJson?.let {
                        val shopData = JSON.parseObject(it, ShopData::class.java)
                        onOrganizationChanged(shopData.shopId, shopData.shopCode, null, null, null, null)
                    }
                }
            }
        }
    }

    /**
     * A tab click reports the tab's index, and selectTab converts it to a pager position.
     */
    override fun onClick(position: Int) = selectTab(position)

    fun selectTab(index: Int) {
        // An index not in tabIndexes leaves the page where it is but still clears both highlights,
        // because neither branch below matches.
        val offset = tabIndexes.indexOf(index)
        if (offset != -1) {
            // When the page actually changes, ViewPager calls onPageSelected, which re-enters
            // selectTab with the same index; that second pass only repeats the styling.
            binding.viewPager.currentItem = offset
        }
        // 重置状态
        for (view in listOf(binding.startTitleView, binding.endTitleView)) {
            view.setTextColor(Color.parseColor("#626D80"))
            view.paint.isFakeBoldText = false
        }
        for (view in listOf(binding.startLineView, binding.endLineView)) {
            view.visibility = View.INVISIBLE
        }

        // 高亮当前状态
        var textView: TextView? = null
        var lineView: View? = null

        if (index == TAB_INDEX_CHECKED) {
            textView = binding.startTitleView
            lineView = binding.startLineView
        } else if (index == TAB_INDEX_UNCHECKED) {
            textView = binding.endTitleView
            lineView = binding.endLineView
        }

        textView?.setTextColor(Color.parseColor("#161C27"))
        textView?.paint?.isFakeBoldText = true
        lineView?.visibility = View.VISIBLE
    }

    /**
     * Receives counts keyed CHECKED and UNCHECKED, and a missing key leaves that title's count as
     * it was.
     */
    override fun showOrgSummary(extras: MutableMap<String, String>) {
        extras["CHECKED"]?.let {
            updateCheckedCounts(checked = it)
        }

        extras["UNCHECKED"]?.let {
            updateCheckedCounts(unchecked = it)
        }
    }

    /**
     * These tab indexes also serve as pager positions, because setupPager adds them in this order.
     */
    companion object {
        internal const val TAB_INDEX_CHECKED = 0
        internal const val TAB_INDEX_UNCHECKED = 1
    }
}
