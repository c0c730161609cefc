/*
 * Inflates the action bar layout into itself and wires the back button. On a tap it walks the
 * context chain to the enclosing activity and calls its onBackPressed.
 */
package com.elsazo.luckyomp.modules.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.R;

/**
 * A title bar placed in a layout: the app's action bar (back button, title, left and right texts,
 * divider); the back button goes back in the activity that holds it.
 */
public class MxActionBar extends FrameLayout {

    public MxActionBar(Context context) {
        this(context, null);
    }

    public MxActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this, true);
        findViewById(R.id.action_bar_back).setOnClickListener(v -> {
            Context c = getContext();
            // A view's context may be a ContextWrapper around the activity, so base contexts are
            // unwrapped until an Activity or a non-wrapper is reached. If no activity is found,
            // the tap does nothing.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).onBackPressed();
            }
        });
    }
}
