/*
 * Panel dialog centered on the screen that uses the BottomDialogAnimation style for showing and
 * hiding; subclasses supply the content.
 */
package com.elsazo.luckyomp.modules.dialog;

import android.view.Gravity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;

@StabilityInferred(parameters = 0)
public abstract class CenterDialog extends BasePanelDialog {
    public static final int $stable = 0;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getAnimationStyleRes() {
        return R.style.BottomDialogAnimation;
    }
}
