/*
 * Holds typed references to the views of the activity_media_take layout, so callers can skip id
 * lookups. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds each required child by id and builds the object, or throws a NullPointerException
 * naming the first child it could not find. Once built, the object only holds final references and
 * does no work of its own.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.CameraLayout;
import com.elsazo.luckyomp.modules.media.take.widget.CameraRecordButton;

public final class ActivityMediaTakeBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; bind fills it by casting the view it receives, not
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraRecordButton cameraCaptureButton;

  @NonNull
  public final CameraLayout cameraLayout;

  @NonNull
  public final ImageView changeCameraView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView lastFrameView;

  @NonNull
  public final PreviewView previewView;

  /**
   * Stores the views exactly as given and checks nothing, so only bind ties them to the layout.
   */
  public ActivityMediaTakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraRecordButton cameraCaptureButton, @NonNull CameraLayout cameraLayout,
      @NonNull ImageView changeCameraView, @NonNull ImageView closeView,
      @NonNull ImageView lastFrameView, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraLayout = cameraLayout;
    this.changeCameraView = changeCameraView;
    this.closeView = closeView;
    this.lastFrameView = lastFrameView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps the
    // root detached so the step below can attach it once.
    View root = inflater.inflate(R.layout.activity_media_take, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaTakeBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failing one. For example,
    // if camera_capture_button and cameraLayout are found but change_camera is not, id is
    // R.id.change_camera when control reaches the message below.
    missingId: {
      id = R.id.camera_capture_button;
      CameraRecordButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      CameraLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.change_camera;
      ImageView changeCameraView = ViewBindings.findChildViewById(rootView, id);
      if (changeCameraView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.lastFrameView;
      ImageView lastFrameView = ViewBindings.findChildViewById(rootView, id);
      if (lastFrameView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityMediaTakeBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraLayout, changeCameraView, closeView, lastFrameView, previewView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
