/*
 * View callbacks for a countdown: one per tick with the time left, then completion.
 */
package com.elsazo.luckyomp.modules.common.countdown;

import com.elsazo.mxbase.mvp.BaseView;

public interface CountDownView extends BaseView {

    void onTick(long timeLeft, long countDownInterval);

    void onComplete();
}
