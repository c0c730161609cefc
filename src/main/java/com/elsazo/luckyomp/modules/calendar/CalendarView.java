/*
 * Keeps a list of CalendarMonth models built by setup and shows one per adapter item. Each item is
 * a FrameLayout, and on bind its rows of day cells are created or removed to match the month's
 * week count. Binders and the day size are plain fields read during binding, so each setter
 * rebinds everything. One deduplicating method fires the month-scroll listener, and it is reached
 * from scroll rest, setup and scrollToMonth.
 */
package com.elsazo.luckyomp.modules.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;
import com.elsazo.luckyomp.modules.calendar.model.CalendarMonth;
import com.elsazo.luckyomp.modules.calendar.model.DayOwner;
import com.elsazo.luckyomp.modules.calendar.model.ScrollMode;
import com.elsazo.luckyomp.modules.calendar.ui.CalendarDayViewContainer;
import com.elsazo.luckyomp.modules.calendar.ui.DayViewBinder;
import com.elsazo.luckyomp.modules.calendar.ui.MonthViewBinder;
import com.elsazo.luckyomp.modules.calendar.ui.ViewConfig;
import com.elsazo.luckyomp.modules.calendar.utils.Size;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A month calendar: a RecyclerView with one item per month from the start to the end month. Each
 * month is drawn as an optional background layout behind an optional header, rows of seven day
 * cells (days of the neighbour months fill the first and last rows) and an optional footer; the
 * layouts come from the cv_* attributes, the binders fill the day cells, header and background. Months scroll horizontally or
 * vertically, one page at a time or continuously.
 */
public class CalendarView extends RecyclerView {

