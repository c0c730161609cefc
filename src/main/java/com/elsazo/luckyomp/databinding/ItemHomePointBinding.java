/*
 * Binds the item_home_point layout: a ConstraintLayout root with level, negative and positive
 * ConstraintLayouts, and an image, a help icon and several TextViews for titles, values and a
 * quarter label. It also has three plain divider views. Both inflate overloads end in bind, which
 * resolves all fifteen child views by id in a fixed order and throws on the first one missing. The
 * root is stored twice, in root and in pointLayout, so those two fields always point at the same
 * ConstraintLayout.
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

public final class ItemHomePointBinding implements ViewBinding {

    /**
     * Typed only as View, like vDivider1 and vDivider2, so bind accepts any widget type under
     * these ids without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView levelHelpIv;

    @NonNull
    public final ImageView levelImgIv;

    @NonNull
    public final ConstraintLayout levelLayout;

    @NonNull
    public final TextView levelTitleTv;

    @NonNull
    public final ConstraintLayout negativeLayout;

    @NonNull
    public final TextView negativeTitleTv;

    @NonNull
    public final TextView negativeValueTv;

    @NonNull
    public final ConstraintLayout pointLayout;

    @NonNull
    public final ConstraintLayout positiveLayout;

    @NonNull
    public final TextView positiveTitleTv;

    @NonNull
    public final TextView positiveValueTv;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView quarterView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider2;

    /**
     * Parameters are positional and several share a type: five ConstraintLayouts, seven TextViews
     * and three Views. The order here must therefore match the call in bind exactly. The first and
     * third arguments become root and pointLayout.
     */
    public ItemHomePointBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout4, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout5, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull View view2, @NonNull View view3) {
        this.root = constraintLayout;
        this.dividerView = view;
        this.pointLayout = constraintLayout2;
        this.levelHelpIv = imageView;
        this.levelImgIv = imageView2;
        this.levelLayout = constraintLayout3;
        this.levelTitleTv = textView;
        this.negativeLayout = constraintLayout4;
        this.negativeTitleTv = textView2;
        this.negativeValueTv = textView3;
        this.positiveLayout = constraintLayout5;
        this.positiveTitleTv = textView4;
        this.positiveValueTv = textView5;
        this.quarterView = textView6;
        this.titleView = textView7;
        this.vDivider1 = view2;
        this.vDivider2 = view3;
    }

    @NonNull
    public static ItemHomePointBinding bind(@NonNull View view) {
        // The id is updated before each lookup so that the exception at the end names the first
        // missing view. For example, if divider and levelHelpIv exist but levelImgIv does not, the
        // message carries the resource name of R.id.levelImgIv.
        int id = R.id.divider;
        // findChildViewById searches the views beneath the root, never the root itself, which is
        // why the root is obtained by a cast instead.
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            // The root is cast as soon as the divider is found. A root of any other type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout pointLayout = (ConstraintLayout) view;
            id = R.id.levelHelpIv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.levelHelpIv);
            if (imageView != null) {
                id = R.id.levelImgIv;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.levelImgIv);
                if (imageView2 != null) {
                    id = R.id.levelLayout;
                    // This is found among the root's descendants, so levelLayout is always a
                    // different ConstraintLayout from root and pointLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.levelLayout);
                    if (constraintLayout != null) {
                        id = R.id.levelTitleTv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.levelTitleTv);
                        if (textView != null) {
                            id = R.id.negativeLayout;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.negativeLayout);
                            if (constraintLayout2 != null) {
                                id = R.id.negativeTitleTv;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.negativeTitleTv);
                                if (textView2 != null) {
                                    id = R.id.negativeValueTv;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.negativeValueTv);
                                    if (textView3 != null) {
                                        id = R.id.positiveLayout;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.positiveLayout);
                                        if (constraintLayout3 != null) {
                                            id = R.id.positiveTitleTv;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.positiveTitleTv);
                                            if (textView4 != null) {
                                                id = R.id.positiveValueTv;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.positiveValueTv);
                                                if (textView5 != null) {
                                                    id = R.id.quarterView;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.quarterView);
                                                    if (textView6 != null) {
                                                        id = R.id.titleView;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                                                        if (textView7 != null) {
                                                            id = R.id.vDivider1;
                                                            View vDivider1 = ViewBindings.findChildViewById(view, R.id.vDivider1);
                                                            if (vDivider1 != null) {
                                                                id = R.id.vDivider2;
                                                                View vDivider2 = ViewBindings.findChildViewById(view, R.id.vDivider2);
                                                                if (vDivider2 != null) {
                                                                    // pointLayout is passed in both the root and the
                                                                    // pointLayout positions.
                                                                    return new ItemHomePointBinding(pointLayout, divider, pointLayout, imageView, imageView2, constraintLayout, textView, constraintLayout2, textView2, textView3, constraintLayout3, textView4, textView5, textView6, textView7, vDivider1, vDivider2);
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
        }
        // Reached only from a failed lookup. A successful run returns above, so every field of the
        // result is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHomePointBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root receives no parent layout parameters and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as pointLayout.
        return this.root;
    }

    @NonNull
    public static ItemHomePointBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup with attach false lets the parent build matching layout
        // parameters. The actual add is left to the check below.
        View inflate = layoutInflater.inflate(R.layout.item_home_point, viewGroup, false);
        if (attachToParent) {
            // Valid only with a non-null viewGroup; with null, addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        // bind checks a freshly inflated view the same way as one passed in from outside, so a
        // layout missing an id fails here rather than later.
        return bind(inflate);
    }
}
