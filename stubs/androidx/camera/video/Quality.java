// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

/** Video quality. */
public class Quality {
    public static final Quality HD = new Quality();
}
