/*
 * Wraps the face capture layout: a CameraLayout preview, a close ImageView, a CameraRecordButton
 * and a switch-camera ImageView under a ConstraintLayout root. inflate inflates the layout
 * detached, optionally adds it to the parent, and hands it to bind. bind resolves the four
 * children in order and fails fast, naming the first id it cannot find. The resulting binding only
 * holds references to the views. It gives callers typed fields in place of repeated id lookups.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.CameraLayout;
import com.elsazo.luckyomp.modules.media.take.widget.CameraRecordButton;

/**
 * Binds R.layout.activity_face_capture: the camera preview with close, shutter and switch-camera
 * buttons.
 */
public final class ActivityFaceCaptureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CameraLayout cameraLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final CameraRecordButton recordButton;
    @NonNull
    public final ImageView switchCameraButton;

    /**
     * Private, so every instance comes from bind and all four views are known to be present.
     */
    private ActivityFaceCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull CameraLayout cameraLayout,
            @NonNull ImageView closeButton, @NonNull CameraRecordButton recordButton,
            @NonNull ImageView switchCameraButton) {
        this.rootView = rootView;
        this.cameraLayout = cameraLayout;
        this.closeButton = closeButton;
        this.recordButton = recordButton;
        this.switchCameraButton = switchCameraButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so that bind always
        // receives the layout's own root instead of the parent.
        View root = inflater.inflate(R.layout.activity_face_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceCaptureBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported when several are missing. For example,
        // with both closeButton and recordButton absent, the error names closeButton, because it
        // is checked first.
        missingId: {
            id = R.id.cameraLayout;
            // findChildViewById is generic, so no cast is written. A view with this id but a
            // different class still fails, with ClassCastException at this assignment.
            CameraLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (cameraLayout == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.recordButton;
            CameraRecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }
            id = R.id.switchCameraButton;
            ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }
            // The root cast requires the layout's top-level view to be a ConstraintLayout.
            return new ActivityFaceCaptureBinding((ConstraintLayout) rootView, cameraLayout, closeButton,
                    recordButton, switchCameraButton);
        }
        // id holds the view whose lookup broke out of the block. Its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
