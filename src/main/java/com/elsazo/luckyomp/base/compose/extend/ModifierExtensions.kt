/*
 * Provides a click modifier without a ripple that drops taps arriving too soon after the last
 * accepted one.
 */
package com.elsazo.luckyomp.base.compose.extend

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 防重复点击的 clickable
 *
 * @param debounceInterval 防重复点击的时间间隔（毫秒），默认为 500ms
 * @param onClick 点击事件回调
 *
 * 使用示例：
 * ```
 * Modifier.safeClickable {
 *     // 点击事件
 * }
 * ```
 */
fun Modifier.safeClickable(
    debounceInterval: Long = 500L,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered inside composed, so each modified element keeps its own timestamp across
    // recompositions; starting at 0 lets the first tap through.
    var lastClickTime by remember { mutableStateOf(0L) }

    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null, // 禁用默认的涟漪效果，如需保留可以传自定义
    ) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater than: with 500 ms, a tap at 1000 is accepted, at 1400 ignored, and at
        // 1500 still ignored; only from 1501 on is it accepted again.
        if (currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime
            onClick()
        }
    }
}
