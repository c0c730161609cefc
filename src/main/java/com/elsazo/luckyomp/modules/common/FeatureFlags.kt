/*
 * Each switch is a private compile-time constant read through a @JvmStatic accessor, so Java
 * callers reach it as FeatureFlags.isEnabled() without INSTANCE. Changing a constant flips every
 * caller at the next build.
 */
package com.elsazo.luckyomp.modules.common

/**
 * Build-time feature switches of the app. This build is the full edition: the limited-mode
 * switches are off, and the material ("赏味期") tab, which has no page of its own in
 * TabFragmentAdapter, stays off.
 */
object FeatureFlags {
    /**
     * isEnabled and isLimitedMode both read this one constant, so they always agree.
     */
    private const val LIMITED_EDITION = false
    private const val MATERIAL_TAB = false
    private const val MATERIAL_USED_TAB = false

    /** The limited edition's switch: skips work-plan marks and the contract-person filter. */
    @JvmStatic
    fun isEnabled(): Boolean = LIMITED_EDITION

    /** Limited mode hides the map layer button of store search. */
    @JvmStatic
    fun isLimitedMode(): Boolean = LIMITED_EDITION

    /** Whether users with POS material enabled get the material tab. */
    @JvmStatic
    fun isMaterialEnabled(): Boolean = MATERIAL_TAB

    /** Whether the print dialog offers its "used" tab. */
    @JvmStatic
    fun isUsedTabEnabled(): Boolean = MATERIAL_USED_TAB
}
