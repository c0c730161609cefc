/*
 * Shows the user's check-in history as a month calendar, with a list of the records for the
 * selected day. A presenter holds the calendar data. On each resume the screen passes the user's
 * organization to it and asks for the visible month. Through refreshCalendar, the view callback,
 * it redraws every day cell and refills the record list. Tapping a cell moves the selection
 * through selectDay. Scrolling to another month reloads it only if that month is not after the
 * current one. selectedDay and today are shared state, read by the cell binder, the detail panel
 * and the loaders.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.record

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.databinding.ActivityCheckInRecordBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay
import com.elsazo.luckyomp.modules.calendar.model.DayOwner
import com.elsazo.luckyomp.modules.calendar.CalendarUtils
import com.elsazo.luckyomp.modules.calendar.ui.CalendarDayViewContainer
import com.elsazo.luckyomp.modules.calendar.ui.DayViewBinder
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.contact.CheckInRecordPresenter
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.contact.ICheckInRecordPresenter
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.contact.CheckInRecordView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInCalendarData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.service.ServiceManager
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Opened through ARouter by this route path; implements CheckInRecordView so the presenter can ask
 * it to redraw.
 */
@Route(path = "/signIn/record")
class CheckInRecordActivity : TitleActivity(), CheckInRecordView, OnItemEventListener {

    /**
     * Created in initPresenter and detached in releasePresenter; being lateinit, any use before
     * initPresenter throws.
     */
    private lateinit var presenter: ICheckInRecordPresenter

    /**
     * binding is lateinit and read by nearly every method, so nothing may touch it before this
     * inflation has run.
     */
    override fun createContentView(): View {
        binding = ActivityCheckInRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "CheckInRecordPage"

    override fun initPresenter() {
        super.initPresenter()
        presenter = CheckInRecordPresenter()
        presenter.attachView(this)
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter.detachView()
    }

    override fun initListener() {
        super.initListener()

        binding.statisticsView.setOnClickListener { openOrganization() }
    }

    override fun initView() {
        super.initView()

        setActionBarTitle("签到记录", true)
        setBackVisible(true)

        binding.backgroundView.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(2), Color.parseColor("#269ea5bb"))

        // The organization label comes from the account's current user info.
        val userInfo = accountService.userInfo
        binding.organizationView.text = userInfo.organizationName

        // setupCalendar runs before today is assigned below, so a month scroll fired during setup
        // reaches loadMonthData with today still null and returns early.
        setupCalendar()

        val now = LocalDate.now()
        today = CalendarDay(now, DayOwner.THIS_MONTH)
        selectedDay = today
    }

    override fun initData() {
        // no op
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means coming back from another screen fetches the
        // organization's data again.
        loadCalendarData()
    }

    private fun loadCalendarData() {
        val userInfo = accountService.userInfo
        // The organization is set on the presenter before the month request that follows.
        presenter.selectOrganization(userInfo.organizationId)
        loadMonthData()
    }

    /**
     * Asks the presenter for the first visible month, but only when that month is not later than
     * today's. If today is in March, scrolling to May loads nothing, while December of the
     * previous year passes the year test and loads.
     */
    fun loadMonthData() {
        val currentVisibleMonth = binding.calendarView.findFirstVisibleMonth() ?: return
        // Takes the day at row 1, column 1 of the month grid as the value that stands for the
        // whole visible month when calling the presenter.
        val zeroZeroNumber = currentVisibleMonth.weekDays[1][1]

        val today = today ?: return
        // Only months up to the current one have data to load
        val visibleYear = zeroZeroNumber.date.year
        val todayYear = today.date.year
        if (visibleYear < todayYear ||
            (visibleYear == todayYear && zeroZeroNumber.date.monthValue <= today.date.monthValue)) {
            presenter.onDaySelected(zeroZeroNumber)
        }
    }

    fun getAccountService(): AccountService = accountService

    override fun onCalendarDayClick(day: CalendarDay) {
        // Scrolls to the month the tapped day belongs to, then requests details for the current
        // selection, not for the tapped day.
        binding.calendarView.scrollToMonth(day.positionYearMonth)
        if (selectedDay == null) {
            return
        }

        // The month is loaded: show the selected day's records, fetching them when not cached.
        presenter.getDailyDetail(selectedDay!!, false)
    }

    /**
     * Swaps the selection and redraws only the old and new cells, which is cheaper than
     * notifyCalendarChanged. It then lets the presenter react to the new day.
     */
    fun selectDay(day: CalendarDay) {
        val last = selectedDay
        selectedDay = day

        if (last != null) {
            binding.calendarView.notifyDayChanged(last)
        }
        selectedDay?.let {
            binding.calendarView.notifyDayChanged(it)
        }

        presenter.onDaySelected(day)
    }

    /**
     * Redraws all cells so the dots reflect fresh data, then rebuilds the detail panel for the
     * selected day.
     */
    override fun refreshCalendar() {
        binding.calendarView.notifyCalendarChanged()
        updateSelectedDaliyDetail()
    }

    /**
     * Reads the presenter's data for the selected day and keeps it in selectedData. With three
     * records, the panel shows and the count label reads 3. A null or empty list hides the panel,
     * yet fillRecords still runs with that list.
     */
    fun updateSelectedDaliyDetail() {
        if (selectedDay == null) {
            return
        }
        val item = presenter.getCalendarData(selectedDay!!)
        selectedData = item
        if (!item?.data.isNullOrEmpty()) {
            binding.detailsLayout.visibility = View.VISIBLE

            val num = item?.data?.size ?: 0
            binding.countView.text = "签到记录（$num）"
        } else {
            binding.detailsLayout.visibility = View.GONE
        }

        // Each record row uses a 12dp spacing; tapping one opens the detail route, passing the
        // record's signDataId as id.
        binding.recordLayout.fillRecords(R.layout.item_check_in_record, item?.data, DensityUtils.dp2px(12), false) { data ->
            ARouter.getInstance()
                .build("/signIn/detail")
                .withString("id", data.signDataId)
                .navigation()
        }
    }

