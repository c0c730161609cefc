package com.elsazo.luckyomp.base.utils.kt

import com.elsazo.luckyomp.base.AppContext

object ConvertUtils {
    fun getStringById(strResId: Int): String = AppContext.application.resources.getString(strResId)

    /**
     * Parses via toString(), so 3.7 or "3.7" gives 0, not 3. Null and unparsable values also give
     * 0.
     */
    fun Any?.toIntOrZero(): Int {
        return try {
            this?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    fun Any?.toDoubleOrZero(): Double {
        return try {
            this?.toString()?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    fun String?.nullToEmpty(): String = if (this.isNullOrEmpty()) "" else this

    /** The value's text, "" for null or empty. */
    fun nullToEmpty(value: Any?): String = value?.toString().nullToEmpty()

    /** The text as a Double, 0.0 when it is null or not a number. */
    fun parseDouble(value: String?): Double = value.toDoubleOrZero()

    /** The value's text as an Int, 0 when it is null or not an integer. */
    fun parseInt(value: Any?): Int = value.toIntOrZero()
}
