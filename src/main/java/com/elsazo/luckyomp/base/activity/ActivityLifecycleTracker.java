/*
 * Tracks activity lifecycle callbacks for the whole application to keep the shared ActivityStack
 * current and to detect foreground and background switches. After init registers it,
 * onActivityStarted and onActivityStopped adjust startedCount. When the count falls to zero, the
 * app is marked background and listeners hear onBackground; the next start while marked background
 * clears the flag and fires onForeground. isAppInBackground instead queries ActivityManager
 * directly and neither reads nor changes that flag.
 */
package com.elsazo.luckyomp.base.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elsazo.log.Log2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ActivityLifecycle";
    /**
     * Single shared tracker; any other instance would keep its own count, flag and listener list.
     */
    public static ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    
    // 应用状态监听接口
    public interface AppStateListener {
        void onForeground();  // 切换到前台
        void onBackground(); // 切换到后台
    }
    
    /**
     * Plain ArrayList with no locking; addListener keeps out null and duplicate entries, and the
     * notify methods iterate a copy so a listener may add or remove listeners from inside its own
     * callback.
     */
    public final List<AppStateListener> listeners = new ArrayList<>();
    /**
     * Starts false, so the first onActivityStarted after launch fires no onForeground; only a
     * start that follows a drop to zero started activities does.
     */
    public final AtomicBoolean isBackground = new AtomicBoolean(false);
    
    /**
     * Example: A starts (1), B starts (2), A stops (1), so the app is still in the foreground.
     */
    public int startedCount = 0; // 已启动的Activity计数
    
    public Application application;

    /**
     * 初始化生命周期跟踪器并注册到Application
     * @param application Application实例
     */
    public void init(Application application) {
        // Null is rejected up front because isAppInBackground later dereferences application.
        if (application == null) {
            throw new RuntimeException("application can not be null");
        }
        this.application = application;
        // From here on, the framework calls the lifecycle methods below for every activity in the
        // process.
        application.registerActivityLifecycleCallbacks(this);
        Log2.debug(TAG, "ActivityLifecycle初始化完成", 1);
    }

    /**
     * 检查当前应用是否在后台
     * @return 如果应用在后台返回true，否则返回false
     */
    public final boolean isAppInBackground() {
        // Requires init to have run, since application is null before that.
        Context context = application.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the method cannot decide, so it reports foreground.
        if (activityManager == null) {
            return false;
        }
        // Strictly above LOLLIPOP, meaning API 22 and newer, the running process list is used; API
        // 21 and lower look at the top task instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> tasks = activityManager.getRunningAppProcesses();
            // A null or empty process list is treated as background.
            if (tasks == null || tasks.isEmpty()) {
                return true;
            }
            // Returns false at the first listed process whose importance is IMPORTANCE_FOREGROUND;
            // no package or process name is compared.
            for (ActivityManager.RunningAppProcessInfo processInfo : tasks) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        } else {
            // Asks for only the single most recent task.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return true;
            }
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null) {
                // Foreground only when the top activity belongs to this package; for example,
                // another app's activity on top gives true.
                return !context.getPackageName().equals(topActivity.getPackageName());
            }
        }
        // Reached when no foreground process was found or the top task had no top activity.
        return true;
    }

    /**
     * 检查当前应用是否在前台
     * @return 如果应用在前台返回true，否则返回false
     */
    public boolean isAppInForeground() {
        // Reads the flag kept by onStart and onStop rather than asking the system, so it reports
        // foreground until the started count first drops to zero.
        return !isBackground.get();
    }
    
    /**
     * 通知所有监听器应用已切换到后台
     */
    public final void notifyBackground() {
        // 复制一份监听器列表，避免在遍历时修改列表
        List<AppStateListener> tempListeners = new ArrayList<>(listeners);
        
        // Each listener runs in its own try block, so an exception in one is logged and the
        // remaining listeners are still notified.
        for (AppStateListener listener : tempListeners) {
            try {
                listener.onBackground();
            } catch (Exception e) {
                Log2.error(TAG, "通知应用切换到后台时发生异常: " + e.getMessage(), 1);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 通知所有监听器应用已切换到前台
     */
    public final void notifyForeground() {
        // 复制一份监听器列表，避免在遍历时修改列表
        List<AppStateListener> tempListeners = new ArrayList<>(listeners);
        
        // Same per-listener isolation as notifyBackground.
        for (AppStateListener listener : tempListeners) {
            try {
                listener.onForeground();
            } catch (Exception e) {
                Log2.error(TAG, "通知应用切换到前台时发生异常: " + e.getMessage(), 1);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 添加应用状态监听器
     * @param listener 状态监听器
     */
    public void addListener(AppStateListener listener) {
        // contains uses equals, so a listener equal to one already registered is ignored rather
        // than being notified twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    /**
     * 移除应用状态监听器
     * @param listener 状态监听器
     */
    public void removeListener(AppStateListener listener) {
        if (listener != null) {
            // Removes the first equal entry; removing a listener that was never added does
            // nothing.
            listeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // Every created activity is appended, so the stack is in creation order with the newest
        // last.
        ActivityStack.INSTANCE.push(activity);
        Log2.debug(TAG, "Activity onCreate: " + activity.getClass().getSimpleName() +
                ", 当前Activity数量: " + ActivityStack.INSTANCE.size(), 1);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroyed activities leave the stack here; removeFinished and getTopActivity also prune
        // entries that are finishing.
        ActivityStack.INSTANCE.remove(activity);
        Log2.debug(TAG, "Activity onDestroy: " + activity.getClass().getSimpleName() +
                ", 当前Activity数量: " + ActivityStack.INSTANCE.size(), 1);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log2.debug(TAG, "Activity onPause: " + activity.getClass().getSimpleName(), 1);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // onStart already set this activity; setting it again on resume keeps it pointing at the
        // one that most recently came to the front.
        ActivityStack.INSTANCE.setCurrentActivity(activity);
        Log2.debug(TAG, "Activity onResume: " + activity.getClass().getSimpleName(), 1);
        
        // 在恢复时清理可能过期的Activity引用
        int oldSize = ActivityStack.INSTANCE.size();
        // Drops entries that are finishing or destroyed but not yet removed by onDestroy; the
        // sizes around it only feed the log.
        ActivityStack.INSTANCE.removeFinished();
        int newSize = ActivityStack.INSTANCE.size();
        if (oldSize != newSize) {
            Log2.debug(TAG, "清理无效Activity: 从 " + oldSize + " 减少到 " + newSize, 1);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log2.debug(TAG, "Activity onSaveInstanceState: " + activity.getClass().getSimpleName(), 1);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While isBackground is false nothing is fired, which covers both the first launch and
        // moving between activities.
        startedCount++;
        Log2.debug(TAG, "Activity onStart: " + activity.getClass().getSimpleName() +
                ", 引用计数: " + startedCount, 1);
        ActivityStack.INSTANCE.setCurrentActivity(activity);
        
        // 当startedCount从0变为大于0时，表示应用从后台切换到前台
        if (isBackground.get() && startedCount > 0) {
            isBackground.set(false);
            Log2.debug(TAG, "应用切换到前台运行", 1);
            notifyForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        Log2.debug(TAG, "Activity onStop: " + activity.getClass().getSimpleName() +
                ", 引用计数: " + startedCount, 1);
        
        // 当startedCount为0时，表示应用进入后台
        if (startedCount == 0) {
            isBackground.set(true);
            Log2.debug(TAG, "应用切换到后台运行", 1);
            notifyBackground();
        }
    }
}
