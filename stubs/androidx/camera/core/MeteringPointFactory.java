// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

/** Turns a preview position into a MeteringPoint. */
public class MeteringPointFactory {
    private final float width;
    private final float height;

    /**
     * Concrete here; CameraX's MeteringPointFactory is abstract.
     */
    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
    }
}
