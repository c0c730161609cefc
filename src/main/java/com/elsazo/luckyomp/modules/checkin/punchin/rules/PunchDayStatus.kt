/*
 * Lists the daily punch states, each tied to a string code so that stored codes can be mapped back
 * to an enum value.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.rules

/**
 * 每日打卡可用状态
 */
enum class PunchDayStatus(val code: String) {

    /**
     * 异常
     */
    Abnormal("0"),

    /**
     * 正常
     */
    Normal("1"),

    /**
     * 未打卡
     */
    Absent("2");

    companion object {

        /**
         * A null or unknown code returns null rather than throwing, so "3" gives null.
         */
        fun fromCode(code: String?): PunchDayStatus? {
            return when (code) {
                Abnormal.code -> Abnormal
                Normal.code -> Normal
                Absent.code -> Absent
                else -> null
            }
        }
    }
}
