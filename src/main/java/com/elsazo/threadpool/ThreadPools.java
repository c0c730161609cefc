/*
 * Gives one shared entry point to two lazily created executors and to the main and background
 * Handler posts. The priority pool orders waiting tasks through SnowThreadQueue using
 * PriorityTask.compareTo. The single pool runs tasks one at a time in submission order. Both pools
 * draw thread names from one SnowThreadFactory. The post and remove methods pass straight through
 * to the HandlerDispatcher instance.
 */
package com.elsazo.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPools {

    /* 获取CPU核数 */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 核心线程数
     * 默认一直存在的线程数
     * CPU个数+1
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * 最大线程数
     * 含核心线程数
     * CPU个数*2
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2;

    /**
     * 非核心线程存活时间
     */
    public static final long KEEP_ALIVE_SECONDS = 10L;

    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * volatile, so double-checked creation in getInstance publishes a fully constructed object.
     */
    public static volatile ThreadPools instance;

    // 优先级线程池
    public ExecutorService priorityExecutor;

    // 单一线程池，确保所有的任务在同一线程中完成，并且不需要处理同步
    public ExecutorService singleExecutor;
    // 创建线程的工厂类
    public final ThreadFactory threadFactory = new SnowThreadFactory();

    public static ThreadPools getInstance() {
        if (instance == null) {
            synchronized (ThreadPools.class) {
                if (instance == null) {
                    instance = new ThreadPools();
                }
            }
        }
        return instance;
    }

    /**
     * Passing your own PriorityTask keeps a reference to it, so you can call setCancelled on it
     * later and skip it if it has not started yet.
     */
    public void executePriority(PriorityTask r) {
        if (r == null) {
            return;
        }
        getPriorityExecutor().execute(r);
    }

    /**
     * 包装为 PriorityTask 后交给优先级线程池执行
     *
     * <p>注意：内部自动包装为 PriorityTask，重复调用会创建多个包装器</p>
     *
     * @param r 需要执行的 Runnable
     */
    public void execute2(Runnable r) {
        if (r == null) {
            return;
        }
        // The wrapper is created here and not returned, so a task sent this way cannot be
        // cancelled or removed by the caller.
        getPriorityExecutor().execute(new PriorityTask(r));
    }

    /**
     * 单一线程池
     */
    public void executeSingle(Runnable r) {
        if (r == null) {
            return;
        }
        // Tasks run one after another on a single thread, so they need no synchronization among
        // themselves.
        getSingleExecutor().execute(r);
    }

    /**
     * 创建优先级线程池
     */
    public final ExecutorService getPriorityExecutor() {
        if (priorityExecutor == null) {
            // Both lazy getters and getInstance lock on ThreadPools.class, so creating one pool
            // briefly blocks the others.
            synchronized (ThreadPools.class) {
                if (priorityExecutor == null) {
                    // With 4 CPUs, core is 5 and max is 8. When fewer than core threads exist, a
                    // task starts a thread directly without using the queue. After that it waits
                    // in the queue, which has no capacity limit, so priority ordering applies only
                    // to waiting tasks.
                    priorityExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, KEEP_ALIVE_UNIT,
                            new SnowThreadQueue<Runnable>(), threadFactory, new LoggingRejectionHandler());
                }
            }
        }
        return priorityExecutor;
    }

    /**
     * 创建单一线程池
     */
    public final ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (ThreadPools.class) {
                if (singleExecutor == null) {
                    // One thread, 0 keep-alive and an unbounded queue. With no handler given,
                    // ThreadPoolExecutor's default policy throws RejectedExecutionException if a
                    // task is refused.
                    singleExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
                }
            }
        }
        return singleExecutor;
    }

    // ==================== 委托方法 ====================

    /**
     * 在主线程执行 Runnable
     */
    public void postToMain(Runnable runnable) {
        // Delegates to the shared HandlerDispatcher; a null runnable is ignored there.
        HandlerDispatcher.getInstance().postToMain(runnable);
    }

    /**
     * 在主线程延迟执行 Runnable
     */
    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        HandlerDispatcher.getInstance().postToMainDelayed(runnable, delayMillis);
    }

    /**
     * 在后台线程执行 Runnable
     */
    public void postToBackground(Runnable runnable) {
        // The first background post through here starts the dispatcher's single background thread,
        // which is separate from both executors.
        HandlerDispatcher.getInstance().postToBackground(runnable);
    }

    /**
     * 在后台线程延迟执行 Runnable
     */
    public void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        HandlerDispatcher.getInstance().postToBackgroundDelayed(runnable, delayMillis);
    }

    /**
     * 从主线程移除 Runnable
     */
    public void removeFromMain(Runnable runnable) {
        HandlerDispatcher.getInstance().removeFromMain(runnable);
    }

    /**
     * 从后台线程移除 Runnable
     */
    public void removeFromBackground(Runnable runnable) {
        HandlerDispatcher.getInstance().removeFromBackground(runnable);
    }
}
