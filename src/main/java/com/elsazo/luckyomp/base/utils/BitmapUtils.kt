/*
 * Turns a base64 image string that carries a prefix ending in a comma into a Bitmap, returning
 * null and logging through Log2 when it cannot.
 */
package com.elsazo.luckyomp.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.elsazo.log.Log2

object BitmapUtils {

    const val TAG = "BitmapUtils"

    /**
     * base64 转 bitmap
     * @param base64String base64 字符串
     * @return bitmap
     */
    fun base64ToBitmap(base64String: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Only the text after the first comma is decoded, so "data:image/png;base64,AAAA"
            // gives "AAAA"; no comma or a blank remainder returns null early.
            val imageBytes = base64String.substringAfter(",", "")
                .takeUnless { it.isBlank() }?.let {
                    Base64.decode(it, Base64.DEFAULT)
                } ?: run {
                    Log2.logDefault(TAG, "base64ToBitmap: base64 数据为空")
                    return null
                }
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            Log2.errorWithThrowable(TAG, "base64ToBitmap: 解析失败", e)
        }
        return bitmap
    }
}
