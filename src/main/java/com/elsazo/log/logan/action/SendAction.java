package com.elsazo.log.logan.action;

import com.elsazo.log.logan.runnable.LoganCallback;

/**
 * A request to hand over the log file of one day: date is that day's start in epoch millis, as a
 * string, and callback receives the file.
 */
public final class SendAction {

    public String date;

    public LoganCallback callback;

    public boolean isValid() {
        return callback != null && date != null && !date.isEmpty();
    }
}
