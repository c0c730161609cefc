// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

/** Zoom of a bound camera. */
public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
