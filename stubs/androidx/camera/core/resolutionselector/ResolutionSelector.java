// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core.resolutionselector;

/** Resolution preferences of a use case; the stand-in camera streams its one frame size. */
public final class ResolutionSelector {

    /** Builds a selector. */
    public static final class Builder {
        public Builder setAspectRatioStrategy(AspectRatioStrategy strategy) {
            return this;
        }

        public Builder setResolutionFilter(ResolutionFilter filter) {
            return this;
        }

        public Builder setResolutionStrategy(ResolutionStrategy strategy) {
            return this;
        }

        /**
         * Keeps none of the strategies or filters, unlike CameraX, where they choose the stream
         * size.
         */
        public ResolutionSelector build() {
            return new ResolutionSelector();
        }
    }
}
