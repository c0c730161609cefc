/*
 * Standalone extension helpers for coroutine job lookup, month stepping, date-to-month conversion,
 * view margin and inflation shortcuts, and null-to-default conversion. Each helper is independent,
 * with no shared state.
 */
package com.elsazo.luckyomp.modules.calendar.utils

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

const val NONE = -1

public fun CoroutineScope.requireJob(): Job {
    // Throws IllegalArgumentException when the scope's context holds no Job element, instead of
    // returning null.
    return requireNotNull(coroutineContext[Job])
}

fun Rect.rectToString() = "[L: $left, T: $top][R: $right, B: $bottom]"

internal fun YearMonth.nextMonth(): YearMonth = plusMonths(1)

internal fun YearMonth.previousMonth(): YearMonth = minusMonths(1)

internal fun View.getVerticalMargins(): Int {
    val layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
    // If the layout params are not margin params, both margins count as 0. For example, top 8 and
    // bottom 4 give 12.
    return (layoutParams?.topMargin ?: 0) + (layoutParams?.bottomMargin ?: 0)
}

internal fun LocalDate.toYearMonth(): YearMonth = YearMonth.of(year, month)

/**
 * By default the view is inflated against this parent's layout params but not attached to it.
 */
internal fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

internal fun booleanOrFalse(value: Boolean?): Boolean = value ?: false

internal fun integerOrZero(value: Int?): Int = value ?: 0
