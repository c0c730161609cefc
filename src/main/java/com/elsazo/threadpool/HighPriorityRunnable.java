package com.elsazo.threadpool;

/**
 * 标记 Runnable 的优先级
 * <p>
 * 使用方式：
 * <pre>
 * public class MyTask implements HighPriorityRunnable {
 *     public void run() { ... }
 * }
 * </pre>
 *
 * PriorityTask 包装此类任务时，将其 priority 设为 PRIORITY_HIGH
 */
public interface HighPriorityRunnable extends Runnable {
}
