/*
 * Top-level extensions that turn missing or malformed server text into fallback values instead of
 * exceptions or nulls.
 */
package com.elsazo.luckyomp.base.kt

import com.alibaba.fastjson.JSON
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text helpers for display and parsing of the string fields that server models carry.
 */

/** Null, empty and blank strings give [default], e.g. "  " gives "". */
@JvmOverloads
fun String?.orDefault(default: String = ""): String {
    // Uses isNullOrBlank, so whitespace-only text takes the default, whereas joinId uses
    // isNullOrEmpty and keeps "  " as a real id.
    return if (this.isNullOrBlank()) default else this
}

/** Formats a millisecond timestamp held in a string with [pattern]; a non-number is returned as is. */
fun String.formatTimestamp(pattern: String): String {
    // toLongOrNull rejects decimals and exponents as well, so "1.5e12" comes back unchanged.
    val millis = this.toLongOrNull() ?: return this
    // A new SimpleDateFormat is built per call because that class is not thread-safe. The device's
    // default locale and time zone shape the text.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

/** toString() of the value, "" for null. */
fun Any?.toSafeString(): String = this?.toString() ?: ""

/** The string as an Int, or [default] when it is null or not an integer. */
@JvmOverloads
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

/** The string as a Double, or [default] when it is null or not a number. */
@JvmOverloads
fun String?.toDoubleOrDefault(default: Double = 0.0): Double = this?.trim()?.toDoubleOrNull() ?: default

/** The value as JSON text. */
fun Any?.toJsonString(): String = JSON.toJSONString(this)

/** Appends [suffix] to the id with "_" between them; a null id gives just the suffix. */
fun String?.joinId(suffix: String): String = if (this.isNullOrEmpty()) suffix else "${this}_$suffix"
