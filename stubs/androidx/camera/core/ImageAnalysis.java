// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see StandInCamera.
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.concurrent.Executor;

/** Hands the camera's frames to an Analyzer, one at a time, while the camera streams. */
public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        StandInCamera bound = camera;
        if (bound != null) {
            StandInCamera.streamFrames(bound, this, executor, analyzer);
        }
    }

    public ResolutionInfo getResolutionInfo() {
        StandInCamera bound = camera;
        return bound == null ? null : new ResolutionInfo(bound.frameSize());
    }

    @Override
    void onBind(StandInCamera camera) {
        super.onBind(camera);
        if (analyzer != null) {
            StandInCamera.streamFrames(camera, this, executor, analyzer);
        }
    }

    /** Analyses one frame and closes it when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /** Builds an analysis use case. */
    public static final class Builder {
        /**
         * Every builder setting is ignored here, unlike CameraX, which applies strategy, format
         * and resolution.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setOutputImageFormat(int format) {
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
