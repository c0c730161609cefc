// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

/** Metadata of a frame. */
public interface ImageInfo {
    int getRotationDegrees();
}
