/*
 * Routes Runnables to either the main thread or one background thread through a process-wide
 * instance. The main Handler is created with the instance. The background Handler and its
 * HandlerThread are started only when a background post first needs them. All post and remove
 * methods ignore a null runnable. removeFromBackground does not start the thread, so removing
 * before any background post does nothing.
 */
package com.elsazo.threadpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handler 封装类
 *
 * <p>职责：统一管理 Main/Background Handler，提供线程任务调度</p>
 */
public class HandlerDispatcher {

    public static HandlerDispatcher instance;

    /**
     * 主线程 Handler
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 后台线程 Handler，懒加载
     */
    public Handler backgroundHandler;

    public static HandlerDispatcher getInstance() {
        // Double-checked creation so that concurrent first callers still share one dispatcher.
        if (instance == null) {
            synchronized (HandlerDispatcher.class) {
                if (instance == null) {
                    instance = new HandlerDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 懒加载 Background Handler
     */
    public final void ensureBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (HandlerDispatcher.class) {
                if (backgroundHandler == null) {
                    // A single thread serves every background post, so background tasks run one at
                    // a time in the order they fall due. Nothing in this code quits the thread.
                    HandlerThread thread = new HandlerThread("other-looper");
                    thread.start();
                    // getLooper waits until the started thread has created its Looper, so the
                    // Handler is never built without one.
                    backgroundHandler = new Handler(thread.getLooper());
                }
            }
        }
    }

    // ==================== Main Thread API ====================

    /**
     * 在主线程执行 Runnable
     */
    public void postToMain(Runnable runnable) {
        if (mainHandler != null && runnable != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * 在主线程延迟执行 Runnable
     */
    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        if (mainHandler != null && runnable != null) {
            // The delay counts from now, and the runnable runs on the main thread once it has
            // passed.
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    // ==================== Background Thread API ====================

    /**
     * 在后台线程执行 Runnable
     */
    public void postToBackground(Runnable runnable) {
        // Creates the background thread on the first background post, so a dispatcher used only
        // for the main thread never starts one.
        ensureBackgroundHandler();
        if (backgroundHandler != null && runnable != null) {
            backgroundHandler.post(runnable);
        }
    }

    /**
     * 在后台线程延迟执行 Runnable
     */
    public void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        ensureBackgroundHandler();
        if (backgroundHandler != null && runnable != null) {
            backgroundHandler.postDelayed(runnable, delayMillis);
        }
    }

    // ==================== Remove API ====================

    /**
     * 从主线程移除 Runnable
     */
    public void removeFromMain(Runnable runnable) {
        if (mainHandler != null && runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 从后台线程移除 Runnable
     */
    public void removeFromBackground(Runnable runnable) {
        // Does not call ensureBackgroundHandler, so no thread is started just to remove something.
        if (backgroundHandler != null && runnable != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
    }
}
