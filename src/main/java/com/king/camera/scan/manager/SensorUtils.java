/*
 * Static holder whose one method takes a light listener and a lux value.
 */
package com.king.camera.scan.manager;

public final class SensorUtils {
    // No-op.
    public static void dispatchLight(AmbientLightDetector.LightListener listener, float lux) {
    }

}
