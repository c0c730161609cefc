/*
 * Shows a month calendar of attendance punches for the chosen organization, with the first and
 * last punch of the selected day shown below it. The fragment acts as the presenter's view:
 * refreshData sends the organization id and a day in the visible month to the presenter, and the
 * presenter's callbacks showCalendarDay and showCalendarDetail redraw the month and fill in the
 * detail panel. When a cell is drawn, the presenter's formatCalendarDay result is turned into a
 * status dot through PunchRules. The fields selectedDay, today and dayDetail hold the state shared
 * between the day binder, the click handlers and these callbacks.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.databinding.FragmentPunchStatisticsBinding
import com.elsazo.luckyomp.modules.calendar.CalendarUtils
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay
import com.elsazo.luckyomp.modules.calendar.model.DayOwner
import com.elsazo.luckyomp.modules.calendar.ui.CalendarDayViewContainer
import com.elsazo.luckyomp.modules.calendar.ui.DayViewBinder
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchOrganizationCallback
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchCalendarPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchCalendarPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact.PunchCalendarView
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.luckyomp.modules.checkin.punchin.rules.PunchRules
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class PunchStatisticsFragment : SimpleFragment(), PunchOrganizationCallback, PunchCalendarView {

    /**
     * Null until onOrganizationSelected runs; while it is null, refreshData sends a null id and
     * openOrgMonth does nothing.
     */
    private var organization: PunchOrganizationData? = null

    private lateinit var binding: FragmentPunchStatisticsBinding

    /**
     * Fixed when the fragment is created; the calendar range and the first scroll position are
     * measured from it.
     */
    private val currentMonth = YearMonth.now()
    private var today: CalendarDay? = null
    private var selectedDay: CalendarDay? = null

    /**
     * The detail last passed to showCalendarDetail; the start and end card clicks open its
     * firstCardVo and lastCardVo, so it is cleared to null on every refresh.
     */
    private var dayDetail: PunchDayDetailData? = null

    /**
     * Keyed by DayOfWeek.name, so setupCalendar looks up each header cell by the name of the
     * matching entry in daysOfWeek.
     */
    private val weekNames = mapOf(
        DayOfWeek.MONDAY.name to "一",
        DayOfWeek.TUESDAY.name to "二",
        DayOfWeek.WEDNESDAY.name to "三",
        DayOfWeek.THURSDAY.name to "四",
        DayOfWeek.FRIDAY.name to "五",
        DayOfWeek.SATURDAY.name to "六",
        DayOfWeek.SUNDAY.name to "日"
    )

    /**
     * Stays null until onAfterInit, so every presenter call made through ?. before then is
     * skipped.
     */
    private var presenter: PunchCalendarPresenter? = null

    /**
     * One drawable instance is shared by every selected cell, so the corner radius set in
     * setupCalendar applies wherever it is drawn.
     */
    private val selectedBackground: GradientDrawable by lazy {
        context?.let { ContextCompat.getDrawable(it, R.drawable.calendar_single_selected_bg) } as GradientDrawable
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPunchStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPageName(): String {
        return "PunchStatisticsPage"
    }

    /**
     * The calendar is built before today and selectedDay are set; on any bind that happens first,
     * beyondToday is false and no cell matches the selected day.
     */
    override fun initView() {
        setupCalendar()
        today = CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH)
        selectedDay = today
    }

    override fun initData() {
    }

    override fun onAfterInit() {
        super.onAfterInit()
        presenter = PunchCalendarPresenterImpl().also {
            it.attachView(this)
        }
    }

    override fun releaseResources() {
        super.releaseResources()
        presenter?.detachView()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun initListener() {
        super.initListener()
        binding.orgMonthView.setOnClickListener {
            openOrgMonth()
        }
        binding.startCardView.setOnClickListener {
            openPunchDetail(dayDetail?.firstCardVo)
        }
        binding.endCardView.setOnClickListener {
            openPunchDetail(dayDetail?.lastCardVo)
        }
    }

    /**
     * The first call counts as a change whenever the new id is not null, because the old
     * organization is null. The refresh waits for the binding, because refreshData reads the
     * calendar view.
     */
    override fun onOrganizationSelected(data: PunchOrganizationData) {
        val change = organization?.organizationId != data.organizationId
        organization = data
        if (change && ::binding.isInitialized) {
            refreshData()
        }
    }

    /**
     * After redrawing the month of the given day, it loads the detail for selectedDay, not for the
     * day it was passed.
     */
    override fun showCalendarDay(day: CalendarDay) {
        binding.calendarView.notifyMonthChanged(day.positionYearMonth)
        selectedDay?.let {
            presenter?.loadCalendarDay(it)
        }
    }

    /**
     * Stale detail is cleared before a new day is chosen, so the panel never shows the previous
     * organization's punches while the new ones load.
     */
    private fun refreshData() {
        presenter?.selectOrganization(organization?.organizationId)
        // 清除之前的统计数据
        if (::binding.isInitialized) {
            showCalendarDetail(null)
        }
        refreshSelectedWeek()
    }

    /**
     * Both the old and the new cell are redrawn, so the selected background moves from one to the
     * other; then the presenter loads the new day's detail.
     */
    private fun updateSelectedDay(day: CalendarDay) {
        val lastSelected = selectedDay
        selectedDay = day
        if (lastSelected != null) {
            binding.calendarView.notifyDayChanged(lastSelected)
        }
        selectedDay?.let {
            binding.calendarView.notifyDayChanged(it)
        }
        presenter?.loadCalendarDay(day)
    }

    private fun setupCalendar() {
        binding.calendarView.post {
            // This runs after layout, once the width is known, and uses integer division: a width
            // of 1080 gives 1080 / 7 = 154, then 154 / 12 = 12, so the radius is 12f.
            val cornerRadius = binding.calendarView.width / 7 / 12
            selectedBackground.cornerRadius = cornerRadius.toFloat()
        }

        val daysOfWeek = CalendarUtils.getDaysOfWeek()
        // There is one header TextView for each entry in daysOfWeek, in the same order as the
        // calendar's columns.
        for (index in 0 until binding.weekHeader.root.childCount) {
            val weekday = binding.weekHeader.root.getChildAt(index) as TextView
            weekday.text = weekNames[daysOfWeek[index].name]
            weekday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            weekday.setTextColor(Color.parseColor("#7C8AA1"))
        }

        // The calendar covers two years on each side of the month the fragment was created in, and
        // the first column starts on daysOfWeek.first().
        val begin = currentMonth.minusYears(2)
        val end = currentMonth.plusYears(2)
        binding.calendarView.setup(begin, end, daysOfWeek.first())
        binding.calendarView.scrollToMonth(currentMonth)
        binding.calendarView.setDayBinder(object : DayViewBinder<DayContainer> {
            override fun createViewHolder(view: View): DayContainer {
                return DayContainer(view)
            }

            // Views are reused, so the background, dot and visibility are reset on every bind
            // before the day's own state is applied.
            override fun bindDay(container: DayContainer, day: CalendarDay) {
                container.day = day
                val dayBackView = container.containerView.findViewById<View>(R.id.dayBackView)
                val dayContentView = container.containerView.findViewById<TextView>(R.id.dayContent)
                val dayDotView = container.containerView.findViewById<View>(R.id.dayDot)
                dayBackView.background = null
                dayDotView.background = null
                dayContentView.text = day.date.dayOfMonth.toString()
                // Leading and trailing days of the neighbouring months take up their grid cells
                // but show nothing.
                if (day.owner == DayOwner.THIS_MONTH) {
                    CalendarUtils.show(dayBackView)
                    CalendarUtils.show(dayDotView)
                    CalendarUtils.show(dayContentView)
                } else {
                    CalendarUtils.hide(dayBackView)
                    CalendarUtils.hide(dayDotView)
                    CalendarUtils.hide(dayContentView)
                }
                // A day after today is passed to PunchRules as beyondToday; if today is null, it
                // is treated as not beyond.
                val beyondToday = today?.date?.let { day.date.isAfter(it) } ?: false
                val displayDay = presenter?.formatCalendarDay(day)
                // A resource id of 0 means the day has no status, so the dot stays blank.
                val punchStatus = PunchRules.INSTANCE.getStatusDrawableRes(displayDay, beyondToday)
                if (punchStatus != 0) {
                    dayDotView.setBackgroundResource(punchStatus)
                }
                // A selected day gets the shared rounded background and white text, and any status
                // dot is replaced by a white circle so it shows against the background.
                if (day == selectedDay) {
                    dayBackView.background = selectedBackground
                    if (punchStatus != 0) {
                        dayDotView.setBackgroundResource(R.drawable.bg_circle_solid_ffffff_4)
                    }
                    CalendarUtils.setTextColorRes(dayContentView, R.color.white)
                } else {
                    CalendarUtils.setTextColorRes(dayContentView, R.color.black_161C27)
                }
            }
        })
        // Scrolling to another month re-selects a day in that month and updates the title.
        binding.calendarView.monthScrollListener = { month ->
            refreshSelectedWeek()
            binding.monthTitle.text = "${month.year}年${month.month}月"
        }
    }

    /**
     * Returns without selecting anything when no month is visible, when today is null, or when the
     * visible month is later than today's month. For example, with today in March, scrolling to
     * April leaves the presenter's day unchanged. For any earlier month, it asks the presenter for
     * the second cell of the second week.
     */
    fun refreshSelectedWeek() {
        val visibleMonth = binding.calendarView.findFirstVisibleMonth() ?: return
        today?.let {
            val todayMonthYear = YearMonth.from(it.date)
            if (visibleMonth.yearMonth.isAfter(todayMonthYear)) {
                return
            }
        } ?: return
        // A day in the second week always belongs to the visible month
        presenter?.selectCalendarDay(visibleMonth.weekDays[1][1])
    }

    /**
     * The click listener is removed and the view hidden first, so a blank url leaves no old image
     * click behind. An invisible view still keeps its space in the layout. With a url, the image
     * loads and a tap opens the preview route with that url.
     */
    fun loadPhoto(imageView: ImageView, url: String?) {
        imageView.setOnClickListener(null)
        imageView.isInvisible = true
        if (!url.isNullOrBlank()) {
            imageView.isVisible = true
            ImageLoader.load(ImageRequest(imageView, url))
            imageView.setOnClickListener {
                ARouter.getInstance().build("/image/preview").withString("image_path", url).navigation(activity)
            }
        }
    }


    /**
     * The whole organization object is passed as a JSON string extra on the route.
     */
    fun openOrgMonth() {
        if (organization != null) {
            ARouter.getInstance().build("/punch/org/month")
                .withString("punch_organization", JSON.toJSONString(organization))
                .navigation(activity)
        }
    }

    /**
     * A missing punch (null) makes the card tap do nothing.
     */
    private fun openPunchDetail(detailData: PunchOnceDetailData?) {
        detailData?.let {
            ARouter.getInstance().build("/punch/detail")
                .withString("punch_data", JSON.toJSONString(it))
                .navigation(activity)
        }
    }

    /**
     * Declared as an inner class so its click handler can call the fragment's updateSelectedDay;
     * bindDay assigns day before the cell is shown.
     */
    inner class DayContainer(
        view: View
    ) : CalendarDayViewContainer(view) {

        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                updateSelectedDay(day)
            }
        }
    }

    /**
     * Only toggles the visibility of orgMonthView.
     */
    override fun showCalendarLoading(isShow: Boolean) {
        binding.orgMonthView.isVisible = isShow
    }

    /**
     * With no selected day, nothing is changed, not even dayDetail. A null detail hides the
     * schedule and the panel, but they keep their space.
     */
    override fun showCalendarDetail(detailData: PunchDayDetailData?) {
        selectedDay ?: return
        dayDetail = detailData
        if (detailData == null) {
            binding.scheduleText.isInvisible = true
            binding.detailContainer.isInvisible = true
        } else {
            binding.detailContainer.isVisible = true
            binding.scheduleText.isVisible = true
            binding.scheduleText.text = "当日排班：${detailData.defaultPunchInDateConfig ?: ""}-${detailData.defaultPunchOutDateConfig ?: ""}"
            // A status of "1" shows the work hours in dark text; any other value, including null,
            // shows them in red.
            binding.workHoursText.setTextColor(Color.parseColor(if (detailData.status == "1") "#161C27" else "#FC3F41"))
            // A missing manHour becomes -1, which shows a dash instead of a formatted duration.
            val minuteWork = detailData.manHour?.toInt() ?: -1
            if (minuteWork < 0) {
                binding.workHoursText.text = "工时（-）"
            } else {
                binding.workHoursText.text = "工时（${DateUtils.formatWorkingHours(minuteWork)}）"
            }
            binding.shiftText.text = "打卡班次：${detailData.punchInDateConfig ?: ""}-${detailData.punchOutDateConfig ?: ""}"
            binding.startTimeText.text = if (detailData.punchInDate.isNullOrEmpty()) "" else DateUtils.formatTime(detailData.punchInDate)
            
            // The start punch counts as normal only when it is not marked late and a first card
            // exists. If it is not late but there is no card, the scheduled start time is shown in
            // place of a punch time.
            if (detailData.beLate != "1" && detailData.firstCardVo != null) {
                binding.startTimeLabel.setTextColor(Color.parseColor("#161C27"))
                binding.startStatusText.setTextColor(Color.parseColor("#7C8AA1"))
                binding.startStatusText.text = "正常打卡"
            } else {
                binding.startTimeLabel.setTextColor(Color.parseColor("#FC3F41"))
                binding.startStatusText.setTextColor(Color.parseColor("#FC3F41"))
                if (detailData.beLate == "1") {
                    binding.startStatusText.text = "迟到"
                } else {
                    binding.startStatusText.text = "未打卡"
                    binding.startTimeText.text = detailData.punchInDateConfig
                }
            }
            loadPhoto(binding.startPunchingPhotoView, detailData.firstCardVo?.pic)

            binding.endTimeText.text = if (detailData.punchOutDate.isNullOrEmpty()) "" else DateUtils.formatTime(detailData.punchOutDate)
            // Same rule for the end punch: leaving early takes priority, and otherwise a missing
            // last card shows the scheduled end time.
            if (detailData.leaveEarly != "1" && detailData.lastCardVo != null) {
                binding.endTimeLabel.setTextColor(Color.parseColor("#161C27"))
                binding.endStatusText.setTextColor(Color.parseColor("#7C8AA1"))
                binding.endStatusText.text = "正常打卡"
            } else {
                binding.endTimeLabel.setTextColor(Color.parseColor("#FC3F41"))
                binding.endStatusText.setTextColor(Color.parseColor("#FC3F41"))
                if (detailData.leaveEarly == "1") {
                    binding.endStatusText.text = "早退"
                } else {
                    binding.endStatusText.text = "未打卡"
                    binding.endTimeText.text = detailData.punchOutDateConfig
                }
            }
            loadPhoto(binding.endPunchingPhotoView, detailData.lastCardVo?.pic)
            // The cards are made visible again on every call, so hiding them for one day does not
            // carry over to the next.
            binding.startCardContainer.isVisible = true
            binding.startCardView.isVisible = true
            binding.endCardView.isVisible = true
            // The date is parsed as four-digit year, month and day separated by dots. Only for
            // today are missing punch cards hidden, since those punches may still happen; past
            // days keep the card showing the missing punch. For the start, both the card and its
            // container are hidden; for the end, only the card.
            if (!detailData.currentPunchDate.isNullOrEmpty()) {
                val currentPunchDate = LocalDate.parse(detailData.currentPunchDate!!, DateTimeFormatter.ofPattern("yyyy.MM.dd"))
                if (today?.date == currentPunchDate) {
                    if (detailData.firstCardVo == null) {
                        binding.startCardView.isGone = true
                        binding.startCardContainer.isGone = true
                    }
                    if (detailData.lastCardVo == null) {
                        binding.endCardView.isGone = true
                    }
                }
            }
        }
    }

}
