/*
 * Shows one employee's punch-in record for one month: a calendar with a status dot per day, a
 * monthly summary of counts, and a detail card for the selected day. initData reads the intent
 * extras and picks the month and the selected day, and initPresenter attaches the presenter and
 * calls loadMonth. The presenter answers through showMemberMonth, showMemberDetail and
 * showDayDetail. Those callbacks fill two date-keyed caches and the summary, and the first two
 * drop replies whose org or month is not the one visible. refreshDayDetail reads both caches for
 * selectedDay and requests any missing detail, and the day binder reads the statistics cache on
 * every bind. Scrolling the calendar runs loadMonth again for the new month.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.utils.ColorUtils
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.databinding.PunchPersonMonthBinding
import com.elsazo.luckyomp.modules.calendar.CalendarUtils
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay
import com.elsazo.luckyomp.modules.calendar.model.DayOwner
import com.elsazo.luckyomp.modules.calendar.ui.CalendarDayViewContainer
import com.elsazo.luckyomp.modules.calendar.ui.DayViewBinder
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchOrgMemberPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchOrgMemberView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchStatisticsPresenterImpl2
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchDaysData
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsPersonData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.luckyomp.modules.checkin.punchin.rules.PunchRules
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * 个人月度打卡详情页
 */
@Route(path = "/punch/person/month")
class PunchPersonMonthActivity : TitleActivity(), PunchOrgMemberView {

    /**
     * Created in initPresenter and nulled in releasePresenter; every use goes through ?., so a
     * call made after release does nothing.
     */
    private var presenter: PunchOrgMemberPresenter? = null
    private var organizationId: String? = null
    private var employeeId: String? = null
    /**
     * The detail now bound to the punch card; the start and end card click handlers read it, and
     * showDayDetail compares its punchCardId with incoming replies.
     */
    private var selectedDayDetail: PunchDayDetailData? = null
    /**
     * Fixed when initData runs; days after it get the future style of status dot and never show a
     * detail card.
     */
    private var today: CalendarDay? = null
    /**
     * The highlighted calendar cell; every assignment in this class uses DayOwner.THIS_MONTH.
     */
    private var selectedDay: CalendarDay? = null

    private lateinit var binding: PunchPersonMonthBinding

    // 缓存各日期统计
    private val dayStatisticsByDate = mutableMapOf<String, PunchStatisticsPersonData.Day>()
    // 缓存各日期打卡详情
    private val dayDetailsByDate = mutableMapOf<String, PunchDayDetailData>()
    /**
     * Month taken from the intent; it stays unchanged on scroll and is only the fallback for
     * visibleMonth before the calendar reports a visible month.
     */
    private var currentMonth: YearMonth = YearMonth.now()

    /**
     * Keyed by DayOfWeek.name so setupCalendar can map the order from CalendarUtils.getDaysOfWeek
     * onto these localized labels.
     */
    private val weekNames: Map<String, String> by lazy {
        mapOf(
            DayOfWeek.MONDAY.name to getString(R.string.punch_person_weekday_mon),
            DayOfWeek.TUESDAY.name to getString(R.string.punch_person_weekday_tue),
            DayOfWeek.WEDNESDAY.name to getString(R.string.punch_person_weekday_wed),
            DayOfWeek.THURSDAY.name to getString(R.string.punch_person_weekday_thu),
            DayOfWeek.FRIDAY.name to getString(R.string.punch_person_weekday_fri),
            DayOfWeek.SATURDAY.name to getString(R.string.punch_person_weekday_sat),
            DayOfWeek.SUNDAY.name to getString(R.string.punch_person_weekday_sun)
        )
    }

