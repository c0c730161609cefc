// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

/** Events of a recording: Start, Status, Pause, Resume, Finalize. */
public abstract class VideoRecordEvent {
    /**
     * Always an empty stats object here; CameraX reports the recording's duration and bytes.
     */
    private final RecordingStats recordingStats = new RecordingStats();

    public RecordingStats getRecordingStats() {
        return recordingStats;
    }

    /** The recording started. */
    public static final class Start extends VideoRecordEvent {
    }

    /** Progress while recording. */
    public static final class Status extends VideoRecordEvent {
    }

    /** The recording paused. */
    public static final class Pause extends VideoRecordEvent {
    }

    /** The recording resumed. */
    public static final class Resume extends VideoRecordEvent {
    }

    /** The recording ended; error is ERROR_NONE when the file was written. */
    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_SOURCE_INACTIVE = 4;

        private final int error;

        Finalize(int error) {
            this.error = error;
        }

        public boolean hasError() {
            return error != ERROR_NONE;
        }

        public int getError() {
            return error;
        }
    }
}
