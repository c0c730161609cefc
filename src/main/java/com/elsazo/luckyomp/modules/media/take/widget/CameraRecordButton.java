/*
 * Touches drive a small state machine. A press schedules startRecord after the long-press timeout;
 * a release before it fires counts as a tap, and a release after it ends the recording. The
 * recording flag both picks the listener call on release and switches the drawing to a smaller red
 * dot.
 */
package com.elsazo.luckyomp.modules.media.take.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 拍摄按钮：点击拍照（onConfirm）；可录像时长按开始录像（onTakeClick），松开结束（onRetake）
 */
public class CameraRecordButton extends View {

    /** 按钮可用的拍摄方式 */
    public enum RecordMode {
        PICTURE_ONLY, VIDEO_ONLY, BOTH
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One stored Runnable, so removeCallbacks cancels exactly the one that was posted.
     */
    private final Runnable startRecord = this::startRecord;
    private CameraControlListener recordListener;
    private RecordMode recordMode = RecordMode.BOTH;
    private boolean recording;

    public CameraRecordButton(Context context) {
        this(context, null);
    }

    public CameraRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraControlListener getRecordListener() {
        return recordListener;
    }

    public void setRecordListener(CameraControlListener recordListener) {
        this.recordListener = recordListener;
    }

    public RecordMode getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(RecordMode recordMode) {
        this.recordMode = recordMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // PICTURE_ONLY never schedules recording, so every release in that mode is a tap.
                if (recordMode != RecordMode.PICTURE_ONLY) {
                    postDelayed(startRecord, ViewConfiguration.getLongPressTimeout());
                }
                // Returning true on down is what makes the view receive the later up and cancel
                // events.
                return true;
            case MotionEvent.ACTION_UP:
                // Cancels a recording that has not started yet, turning a short press into a tap.
                removeCallbacks(startRecord);
                // In BOTH mode, a release before the timeout calls onConfirm and one after it
                // calls onRetake; in VIDEO_ONLY, a short press calls nothing.
                if (recording) {
                    recording = false;
                    invalidate();
                    if (recordListener != null) {
                        recordListener.onRetake();
                    }
                } else if (recordMode != RecordMode.VIDEO_ONLY && recordListener != null) {
                    recordListener.onConfirm();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture stops a running recording just as a release does, but never
                // counts as a tap.
                removeCallbacks(startRecord);
                if (recording) {
                    recording = false;
                    invalidate();
                    if (recordListener != null) {
                        recordListener.onRetake();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecord() {
        recording = true;
        invalidate();
        if (recordListener != null) {
            recordListener.onTakeClick();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side: a 120x80 view gives 40, with an inner dot of 30
        // when idle or 20 while recording.
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(128, 255, 255, 255));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(recording ? Color.RED : Color.WHITE);
        canvas.drawCircle(cx, cy, radius * (recording ? 0.5f : 0.75f), paint);
    }
}
