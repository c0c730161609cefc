// STAND-IN for com.tbruyelle:rxpermissions 0.10.x (not served here): runtime permission requests.
// A permission the context already holds is answered at once; the others are asked for through a
// headless fragment's requestPermissions, and the answer the host gives (on a device the system
// dialog, under Robolectric the test's onRequestPermissionsResult) is emitted as a Permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Requests permissions for an activity or a fragment, one Permission per requested name. */
public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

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

    /** One Permission per requested name, in order; it completes once all are answered. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions));
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        FragmentActivity host = activity != null ? activity : fragment.requireActivity();
        // An empty request completes with nothing; the library's requestEach throws
        // IllegalArgumentException instead.
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment requester = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            // Permissions revoked by policy are asked for like any other; the library answers them
            // denied without asking.
            if (requester == null) {
                requester = getRequester();
            }
            // A permission already being asked for shares the pending answer.
            PublishSubject<Permission> subject = requester.getSubject(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                requester.setSubject(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            requester.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    private RxPermissionsFragment getRequester() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment requester = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new RxPermissionsFragment();
            fm.beginTransaction().add(requester, TAG).commitNow();
        }
        return requester;
    }
}
