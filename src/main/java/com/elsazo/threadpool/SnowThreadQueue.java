/*
 * An unbounded priority queue that orders Runnables by their own compareTo when both are
 * Comparable, as PriorityTask is.
 */
package com.elsazo.threadpool;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

class SnowThreadQueue<R extends Runnable> extends PriorityBlockingQueue<R> {

    public SnowThreadQueue() {
        super(11, new Comparator<R>() {
            @Override
            public int compare(R r1, R r2) {
                // If either element is not Comparable the pair counts as equal, so plain Runnables
                // get no defined order relative to other tasks.
                if (r1 instanceof Comparable && r2 instanceof Comparable) {
                    return ((Comparable) r1).compareTo(r2);
                }
                return 0;
            }
        });
    }
}
