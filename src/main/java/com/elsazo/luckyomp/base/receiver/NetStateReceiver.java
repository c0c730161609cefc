/*
 * Relays network-change broadcasts to registered listeners on the main thread. Listeners are kept
 * as weak references in a static list shared by every receiver instance, so registering a listener
 * does not keep it alive. onReceive posts a task that runs notifyListeners, which reads network
 * state from LocationSettings.
 */
package com.elsazo.luckyomp.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elsazo.luckyomp.base.utils.LocationSettings;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.threadpool.ThreadPools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetStateReceiver extends BroadcastReceiver {

    /**
     * Entries whose listener has been collected stay in the list; notifyListeners skips them.
     */
    public static List<WeakReference<NetStateListener>> listeners = new ArrayList<>();


    public static void handleNetworkChange(NetStateReceiver netStateReceiver) {
        netStateReceiver.notifyListeners();
    }

    public interface NetStateListener {
        void onNetworkStateChanged(int netType, boolean isConnected);
    }

    public static void addListener(NetStateListener listener) {
        if (listener != null) {
            // Adding the same listener twice stores two references, so it is notified twice.
            listeners.add(new WeakReference<>(listener));
        }
    }

    public static void removeListener(NetStateListener listener) {
        if (listener != null) {
            WeakReference<NetStateListener> ref = null;
            Iterator<WeakReference<NetStateListener>> itr = listeners.iterator();
            while (itr.hasNext()) {
                WeakReference<NetStateListener> candidate = itr.next();
                // Matches with equals against each referent and removes only the first match. The
                // removal happens after the loop rather than during it, so the list is not
                // modified while it is being iterated.
                if (listener.equals(candidate.get())) {
                    ref = candidate;
                    break;
                }
            }

            if (ref != null) {
                listeners.remove(ref);
            }
        }
    }



    public NetStateReceiver() {}

    public final void notifyListeners() {
        // Connectivity is read once per call, but getNetworkType is queried again for each
        // listener.
        boolean isConnected = LocationSettings.getInstance().isNetworkConnected();
        for (WeakReference<NetStateListener> reference : listeners) {
            NetStateListener listener = reference.get();
            if (listener != null) {
                listener.onNetworkStateChanged(LocationSettings.getInstance().getNetworkType(), isConnected);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("test", "net change");
        ThreadPools.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                handleNetworkChange(NetStateReceiver.this);
            }
        });
    }
}
