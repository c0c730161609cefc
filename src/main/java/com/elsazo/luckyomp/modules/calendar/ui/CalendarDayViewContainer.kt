package com.elsazo.luckyomp.modules.calendar.ui

import android.view.View

/**
 * Holds the view of a day cell, month header or month background that a binder fills.
 */
open class CalendarDayViewContainer(val containerView: View)
