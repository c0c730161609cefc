/*
 * Plays a short beep from a raw sound resource and a 100 ms vibration as scan feedback, each only
 * when its flag is on. The constructor builds the MediaPlayer and looks up the Vibrator through
 * ensureInitialized. close releases the player, and onError rebuilds it by calling close and then
 * ensureInitialized. Public methods lock on the instance, so playback, release and rebuild do not
 * interleave.
 */
package com.king.camera.scan.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.king.camera.scan.R;
import com.king.logx.LogX;

import java.io.Closeable;

public final class BeepVibrator implements MediaPlayer.OnErrorListener, Closeable {
    public static final long VIBRATE_DURATION_MS = 100L;
    public final Context context;
    public MediaPlayer player;
    public Vibrator vibrator;
    public boolean beepEnabled;
    public boolean vibrateEnabled;

    public BeepVibrator(Context context) {
        this.context = context;
        this.player = null;
        this.ensureInitialized();
    }

    /**
     * The offset and length from the resource descriptor pick the sound's bytes within the shared
     * descriptor. prepare runs synchronously. On any failure the half-built player is released and
     * null is returned, and the beep is then skipped.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(R.raw.camera_scan_beep);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            LogX.w(e);
            mediaPlayer.release();
            return null;
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (this.player != null) {
                this.player.release();
                // Nulling the field lets ensureInitialized create a fresh player later.
                this.player = null;
            }
        } catch (Exception e) {
            LogX.w(e);
        }
    }

    public synchronized void playFeedback() {
        // Both flags start false, so nothing plays until a setter turns them on. A null player
        // left by a failed load skips only the beep.
        if (this.beepEnabled && this.player != null) {
            this.player.start();
        }

        if (this.vibrateEnabled && this.vibrator != null && this.vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                this.vibrator.vibrate(100L);
            }
        }

    }

    public void setBeepEnabled(boolean enabled) {
        this.beepEnabled = enabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    public final synchronized void ensureInitialized() {
        if (this.player == null) {
            this.player = this.createPlayer(this.context);
        }

        if (this.vibrator == null) {
            // From API 31 the default vibrator comes from VibratorManager, and older releases
            // fetch the Vibrator service directly.
            if (Build.VERSION.SDK_INT >= 31) {
                VibratorManager vibratorManager = (VibratorManager) this.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                this.vibrator = vibratorManager.getDefaultVibrator();
            } else {
                this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        this.close();
        this.ensureInitialized();
        // Returning true tells MediaPlayer that the error was handled, so its completion listener
        // is not called.
        return true;
    }
}
