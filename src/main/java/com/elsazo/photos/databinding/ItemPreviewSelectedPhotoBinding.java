/*
 * Wraps the selected-photo item layout with references to its photo view, border view and type
 * label. inflate loads the layout detached, adds it to the parent only when attachToParent is set,
 * and hands the root to bind. bind looks the three children up by id in order: photo, border, then
 * type. It returns a binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.PressedImageView;

public final class ItemPreviewSelectedPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressedImageView photoView;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final TextView typeView;

  private ItemPreviewSelectedPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PressedImageView photoView, @NonNull View selectedBorder, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.selectedBorder = selectedBorder;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the root view itself is returned and bound; the parent is
    // used only for layout params unless the next step adds it.
    View root = inflater.inflate(R.layout.item_preview_selected_photo, parent, false);
    if (attachToParent) {
      // When attachToParent is true a non-null parent is required, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewSelectedPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the one view that could not be
    // found.
    missingId: {
      id = R.id.photoView;
      PressedImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new ItemPreviewSelectedPhotoBinding((FrameLayout) rootView, photoView, selectedBorder,
          typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
