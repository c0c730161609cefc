/*
 * Wraps the preview-item layout with direct references to its three child views: a subsampling
 * image view, a zoomable photo view and a play icon. Both inflate overloads load the layout
 * without attaching it, add it to the parent only on request, then pass the root to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException naming the first id that was missing, so a layout
 * that loses one of these views fails here.
 */
package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.elsazo.photos.R;

public final class ItemPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView longPhotoView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView playView;

  private ItemPreviewPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView longPhotoView, @NonNull PhotoView photoView, @NonNull ImageView playView) {
    this.rootView = rootView;
    this.longPhotoView = longPhotoView;
    this.photoView = photoView;
    this.playView = playView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, while the
    // parent still supplies layout params; attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_preview_photo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, so a parent is
      // required whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id pointing at exactly the view
    // that was not found.
    missingId: {
      id = R.id.longPhotoView;
      SubsamplingScaleImageView longPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (longPhotoView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.playView;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemPreviewPhotoBinding((RelativeLayout) rootView, longPhotoView, photoView,
          playView);
    }
    // getResourceName gives the full package:type/entry name, which makes the thrown message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
