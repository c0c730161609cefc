/*
 * Holds typed references to the views of the item_flex_four_home layout. inflate builds the tree
 * and hands its root to bind, which looks up each required child by id and fails on the first one
 * missing. The root itself is kept twice, as rootView and as root, which are the same object. The
 * object stores no state beyond these final references.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.refresh.RotatingImageView;
import com.elsazo.luckyomp.modules.main.fragment.home.widget.CustomFlexNewView;

public final class ItemFlexFourHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final CustomFlexNewView flexView;

  /**
   * Same object as rootView: bind fills it by casting the root view itself, not by searching its
   * children.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View lineView;

  @NonNull
  public final RotatingImageView loadingView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments are positional, and several share a type, so swapped views of the same type still
   * compile; bind passes them in field order.
   */
  public ItemFlexFourHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionView,
      @NonNull CustomFlexNewView flexView, @NonNull ConstraintLayout root, @NonNull View lineView,
      @NonNull RotatingImageView loadingView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.flexView = flexView;
    this.root = root;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlexFourHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlexFourHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_flex_four_home, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlexFourHomeBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // A break leaves id on the lookup that failed. If actionView is found but flexView is not, the
    // message names flexView.
    missingId: {
      id = R.id.actionView;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.flexView;
      CustomFlexNewView flexView = ViewBindings.findChildViewById(rootView, id);
      if (flexView == null) {
        break missingId;
      }

      // The cast runs only after actionView and flexView are found. With a missing actionView, the
      // result is the missing-id exception; with both present and a root of another type, it is a
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RotatingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeed.
      return new ItemFlexFourHomeBinding((ConstraintLayout) rootView, actionView, flexView, root,
          lineView, loadingView, subtitleView, titleView);
    }
    // Converts the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
