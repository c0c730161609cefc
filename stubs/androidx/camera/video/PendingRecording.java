// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** A recording set up but not started. */
public final class PendingRecording {
    private final Recorder recorder;
    private final FileOutputOptions options;

    PendingRecording(Recorder recorder, FileOutputOptions options) {
        this.recorder = recorder;
        this.options = options;
    }

    /**
     * Enables no audio and checks no permission; CameraX throws SecurityException without
     * RECORD_AUDIO.
     */
    public PendingRecording withAudioEnabled() {
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        return new Recording(recorder, options.file, executor, listener);
    }
}
