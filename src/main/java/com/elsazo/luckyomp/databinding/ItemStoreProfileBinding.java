/*
 * Holds typed references to the views of the item_store_profile layout. inflate builds the tree
 * from that layout and passes its root to bind. bind finds eighteen required children by id in a
 * fixed order and takes the root itself as container, so container and rootView are the same
 * object. If a lookup fails, bind throws a NullPointerException naming that id; otherwise it
 * builds the object, which then only holds final references.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class ItemStoreProfileBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind fills it by casting the given view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contractorTagView;

  @NonNull
  public final TextView contractorView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching under it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView machineTagView;

  @NonNull
  public final TextView managerTagView;

  @NonNull
  public final TextView managerView;

  @NonNull
  public final TextView navigateContentView;

  @NonNull
  public final ImageView navigateIconView;

  @NonNull
  public final ConstraintLayout navigateLayout;

  @NonNull
  public final TextView navigateView;

  @NonNull
  public final TextView posTagView;

  @NonNull
  public final TextView posView;

  @NonNull
  public final TextView shopCodeView;

  @NonNull
  public final LinearLayout shopLayout;

  @NonNull
  public final TextView shopNameView;

  @NonNull
  public final TextView signingTagView;

  @NonNull
  public final TextView signingView;

  @NonNull
  public final FrameLayout trainStoreBanner;

  /**
   * Parameters are positional and many are TextView, so a swapped pair still compiles. bind passes
   * them in the same order as the fields are declared.
   */
  public ItemStoreProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contractorTagView,
      @NonNull TextView contractorView, @NonNull ConstraintLayout container,
      @NonNull TextView machineTagView, @NonNull TextView managerTagView,
      @NonNull TextView managerView, @NonNull TextView navigateContentView,
      @NonNull ImageView navigateIconView, @NonNull ConstraintLayout navigateLayout,
      @NonNull TextView navigateView, @NonNull TextView posTagView, @NonNull TextView posView,
      @NonNull TextView shopCodeView, @NonNull LinearLayout shopLayout,
      @NonNull TextView shopNameView, @NonNull TextView signingTagView,
      @NonNull TextView signingView, @NonNull FrameLayout trainStoreBanner) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contractorTagView = contractorTagView;
    this.contractorView = contractorView;
    this.container = container;
    this.machineTagView = machineTagView;
    this.managerTagView = managerTagView;
    this.managerView = managerView;
    this.navigateContentView = navigateContentView;
    this.navigateIconView = navigateIconView;
    this.navigateLayout = navigateLayout;
    this.navigateView = navigateView;
    this.posTagView = posTagView;
    this.posView = posView;
    this.shopCodeView = shopCodeView;
    this.shopLayout = shopLayout;
    this.shopNameView = shopNameView;
    this.signingTagView = signingTagView;
    this.signingView = signingView;
    this.trainStoreBanner = trainStoreBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.item_store_profile, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreProfileBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break exits with the failing id and skips the return inside.
    // Lookups run top to bottom, so if both managerView and signingView are missing, only
    // managerView is reported.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contractorTagView;
      TextView contractorTagView = ViewBindings.findChildViewById(rootView, id);
      if (contractorTagView == null) {
        break missingId;
      }

      id = R.id.contractorView;
      TextView contractorView = ViewBindings.findChildViewById(rootView, id);
      if (contractorView == null) {
        break missingId;
      }

      // This cast runs after the first three lookups succeed. With contentLayout missing, the
      // result is the missing-id exception; with those three present and a root that is not a
      // ConstraintLayout, it is a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.machineTagView;
      TextView machineTagView = ViewBindings.findChildViewById(rootView, id);
      if (machineTagView == null) {
        break missingId;
      }

      id = R.id.managerTagView;
      TextView managerTagView = ViewBindings.findChildViewById(rootView, id);
      if (managerTagView == null) {
        break missingId;
      }

      id = R.id.managerView;
      TextView managerView = ViewBindings.findChildViewById(rootView, id);
      if (managerView == null) {
        break missingId;
      }

      id = R.id.navigateContentView;
      TextView navigateContentView = ViewBindings.findChildViewById(rootView, id);
      if (navigateContentView == null) {
        break missingId;
      }

      id = R.id.navigateIconView;
      ImageView navigateIconView = ViewBindings.findChildViewById(rootView, id);
      if (navigateIconView == null) {
        break missingId;
      }

      id = R.id.navigateLayout;
      ConstraintLayout navigateLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateLayout == null) {
        break missingId;
      }

      id = R.id.navigateView;
      TextView navigateView = ViewBindings.findChildViewById(rootView, id);
      if (navigateView == null) {
        break missingId;
      }

      id = R.id.posTagView;
      TextView posTagView = ViewBindings.findChildViewById(rootView, id);
      if (posTagView == null) {
        break missingId;
      }

      id = R.id.posView;
      TextView posView = ViewBindings.findChildViewById(rootView, id);
      if (posView == null) {
        break missingId;
      }

      id = R.id.shopCodeView;
      TextView shopCodeView = ViewBindings.findChildViewById(rootView, id);
      if (shopCodeView == null) {
        break missingId;
      }

      id = R.id.shopLayout;
      // The variable's type sets the expected view class, so a view with this id that is not a
      // LinearLayout throws ClassCastException rather than the missing-id exception.
      LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      id = R.id.shopNameView;
      TextView shopNameView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameView == null) {
        break missingId;
      }

      id = R.id.signingTagView;
      TextView signingTagView = ViewBindings.findChildViewById(rootView, id);
      if (signingTagView == null) {
        break missingId;
      }

      id = R.id.signingView;
      TextView signingView = ViewBindings.findChildViewById(rootView, id);
      if (signingView == null) {
        break missingId;
      }

      id = R.id.trainStoreBanner;
      // The same type rule applies here with FrameLayout; this is the last required lookup.
      FrameLayout trainStoreBanner = ViewBindings.findChildViewById(rootView, id);
      if (trainStoreBanner == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root is cast again for rootView,
      // giving the same object as container.
      return new ItemStoreProfileBinding((ConstraintLayout) rootView, contentLayout,
          contractorTagView, contractorView, container, machineTagView, managerTagView, managerView,
          navigateContentView, navigateIconView, navigateLayout, navigateView, posTagView, posView,
          shopCodeView, shopLayout, shopNameView, signingTagView, signingView, trainStoreBanner);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
