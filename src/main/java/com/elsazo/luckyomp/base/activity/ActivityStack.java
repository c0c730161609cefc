/*
 * Keeps a process-wide synchronized list of activities in creation order, fed by
 * ActivityLifecycleTracker's create and destroy callbacks, plus a separately set current activity.
 * Lookups scan the list by simple class name, by type, or from its end for the top entry.
 * removeFinished and getTopActivity prune entries that are finishing or destroyed. finishAll
 * finishes every listed activity, newest first, after reporting process shutdown to the analytics
 * agent.
 */
package com.elsazo.luckyomp.base.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.main.MainActivity;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    /**
     * Single shared stack that the lifecycle tracker writes to.
     */
    public static ActivityStack INSTANCE = new ActivityStack();

    /**
     * The synchronized wrapper locks single calls only; a multi-step scan is atomic only inside
     * synchronized (activities), as in removeFinished.
     */
    public final List<Activity> activities = Collections.synchronizedList(new ArrayList<>());

    public void push(Activity activity) {
        // Null is ignored, so push never adds a null entry.
        if (activity == null) return;
        activities.add(activity);
    }
    
    /**
     * 移除已销毁的Activity，清理无效引用
     */
    public void removeFinished() {
        // Iterating a synchronized list needs its lock held; iterator.remove lets entries be
        // dropped in the middle of the scan.
        synchronized (activities) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    iterator.remove();
                }
            }
        }
    }

    public void finishAll() {
        try {
            // Reports the shutdown to analytics before any activity is finished.
            MobclickAgent.onKillProcess(AppContext.application);
            // 创建列表副本，避免ConcurrentModificationException
            List<Activity> activityCopy = new ArrayList<>(activities);
            // 反向遍历，从最后一个Activity开始关闭
            for (int i = activityCopy.size() - 1; i >= 0; i--) {
                Activity activity = activityCopy.get(i);
                // finish only requests closing; entries stay in the list until onActivityDestroyed
                // removes them.
                activity.finish();
            }
        } catch (Exception e) {
            // An exception ends the loop, so older activities not yet reached stay open.
            e.printStackTrace();
        }
    }

    public Activity findByName(String name) {
        if (activities.isEmpty()) {
            return null;
        }
        // Matches on the simple class name from the oldest entry, so with two instances of one
        // class the first pushed is returned.
        for (int i = 0; i < activities.size(); i++) {
            if (TextUtils.equals(activities.get(i).getClass().getSimpleName(), name)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public Activity findMainActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // Returns the oldest MainActivity, or null when none is listed.
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof MainActivity) {
                return activity;
            }
        }
        return null;
    }

    public void finishByName(String name) {
        // Finishes only the first match from findByName; later instances of the same class stay
        // open.
        Activity activity = findByName(name);
        if (activity != null) {
            try {
                activity.finish();
            } catch ( Throwable throwable) {
                // Any Throwable from finish is printed and swallowed.
                throwable.printStackTrace();
            }
        }
    }

    public int size() {
        return activities.size();
    }

    public List<JsBridgePage> getJsBridgeActivities() {
        // Collects activities implementing JsBridgePage, in creation order, into a new list.
        List<JsBridgePage> jsActivities = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity instanceof JsBridgePage) {
                jsActivities.add((JsBridgePage) activity);
            }
        }
        return jsActivities;
    }
    
    // 当前Activity的引用
    public Activity currentActivity;
    
    /**
     * 获取当前活跃的Activity
     * @return 当前Activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
    
    /**
     * 设置当前Activity
     * @param activity 当前Activity
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // Scans from the newest entry and removes dead ones on the way; for example, [A, B
        // finishing] removes B and returns A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                activities.remove(i);
            } else {
                return activity;
            }
        }
        return null;
    }
    public boolean isTop(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activities.isEmpty()) {
            // An empty stack counts any non-null activity as the top.
            return true;
        }
        return activity.equals(getTopActivity());
    }

    public void remove(Activity activity) {
        if (activity == null) return;
        // Removes the first equal entry; an activity that is not listed is ignored.
        activities.remove(activity);
    }
    
}
