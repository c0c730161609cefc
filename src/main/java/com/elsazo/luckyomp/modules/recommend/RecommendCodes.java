/*
 * Constants-only interface; implementing or referencing it gives these int state codes.
 */
package com.elsazo.luckyomp.modules.recommend;

public interface RecommendCodes {
    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_FAILED = 9;
}