    /**
     * One drawable instance is shared by whichever cell is selected; setupCalendar sets its corner
     * radius once the calendar has been laid out.
     */
    private val selectedBackground: GradientDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.calendar_single_selected_bg) as GradientDrawable
    }

    override fun getPageName() = "PunchPersonMonthPage"

    override fun createContentView(): View {
        binding = PunchPersonMonthBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // initPresenter and loadMonth read organizationId, employeeId and currentMonth from the
        // values set here.
        employeeId = intent?.getStringExtra("punch_employee_id")
        organizationId = intent?.getStringExtra("punch_organization")
        // For example "2024-03" gives March 2024; a missing or unparsable value gives the current
        // month.
        currentMonth = parseYearMonth(intent?.getStringExtra("punch_month"))
        today = CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH)
        // Today if the month is the current one, otherwise the first day of the month.
        selectedDay = CalendarDay(resolveInitialDate(currentMonth), DayOwner.THIS_MONTH)

        // 设置员工基本信息
        binding.nameView.text = intent?.getStringExtra("punch_employee_name").orEmpty()
        binding.shopCodeView.text = intent?.getStringExtra("punch_shop_code").orEmpty()
        // When the extra is absent, -1 is passed to bindPunchJobType.
        binding.jobView.bindPunchJobType(intent?.getIntExtra("punch_job_type", -1))

        // 显示月份标题和默认汇总
        showMonthTitle(currentMonth)
        // Counts show zero until the presenter replies.
        showMonthSummary(null)
        binding.calendarView.scrollToMonth(currentMonth)
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchStatisticsPresenterImpl2().also { it.attachView(this) }
        val orgId = organizationId

        // The extra may be null; the is-check fails for null or any other type, so the presenter
        // receives a member only when one was passed along with a non-empty org id.
        intent?.getSerializableExtra("punch_org_member").let {
            if (!orgId.isNullOrEmpty() && it is PunchOrgMonthMember) {
                presenter?.onMemberSelected(orgId, formatMonthKey(currentMonth), it)
            }
        }
        // 请求月度打卡情况
        loadMonth(currentMonth)
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
        presenter = null
    }

    override fun initView() {
        super.initView()

        setActionBarTitle(getString(R.string.punch_person_title), true)

        setupCalendar()
        binding.punchCard.startCardView.setOnClickListener {
            openPunchDetail(selectedDayDetail?.firstCardVo)
        }
        binding.punchCard.endCardView.setOnClickListener {
            openPunchDetail(selectedDayDetail?.lastCardVo)
        }
    }

    override fun showMemberDetail(orgId: String, month: String, member: PunchOrgMonthMember?) {
        // Replies are matched on org and month against the month now visible, so a late reply for
        // a month already scrolled past does not overwrite the summary.
        if (organizationId == orgId && formatMonthKey(visibleMonth) == month) {
            showMonthSummary(member)
        }
    }

    override fun showMemberMessage(message: String?) {
        ToastUtils.show(message)
    }

    override fun showMemberMonth(orgId: String, month: String, payload: PunchDaysData) {
        // Same matching as showMemberDetail; the month string is parsed back to a YearMonth for
        // the calendar refresh.
        if (organizationId == orgId && formatMonthKey(visibleMonth) == month) {
            applyMonthStatistics(parseYearMonth(month), payload)
        }
    }

    override fun showDayDetail(punchCardId: String, detail: PunchDayDetailData) {
        // A detail is cached only when it carries a non-blank date, since the caches are keyed by
        // that date.
        val detailDate = detail.currentPunchDate?.takeIf { it.isNotBlank() }
        if (detailDate != null) {
            dayDetailsByDate[detailDate] = detail
        }
        val currentDetailDate = detail.currentPunchDate == selectedDay?.date?.let(::formatDateKey)
        val currentPunchCardId = selectedDayDetail?.punchCardId

        // Refresh when the reply is for the selected date, or for the same punch card as the
        // detail now shown.
        if (currentDetailDate || currentPunchCardId == punchCardId) {
            refreshDayDetail()
        }
    }

    private fun setupCalendar() {
        // The width is known only after layout. The radius is cell width / 12 in integer steps,
        // for example 1080 / 7 = 154, then 154 / 12 = 12.
        binding.calendarView.post {
            selectedBackground.setCornerRadius(
                (binding.calendarView.width / 7 / 12).toFloat()
            )
        }

        val daysOfWeek = CalendarUtils.getDaysOfWeek()
        val weekHeader = binding.weekHeader.root

        // The i-th header child gets the label of the i-th weekday in the order from
        // CalendarUtils.getDaysOfWeek.
        for (index in 0 until weekHeader.childCount) {
            val textView = weekHeader.getChildAt(index) as TextView
            textView.text = weekNames[daysOfWeek[index].name]
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                CALENDAR_WEEK_TEXT_SIZE.toFloat()
            )
            CalendarUtils.setTextColorRes(textView, R.color.grey_7C8AA1)
        }

        val currentYearMonth = YearMonth.now()
        // The calendar spans from two years before to two years after the current month, starting
        // weeks on the first day from getDaysOfWeek.
        binding.calendarView.setup(
            currentYearMonth.minusYears(2),
            currentYearMonth.plusYears(2),
            daysOfWeek.first()
        )
        binding.calendarView.setDayBinder(object : DayViewBinder<DayViewContainer> {
            override fun createViewHolder(container: View) = DayViewContainer(this@PunchPersonMonthActivity, container)

            override fun bindDay(container: DayViewContainer, day: CalendarDay) {
                container.day = day

                val dayBackView = container.containerView.findViewById<View>(R.id.dayBackView)
                val dayContentView = container.containerView.findViewById<TextView>(R.id.dayContent)
                val dayDotView = container.containerView.findViewById<View>(R.id.dayDot)

                // 重置背景样式
                dayBackView.background = null
                dayDotView.background = null
                dayContentView.text = day.date.dayOfMonth.toString()

                // 根据日期归属设置可见性
                if (day.owner == DayOwner.THIS_MONTH) {
                    CalendarUtils.show(dayBackView)
                    CalendarUtils.show(dayDotView)
                    CalendarUtils.show(dayContentView)
                } else {
                    CalendarUtils.hide(dayBackView)
                    CalendarUtils.hide(dayDotView)
                    CalendarUtils.hide(dayContentView)
                }

                // 设置日期状态图标
                val dayStatistics = dayStatisticsByDate[formatDateKey(day.date)]
                val todayDate = today?.date
                val isAfterToday = todayDate != null && day.date.isAfter(todayDate)
                // A result of 0 means no dot; the status comes from the cached statistics, or null
                // when the day has none.
                val punchDotRes = PunchRules.INSTANCE.getStatusDrawableRes(
                    dayStatistics?.status?.toString(),
                    isAfterToday,
                )
                if (punchDotRes != 0) {
                    dayDotView.setBackgroundResource(punchDotRes)
                }

                // 处理选中状态
                if (day == selectedDay) {
                    dayBackView.background = selectedBackground
                    // On the selected cell, a white dot replaces the status dot, but only where a
                    // status dot exists.
                    if (punchDotRes != 0) {
                        dayDotView.setBackgroundResource(R.drawable.bg_circle_solid_ffffff_4)
                    }
                    CalendarUtils.setTextColorRes(dayContentView, R.color.white)
                } else {
                    CalendarUtils.setTextColorRes(dayContentView, R.color.black_161C27)
                }
            }
        })

        // Each month the calendar scrolls to is loaded again; the cached data for the previous
        // month is replaced when the reply arrives.
        binding.calendarView.setMonthScrollListener {
            loadMonth(it.yearMonth)
        }
    }

    /**
     * Updates the title and moves the selection into the month, then either clears everything for
     * a future month or requests data for it. Without an org id only the title and selection
     * change.
     */
    private fun loadMonth(month: YearMonth) {
        showMonthTitle(month)
        updateSelectedDay(month)
        if (organizationId?.isNotEmpty() == true) {
            // No request is made for a month after the current one; clearing the caches removes
            // stale dots and hides the detail card.
            if (month.isAfter(YearMonth.now())) {
                dayStatisticsByDate.clear()
                dayDetailsByDate.clear()
                showMonthSummary(null)
                applyMonthToCalendar(month)
                refreshDayDetail()
                return
            }
            // The old caches stay in place until applyMonthStatistics replaces them with the new
            // month's data.
            showMonthSummary(null)
            presenter?.loadMemberMonth(organizationId.orEmpty(), formatMonthKey(month), employeeId)
        }
    }

    /**
     * Keeps the selection if it already lies in the month. Otherwise it moves to
     * resolveInitialDate and redraws both the old and the new cell so the highlight follows.
     */
    private fun updateSelectedDay(month: YearMonth) {
        val selectedDay = this.selectedDay
        if (selectedDay != null && selectedDay.date.year == month.year &&
            selectedDay.date.monthValue == month.monthValue &&
            selectedDay.owner == DayOwner.THIS_MONTH
        ) {
            return
        }
        val previousSelectedDay = this.selectedDay
        this.selectedDay = CalendarDay(resolveInitialDate(month), DayOwner.THIS_MONTH)
        if (previousSelectedDay != null) {
            binding.calendarView.notifyDayChanged(previousSelectedDay)
        }
        this.selectedDay?.let(binding.calendarView::notifyDayChanged)
    }

    private fun refreshDayDetail() {
        val selected = selectedDay
        val todayDate = today?.date
        // A missing or future selection hides the card and clears selectedDayDetail, so the card
        // click handlers do nothing.
        if (selected == null || (todayDate != null && selected.date.isAfter(todayDate))) {
            selectedDayDetail = null
            hideDayDetail()
            return
        }

        val dateKey = formatDateKey(selected.date)
        val detail = dayDetailsByDate[dateKey]
        selectedDayDetail = detail

        val statistics = dayStatisticsByDate[dateKey]
        // A detail is requested only once the day's statistics are known and no detail is cached.
        // The reply reaches showDayDetail, which calls back here and finds the detail in the
        // cache.
        if (statistics != null && detail == null) {
            requestPunchDetail(statistics)
        }

        if (detail == null) {
            hideDayDetail()
            return
        }

        bindSchedule(detail)
        bindPunchCard(detail)
        binding.punchCard.root.isVisible = true
    }

    private fun bindSchedule(data: PunchDayDetailData) {
        // The default shift times take precedence over the configured ones; the schedule line is
        // shown only when both start and end are present.
        val startTime = data.defaultPunchInDateConfig ?: data.punchInDateConfig
        val endTime = data.defaultPunchOutDateConfig ?: data.punchOutDateConfig

        // 根据班次时间显示或隐藏班次信息
        if (startTime.isNullOrBlank() || endTime.isNullOrBlank()) {
            binding.scheduleView.isVisible = false
            return
        }

        binding.scheduleView.isVisible = true
        binding.scheduleView.text = getString(R.string.punch_person_schedule, startTime, endTime)
    }

    private fun bindPunchCard(data: PunchDayDetailData) {
        val cardView = binding.punchCard

        // manHour is a minute count; see formatWorkingHours.
        cardView.workingHoursView.text = formatWorkingHours(data.manHour)
        CalendarUtils.setTextColorRes(
            cardView.workingHoursView,
            if (data.status == "1") R.color.black_161C27 else R.color.red_FC3F41
        )

        val scheduleStart = data.punchInDateConfig.orEmpty()
        val scheduleEnd = data.punchOutDateConfig.orEmpty()
        // The empty-shift text appears only when both times are blank; with one of them blank,
        // that side is just left empty.
        cardView.shiftView.text = if (scheduleStart.isBlank() &&  scheduleEnd.isBlank()) {
            getString(R.string.punch_person_shift_empty)
        } else {
            getString(R.string.punch_person_shift, scheduleStart, scheduleEnd)
        }

        val firstCardVo = data.firstCardVo
        val lastCardVo = data.lastCardVo

        bindPunchTime(
            cardView.startPunchInTimeView,
            cardView.startPunchNameView,
            cardView.startPunchStatusView,
            cardView.startPunchPhotoView,
            data.punchInDate,
            data.punchInDateConfig,
            data.beLate == "1",
            getString(R.string.punch_person_late),
            firstCardVo?.pic,
            data.firstCardVo != null
        )

        bindPunchTime(
            cardView.endPunchInTimeView,
            cardView.endPunchNameView,
            cardView.endPunchStatusView,
            cardView.endPunchPhotoView,
            data.punchOutDate,
            data.punchOutDateConfig,
            data.leaveEarly == "1",
            getString(R.string.punch_person_early),
            lastCardVo?.pic,
            data.lastCardVo != null
        )
    }

    private fun bindPunchTime(
        timeView: TextView,
        nameView: TextView,
        statusView: TextView,
        photoView: ImageView,
        punchTime: String?,
        planTime: String?,
        abnormal: Boolean,
        abnormalLabel: String,
        imageUrl: String?,
        hasPunchCard: Boolean,
    ) {
        timeView.text = formatPunchTime(punchTime)
        // 异常和缺卡都保持原红色，只是文案不同。
        if (abnormal || !hasPunchCard) {
            CalendarUtils.setTextColorRes(nameView, R.color.red_FC3F41)
            CalendarUtils.setTextColorRes(statusView, R.color.red_FC3F41)
            if (abnormal) {
                statusView.text = abnormalLabel
            } else {
                statusView.text = getString(R.string.punch_person_missed)
                timeView.text = planTime.orEmpty()
            }
        } else {
            CalendarUtils.setTextColorRes(nameView, R.color.black_161C27)
            CalendarUtils.setTextColorRes(statusView, R.color.grey_7C8AA1)
            statusView.text = getString(R.string.punch_person_normal)
        }

        // 如果有缩略图则显示缩略图，否则隐藏
        photoView.visibility = View.INVISIBLE
        if (hasPunchCard && !imageUrl.isNullOrBlank()) {
            photoView.visibility = View.VISIBLE
            ImageLoader.load(ImageRequest(photoView, imageUrl))
        }
    }

    private fun bindCountView(view: TextView, count: Int) {
        view.text = count.toString()
        // Non-zero counts are red; zero is grey.
        view.setTextColor(ColorUtils.getColor(if (count > 0) R.color.red_FC3F41 else R.color.grey_919192))
    }

    private fun showMonthSummary(member: PunchOrgMonthMember?) {
        // A null member shows all counts as 0.
        binding.punchDaysView.text = (member?.punchDays ?: 0).toString()
        binding.noPunchDaysView.text = (member?.noPunchDays ?: 0).toString()
        bindCountView(binding.lateCountView, member?.lateCount ?: 0)
        bindCountView(binding.earlyLeaveCountView, member?.earlyLeaveCount ?: 0)
        bindCountView(binding.missCardCountView, member?.missCardCount ?: 0)
    }

    private fun requestPunchDetail(day: PunchStatisticsPersonData.Day) {
        // Without a date or an org id, no request is made.
        val targetDate = day.currentPunchDate ?: return
        val orgId = organizationId ?: return
        presenter?.loadMemberDetail(orgId, day.punchCardId.orEmpty(), targetDate)
    }

    private fun hideDayDetail() {
        binding.scheduleView.isVisible = false
        binding.punchCard.root.isVisible = false
    }

    private fun applyMonthStatistics(month: YearMonth, statistics: PunchDaysData) {
        // Both caches are replaced, so no detail from the previous month stays after the new
        // statistics arrive.
        dayStatisticsByDate.clear()
        dayDetailsByDate.clear()
        dayStatisticsByDate.putAll(statistics.days)

        applyMonthToCalendar(month)
        refreshDayDetail()
    }

    private fun applyMonthToCalendar(month: YearMonth) {
        // Redraws every cell of the month so dots match the new cache, and redraws the selected
        // cell in case it is bound outside that month's view.
        binding.calendarView.notifyMonthChanged(month)
        selectedDay?.let(binding.calendarView::notifyDayChanged)
    }

    private fun setSelectedDay(day: CalendarDay) {
        val oldSelectedDay = selectedDay
        selectedDay = day
        if (oldSelectedDay != null) {
            binding.calendarView.notifyDayChanged(oldSelectedDay)
        }
        binding.calendarView.notifyDayChanged(day)
        // The detail card follows the new selection, reading the caches or requesting a missing
        // detail.
        refreshDayDetail()
    }

    private fun openPunchDetail(data: PunchOnceDetailData?) {
        if (data == null) {
            return
        }
        // The punch record is serialized to JSON and passed as a string extra to the detail page.
        ARouter.getInstance()
            .build("/punch/detail")
            .withString("punch_data", JSON.toJSONString(data))
            .navigation(this)
    }

    private fun showMonthTitle(month: YearMonth) {
        binding.monthTitleView.text = getString(R.string.punch_person_month, month.year, month.monthValue)
    }

    /**
     * With today at 2024-05-17, month 2024-05 gives 2024-05-17, and month 2024-03 gives
     * 2024-03-01.
     */
    private fun resolveInitialDate(month: YearMonth): LocalDate {
        val today = LocalDate.now()
        return if (today.year == month.year && today.monthValue == month.monthValue) {
            today
        } else {
            month.atDay(1)
        }
    }

    private fun formatWorkingHours(manHour: String?): String {
        // A blank value or "-1" shows the empty-hours text.
        if (manHour.isNullOrBlank() || manHour == "-1") {
            return getString(R.string.punch_person_hours_empty)
        }

        // For example "135" gives 135 / 60 = 2 h and 135 % 60 = 15 min; a non-numeric value is
        // shown as is in the raw format.
        val minutes = manHour.toIntOrNull() ?: return getString(R.string.punch_person_hours_raw, manHour)
        val hours = minutes / 60
        val leftMinutes = minutes % 60
        return getString(R.string.punch_person_hours, hours, leftMinutes)
    }

    private fun formatDateKey(date: LocalDate): String {
        // 2024-03-05 gives "2024.03.05"; this is the key for both caches and is compared with
        // currentPunchDate in showDayDetail.
        return String.format(Locale.CHINA, "%04d.%02d.%02d", date.year, date.monthValue, date.dayOfMonth)
    }

    private fun formatMonthKey(month: YearMonth): String {
        // March 2024 gives "2024-03"; this is sent with presenter requests and matched against
        // reply months.
        return String.format(Locale.CHINA, "%04d-%02d", month.year, month.monthValue)
    }

    private fun parseYearMonth(value: String?): YearMonth {
        if (value.isNullOrBlank()) {
            return YearMonth.now()
        }
        return try {
            // Accepts "-", "." or "/" as separators, so "2024.3" gives March 2024. A single part
            // such as "2024", a non-numeric part or a month outside 1–12 gives the current month.
            val parts = value.split("-", ".", "/")
            if (parts.size >= 2) {
                YearMonth.of(parts[0].toInt(), parts[1].toInt())
            } else {
                YearMonth.now()
            }
        } catch (e: Exception) {
            YearMonth.now()
        }
    }

    /**
     * Falls back to currentMonth when the calendar reports no visible month.
     */
    private val visibleMonth: YearMonth
        get() = binding.calendarView.findFirstVisibleMonth()?.yearMonth ?: currentMonth

    private fun formatPunchTime(value: String?): String {
        if (value.isNullOrBlank()) {
            return ""
        }
        // DateUtils output is used when it is non-empty; otherwise values longer than 5 characters
        // are blanked and shorter ones such as "08:30" are shown unchanged.
        val formatted = DateUtils.formatTime(value)
        return when {
            formatted.isNotEmpty() -> formatted
            value.length > 5 -> ""
            else -> value
        }
    }

    /**
     * bindDay sets day before the cell is shown. A click changes the selection only for days of
     * the shown month, which are the only visible cells.
     */
    class DayViewContainer(private val activity: PunchPersonMonthActivity, view: View) : CalendarDayViewContainer(view) {

        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                if (day.owner == DayOwner.THIS_MONTH) {
                    activity.setSelectedDay(day)
                }
            }
        }
    }

    companion object {
        /**
         * Size of the weekday header labels, in sp.
         */
        private const val CALENDAR_WEEK_TEXT_SIZE = 12

    }
}
