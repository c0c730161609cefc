// STAND-IN for com.tbruyelle:rxpermissions 0.10.x (not served here): runtime permission requests.
// The JVM host shows no system prompt, so each request is answered with what the host grants
// (Robolectric's granted permissions), and a denial carries the activity's rationale flag.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Requests permissions for an activity or a fragment's activity. */
public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** One Permission per requested name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<Permission> results = new ArrayList<>();
            for (String name : permissions) {
                boolean granted = host.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
                results.add(new Permission(name, granted, !granted && host.shouldShowRequestPermissionRationale(name)));
            }
            return Observable.fromIterable(results);
        });
    }
}
