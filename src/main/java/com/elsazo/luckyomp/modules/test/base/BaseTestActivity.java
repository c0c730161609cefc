/*
 * Base for test screens that turns off the watermark and the debug panel by returning false from
 * both hooks of BaseTitleActivity.
 */
package com.elsazo.luckyomp.modules.test.base;

import com.elsazo.luckyomp.base.BaseTitleActivity;

public abstract class BaseTestActivity extends BaseTitleActivity {

    @Override
    public boolean shouldShowWaterMark() {
        return false;
    }

    @Override
    public boolean isDebugPanelEnabled() {
        return false;
    }
}
