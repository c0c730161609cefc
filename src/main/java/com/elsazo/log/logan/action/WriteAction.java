package com.elsazo.log.logan.action;

/**
 * One log entry queued for the Logan loop thread. The fields are filled on the caller's thread by
 * LoganWriter.write and read on the loop thread.
 */
public final class WriteAction {

    public boolean isMainThread;

    public String tag;

    public String log;

    public long localTime;

    public int flag;

    public int level;

    public String threadName;

    /**
     * An entry without text has nothing to write.
     */
    public boolean isValid() {
        return log != null && !log.isEmpty();
    }
}
