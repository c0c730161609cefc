// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

import android.content.Context;

/** Records the camera's video into a file. */
public final class Recorder {
    VideoCapture<?> videoCapture;

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(this, options);
    }

    /** Builds a recorder. */
    public static final class Builder {
        /**
         * The selector is ignored here; the written file holds the camera's frame whatever the
         * quality.
         */
        public Builder setQualitySelector(QualitySelector selector) {
            return this;
        }

        public Recorder build() {
            return new Recorder();
        }
    }
}
