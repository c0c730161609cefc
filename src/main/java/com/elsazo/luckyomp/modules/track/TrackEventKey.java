/*
 * Holds the event name strings passed to event builders. TrackUtils uses two of them to report
 * error and info logs.
 */
package com.elsazo.luckyomp.modules.track;

public interface TrackEventKey {

    String problemFeedback = "problem_feedback";

    //  基础日志上报
    String errorCollect = "error_collect";

    String infoCollect = "info_collect";

    //  工作台
    String workBench = "work_bench";

    String imageCompress = "image_compress";

}
