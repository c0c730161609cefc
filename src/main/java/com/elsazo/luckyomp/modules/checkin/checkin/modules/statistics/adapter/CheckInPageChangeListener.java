/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so a subclass overrides only
 * the ones it needs; because the class is abstract, it must be subclassed before use.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.adapter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.ViewPager;

@StabilityInferred(parameters = 0)
public abstract class CheckInPageChangeListener implements ViewPager.OnPageChangeListener {
    public static final int $stable = 0;

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
