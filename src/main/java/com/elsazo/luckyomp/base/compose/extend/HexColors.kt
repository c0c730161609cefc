package com.elsazo.luckyomp.base.compose.extend

import androidx.compose.ui.graphics.Color

/**
 * 解析字符串为 Compose [Color] 类型。
 *
 * 接收者为颜色字符串，支持 "#RRGGBB" 或 "#AARRGGBB"。
 * @return 对应的 [Color] 对象。
 */
fun String.parseHexColor(): Color {
    // 1. 去除可能的 "#" 前缀
    val cleanHex = removePrefix("#")

    // 2. 构造完整的 ARGB 字符串
    // 兼容 RGB 格式，默认增加 "FF" (完全不透明) 作为 Alpha 通道
    val argbString = if (cleanHex.length == 6) {
        "FF$cleanHex"
    } else if (cleanHex.length == 8) {
        cleanHex
    } else {
        // Only one leading "#" is removed. Any other length, including 3-digit shorthand, is
        // rejected.
        throw IllegalArgumentException("Invalid color format. Use RRGGBB or AARRGGBB.")
    }

    // 3. 转换为 Long 并创建 Compose Color
    // 注意：Int 最大只能表示 0x7FFFFFFF，所以必须用 toLong(16)
    val colorLong = argbString.toLong(16)

    // Read as 0xAARRGGBB, so "#FF0000" becomes 0xFFFF0000, opaque red. Non-hex characters make
    // toLong throw NumberFormatException.
    return Color(colorLong)
}
