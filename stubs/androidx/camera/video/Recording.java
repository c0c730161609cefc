// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;

import androidx.camera.core.StandInCamera;
import androidx.core.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * A running recording. Stopping it writes the file (a placeholder: an ISO media "ftyp" box and an
 * "mdat" box holding the camera's current frame as a JPEG) and reports Finalize; a camera that
 * was not streaming when the recording started gives ERROR_SOURCE_INACTIVE. The file's length is
 * the time recorded: a device reads it from the file's media metadata; under Robolectric (the host
 * here) that metadata is Robolectric's, where the recording registers it.
 */
public final class Recording implements AutoCloseable {
    private final File file;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final boolean sourceActive;
    private boolean finalized;
    private final long startMillis = SystemClock.uptimeMillis();

    Recording(Recorder recorder, File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.file = file;
        this.executor = executor;
        this.listener = listener;
        StandInCamera camera = recorder.videoCapture == null ? null : recorder.videoCapture.getCamera();
        this.sourceActive = camera != null && camera.isStreaming();
        // Only Start and Finalize are sent here; CameraX also sends Status events while recording.
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
    }

    public void stop() {
        synchronized (this) {
            if (finalized) {
                return;
            }
            finalized = true;
        }
        int error = sourceActive ? write() : VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(error)));
    }

    @Override
    public void close() {
        stop();
    }

    private void registerDuration(long millis) {
        try {
            java.lang.reflect.Method addMetadata = Class.forName("org.robolectric.shadows.ShadowMediaMetadataRetriever")
                    .getMethod("addMetadata", String.class, int.class, String.class);
            for (String source : new String[]{file.getAbsolutePath(), Uri.fromFile(file).toString()}) {
                addMetadata.invoke(null, source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            }
        } catch (ReflectiveOperationException e) {
            // Not under Robolectric: the metadata is the file's own.
        }
    }

    private int write() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        StandInCamera.frame().compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // A 16-byte ftyp box (size, "ftyp", brand "isom", minor version 0), then an mdat box
            // whose size 8 + JPEG length counts its own 8-byte header; CameraX writes encoded
            // video instead.
            out.writeInt(16);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            out.writeInt(8 + jpeg.size());
            out.writeBytes("mdat");
            jpeg.writeTo(out);
            registerDuration(SystemClock.uptimeMillis() - startMillis);
            return VideoRecordEvent.Finalize.ERROR_NONE;
        } catch (IOException e) {
            return VideoRecordEvent.Finalize.ERROR_UNKNOWN;
        }
    }
}
