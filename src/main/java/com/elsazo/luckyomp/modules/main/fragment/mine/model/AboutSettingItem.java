/*
 * SettingItem preset to show its arrow and divider, so callers pass only a title and a jump, as
 * AboutActivity does for its privacy policy row.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AboutSettingItem extends SettingItem {

    public static final int $stable = 0;

    /**
     * @param title 设置title
     * @param jump 跳转
     */
    public AboutSettingItem(@Nullable String title, @Nullable String jump) {
        super(title, jump);
        this.setArrowShow(true);
        this.setDividerShow(true);
    }
}
