/*
 * Callback contract for retry, cancel and message events raised by a loading state.
 */
package com.elsazo.luckyomp.modules.common.widget;

public interface LoadingStateListener {
    void onRetry();

    void onCancel();

    void onMessage(String message);
}
