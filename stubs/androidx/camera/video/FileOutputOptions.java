// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

import java.io.File;

/** Records into a file. */
public final class FileOutputOptions {
    final File file;

    FileOutputOptions(File file) {
        this.file = file;
    }

    /** Builds options for a file. */
    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file);
        }
    }
}
