// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

/** What a bound camera is used for (preview, analysis, capture, video). */
public abstract class UseCase {
    /** The camera this use case is bound to, or null. */
    volatile StandInCamera camera;

    /** The camera this use case is bound to, or null (stand-in accessor). */
    public StandInCamera getCamera() {
        return camera;
    }

    void onBind(StandInCamera camera) {
        this.camera = camera;
    }

    void onUnbind() {
        this.camera = null;
    }
}
