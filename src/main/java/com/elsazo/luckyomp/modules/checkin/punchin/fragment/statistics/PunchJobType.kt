/*
 * Maps the numeric job codes 1 to 3 to a label, a background drawable and a text color, so a view
 * can style a job badge from one lookup. fromCode is the entry point from raw codes.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.elsazo.luckyomp.R

/**
 * Enumeration for job types used across punch-in related views
 */
enum class PunchJobType(
    val code: Int,
    val label: String,
    @DrawableRes val backgroundRes: Int,
    @ColorRes val textColorRes: Int
) {
    BOSS(
        code = 1,
        label = "老板",
        backgroundRes = R.drawable.bg_punch_job_boss,
        textColorRes = R.color.red_EA4E4F
    ),
    MANAGER(
        code = 2,
        label = "店长",
        backgroundRes = R.drawable.bg_punch_job_manager,
        textColorRes = R.color.orange_B1741D
    ),
    STAFF(
        code = 3,
        label = "店员",
        backgroundRes = R.drawable.bg_punch_job_staff,
        textColorRes = R.color.grey_626466
    );

    companion object {
        fun fromCode(code: Int?): PunchJobType {
            // Null or unknown codes fall back to STAFF: fromCode(2) returns MANAGER, while
            // fromCode(7) or fromCode(null) returns STAFF.
            return values().firstOrNull { it.code == code } ?: STAFF
        }
    }
}
