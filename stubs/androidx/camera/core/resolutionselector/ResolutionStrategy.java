// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core.resolutionselector;

import android.util.Size;

/** A bound size and how to fall back from it. */
public final class ResolutionStrategy {
    /**
     * Both arguments are ignored here, unlike CameraX.
     */
    public ResolutionStrategy(Size boundSize, int fallbackRule) {
    }
}
