// Stand-in for CameraX (androidx.camera, not served here). The camera is a device: what its lens
// sees is the image file named by the system property omp.camera.frame (decoded once per frame),
// or, without it, a plain grey 640x480 placeholder frame. Preview, analysis, still capture and
// video recording all take their frames from here.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Size;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** A camera opened by ProcessCameraProvider.bindToLifecycle for one lens and its use cases. */
public final class StandInCamera implements Camera, CameraControl, CameraInfo {
    /** System property: path of the image the lens sees. */
    public static final String FRAME_PROPERTY = "omp.camera.frame";
    private static final float MAX_ZOOM = 4f;

    private final LifecycleOwner owner;
    private final CameraSelector selector;
    private final List<UseCase> useCases;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>();
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    private volatile boolean open = true;

    public StandInCamera(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        this.owner = owner;
        this.selector = selector;
        this.useCases = new ArrayList<>(Arrays.asList(useCases));
        zoomState.setValue(zoom(1f));
        for (UseCase useCase : this.useCases) {
            if (useCase != null) {
                useCase.onBind(this);
            }
        }
    }

    /** Unbinds every use case; the camera streams no more frames. */
    public void close() {
        open = false;
        for (UseCase useCase : useCases) {
            if (useCase != null && useCase.camera == this) {
                useCase.onUnbind();
            }
        }
    }

    public boolean isOpen() {
        return open;
    }

    /** Frames flow while the camera is open and its lifecycle owner is started. */
    public boolean isStreaming() {
        return open && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public boolean isFrontFacing() {
        return selector.lensFacing == CameraSelector.LENS_FACING_FRONT;
    }

    /** The frame the lens sees now. */
    public static Bitmap frame() {
        String path = System.getProperty(FRAME_PROPERTY);
        Bitmap bitmap = null;
        if (path != null) {
            try {
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException ignored) {
                // no readable image: the placeholder frame below
            }
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        return bitmap;
    }

    Size frameSize() {
        Bitmap frame = frame();
        return new Size(frame.getWidth(), frame.getHeight());
    }

    /** The current frame as a YUV_420_888 image (chroma planes neutral). */
    static ImageProxy frameImage(CountDownLatch closed) {
        Bitmap frame = frame();
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            y[i] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
        }
        int chromaWidth = (width + 1) / 2;
        byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
        // U and V are a neutral 128, so analysers see only the luma; CameraX frames carry the
        // camera's colour.
        Arrays.fill(chroma, (byte) 128);
        ImageProxy.PlaneProxy[] planes = {
                plane(y, width), plane(chroma.clone(), chromaWidth), plane(chroma, chromaWidth)};
        // Rotation is always 0 here, where CameraX reports the rotation needed to make the frame
        // upright for its target.
        ImageInfo info = () -> 0;
        return new ImageProxy() {
            @Override
            public void close() {
                closed.countDown();
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public PlaneProxy[] getPlanes() {
                return planes;
            }

            @Override
            public ImageInfo getImageInfo() {
                return info;
            }

            @Override
            public android.media.Image getImage() {
                return null;
            }
        };
    }

    private static ImageProxy.PlaneProxy plane(byte[] data, int rowStride) {
        return new ImageProxy.PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(data);
            }
        };
    }

    /** Hands frames to an analyzer, one at a time, while the camera streams. */
    static void streamFrames(StandInCamera camera, ImageAnalysis analysis, Executor executor, ImageAnalysis.Analyzer analyzer) {
        Thread thread = new Thread(() -> {
            try {
                while (analysis.camera == camera && camera.open) {
                    if (camera.isStreaming()) {
                        CountDownLatch closed = new CountDownLatch(1);
                        ImageProxy image = frameImage(closed);
                        executor.execute(() -> analyzer.analyze(image));
                        while (!closed.await(100, TimeUnit.MILLISECONDS)) {
                            if (analysis.camera != camera) {
                                return;
                            }
                        }
                    }
                    // A frame is offered only after the previous one is closed plus a 100 ms
                    // pause, so at most about ten per second; CameraX follows the camera's frame
                    // rate.
                    Thread.sleep(100);
                }
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }, "camera-analysis");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        torchState.postValue(torch ? 1 : 0);
        return done(null);
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        // Out-of-range ratios are clamped to 1..4 here; CameraX fails the returned future with
        // IllegalArgumentException instead.
        zoomState.postValue(zoom(Math.max(1f, Math.min(MAX_ZOOM, ratio))));
        return done(null);
    }

    @Override
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        // Also clamped to 0..1, where CameraX fails the future; for example, 0.5 gives ratio 1 +
        // 0.5 × 3 = 2.5.
        float linear = Math.max(0f, Math.min(1f, linearZoom));
        return setZoomRatio(1f + linear * (MAX_ZOOM - 1f));
    }

    @Override
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        // Does nothing and completes at once; CameraX's future finishes when focusing ends or is
        // cancelled.
        return done(null);
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    @Override
    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    @Override
    public boolean hasFlashUnit() {
        // The front lens never has a flash and the back lens always does; CameraX asks the device.
        return !isFrontFacing();
    }

    @Override
    public boolean isFocusMeteringSupported(FocusMeteringAction action) {
        // Every action counts as supported here; CameraX asks the camera.
        return true;
    }

    private static ZoomState zoom(float ratio) {
        return new ZoomState() {
            @Override
            public float getZoomRatio() {
                return ratio;
            }

            @Override
            public float getMaxZoomRatio() {
                return MAX_ZOOM;
            }

            @Override
            public float getMinZoomRatio() {
                return 1f;
            }

            @Override
            public float getLinearZoom() {
                return (ratio - 1f) / (MAX_ZOOM - 1f);
            }
        };
    }

    /** A future that is already done with a value. */
    public static <V> ListenableFuture<V> done(V value) {
        return new ListenableFuture<V>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public V get() {
                return value;
            }

            @Override
            public V get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }
}
