// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.StandInCamera;

/**
 * Shows the camera preview. The stand-in draws nothing; getBitmap gives the frame the camera
 * streams to it (null while no bound, started camera streams here).
 */
public class PreviewView extends FrameLayout {
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private Preview preview;
    private final Preview.SurfaceProvider surfaceProvider = preview -> this.preview = preview;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public Bitmap getBitmap() {
        StandInCamera camera = preview == null ? null : preview.getCamera();
        if (camera == null || !camera.isStreaming()) {
            return null;
        }
        Bitmap frame = StandInCamera.frame();
        if (getWidth() > 0 && getHeight() > 0) {
            // Stretches the camera frame to the view size; CameraX gives the displayed content,
            // cropped and scaled by its scale type.
            return Bitmap.createScaledBitmap(frame, getWidth(), getHeight(), true);
        }
        return frame;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }

    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    /** How the preview is drawn (a SurfaceView or a TextureView on a device). */
    public enum ImplementationMode {
        PERFORMANCE,
        COMPATIBLE
    }
}
