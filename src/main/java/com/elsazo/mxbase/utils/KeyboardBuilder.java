/*
 * Detects the soft keyboard by watching an activity window's layouts. On each global layout it
 * measures how much of the root view lies below the visible frame, and reports changes of that
 * height. It reports visibility only when the height crosses a quarter of the window.
 */
package com.elsazo.mxbase.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches an activity's window for the soft keyboard: the visible part of the window shrinks
 * from below while the keyboard is up.
 */
public final class KeyboardBuilder {
    /**
     * The shared instance holds no state; each window's tracking state lives in its own layout
     * listener.
     */
    private static final KeyboardBuilder INSTANCE = new KeyboardBuilder();

    public interface KeyboardListener {
        /** The keyboard's top edge and height in window pixels changed. */
        void onKeyboardLayoutChanged(int top, int height);

        /** The keyboard came up (hidden false) or went away (hidden true). */
        void onKeyboardVisibilityChanged(int top, int height, boolean hidden);
    }

    private KeyboardBuilder() {
    }

    public static KeyboardBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Reports keyboard changes of the activity's window to the listener for as long as the window
     * lives. A covered strip of more than a quarter of the window counts as the keyboard.
     */
    public void addKeyboardListener(Activity activity, KeyboardListener listener) {
        View decor = activity.getWindow().getDecorView();
        // The listener is never removed, so it stays attached for as long as the decor view's tree
        // observer lives.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout is always reported, even when the covered height is
            // 0.
            private int lastHeight = -1;
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int windowHeight = decor.getRootView().getHeight();
                // Example: a root height of 2000 and a visible bottom of 1200 give 800; a visible
                // bottom beyond the root height is clamped to 0.
                int height = Math.max(0, windowHeight - visible.bottom);
                if (height == lastHeight) {
                    return;
                }
                lastHeight = height;
                listener.onKeyboardLayoutChanged(visible.bottom, height);
                // With 2000 px, anything over 500 counts as the keyboard. A 120 px strip, such as
                // a navigation bar, is still sent to onKeyboardLayoutChanged but leaves the
                // keyboard hidden.
                boolean nowShown = height > windowHeight / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    // hidden is passed as the inverse of the new shown state.
                    listener.onKeyboardVisibilityChanged(visible.bottom, height, !nowShown);
                }
            }
        });
    }
}
