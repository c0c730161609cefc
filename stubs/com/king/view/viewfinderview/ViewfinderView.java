// Stand-in for com.github.jenly1314:viewfinderview (not served here): the scan frame drawn over the
// camera preview by zxing-lite's scan screen. It draws nothing.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The viewfinder frame over the camera preview (draws nothing here). */
public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
