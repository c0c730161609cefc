/*
 * Stateless helpers, callable from Java as static methods through @JvmStatic.
 */
package com.elsazo.luckyomp.modules.calendar

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/**
 * Helpers for the calendar screens: the week's days in display order, cell visibility, colours
 * and corner radii.
 */
object CalendarUtils {

    /** The seven days of the week, starting with the first day of the week of the default locale. */
    @JvmStatic
    fun getDaysOfWeek(): List<DayOfWeek> {
        val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // DayOfWeek.plus wraps past Sunday, so a Sunday-first locale gives SUNDAY, MONDAY …
        // SATURDAY and a Monday-first one gives MONDAY … SUNDAY.
        return (0L until 7L).map { first.plus(it) }
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Hides the view but keeps its place in the grid. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setTextColorRes(textView: TextView, @ColorRes color: Int) {
        // Resolves the resource through the text view's own context.
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }

    /** Sets each corner's radius, clockwise from the top left. */
    @JvmStatic
    fun setCornerRadii(
        drawable: GradientDrawable,
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomRight: Float = 0f,
        bottomLeft: Float = 0f
    ) {
        // Each corner takes an x and a y radius, hence every value twice in the eight-entry array.
        // Java callers get no defaults because there is no @JvmOverloads, so they must pass all
        // four radii.
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        )
    }
}
