/*
 * Supplies a fallback for null or blank strings, empty by default.
 */
package com.elsazo.log.util

fun String?.orDefault(default: String = ""): String {
    return if (this.isNullOrBlank()) default else this
}
