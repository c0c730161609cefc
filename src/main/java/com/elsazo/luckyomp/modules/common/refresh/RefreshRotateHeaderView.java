/*
 * The header builds its content in code rather than from a layout: one platform ProgressBar, 24 dp
 * square, centred in the frame.
 */
package com.elsazo.luckyomp.modules.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Header of the pull-to-refresh lists (layout_refresh, layout_refresh_vertical): a spinning
 * indicator that the refresh layout shows while a refresh runs.
 */
public class RefreshRotateHeaderView extends FrameLayout {

    public RefreshRotateHeaderView(Context context) {
        this(context, null);
    }

    public RefreshRotateHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size converts 24 dp to pixels and truncates the result; at density 2.75 it is 66,
        // and at 1.5 it is 36.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