    /**
     * Builds the weekday header and configures the calendar. The same CalendarUtils day order
     * labels the header and sets the first column of the grid.
     */
    fun setupCalendar() {
        val daysOfWeek = CalendarUtils.getDaysOfWeek()

        val weekNode = binding.weekLayout.root as ViewGroup
        // Assumes every child of the week row is a TextView and that there are no more children
        // than entries in daysOfWeek.
        for (i in 0 until weekNode.childCount) {
            val textView = weekNode.getChildAt(i) as TextView

            val day = daysOfWeek[i]
            textView.text = weekNames[day.name]
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.setTextColor(Color.parseColor("#7C8AA1"))
        }

        val calendarView = binding.calendarView
        // The scrollable range spans 24 months either side of the month the screen was created in.
        val startYearMonth = currentMonth.minusYears(2)
        val endYearMonth = currentMonth.plusYears(2)
        calendarView.setup(startYearMonth, endYearMonth, daysOfWeek.first())
        calendarView.scrollToMonth(currentMonth)
        calendarView.dayBinder = object : DayViewBinder<DayViewHolder> {
            override fun createViewHolder(view: View): DayViewHolder {
                return DayViewHolder(view)
            }

            override fun bindDay(container: DayViewHolder, day: CalendarDay) {
                container.day = day
                val backView = container.containerView.findViewById<View>(R.id.dayBackView)
                val contentView = container.containerView.findViewById<TextView>(R.id.dayContent)
                val dotView = container.containerView.findViewById<View>(R.id.dayDot)

                // Cells are reused across days, so old backgrounds are cleared before the new
                // state is applied.
                backView.background = null
                dotView.background = null

                contentView.text = day.date.dayOfMonth.toString()

                // Days from neighbouring months keep their cell but have all three views hidden.
                if (day.owner == DayOwner.THIS_MONTH) {
                    CalendarUtils.show(backView)
                    CalendarUtils.show(dotView)
                    CalendarUtils.show(contentView)
                } else {
                    CalendarUtils.hide(backView)
                    CalendarUtils.hide(dotView)
                    CalendarUtils.hide(contentView)
                }

                val item = presenter.getCalendarData(day)
                val date = day.date
                val localDate = today?.date
                // The red dot marks signed days (sign equal to "1") only up to and including
                // today.
                if (date.isBefore(localDate) || date.isEqual(localDate)) {
                    if (item?.sign == "1") {
                        dotView.setBackgroundResource(R.drawable.bg_circle_solid_fc3f41)
                    }
                }

                // This runs after the dot logic, so the selected cell replaces a red dot with a
                // white one and gets white text on the red background.
                if (day == selectedDay) {
                    backView.background = selectedBackground
                    if (item?.sign == "1") {
                        dotView.setBackgroundResource(R.drawable.bg_circle_solid_ffffff_4)
                    }
                    CalendarUtils.setTextColorRes(contentView, R.color.white)
                } else {
                    CalendarUtils.setTextColorRes(contentView, R.color.black_161C27)
                }
            }

        }

        // Every month change reloads that month's data and updates the year/month header.
        binding.calendarView.setMonthScrollListener { calendarMonth ->
            loadMonthData()

            binding.currentDateView.text = "${calendarMonth.year}年${calendarMonth.month}月"
        }
    }

    fun openOrganization() {
        ARouter.getInstance()
            .build("/signIn/organization")
            .navigation()
    }

    override fun onItemEvent(
        position: Int,
        item: IItem?,
        viewId: Int,
        data: Map<String?, Any?>?
    ) {
        // no op
    }

    fun showPunchOnceDetail(data: PunchOnceDetailData?) {
        // no op
    }

    /**
     * The click handler reads day, which bindDay assigns before the cell can be shown and tapped.
     */
    inner class DayViewHolder(itemView: View) : CalendarDayViewContainer(itemView) {

        lateinit var day: CalendarDay

        init {
            itemView.setOnClickListener {
                selectDay(day)
            }
        }

    }

    /**
     * Fixed when the activity is constructed, so it stays the same even if the activity lives past
     * a month boundary.
     */
    private val currentMonth: YearMonth = YearMonth.now()

    private var selectedDay: CalendarDay? = null
    private var selectedData: CheckInCalendarData? = null
    private var today: CalendarDay? = null
    /**
     * Maps DayOfWeek enum names to the single-character labels shown in the week header.
     */
    private val weekNames = mapOf(
        "MONDAY" to "一",
        "TUESDAY" to "二",
        "WEDNESDAY" to "三",
        "THURSDAY" to "四",
        "FRIDAY" to "五",
        "SATURDAY" to "六",
        "SUNDAY" to "日"
    )

    /**
     * A single drawable instance, set on whichever cell is currently selected.
     */
    private val selectedBackground: Drawable = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(4), Color.parseColor("#FC3F41"))

    private lateinit var binding: ActivityCheckInRecordBinding

    /**
     * Looked up from ServiceManager when the activity is constructed; getAccountService exposes
     * the same instance.
     */
    private val accountService: AccountService = ServiceManager.getService(AccountService::class.java)
}
