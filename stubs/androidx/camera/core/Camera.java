// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

/** A camera bound to a lifecycle by ProcessCameraProvider. */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
