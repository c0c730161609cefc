/*
 * Stores only the difference between server time and phone time, so getServerTime keeps advancing
 * with the phone's clock between updates.
 */
package com.elsazo.luckyomp.network;

/**
 * The server's clock as last seen in a response's Date header (RetrofitManager reports each one),
 * so times shown and stamped do not depend on the phone's clock. Until a response arrives it is
 * the phone's clock.
 */
public final class ServerTimeSync {

    private static volatile long offsetMillis;

    private ServerTimeSync() {
    }

    /** Current server time, epoch milliseconds. */
    public static long getServerTime() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /** Records the server time a response carried. */
    public static void update(long serverTimeMillis) {
        // If the server is 1000 ms ahead, the offset becomes 1000. Each update replaces the
        // offset, so the latest response wins.
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
    }
}
