package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for com.contrarywind:wheelview's WheelView (not served by the registries reached
 * here). A vertical wheel of the adapter's items: the centre row between the two divider lines
 * is the current item. Dragging scrolls it and it settles on the nearest row; a tap on a row
 * above or below the centre scrolls that row in. The listener hears the item it settles on.
 */
public class WheelView extends View {
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 9;
    private int currentItem;
    private float scrollOffset;
    private float downY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(20f);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2A2A2A);
        setDividerColor(0xFFD5D5D5);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        scrollOffset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text size in dp. */
    public final void setTextSize(float size) {
        // Any size is taken here; the library ignores a size that is not above zero.
        float px = getResources().getDisplayMetrics().density * size;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public final void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Taken as given here; the library clamps the multiplier to between 1 and 4.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextColorOut(int textColorOut) {
        paintOuter.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenter.setColor(textColorCenter);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An odd count keeps the current item in the middle.
        itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? paintCenter : paintOuter;
            String text = String.valueOf(adapter.getItem(index));
            if (label != null && (center || !centerLabel)) {
                text += label;
            }
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = event.getY() - downY;
                moved |= Math.abs(scrollOffset) > itemHeight() / 4;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // No fling here: the library's wheel keeps scrolling with the release speed before
                // it settles.
                int steps = moved ? -Math.round(scrollOffset / itemHeight())
                        : Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                settle(currentItem + steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(currentItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int index) {
        int count = count();
        scrollOffset = 0;
        if (count > 0) {
            currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
            if (listener != null) {
                // Called at once here; the library posts this call with a short delay after the
                // wheel stops.
                listener.onItemSelected(currentItem);
            }
        }
        invalidate();
    }
}
