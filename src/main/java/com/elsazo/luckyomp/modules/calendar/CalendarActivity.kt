/*
 * A bottom-panel date-range picker that slides up over a dimmed root layout and lets the user pick
 * a single day or a start and end day, from today back about ten years. onCreate reads optional
 * start and end dates from the intent and builds the calendar. A one-shot layout listener then
 * places the panel below the screen and animates it in. Day clicks in DayViewContainer write the
 * activity's startDate and endDate and redraw every cell. Confirm hands both dates as strings to
 * the static selectionListener, then the panel slides out and the activity finishes.
 */
package com.elsazo.luckyomp.modules.calendar

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.base.utils.ViewUtils
import com.elsazo.luckyomp.databinding.CalendarBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay
import com.elsazo.luckyomp.modules.calendar.model.CalendarMonth
import com.elsazo.luckyomp.modules.calendar.model.DayOwner
import com.elsazo.luckyomp.modules.calendar.ui.CalendarDayViewContainer
import com.elsazo.luckyomp.modules.calendar.ui.DayViewBinder
import com.elsazo.luckyomp.modules.calendar.ui.MonthViewBinder
import com.elsazo.luckyomp.modules.calendar.utils.toYearMonth
import com.elsazo.mxbase.utils.LogUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

@Route(path = "/widget/calendar")
class CalendarActivity : AppCompatActivity() {
    companion object {
        /**
         * Static callback that outside code sets before the screen opens; it is cleared in
         * onDestroy so the listener is not kept after the activity is gone.
         */
        var selectionListener: CalendarService.DateSelectCallback? = null
    }

    /**
     * Y position the panel slides up to; it is -1 until onLayoutReady measures the layouts.
     */
    private var hiddenOffset = -1f
    private lateinit var binding: CalendarBinding

    // 日历内容
    val today: LocalDate = LocalDate.now()
    val currentMonth: YearMonth = YearMonth.now()
    /**
     * Keyed by DayOfWeek.name, so the week header gets the Chinese label for each weekday.
     */
    val weekNames: Map<String, String> = mapOf(
        "MONDAY" to "一",
        "TUESDAY" to "二",
        "WEDNESDAY" to "三",
        "THURSDAY" to "四",
        "FRIDAY" to "五",
        "SATURDAY" to "六",
        "SUNDAY" to "日"
    )

    /**
     * The three selection drawables are loaded lazily because a context is needed; setupCalendar
     * changes their corner radii once the cell width is known.
     */
    private val startBackground by lazy {
        ContextCompat.getDrawable(this, R.drawable.calendar_selected_bg_start) as GradientDrawable
    }
    private val singleBackground by lazy {
        ContextCompat.getDrawable(this, R.drawable.calendar_single_selected_bg) as GradientDrawable
    }
    private val endBackground by lazy {
        ContextCompat.getDrawable(this, R.drawable.calendar_selected_bg_end) as GradientDrawable
    }

