/*
 * An extension that styles a TextView as a job-type badge: it resolves the code through
 * PunchJobType.fromCode, makes the view visible, and applies that type's label, background and
 * text colour.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.view.View
import android.widget.TextView

import com.elsazo.luckyomp.base.utils.ColorUtils

fun TextView.bindPunchJobType(integer: Int?) {
    val jobOrigin = PunchJobType.fromCode(integer)
    this.visibility = View.VISIBLE
    this.text = jobOrigin.label
    this.setBackgroundResource(jobOrigin.backgroundRes)
    this.setTextColor(ColorUtils.getColor(jobOrigin.textColorRes))
}
