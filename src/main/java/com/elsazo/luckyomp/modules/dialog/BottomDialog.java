/*
 * Panel dialog anchored to the bottom of the screen that shows and hides with the
 * BottomDialogAnimation style; subclasses supply the content.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.view.Gravity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;

@StabilityInferred(parameters = 0)
public abstract class BottomDialog extends BasePanelDialog {

    public static final int $stable = 0;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyleRes() {
        return R.style.BottomDialogAnimation;
    }
}
