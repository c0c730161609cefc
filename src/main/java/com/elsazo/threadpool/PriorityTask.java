/*
 * Wraps a Runnable with a priority taken from its marker interfaces, so a priority queue can order
 * pending tasks. A cancelled flag makes run skip the inner task.
 */
package com.elsazo.threadpool;

/**
 * 优先级任务包装类
 * <p>
 * 实现 Comparable<PriorityTask>，供优先级队列（PriorityBlockingQueue）
 * 按 priority 降序排列任务。
 */
public class PriorityTask implements Runnable, Comparable<PriorityTask> {

    /**
     * 优先级常量定义
     */
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 0;
    public static final int PRIORITY_LOW = -1;

    /**
     * 标记任务是否已被取消
     */
    public boolean cancelled = false;

    public Runnable runnable;

    /**
     * 优先级值
     */
    public int priority;

    public PriorityTask(Runnable runnable) {
        this.runnable = runnable;
        // HighPriorityRunnable is tested first, so a runnable that implements both marker
        // interfaces gets PRIORITY_HIGH.
        if (runnable instanceof HighPriorityRunnable) {
            priority = PRIORITY_HIGH;
        } else if (runnable instanceof LowPriorityRunnable) {
            priority = PRIORITY_LOW;
        } else {
            priority = PRIORITY_NORMAL;
        }
    }

    /**
     * Arguments are reversed for descending order. For a high task (1) against a normal one (0),
     * compare(0, 1) is -1, so the high task sorts first. Equal priorities give 0, so their order
     * is not fixed.
     */
    @Override
    public int compareTo(PriorityTask another) {
        // 按 priority 降序比较，值大的先出队
        return Integer.compare(another.priority, priority);
    }

    /**
     * 标记任务为已取消
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        // Cancelling does not remove the task from a queue; it is still taken off the queue and
        // simply returns here.
        if (cancelled) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
