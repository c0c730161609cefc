/*
 * Shows one organization's punch-in statistics for one month as a list of members, with pickers
 * that change the month and the organization being queried. The organization arrives as JSON in
 * the "punch_organization" extra, and every query goes through requestStatistics, which needs both
 * organizationData and selectedDate. Results come back through showOrgMonthMembers, which refills
 * the members list in place; the adapter reads that same list. Choosing a month in the date picker
 * or a shop on the shop list page updates that state and queries again. Tapping a member row opens
 * that person's month page for the selected month.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.utils.ColorUtils
import com.elsazo.luckyomp.databinding.PunchOrgMonthBinding
import com.elsazo.luckyomp.databinding.PunchOrgMonthItemBinding
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.OrgMonthMemberPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchMemberStatPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchMemberStatView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.mxbase.utils.ToastUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Route(path = "/punch/org/month")
class PunchOrgMonthActivity : TitleActivity(), PunchMemberStatView {
    private lateinit var binding: PunchOrgMonthBinding
    private var presenter: PunchMemberStatPresenter? = null
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private val members = mutableListOf<PunchOrgMonthMember>()
    private var organizationData: PunchOrganizationData? = null
    /**
     * Starts at the current moment, but only its year and month are used, because formatMonth and
     * updateMonthTitle both drop the day.
     */
    private var selectedDate: Date = Date()
    private var datePicker: TimePickerView? = null
    private var adapter: PunchOrgMonthAdapter? = null

    override fun createContentView(): View {
        binding = PunchOrgMonthBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "PunchOrgMonthPage"

    override fun initPresenter() {
        super.initPresenter()
        // The view is attached before the first query so that the presenter's callbacks can reach
        // this activity.
        presenter = OrgMonthMemberPresenterImpl().apply {
            attachView(this@PunchOrgMonthActivity)
        }
        // If organizationData has not been parsed yet, requestStatistics returns without querying.
        requestStatistics()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
        presenter = null
    }

    override fun showOrgMonthMembers(organizationId: String, month: String, members: List<PunchOrgMonthMember>) {
        // A reply for an organization or month that is no longer selected is dropped. For example,
        // if the user picks another month while a query is running, the older reply's month string
        // no longer equals formatMonth(selectedDate), so the list keeps waiting for the newer
        // reply.
        if (organizationData?.organizationId != organizationId || formatMonth(selectedDate) != month) {
            return
        }
        this.members.clear()
        this.members.addAll(members)
        updateMemberCount()
        // The whole list was replaced, so a full refresh is used instead of item-level
        // notifications.
        adapter?.notifyDataSetChanged()
    }

    override fun showMemberError(message: String?) {
        ToastUtils.show(message)
    }

    @Suppress("DEPRECATION")
    override fun initData() {
        super.initData()
        // If the extra is missing, organizationData stays null, the shop label is left empty and
        // no statistics are requested.
        val dataString = intent?.getStringExtra("punch_organization")
        if (dataString != null) {
            organizationData = JSON.parseObject(dataString, PunchOrganizationData::class.java)
        }
        binding.shopView.text = organizationData?.organizationName
        updateMonthTitle()
        updateMemberCount()
    }

    override fun initView() {
        super.initView()
        setActionBarTitle(getString(R.string.punch_org_month_title), true)
        // The organization name is sent under the "punch_shop_code" key, and a null jobType is
        // sent as -1. The month sent is the one shown at click time.
        adapter = PunchOrgMonthAdapter(members) { member ->
            ARouter.getInstance()
                .build("/punch/person/month")
                .withString("punch_organization", organizationData?.organizationId)
                .withString("punch_shop_code", organizationData?.organizationName)
                .withString("punch_employee_id", member.employeeId)
                .withString("punch_employee_name", member.employeeName)
                .withInt("punch_job_type", member.jobType ?: -1)
                .withString("punch_month", formatMonth(selectedDate))
                .withSerializable("punch_org_member", member)
                .navigation(this)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        initDatePicker()
    }

    override fun initListener() {
        super.initListener()
        binding.monthView.setOnClickListener { openDatePicker(it) }
        binding.shopLayout.setOnClickListener { openShopPicker(it) }
    }

    private fun openShopPicker(view: View) {
        // The chosen shop comes back in onActivityResult with request code 1003
        ARouter.getInstance()
            .build("/shop/list")
            .withString("shop_data", organizationData?.organizationId)
            .navigation(this, 1003)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data from the shop list request (code 1003) is handled; a
        // cancelled pick leaves the current organization and list unchanged.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.getStringExtra("shop_data") ?: return
            val shop = JSON.parseObject(dataString, ShopData::class.java)
            // A shop is turned into an organization: shopId becomes organizationId and shopCode
            // becomes organizationName. From then on, the label and the person-page route carry
            // the shop code.
            val organization = PunchOrganizationData().apply {
                organizationId = shop.shopId
                organizationName = shop.shopCode
            }
            organizationData = organization
            binding.shopView.text = shop.shopCode
            // selectedDate is kept, so the new shop is queried for the month already shown.
            requestStatistics()
        }
    }

    private fun requestStatistics() {
        val organization = organizationData ?: return
        // The inner return leaves the whole method, so an organization without an id is never
        // queried.
        presenter?.queryMemberStatistics(organization.organizationId ?: return, formatMonth(selectedDate))
    }

    private fun updateMemberCount() {
        binding.memberCountView.text = getString(R.string.punch_org_month_count, members.size)
    }

    private fun updateMonthTitle() {
        // This is only the label the user sees. The value compared against replies comes from
        // formatMonth, so changing this pattern does not affect which replies are accepted.
        binding.monthView.text = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(selectedDate)
    }

    private fun formatMonth(date: Date): String {
        // The "yyyy-MM" string is both sent with the query and compared with the month in replies,
        // so the two must keep the same pattern.
        return SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date)
    }

    private fun initDatePicker() {
        val currentDate = Calendar.getInstance()
        // Calendar months start at 0, so this is 1 January 1997. The range ends at the current
        // date, so future months cannot be picked.
        val startDate = Calendar.getInstance().apply { set(1997, 0, 1) }
        // TimePickerBuilder only calls this listener when the user confirms, and onDateSelected
        // then re-queries.
        datePicker = TimePickerBuilder(this) { date, view ->
            onDateSelected(date, view)
        }
            .setDate(currentDate)
            .setRangDate(startDate, currentDate)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText(getString(R.string.punch_org_cancel))
            .setSubmitText(getString(R.string.punch_org_confirm))
            .setTitleText(getString(R.string.punch_org_picker_title))
            .setTitleSize(16)
            .setTitleColor(ColorUtils.getColor(R.color.black_161C27))
            .setTitleBgColor(ColorUtils.getColor(R.color.white))
            .setBgColor(ColorUtils.getColor(R.color.white))
            .setCancelColor(ColorUtils.getColor(R.color.grey_9C9EA1))
            .setSubmitColor(ColorUtils.getColor(R.color.red_FC3F41))
            .setSubCalSize(14)
            .setTextColorCenter(ColorUtils.getColor(R.color.black_161C27))
            .setDividerColor(ColorUtils.getColor(R.color.grey_F5F5F5))
            .setContentTextSize(18)
            .setLineSpacingMultiplier(1.5f)
            .isCenterLabel(false)
            .isDialog(true)
            .setLabel("", "", "", "", "", "")
            .build()
            ?.also { picker ->
                picker.dialog?.also { dialog ->
                    picker.dialogContainerLayout?.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    // The bottom gravity, together with the full-width container, makes the dialog
                    // slide up as a sheet across the bottom of the screen.
                    dialog.window?.apply {
                        setWindowAnimations(R.style.picker_view_slide_anim)
                        setGravity(Gravity.BOTTOM)
                    }
                }
            }
        // This must run after build, because it looks up the picker's toolbar, button and title
        // views inside dialogContainerLayout.
        styleDatePickerButtons()
    }

    private fun openDatePicker(view: View) {
        // Calling show again while the dialog is already visible is skipped.
        datePicker?.takeIf { it.isShowing }?.let { return }
        datePicker?.show()
    }

    private fun onDateSelected(date: Date?, view: View?) {
        // A null date is ignored, so the current month and list stay as they are.
        date ?: return
        selectedDate = date
        updateMonthTitle()
        requestStatistics()
    }

    private fun styleDatePickerButtons() {
        val picker = datePicker ?: return
        val root = picker.dialogContainerLayout ?: return
        root.setBackgroundResource(android.R.color.transparent)
        root.findViewById<View>(R.id.rv_topbar)?.setBackgroundResource(R.drawable.bg_punch_picker_toolbar)
        val density = resources.displayMetrics.density
        // Converts 16dp to pixels; at a density of 3.0 this gives 48px on each side.
        val horizontalPadding = (16 * density).toInt()

        listOf(R.id.btnCancel, R.id.btnSubmit).forEach { id ->
            root.findViewById<TextView>(id)?.apply {
                // Minimum sizes are cleared so that only the padding and text decide how large the
                // buttons are.
                minWidth = 0
                minHeight = 0
                minimumWidth = 0
                minimumHeight = 0
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = Typeface.DEFAULT
            }
        }

        root.findViewById<TextView>(R.id.tvTitle)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ColorUtils.getColor(R.color.black_161C27))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    /**
     * The adapter reads the activity's members list directly and never copies it, so it reflects
     * whatever that list holds at the next notify.
     */
    private class PunchOrgMonthAdapter(
        private val members: List<PunchOrgMonthMember>,
        private val onItemClick: (PunchOrgMonthMember) -> Unit
    ) : RecyclerView.Adapter<PunchOrgMonthAdapter.MemberViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val binding = PunchOrgMonthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MemberViewHolder(binding)
        }

        override fun getItemCount(): Int = members.size

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val member = members[position]
            holder.binding.run {
                nameView.text = member.employeeName
                jobView.bindPunchJobType(member.jobType)
                // Punch days and no-punch days are shown as plain numbers. Only the three counts
                // below change color.
                punchDaysView.text = member.punchDays.toString()
                noPunchDaysView.text = member.noPunchDays.toString()
                bindCount(lateCountView, member.lateCount)
                bindCount(earlyLeaveCountView, member.earlyLeaveCount)
                bindCount(missCardCountView, member.missCardCount)
            }
            // The click listener is set again on every bind, so a recycled row always opens the
            // member it is currently showing.
            holder.itemView.setOnClickListener { onItemClick(member) }
        }

        private fun bindCount(view: TextView, count: Int) {
            view.text = count.toString()
            // Any count above zero turns red and zero stays grey; for example, lateCount 2 is
            // shown as a red "2".
            view.setTextColor(ColorUtils.getColor(if (count > 0) R.color.red_EA4E4F else R.color.grey_919192))
        }

        class MemberViewHolder(val binding: PunchOrgMonthItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
