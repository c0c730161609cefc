// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;

/** Streams the camera's frames to a surface (a PreviewView). */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider != null) {
            // Told at once, bound or not; CameraX sends a SurfaceRequest only when a bound camera
            // needs a surface.
            surfaceProvider.onSurfaceRequested(this);
        }
    }

    public ResolutionInfo getResolutionInfo() {
        StandInCamera bound = camera;
        return bound == null ? null : new ResolutionInfo(bound.frameSize());
    }

    /** Takes the preview's frames (stand-in: told which Preview streams to it). */
    public interface SurfaceProvider {
        void onSurfaceRequested(Preview preview);
    }

    /** Builds a preview. */
    public static final class Builder {
        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
