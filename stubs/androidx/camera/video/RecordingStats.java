// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

/** Progress of a recording. */
public final class RecordingStats {
    @Override
    public String toString() {
        // Fixed text; CameraX's lists the stats.
        return "RecordingStats";
    }
}