    /**
     * Layout ids from the cv_* attributes, where 0 means the layout was not given.
     */
    private final ViewConfig viewConfig;
    private final ScrollMode scrollMode;
    private final List<CalendarMonth> months = new ArrayList<>();
    private Size daySize;
    private DayViewBinder<?> dayBinder;
    private MonthViewBinder<?> monthHeaderBinder;
    private MonthViewBinder<?> monthBackgroundBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    /**
     * The month last reported, kept even when no listener is set, so a listener set later only
     * hears of the next different month.
     */
    private CalendarMonth lastScrolledMonth;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        viewConfig = new ViewConfig(a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0),
                a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0),
                a.getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0),
                a.getResourceId(R.styleable.CalendarView_cv_monthBackgroundResource, 0));
        // Orientation and scroll mode are fixed here. The mode attribute holds an index into
        // ScrollMode.values(), with PAGED as the default.
        int orientation = a.getInt(R.styleable.CalendarView_cv_orientation, LinearLayoutManager.HORIZONTAL);
        scrollMode = ScrollMode.values()[a.getInt(R.styleable.CalendarView_cv_scrollMode, ScrollMode.PAGED.ordinal())];
        // Recycled only after every attribute is read.
        a.recycle();
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        setAdapter(new MonthAdapter());
        // The snap helper stops each scroll on a single month, while the other mode lets the list
        // scroll freely.
        if (scrollMode == ScrollMode.PAGED) {
            new PagerSnapHelper().attachToRecyclerView(this);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires only when a scroll has fully stopped, so a fling over several months
                // reports just the one it lands on.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyMonthScrollListenerIfNeeded();
                }
            }
        });
    }

    /** A day size whose width is a seventh of the calendar's width and whose height is given. */
    public static Size daySizeForHeight(int height) {
        // Width 0 makes onBindViewHolder give each cell weight 1, which splits the row into seven
        // equal cells.
        return new Size(0, height);
    }

    /** Lays out the months from start to end, each week starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        // The range includes endMonth, and a start after the end leaves no months.
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(buildMonth(month, firstDayOfWeek));
        }
        // Cleared so the first visible month is reported again, even if it equals the one before.
        lastScrolledMonth = null;
        getAdapter().notifyDataSetChanged();
        // Posted so the check runs after the new items have been laid out.
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    private static CalendarMonth buildMonth(YearMonth month, DayOfWeek firstDayOfWeek) {
        LocalDate first = month.atDay(1);
        // Counts the previous-month days that open the first row. A month starting on Wednesday
        // (3) with Sunday (7) first gives (3 - 7 + 7) % 7 = 3, and with Monday (1) first gives (3
        // - 1 + 7) % 7 = 2.
        int inDays = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate date = first.minusDays(inDays);
        List<List<CalendarDay>> weeks = new ArrayList<>();
        // Whole rows are added until the date passes the month's last day, so next-month days fill
        // out the last row. A 28-day month starting on the first column takes 4 rows, and a 31-day
        // month starting on the sixth takes 6.
        while (!date.isAfter(month.atEndOfMonth())) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, date = date.plusDays(1)) {
                YearMonth dateMonth = YearMonth.from(date);
                // Days outside the month are marked by the side they fall on.
                DayOwner owner = dateMonth.equals(month) ? DayOwner.THIS_MONTH
                        : dateMonth.isBefore(month) ? DayOwner.PREVIOUS_MONTH : DayOwner.NEXT_MONTH;
                week.add(new CalendarDay(date, owner));
            }
            weeks.add(week);
        }
        return new CalendarMonth(month, weeks);
    }

    public Size getDaySize() {
        return daySize;
    }

    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        // Each setter rebinds every month, since binding reads these fields.
        getAdapter().notifyDataSetChanged();
    }

    public DayViewBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayViewBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        getAdapter().notifyDataSetChanged();
    }

    public MonthViewBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthViewBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        getAdapter().notifyDataSetChanged();
    }

    public MonthViewBinder<?> getMonthBackgroundBinder() {
        return monthBackgroundBinder;
    }

    public void setMonthBackgroundBinder(MonthViewBinder<?> monthBackgroundBinder) {
        this.monthBackgroundBinder = monthBackgroundBinder;
        getAdapter().notifyDataSetChanged();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    /** Called with the month shown once a scroll comes to rest on another month. */
    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public void scrollToMonth(YearMonth month) {
        int position = indexOf(month);
        // A month outside the set-up range is ignored. Otherwise offset 0 puts the month at the
        // start edge of the list.
        if (position >= 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            post(this::notifyMonthScrollListenerIfNeeded);
        }
    }

    public void scrollToDate(LocalDate date, DayOwner owner) {
        // Goes through scrollToMonth, so its range check and listener check apply.
        scrollToMonth(new CalendarDay(date, owner).getPositionYearMonth());
    }

    /** The first month on screen, or null when no month is shown. */
    @Nullable
    public CalendarMonth findFirstVisibleMonth() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // A fully visible month is preferred. When there is none, such as a month taller than a
        // vertical list, the first partly visible one is used.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        // Also returns null for a position past the end of months.
        return position == NO_POSITION || position >= months.size() ? null : months.get(position);
    }

    public void notifyDayChanged(CalendarDay day) {
        // Rebinds the whole month item that holds the day, not just its cell.
        notifyMonthChanged(day.getPositionYearMonth());
    }

    public void notifyMonthChanged(YearMonth month) {
        int position = indexOf(month);
        if (position >= 0) {
            getAdapter().notifyItemChanged(position);
        }
    }

    public void notifyCalendarChanged() {
        getAdapter().notifyDataSetChanged();
    }

    private int indexOf(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) {
                return i;
            }
        }
        // Returns -1 when the month is not in the list, after a linear search over months.
        return -1;
    }

    private void notifyMonthScrollListenerIfNeeded() {
        CalendarMonth month = findFirstVisibleMonth();
        // CalendarMonth.equals decides whether this is the same month as the one last reported.
        if (month != null && !month.equals(lastScrolledMonth)) {
            lastScrolledMonth = month;
            if (monthScrollListener != null) {
                monthScrollListener.invoke(month);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bindMonth(MonthViewBinder binder, View view, CalendarMonth month) {
        // The binder's container is kept in the view's tag, so createViewHolder runs once per view
        // and later binds reuse it.
        CalendarDayViewContainer container = (CalendarDayViewContainer) view.getTag();
        if (container == null) {
            container = binder.createViewHolder(view);
            view.setTag(container);
        }
        binder.bindMonth(container, month);
    }

    /** The views of one month: background, header, day rows, footer. */
    private final class MonthHolder extends ViewHolder {
        /**
         * background and header are null when their layout id is 0. No field holds the footer, so
         * it is never bound.
         */
        final View background;
        final View header;
        final LinearLayout rows;

        MonthHolder(FrameLayout root, View background, View header, LinearLayout rows) {
            super(root);
            this.background = background;
            this.header = header;
            this.rows = rows;
        }
    }

    private final class MonthAdapter extends Adapter<MonthHolder> {

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            FrameLayout root = new FrameLayout(context);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View background = null;
            // Added to root first, so it is drawn behind the content and fills the whole month.
            if (viewConfig.monthBackgroundRes != 0) {
                background = inflater.inflate(viewConfig.monthBackgroundRes, root, false);
                root.addView(background, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            root.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Inside content the order is header, rows, footer.
            View header = viewConfig.monthHeaderRes == 0 ? null : inflater.inflate(viewConfig.monthHeaderRes, content, false);
            if (header != null) {
                content.addView(header);
            }
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            // Starts with no rows, and onBindViewHolder adds them for the month it binds.
            content.addView(rows, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (viewConfig.monthFooterRes != 0) {
                content.addView(inflater.inflate(viewConfig.monthFooterRes, content, false));
            }
            return new MonthHolder(root, background, header, rows);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            CalendarMonth month = months.get(position);
            if (holder.background != null && monthBackgroundBinder != null) {
                bindMonth(monthBackgroundBinder, holder.background, month);
            }
            if (holder.header != null && monthHeaderBinder != null) {
                bindMonth(monthHeaderBinder, holder.header, month);
            }
            List<List<CalendarDay>> weeks = month.getWeekDays();
            // A reused item may have more rows than this month needs, so going from 6 weeks to 5
            // removes the last row.
            while (holder.rows.getChildCount() > weeks.size()) {
                holder.rows.removeViewAt(holder.rows.getChildCount() - 1);
            }
            // A positive daySize width fixes each cell's width with weight 0. Otherwise width 0
            // with weight 1 shares the row equally. A missing or non-positive height falls back to
            // WRAP_CONTENT.
            int width = daySize != null && daySize.width > 0 ? daySize.width : 0;
            int height = daySize != null && daySize.height > 0 ? daySize.height : LayoutParams.WRAP_CONTENT;
            for (int w = 0; w < weeks.size(); w++) {
                LinearLayout row;
                if (w < holder.rows.getChildCount()) {
                    row = (LinearLayout) holder.rows.getChildAt(w);
                } else {
                    // New rows get seven cells inflated from the day layout, and existing rows
                    // keep theirs.
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    for (int d = 0; d < 7; d++) {
                        View dayView = LayoutInflater.from(getContext()).inflate(viewConfig.dayViewRes, row, false);
                        row.addView(dayView);
                    }
                    holder.rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                for (int d = 0; d < 7; d++) {
                    View dayView = row.getChildAt(d);
                    // Set on every bind, so a changed daySize also reaches the cells of reused
                    // rows.
                    dayView.setLayoutParams(new LinearLayout.LayoutParams(width, height, width == 0 ? 1f : 0f));
                    if (dayBinder != null) {
                        // Uses the same tag caching as bindMonth, done inline for the day binder.
                        CalendarDayViewContainer container = (CalendarDayViewContainer) dayView.getTag();
                        if (container == null) {
                            container = ((DayViewBinder) dayBinder).createViewHolder(dayView);
                            dayView.setTag(container);
                        }
                        ((DayViewBinder) dayBinder).bindDay(container, weeks.get(w).get(d));
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
