/*
 * Overrides touch handling so a row can be locked against dragging while still marking itself as
 * the row being touched. Scroll changes go to the listener only from the view the listener holds
 * as current, and every finger down makes the touched view current.
 */
package com.elsazo.luckyomp.modules.contrast.view.tableview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A row's horizontally scrolling cells. The row the finger is on tells its listener (the table)
 * where it scrolled, so the table moves the other rows with it. A forbidden one does not scroll
 * by touch but still passes taps to its cells.
 */
public class TableHorizontalScrollView extends HorizontalScrollView {
    private ScrollChangedListener listener;
    private boolean forbidScroll;

    public TableHorizontalScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setForbidScroll(boolean forbidScroll) {
        this.forbidScroll = forbidScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            // Set before the event is dispatched, so the scroll changes this gesture causes
            // already count as this row's; a forbidden row still becomes current.
            listener.setCurrentTouchView(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the events to the cells, so their taps still arrive.
        return !forbidScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !forbidScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rows the listener scrolls to match the touched one also pass through here but are not
        // current, so they don't report back and start a loop.
        if (listener != null && listener.getCurrentTouchView() == this) {
            listener.onHorizontalScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onHorizontalScrollChanged(int x, int y, int oldX, int oldY);

        void setCurrentTouchView(TableHorizontalScrollView currentTouchView);

        TableHorizontalScrollView getCurrentTouchView();
    }
}
