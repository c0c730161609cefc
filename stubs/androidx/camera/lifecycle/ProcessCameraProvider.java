// Stand-in for CameraX (androidx.camera, not served here): the camera is a device; see core/StandInCamera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/** Opens the camera for use cases bound to a lifecycle; the camera closes when it is destroyed. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<StandInCamera> cameras = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Already complete here; in CameraX the future may finish later.
        return StandInCamera.done(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        // Each call makes a new camera, unlike CameraX, which adds the use cases to the camera
        // already bound to this owner and selector.
        StandInCamera camera = new StandInCamera(owner, selector, useCases);
        synchronized (cameras) {
            cameras.add(camera);
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                camera.close();
                synchronized (cameras) {
                    cameras.remove(camera);
                }
            }
        });
        return camera;
    }

    public void unbindAll() {
        synchronized (cameras) {
            for (StandInCamera camera : cameras) {
                camera.close();
            }
            cameras.clear();
        }
    }
}
