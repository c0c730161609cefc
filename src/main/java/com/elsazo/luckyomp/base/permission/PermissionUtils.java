/*
 * Checks and requests Android runtime permissions through a static cache shared by every method.
 * Each single-permission request first asks isPermissionGranted. Only when that returns false does
 * it call RxPermissions.requestEach, which stores each result in the cache before invoking the
 * callback. The fragment variant runs its request on the calling thread, the activity variant
 * posts it to the main thread, and the top-activity variant finds its activity through
 * ActivityStack. requestPermissions skips the granted check.
 */
package com.elsazo.luckyomp.base.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.threadpool.ThreadPools;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PermissionUtils {
    public static final String TAG = "PermissionUtils";
    /**
     * Shared static cache keyed by permission name. It holds both granted and denied results from
     * requests, and a cached denial is checked against the system again.
     */
    public static Map<String, Permission> permissionCache = new HashMap<>();

    /**
     * Returns the live map as a raw type, so writes made through it change the shared cache.
     */
    public static Map getPermissionCache() {
        return permissionCache;
    }

    /**
     * A cached grant wins; a cached denial is checked again. A system check is stored only when it reports granted,
     * so this method never caches a denial itself.
     */
    public static boolean isPermissionGranted(String permission) {
        if (permissionCache.containsKey(permission)) {
            Permission cachedPermission = permissionCache.get(permission);
            if (cachedPermission != null && cachedPermission.granted) {
                return cachedPermission.granted;
            }
        }
        // Reads AppContext.application, so that field must be set before any permission check.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(AppContext.application, permission)) {
            Permission perm = new Permission(permission, true);

            permissionCache.put(perm.name, perm);
            return perm.granted;
        }

        return false;
    }

    /**
     * Builds one "name: granted" line per cache entry, such as "android.permission.CAMERA:
     * true\n"; the order follows HashMap iteration and is not fixed.
     */
    public static String describePermissions() {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Permission>> itr = permissionCache.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, Permission> en = itr.next();
            sb.append(en.getKey()).append(':').append(' ').append(en.getValue().granted).append('\n');
        }
        return sb.toString();
    }

    @SuppressLint("CheckResult")
    public static void requestPermission(Fragment fragment, String permission, final PermissionCallback callback) {
        if (fragment == null) {
            return;
        }
        if (isPermissionGranted(permission)) {
            if (callback != null) {
                // isPermissionGranted has just found or stored a granted entry, so get returns it.
                callback.onPermissionResult(permissionCache.get(permission));
            }
        } else {
            // The request is started by calling run() directly on the current thread, whereas the
            // activity variant posts it to the main thread.
            new SafeRunnable() {
                @Override
                public void safeRun() throws Exception {
                    new RxPermissions(fragment).requestEach(permission).subscribe(result -> {
                        // The result is cached before the callback runs, so the callback already
                        // sees the new entry.
                        getPermissionCache().put(result.name, result);
                        if (callback != null) {
                            callback.onPermissionResult(result);
                        }
                    });
                }
            }.run();
        }
    }
    @SuppressLint("CheckResult")
    public static void requestPermissionFromActivity(FragmentActivity activity, String permission, final PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        if (isPermissionGranted(permission)) {
            if (callback != null) {
                callback.onPermissionResult(permissionCache.get(permission));
            }
        } else {
            SafeRunnable r = new SafeRunnable() {
                @Override
                public void safeRun() throws Exception {
                    new RxPermissions(activity).requestEach(permission).subscribe(result -> {
                        getPermissionCache().put(result.name, result);
                        if (callback != null) {
                            callback.onPermissionResult(result);
                        }
                    });
                }
            };
            // Posts the request through ThreadPools to the main thread instead of running it on
            // the caller's thread.
            ThreadPools.getInstance().postToMain(r);
        }
    }

    public static void requestPermissionForTopActivity(String permission, final PermissionCallback callback) {
        if (isPermissionGranted(permission)) {
            if (callback != null) {
                callback.onPermissionResult(permissionCache.get(permission));
            }
        } else {
            // A top activity that is null or not a FragmentActivity drops the request, and the
            // callback is never invoked.
            Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
            if (topActivity instanceof FragmentActivity) {
                requestPermissionFromActivity((FragmentActivity) topActivity, permission, callback);
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(final FragmentActivity activity, final PermissionCallback callback, final String... permissions) {
        // An empty array passes this check.
        if (activity == null || permissions == null) {
            return;
        }
        new SafeRunnable() {
            @Override
            public void safeRun() throws Exception {
                // Every name goes to requestEach, including names already granted, and each
                // emitted result triggers one callback.
                new RxPermissions(activity).requestEach(permissions).subscribe(result -> {
                    getPermissionCache().put(result.name, result);
                    if (callback != null) {
                        callback.onPermissionResult(result);
                    }
                });
            }
        }.run();
    }
}