    /**
     * Shared selection state, read by the day binder and written by DayViewContainer.onDayClicked;
     * a null endDate with a set startDate means a single-day selection.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null

    /**
     * Slides the panel from its current y to the root height, which is just below the screen, and
     * fades the root background over the same 150 ms. The finish is posted with the same delay so
     * it runs once both animations are over.
     */
    private fun hidePanel() {
        val animator = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "y",
            binding.contentLayout.y,
            binding.rootLayout.height.toFloat()
        )
        animator.duration = 150L
        animator.start()
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 150L
            addUpdateListener { onHideAnimationUpdate(it) }
        }
        alphaAnimator.start()
        binding.rootLayout.postDelayed({ finishActivity() }, 150L)
    }

    /**
     * Kept in a field so the same instance can be removed in removeLayoutListener.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onLayoutReady()
    }

    /**
     * Order matters: binding must exist before any helper runs; the intent dates must be set
     * before the calendar first binds, and the confirm button state depends on startDate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarStyle(this, 0)

        binding.waterMarkView.setWaterMarkText(
            ServiceManager.getService(AccountService::class.java)
                .getWaterMarker()
        )
        initDateRangeFromIntent()
        registerLayoutListener()
        setupCalendar()
        initListener()
        updateConfirmButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference to the callback when the screen is destroyed.
        selectionListener = null
    }

    /**
     * Fades only the root's background (see applyAlpha), and hides the root once the alpha reaches
     * exactly 0.
     */
    private fun onHideAnimationUpdate(animation: ValueAnimator) {
        binding.rootLayout?.apply {
            val alpha = animation.animatedValue as Float
            applyAlpha(this, alpha)
            if (alpha == 0f) this.visibility = View.GONE
        }
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * Dates are parsed with LocalDate.parse, so they must be ISO yyyy-MM-dd. If the start date
     * fails to parse, the end date is not read; if only the end date fails, the start date is
     * kept. Either error is only logged.
     */
    private fun initDateRangeFromIntent() {
        intent?.let {
            val startDateString: String? = it.getStringExtra("startDate")
            val endDateString: String? = it.getStringExtra("endDate")
            try {
                if (!startDateString.isNullOrEmpty()) {
                    with(LocalDate.parse(startDateString)) {
                        startDate = this
                        // Delayed 30 ms so the scroll runs after setupCalendar has called
                        // calendarView.setup in the same onCreate.
                        binding.calendarView.postDelayed({ scrollToStartDate(this) }, 30)
                    }
                }
                if (!endDateString.isNullOrEmpty()) {
                    endDate = LocalDate.parse(endDateString)
                }
            } catch (e: Exception) {
                LogUtils.error("CalendarActivity", e.message)
            }
        }
    }

    /**
     * Confirm is enabled once any start date exists; an end date is optional.
     */
    fun updateConfirmButton() {
        binding.confirmView.isEnabled = startDate != null
    }

    /**
     * mutate() stops the alpha change from reaching other users of the same drawable resource.
     * Alpha 0..1 is scaled to 0..255.
     */
    fun applyAlpha(view: View, alpha: Float) {
        view.background?.mutate()?.apply { this.alpha = (alpha * 255).toInt() }
    }

    private fun setupCalendar() {
        binding.calendarView.post {
            // Runs in post because the view width is 0 until layout. Example: width 1080 gives
            // cellWidth 154 and dayHeight 12 with integer division, and 12 px is used as the
            // corner radius.
            val cellWidth = binding.calendarView.width / 7

            val dayHeight = cellWidth / 12

            singleBackground.cornerRadius = dayHeight.toFloat()

            // The start cell rounds only its left corners and the end cell only its right corners,
            // so a range looks like one pill across the row.
            CalendarUtils.setCornerRadii(startBackground,
                topLeft = dayHeight.toFloat(),
                bottomLeft = dayHeight.toFloat()
            )

            CalendarUtils.setCornerRadii(endBackground,
                topRight = dayHeight.toFloat(),
                bottomRight = dayHeight.toFloat()
            )

            // The day cell size is derived from a fixed 70 dp height, not from cellWidth.
            binding.calendarView.daySize =
                CalendarView.daySizeForHeight(DensityUtils.dp2px(70))
        }

        // 设置星期标题的文字和颜色
        val daysOfWeek = CalendarUtils.getDaysOfWeek()
        // Each child of the week header is assumed to be a TextView, and index i takes the name of
        // daysOfWeek[i].
        for (index in 0 until (binding.weekHeader.root as ViewGroup).childCount) {
            ((binding.weekHeader.root as ViewGroup).getChildAt(index) as TextView).apply {
                text = weekNames[daysOfWeek[index].name]
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.parseColor("#474747"))
            }
        }

        // 设置日历的月份区间，以及一周的第一天
        binding.calendarView.setup(
            currentMonth.minusMonths(120),
            currentMonth,
            daysOfWeek.first()
        )

        // Every cell is rebound from startDate and endDate on each notifyCalendarChanged, so a
        // click changes these fields and then triggers a redraw.
        binding.calendarView.dayBinder =
            object : DayViewBinder<DayViewContainer> {
                override fun createViewHolder(view: View) =
                    DayViewContainer(this@CalendarActivity, view)

                override fun bindDay(container: DayViewContainer, day: CalendarDay) {
                    container.day = day
                    val textView = container.containerView.findViewById<TextView>(R.id.dayContent)
                    val dayFlag = container.containerView.findViewById<TextView>(R.id.dayFlag)
                    // Text and background are cleared first because recycled containers keep the
                    // state of the day they showed before.
                    textView.text = null
                    textView.background = null

                    val startDate = startDate
                    val endDate = endDate
                    // For days of the displayed month the when-branches are checked in order.
                    // Future days are greyed out and never shown as selected. A start with no end
                    // gets the round single background. Otherwise start, strictly-between and end
                    // days get their range backgrounds, in that order.
                    when (day.owner) {
                        DayOwner.THIS_MONTH -> {
                            textView.text = day.day.toString()
                            dayFlag.visibility = View.GONE
                            when {
                                day.date.isAfter(today) -> {
                                    textView.setTextColor(Color.parseColor("#BEBEBE"))
                                }

                                // 单个选中的日期
                                startDate == day.date && endDate == null -> {
                                    CalendarUtils.setTextColorRes(textView, R.color.white)
                                    textView.background = singleBackground
                                }

                                // 开始日期
                                day.date == startDate -> {
                                    CalendarUtils.setTextColorRes(textView, R.color.white)
                                    textView.background = startBackground
                                    dayFlag.text = "开始"
                                    dayFlag.visibility = View.VISIBLE
                                }

                                // 中间日期
                                startDate != null && endDate != null && day.date > startDate && day.date < endDate -> {
                                    textView.setTextColor(Color.parseColor("#f1002e"))
                                    textView.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                                }

                                // 结束日期
                                day.date == endDate -> {
                                    CalendarUtils.setTextColorRes(textView, R.color.white)
                                    textView.background = endBackground
                                    dayFlag.text = "结束"
                                    dayFlag.visibility = View.VISIBLE
                                }

                                day.date == today -> {
                                    textView.setTextColor(Color.parseColor("#474747"))
                                }

                                else -> {
                                    textView.setTextColor(Color.parseColor("#474747"))
                                }
                            }
                        }

                        // Leading days from the previous month get only the middle band, and only
                        // when a range spanning two or more months covers them (see
                        // isNextMonthStartInRange).
                        DayOwner.PREVIOUS_MONTH -> {// 隔月选中的开始日期
                            if (startDate != null && endDate != null && isNextMonthStartInRange(
                                    day.date,
                                    startDate,
                                    endDate
                                )
                            ) {
                                textView.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                            }
                        }

                        // Trailing days from the next month get the middle band under the mirrored
                        // rule in isPrevMonthEndInRange.
                        DayOwner.NEXT_MONTH -> {
                            if (startDate != null && endDate != null && isPrevMonthEndInRange(
                                    day.date,
                                    startDate,
                                    endDate
                                )
                            ) {
                                textView.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                            }
                        }

                        else -> {}
                    }
                }
            }

        binding.calendarView.monthHeaderBinder = object : MonthViewBinder<MonthHeaderContainer> {
            override fun bindMonth(container: MonthHeaderContainer, month: CalendarMonth) {
                // Example: March 2024 gives the header 2024年3月.
                val headerText = "${month.year}年${month.month}月"
                container.monthHeaderText.text = headerText
            }

            override  fun createViewHolder(view: View): MonthHeaderContainer {
                return MonthHeaderContainer(view)
            }
        }

        binding.calendarView.monthBackgroundBinder = object : MonthViewBinder<MonthBackgroundContainer> {
            override fun bindMonth(container: MonthBackgroundContainer, month: CalendarMonth) {
                // The background shows only the month number, for example 3.
                container.monthBackgroundText.text = month.month.toString()
            }

            override fun createViewHolder(view: View): MonthBackgroundContainer {
                return MonthBackgroundContainer(view)
            }
        }
    }

    // 回到今天
    private fun resetToToday(view: View) {
        // Makes today the only selected day. The single cell is notified, then the whole calendar
        // is redrawn so earlier range cells are cleared.
        startDate = LocalDate.now()
        endDate = null
        binding.calendarView.notifyDayChanged(CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH))
        binding.calendarView.notifyCalendarChanged()
        updateConfirmButton()
    }

    private fun initListener() {
        binding.calendarView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The title follows the first month visible while scrolling; nothing changes if
                // none is found.
                val monthLabelState = binding.calendarView.findFirstVisibleMonth()
                monthLabelState?.let {
                    val month = "${it.year}年${it.month}月"
                    binding.monthTitleView.text = month
                }
            }
        })

        binding.todayView.setOnClickListener {
            resetToToday(it)
        }

        binding.confirmView.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.cancelView.setOnClickListener {
            onCancelClicked(it)
        }

        // Any touch outside the panel's on-screen bounds closes it.
        binding.rootLayout.setOnTouchListener { view, event: MotionEvent ->
            onOutsideTouch(view, event)
        }
    }

    private fun onConfirmClicked(view: View) {
        selectionListener?.let {
            // Dates are passed as ISO strings, or null when unset; nothing is passed if no
            // listener is set.
            it.onDateSelected(startDate?.toString(), endDate?.toString())
        }
        hidePanel()
    }

    private fun onCancelClicked(view: View) {
        hidePanel()
    }

    private fun onOutsideTouch(view: View?, event: MotionEvent): Boolean {
        val rect = Rect()
        binding.contentLayout.getGlobalVisibleRect(rect)
        // Raw screen coordinates are compared with the panel's global visible rectangle, which is
        // also in screen coordinates.
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            hidePanel()
        }
        // Returns false so the touch is not consumed.
        return false
    }

    private fun onLayoutReady() {
        // The listener is removed first so this runs only on the first layout pass.
        removeLayoutListener()
        // Example: root 2000 px and panel 1200 px give 800, where the panel's bottom edge meets
        // the root's.
        hiddenOffset = (binding.rootLayout.height - binding.contentLayout.height).toFloat()
        // The panel is moved just below the screen so animatePanelIn starts from there.
        binding.contentLayout.y = binding.rootLayout.height.toFloat()
        binding.contentLayout.post {
            animatePanelIn()
        }
    }

    private fun animatePanelIn() {
        val animator =
            ObjectAnimator.ofFloat(binding.contentLayout, "y", binding.contentLayout.y, hiddenOffset)
        animator.duration = 150L
        // If a new animation on the same property starts, this one is cancelled.
        animator.setAutoCancel(true)
        animator.interpolator = DecelerateInterpolator(2f)
        animator.start()
    }

    // 定位到选中的开始日期
    private fun scrollToStartDate(startDate: LocalDate) {
        binding.calendarView.scrollToDate(
            startDate,
            DayOwner.THIS_MONTH
        )
    }

    private fun registerLayoutListener() {
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun removeLayoutListener() {
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    /**
     * Used for previous-month days shown before a month's first week. If start and end fall in the
     * same month, the result is false. If the day is in the start's month, it is true. Otherwise
     * it checks that the first day of the following month lies in [start, end] and is not the
     * start itself. Example: start Jan 20 and end Feb 10, so day Jan 30 is in January and gets
     * true.
     */
    private fun isNextMonthStartInRange(
        dayDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean =
        if (if (startDate.toYearMonth() == endDate.toYearMonth()) {
                false
            } else {
                if (dayDate.toYearMonth() == startDate.toYearMonth()) true else //隔月判断开始日期
                dayDate.plusMonths(1).toYearMonth().atDay(1) >= startDate && dayDate.plusMonths(
                    1
                ).toYearMonth()
                    .atDay(1) <= endDate && startDate != dayDate.plusMonths(1).toYearMonth()
                    .atDay(1)
            }
        ) true else false

    /**
     * Mirror for next-month days shown after a month's last week. It is true when the day is in
     * the end's month. Otherwise it checks the last day of the preceding month: it must lie in
     * [start, end] and not be the end. Example: start Jan 20 and end Mar 5, so day Mar 2 is in
     * March and gets true.
     */
    private fun isPrevMonthEndInRange(dayDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean =
        if (if (startDate.toYearMonth() == endDate.toYearMonth()) {
                false
            } else {
                if (dayDate.toYearMonth() == endDate.toYearMonth()) true else //隔月判断结束日期
                dayDate.minusMonths(1).toYearMonth()
                    .atEndOfMonth() >= startDate && dayDate.minusMonths(1).toYearMonth()
                    .atEndOfMonth() <= endDate && endDate != dayDate.minusMonths(1).toYearMonth()
                    .atEndOfMonth()
            }
        ) true else false

    class MonthHeaderContainer(view: View) : CalendarDayViewContainer(view) {
        val monthHeaderText: TextView = view.findViewById(R.id.monthHeaderContent)

    }

    class MonthBackgroundContainer(view: View) : CalendarDayViewContainer(view) {
        val monthBackgroundText: TextView = view.findViewById(R.id.monthBackgroundContent)
    }

    /**
     * Holds the activity so clicks can change its selection and redraw its calendar.
     */
    class DayViewContainer(private val activity: CalendarActivity, view: View) :
        CalendarDayViewContainer(view) {
        /**
         * Set by bindDay before the cell is shown, so a click always sees the day it shows now.
         */
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                onDayClicked()
            }
        }

        private fun onDayClicked() {
            // Exits for any date after today; only today and past days can be picked.
            if (day.date != activity.today && !day.date.isBefore(activity.today)) return
            val date = day.date

            if (activity.startDate != null) {

                // A date at or after the start, with no end yet, completes the range. Any other
                // click starts a new selection at that date. Clicking the start again leaves it
                // unchanged.
                if (date >= activity.startDate && activity.endDate == null) {
                    // 选择结束日期
                    if (date != activity.startDate) {
                        // Example: a start of Mar 1 with a click on Mar 31 gives 30 and is
                        // rejected; a click on Mar 30 gives 29 and becomes the end.
                        val duration = date.toEpochDay() - activity.startDate!!.toEpochDay()
                        if (duration >= 30) {
                            ToastUtils.show("最多可选30天")
                            return
                        }
                        activity.endDate = date
                    }
                } else {
                    // 选择开始日期
                    activity.startDate = date
                    activity.endDate = null
                }
            } else {
                activity.startDate = date
            }
            // Redraws all cells, since a change can move the range across many days and months.
            activity.binding.calendarView.notifyCalendarChanged()
            activity.updateConfirmButton()
        }
    }
}
