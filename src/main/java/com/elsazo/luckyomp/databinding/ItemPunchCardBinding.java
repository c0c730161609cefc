/*
 * Holds typed references to the twenty views of the item_punch_card layout. inflate builds the
 * tree from that layout and hands its root to bind. bind searches under the root for nineteen
 * required children, one at a time in a fixed order, and throws on the first id it cannot find.
 * Only when every lookup succeeds does bind call the constructor, which stores the views in final
 * fields. The start-prefixed and end-prefixed fields form matching sets of layout, name, time,
 * status and photo views.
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

public final class ItemPunchCardBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the view passed to bind, cast rather than looked
   * up.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divideView;

  @NonNull
  public final TextView endPunchInTimeView;

  @NonNull
  public final ConstraintLayout endPunchLayout;

  @NonNull
  public final TextView endPunchNameView;

  @NonNull
  public final ImageView endPunchPhotoView;

  @NonNull
  public final TextView endPunchStatusView;

  @NonNull
  public final TextView jobView;

  @NonNull
  public final View lineDividerView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView organizationView;

  @NonNull
  public final ConstraintLayout punchInDetailsLayout;

  @NonNull
  public final TextView punchInShiftView;

  @NonNull
  public final TextView startPunchInTimeView;

  @NonNull
  public final ConstraintLayout startPunchLayout;

  @NonNull
  public final TextView startPunchNameView;

  @NonNull
  public final ImageView startPunchPhotoView;

  @NonNull
  public final TextView startPunchStatusView;

  @NonNull
  public final TextView workingHoursView;

  /**
   * Parameters are positional and most are TextView, so two text views given in the wrong order
   * still compile and bind silently to the wrong fields. bind passes them in the same order as the
   * fields are declared.
   */
  public ItemPunchCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divideView,
      @NonNull TextView endPunchInTimeView, @NonNull ConstraintLayout endPunchLayout,
      @NonNull TextView endPunchNameView, @NonNull ImageView endPunchPhotoView,
      @NonNull TextView endPunchStatusView, @NonNull TextView jobView,
      @NonNull View lineDividerView, @NonNull View lineView, @NonNull TextView nameView,
      @NonNull TextView organizationView, @NonNull ConstraintLayout punchInDetailsLayout,
      @NonNull TextView punchInShiftView, @NonNull TextView startPunchInTimeView,
      @NonNull ConstraintLayout startPunchLayout, @NonNull TextView startPunchNameView,
      @NonNull ImageView startPunchPhotoView, @NonNull TextView startPunchStatusView,
      @NonNull TextView workingHoursView) {
    this.rootView = rootView;
    this.divideView = divideView;
    this.endPunchInTimeView = endPunchInTimeView;
    this.endPunchLayout = endPunchLayout;
    this.endPunchNameView = endPunchNameView;
    this.endPunchPhotoView = endPunchPhotoView;
    this.endPunchStatusView = endPunchStatusView;
    this.jobView = jobView;
    this.lineDividerView = lineDividerView;
    this.lineView = lineView;
    this.nameView = nameView;
    this.organizationView = organizationView;
    this.punchInDetailsLayout = punchInDetailsLayout;
    this.punchInShiftView = punchInShiftView;
    this.startPunchInTimeView = startPunchInTimeView;
    this.startPunchLayout = startPunchLayout;
    this.startPunchNameView = startPunchNameView;
    this.startPunchPhotoView = startPunchPhotoView;
    this.startPunchStatusView = startPunchStatusView;
    this.workingHoursView = workingHoursView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPunchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPunchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters for that parent, while false keeps it
    // detached so the next step alone decides attachment.
    View root = inflater.inflate(R.layout.item_punch_card, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so a layout missing any required id fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static ItemPunchCardBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each step stores id before the lookup, so a break carries the failing id out of the block,
    // and the return inside is skipped. The lookups run in the order written, so only the first
    // missing id is reported.
    missingId: {
      // When several ids are missing, the earlier one wins. If both jobView and workingHoursView
      // are absent, the loop stops at jobView and the message names it, because workingHoursView
      // is never reached.
      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.endPunchInTimeView;
      TextView endPunchInTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endPunchInTimeView == null) {
        break missingId;
      }

      id = R.id.endPunchLayout;
      // The lookup's return type is taken from this variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-id exception.
      ConstraintLayout endPunchLayout = ViewBindings.findChildViewById(rootView, id);
      if (endPunchLayout == null) {
        break missingId;
      }

      id = R.id.endPunchNameView;
      TextView endPunchNameView = ViewBindings.findChildViewById(rootView, id);
      if (endPunchNameView == null) {
        break missingId;
      }

      id = R.id.endPunchPhotoView;
      ImageView endPunchPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (endPunchPhotoView == null) {
        break missingId;
      }

      id = R.id.endPunchStatusView;
      TextView endPunchStatusView = ViewBindings.findChildViewById(rootView, id);
      if (endPunchStatusView == null) {
        break missingId;
      }

      id = R.id.jobView;
      TextView jobView = ViewBindings.findChildViewById(rootView, id);
      if (jobView == null) {
        break missingId;
      }

      id = R.id.lineDividerView;
      View lineDividerView = ViewBindings.findChildViewById(rootView, id);
      if (lineDividerView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.organizationView;
      TextView organizationView = ViewBindings.findChildViewById(rootView, id);
      if (organizationView == null) {
        break missingId;
      }

      id = R.id.punchInDetailsLayout;
      ConstraintLayout punchInDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchInDetailsLayout == null) {
        break missingId;
      }

      id = R.id.punchInShiftView;
      TextView punchInShiftView = ViewBindings.findChildViewById(rootView, id);
      if (punchInShiftView == null) {
        break missingId;
      }

      id = R.id.startPunchInTimeView;
      TextView startPunchInTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startPunchInTimeView == null) {
        break missingId;
      }

      id = R.id.startPunchLayout;
      ConstraintLayout startPunchLayout = ViewBindings.findChildViewById(rootView, id);
      if (startPunchLayout == null) {
        break missingId;
      }

      id = R.id.startPunchNameView;
      TextView startPunchNameView = ViewBindings.findChildViewById(rootView, id);
      if (startPunchNameView == null) {
        break missingId;
      }

      id = R.id.startPunchPhotoView;
      ImageView startPunchPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (startPunchPhotoView == null) {
        break missingId;
      }

      id = R.id.startPunchStatusView;
      TextView startPunchStatusView = ViewBindings.findChildViewById(rootView, id);
      if (startPunchStatusView == null) {
        break missingId;
      }

      id = R.id.workingHoursView;
      TextView workingHoursView = ViewBindings.findChildViewById(rootView, id);
      if (workingHoursView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since a swap between views of
      // the same type would not be caught by the compiler.
      return new ItemPunchCardBinding((ConstraintLayout) rootView, divideView, endPunchInTimeView,
          endPunchLayout, endPunchNameView, endPunchPhotoView, endPunchStatusView, jobView,
          lineDividerView, lineView, nameView, organizationView, punchInDetailsLayout,
          punchInShiftView, startPunchInTimeView, startPunchLayout, startPunchNameView,
          startPunchPhotoView, startPunchStatusView, workingHoursView);
    }
    // getResourceName turns the numeric id left by the break into its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, with that name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
