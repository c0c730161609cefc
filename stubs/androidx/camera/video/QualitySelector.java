// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

/** Chooses the recording quality. */
public final class QualitySelector {

    /**
     * Ignores the quality, unlike CameraX.
     */
    public static QualitySelector from(Quality quality) {
        return new QualitySelector();
    }
}
