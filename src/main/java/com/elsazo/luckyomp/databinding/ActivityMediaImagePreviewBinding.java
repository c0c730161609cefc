/*
 * Holds typed references to the fifteen views of the media image preview layout, so callers reach
 * them without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind looks up each required child by ID in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that ID. When every
 * lookup succeeds, bind passes the views by position to the constructor, which stores them in
 * final fields, and getRoot returns the top-level ConstraintLayout.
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

/**
 * Every field is public final and set only by the constructor, so an instance always reflects the
 * one view tree it was built from; binding a new tree needs a new instance.
 */
public final class ActivityMediaImagePreviewBinding implements ViewBinding {
    /**
     * The inflated layout's top-level view, cast to ConstraintLayout in bind; getRoot returns it,
     * and it is the view to attach to a window or parent.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView dayView;

    @NonNull
    public final View divideView;

    @NonNull
    public final TextView hourView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout imageViewLayout;

    @NonNull
    public final TextView locationView;

    @NonNull
    public final TextView logoView;

    @NonNull
    public final ImageView shieldIcon;

    @NonNull
    public final TextView temperatureView;

    @NonNull
    public final ConstraintLayout waterLayout;

    @NonNull
    public final TextView weatherView;

    @NonNull
    public final TextView weekView;

    /**
     * Arguments are matched to fields purely by position, and several share a type (three
     * ImageViews, eight TextViews, three ConstraintLayouts), so swapping two of the same type
     * still compiles but stores the wrong view; bind must pass them in exactly this order.
     */
    public ActivityMediaImagePreviewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull View view, @NonNull TextView textView3, @NonNull ImageView imageView2,
            @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull ImageView imageView3, @NonNull TextView textView6, @NonNull ConstraintLayout constraintLayout3,
            @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = constraintLayout;
        this.backView = imageView;
        this.confirmBtn = textView;
        this.dayView = textView2;
        this.divideView = view;
        this.hourView = textView3;
        this.imageView = imageView2;
        this.imageViewLayout = constraintLayout2;
        this.locationView = textView4;
        this.logoView = textView5;
        this.shieldIcon = imageView3;
        this.temperatureView = textView6;
        this.waterLayout = constraintLayout3;
        this.weatherView = textView7;
        this.weekView = textView8;
    }

    @NonNull
    public static ActivityMediaImagePreviewBinding bind(@NonNull View view) {
        // i is reassigned to the ID being looked up before each lookup, so when a check fails the
        // throw at the end can name the view that was missing.
        int i = R.id.backView;
        // findChildViewById searches the views below the given view, not the view itself, and
        // yields null when the ID is absent; each success nests the next lookup, so the first
        // missing view ends the chain.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backView);
        if (imageView != null) {
            i = R.id.confirmBtn;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.confirmBtn);
            if (textView != null) {
                i = R.id.dayView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.dayView);
                if (textView2 != null) {
                    i = R.id.divideView;
                    // divideView stays a plain View, so no cast is applied and any view class
                    // carrying this ID is accepted.
                    View divideView = ViewBindings.findChildViewById(view, R.id.divideView);
                    if (divideView != null) {
                        i = R.id.hourView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.hourView);
                        if (textView3 != null) {
                            i = R.id.imageView;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                            if (imageView2 != null) {
                                i = R.id.imageViewLayout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.imageViewLayout);
                                if (constraintLayout != null) {
                                    i = R.id.locationView;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.locationView);
                                    if (textView4 != null) {
                                        i = R.id.logoView;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.logoView);
                                        if (textView5 != null) {
                                            i = R.id.shieldIcon;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.shieldIcon);
                                            if (imageView3 != null) {
                                                i = R.id.temperatureView;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.temperatureView);
                                                if (textView6 != null) {
                                                    i = R.id.waterLayout;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.waterLayout);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.weatherView;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.weatherView);
                                                        if (textView7 != null) {
                                                            i = R.id.weekView;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.weekView);
                                                            if (textView8 != null) {
                                                                // All fourteen children were found; the root itself
                                                                // is cast to ConstraintLayout here, so binding a
                                                                // root of another class fails with
                                                                // ClassCastException rather than the
                                                                // NullPointerException below.
                                                                return new ActivityMediaImagePreviewBinding((ConstraintLayout) view, imageView, textView, textView2, divideView, textView3, imageView2, constraintLayout, textView4, textView5, imageView3, textView6, constraintLayout2, textView7, textView8);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the layout lacks dayView, the
        // chain stops after backView and confirmBtn with i set to R.id.dayView, and the message
        // ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMediaImagePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root's layout_* attributes are not
        // resolved against any container; the caller attaches getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMediaImagePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent; the parent is passed only so the root gets LayoutParams of the parent's
        // type, and attaching happens below.
        View inflate = layoutInflater.inflate(R.layout.activity_media_image_preview, viewGroup, false);
        // When z is true the caller must supply a non-null viewGroup, because addView is called on
        // it before bind runs.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
