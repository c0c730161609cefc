/*
 * Loaders extend this class to share three steps: building a body map, signing it, and switching
 * threads before an ApiObserver subscribes. The map builders return a new HashMap on each call, so
 * callers can add keys afterwards.
 */
package com.elsazo.luckyomp.network.base;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the loaders: runs their requests off the main thread, delivers results on it, and
 * builds request bodies.
 */
public class RequestHelper {

    /** Subscribes on the io scheduler and observes on the main thread. */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        // Because of observeOn, the subscriber's callbacks run on the main thread, including
        // ApiObserver's toasts and the logout it starts.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body a signed request sends. The signature comes from the native signer
     * (com.elsazo.sign.MxSign), whose inputs the code does not show, so the body goes as given.
     */
    protected Map<String, Object> signParams(Map<String, Object> params) {
        return params;
    }

    /** An unsigned body of one key. */
    protected Map<String, Object> buildParams(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /** An unsigned body whose keys and values are matched by index. */
    protected Map<String, Object> buildParamMap(String[] keys, Object[] values) {
        Map<String, Object> params = new HashMap<>();
        // Pairs by index: keys {"a","b"} with values {1,2} give a=1 and b=2. Values beyond the key
        // count are ignored, fewer values than keys throws ArrayIndexOutOfBoundsException, and a
        // repeated key keeps its last value.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        return params;
    }
}
