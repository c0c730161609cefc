/*
 * Listens to the device light sensor and passes throttled lux readings to one listener. It also
 * reports dark or bright when a reading passes either threshold. Callers set the listener and
 * thresholds, then call start to register with the SensorManager and stop to unregister.
 */
package com.king.camera.scan.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AmbientLightDetector implements SensorEventListener {

    public interface LightListener {

        void onLightChanged(float lux);

        void onThresholdCrossed(boolean dark, float lux);
    }

    public static final int MIN_INTERVAL_MS = 200;

    public static final float DEFAULT_DARK_THRESHOLD = 45f;
    public static final float DEFAULT_BRIGHT_THRESHOLD = 100f;

    public SensorManager sensorManager;

    public Sensor lightSensor;

    public LightListener listener;

    public boolean enabled;

    public float darkThreshold = DEFAULT_DARK_THRESHOLD;

    public float brightThreshold = DEFAULT_BRIGHT_THRESHOLD;

    public long lastEventTime;

    public AmbientLightDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a light sensor, which is why start and
        // stop check both fields before they touch the manager.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void start() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setBrightThreshold(float brightThreshold) {
        this.brightThreshold = brightThreshold;
    }

    public void setDarkThreshold(float darkThreshold) {
        this.darkThreshold = darkThreshold;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(LightListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastEventTime < MIN_INTERVAL_MS) {
            return;
        }
        // The time is stamped before the listener check, so readings that arrive while no listener
        // is set still restart the 200 ms window. Readings dropped while the detector is disabled
        // do not restart it.
        lastEventTime = now;

        if (listener == null) {
            return;
        }

        float lux = event.values[0];
        listener.onLightChanged(lux);
        // With the default thresholds, 30 lux reports dark, 150 lux reports bright and 70 lux
        // reports neither. Every qualifying reading reports again, not only the first one past the
        // threshold.
        if (lux <= darkThreshold) {
            listener.onThresholdCrossed(true, lux);
        } else if (lux >= brightThreshold) {
            listener.onThresholdCrossed(false, lux);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
