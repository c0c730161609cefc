// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

import androidx.camera.core.UseCase;

/** The video use case; its output (a Recorder) records what the bound camera streams. */
public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        VideoCapture<T> capture = new VideoCapture<>(output);
        if (output instanceof Recorder) {
            ((Recorder) output).videoCapture = capture;
        }
        return capture;
    }

    public T getOutput() {
        return output;
    }

    /**
     * Ignored here; in CameraX it sets the rotation of the recorded video.
     */
    public void setTargetRotation(int rotation) {
    }
}
