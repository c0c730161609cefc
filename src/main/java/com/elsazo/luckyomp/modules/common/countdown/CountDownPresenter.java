/*
 * Presenter contract for a countdown: start it with a duration and an interval, check isRunning,
 * follow the onResume and onStop lifecycle calls, and cancel it.
 */
package com.elsazo.luckyomp.modules.common.countdown;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface CountDownPresenter extends BasePresenter {

    void startCountDown(long millisUntilFinished, long countInterval);

    boolean isRunning();

    void onResume();

    void onStop();

    void cancel();
}
