// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

/** A tap-to-focus request. */
public final class FocusMeteringAction {
    final MeteringPoint point;

    FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    /** Builds an action for one point. */
    public static class Builder {
        private final MeteringPoint point;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        public FocusMeteringAction build() {
            // Keeps only the point; CameraX also sets metering modes and auto-cancel.
            return new FocusMeteringAction(point);
        }
    }
}
