/*
 * Holds the thread-safe state shared by album loading work: a queue of listeners and two
 * independent flags. Progress is sent to every queued listener without removing any, while
 * completion empties the queue, so listeners must be added again for each run. The running and
 * allowed-to-run flags are only stored here; nothing in this class links them or checks them
 * before notifying.
 */
package com.elsazo.photos.album;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlbumStateManager {
    
    @NotNull
    private final ConcurrentLinkedQueue<AlbumDataManager.AlbumDataCallback> callbacks = new ConcurrentLinkedQueue<>();
    
    @NotNull
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    
    /**
     * Starts true, so work is allowed until stop is called; start sets it back to true.
     */
    @NotNull
    private final AtomicBoolean canRun = new AtomicBoolean(true);

    public final void addCallback(@Nullable AlbumDataManager.AlbumDataCallback callback) {
        if (callback != null) callbacks.add(callback);
    }

    /**
     * Each listener hears completion at most once, because it is taken off the queue as it is
     * notified. Later work needs listeners added again.
     */
    public final void notifyCompleted() {
        AlbumDataManager.AlbumDataCallback callback;
        while ((callback = callbacks.poll()) != null) {
            callback.onAlbumWorkedCallBack();
        }
    }

    public final void notifyProgress(int status) {
        for (AlbumDataManager.AlbumDataCallback callback : callbacks) {
            callback.onProgressUpdate(status);
        }
    }

    public final void clearCallbacks() {
        callbacks.clear();
    }

    public final boolean isRunning() {
        return isRunning.get();
    }

    public final void setRunning(boolean running) {
        isRunning.set(running);
    }

    public final boolean canRun() {
        return canRun.get();
    }

    public final void start() {
        canRun.set(true);
    }

    public final void stop() {
        canRun.set(false);
    }
}
