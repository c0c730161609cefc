/*
 * Both forms delegate to DensityUtils.dp2px and return whole pixels.
 */
package com.elsazo.luckyomp.base.kt

import com.elsazo.luckyomp.base.utils.DensityUtils

/**
 * dp to pixel conversions for layout code, in two forms: `8.dp` and `dp(8)`.
 */
val Int.dp: Int
    get() = DensityUtils.dp2px(this)

fun dp(value: Int): Int = DensityUtils.dp2px(value)
