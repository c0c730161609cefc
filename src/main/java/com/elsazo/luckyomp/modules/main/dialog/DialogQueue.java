/*
 * Shows dialogs one at a time through static shared state. Enqueued tasks are kept sorted by
 * priority, and the lowest priority number is shown first. When a shown dialog is dismissed, its
 * listener calls finishCurrent, which clears the running flag and shows the next task, so the
 * queue drains by itself.
 */
package com.elsazo.luckyomp.modules.main.dialog;

import android.content.Context;

import com.elsazo.luckyomp.modules.dialog.BaseDialog;
import com.elsazo.luckyomp.modules.main.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogQueue {
    public static boolean running = false;
    public static List<DialogTask> pendingTasks = new ArrayList<>();

    public static int PRIORITY_HIGH = 1;   // 高优先级
    public static int PRIORITY_MEDIUM = 2; // 中优先级
    public static int PRIORITY_LOW = 3;    // 低优先级

    public static void resumeQueue() {
        showNext();
    }

    public static void finishCurrent() {
        running = false;
        QueueResumeRunner runner = new QueueResumeRunner();
        runner.run();
    }

    public static void enqueue(Context context, BaseDialog dialog, String tag, int priority) {
        pendingTasks.add(new DialogTask(context,dialog,tag, priority));
        // Collections.sort is stable, so tasks with equal priority keep their insertion order.
        Collections.sort(pendingTasks); // 根据优先级排序
        if (!running) {
            showNext();
        }
    }

    public static void showNext() {
        if (pendingTasks.isEmpty()) {
            running = false;
            return;
        }

        DialogTask task = pendingTasks.remove(0); // 获取优先级最高的任务
        Context context = task.contextRef.get();
        // A task is dropped without being shown if its context was collected, is not a
        // MainActivity, or is finishing. In that case running stays as it was, and the queue waits
        // for the next enqueue or resume.
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (!activity.isFinishing()) {
                task.dialog.setOnDismissListener(() -> finishCurrent());
                task.dialog.showSafely(activity.getSupportFragmentManager(), task.tag);
                running = true;
            }
        }
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public static class DialogTask implements Comparable<DialogTask> {
        public WeakReference<Context> contextRef;
        public BaseDialog dialog;
        public String tag;
        public int priority;

        public DialogTask(Context context, BaseDialog dialog, String tag, int priority) {
            // Only a weak reference is held, so a queued task does not keep the activity alive.
            this.contextRef = new WeakReference<>(context);
            this.priority = priority;
            this.tag = tag;
            this.dialog = dialog;
        }

        @Override
        public int compareTo(DialogTask other) {
            // 优先级越低，值越大，优先级越高的排在前面
            return Integer.compare(this.priority, other.priority);
        }
    }
}
