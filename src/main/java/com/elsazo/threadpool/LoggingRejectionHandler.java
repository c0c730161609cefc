/*
 * Handles tasks a pool refuses by logging the task's class name under the thread-pool tag and
 * dropping it. The submitter sees no exception.
 */
package com.elsazo.threadpool;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 记录被拒绝的任务信息
 */
public class LoggingRejectionHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (r != null) {
            // When tasks are submitted as PriorityTask wrappers, the logged name is the wrapper's
            // class and not that of the inner runnable.
            Log.w("thread-pool", "reject " + r.getClass().getName());
        }
    }
}
