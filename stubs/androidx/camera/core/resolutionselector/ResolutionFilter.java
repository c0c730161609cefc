// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core.resolutionselector;

import android.util.Size;

import java.util.List;

/** Filters the resolutions a use case may choose from. */
public interface ResolutionFilter {
    List<Size> filter(List<Size> supportedSizes, int rotationDegrees);
}
