/*
 * Shows a short toast from any thread. Callers on the main thread get it at once, and other
 * callers post it through one shared main-looper Handler. The resource overload resolves the text
 * first, then takes the string path.
 */
package com.elsazo.mxbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Shows short toasts with the application context, from any thread (posted to the main thread
 * when called elsewhere).
 */
public final class ToastUtils {
    /**
     * Bound to the main looper when the class loads, whichever thread first touches the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(@StringRes int resId) {
        show(AppContext.application.getString(resId));
    }
}
