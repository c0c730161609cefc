/*
 * Both readers go through android.net.Uri, and getType builds on getQueryParameter, so a non-link
 * or a missing value falls back to 0.
 */
package com.elsazo.luckyomp.base.kt

import android.net.Uri

/**
 * Reads a scanned app link such as "mxomp://scan?type=1&url=...": its "type" and its query
 * values.
 */
object SchemeParser {
    /** The link's "type" query value as a number; 0 when it has none or is not a link. */
    @JvmStatic
    fun getType(content: String?): Int = getQueryParameter(content, "type")?.trim()?.toIntOrNull() ?: 0

    /** A decoded query value of the link; null when it has none or is not a hierarchical url. */
    @JvmStatic
    fun getQueryParameter(content: String?, key: String): String? {
        if (content.isNullOrBlank()) return null
        val uri = Uri.parse(content.trim())
        // An opaque uri such as "mailto:x" has no query to read, and Uri.getQueryParameter throws
        // on one, hence the isHierarchical check.
        return if (uri.isHierarchical) uri.getQueryParameter(key) else null
    }
}
