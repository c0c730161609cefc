/*
 * Names each thread it creates Snow-Thread-N. N comes from a counter shared by all factory
 * instances and increased under a static lock, so numbers keep rising across every pool using this
 * class.
 */
package com.elsazo.threadpool;

import java.util.concurrent.ThreadFactory;

public class SnowThreadFactory implements ThreadFactory {
    public static int threadNumber = 0;
    public static final Object lock = new Object();

    public final int nextThreadNumber() {
        synchronized (lock) {
            // Pre-increment under the lock gives the first thread number 1 and stops two threads
            // from getting the same number.
            return ++threadNumber;
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Snow-Thread-" + nextThreadNumber());
    }
}
