/*
 * Binds the item_recommend_info layout: a ConstraintLayout root holding a RoundImageView cover and
 * four TextViews for an address name, an address description, a person and a time. Both inflate
 * overloads finish in bind. bind finds the five children by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.mxbase.widget.RoundImageView;

public final class ItemRecommendInfoBinding implements ViewBinding {
    @NonNull
    public final TextView addressDescView;

    @NonNull
    public final TextView addressNameView;

    /**
     * Declared with the RoundImageView type from the mxbase widget package, so the view under
     * coverView must be that widget or the cast in bind fails.
     */
    @NonNull
    public final RoundImageView coverView;

    @NonNull
    public final TextView personView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView timeView;

    /**
     * The four TextView parameters share a type, so their order matters. bind passes description,
     * name, person, then time.
     */
    public ItemRecommendInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RoundImageView roundImageView, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = constraintLayout;
        this.addressDescView = textView;
        this.addressNameView = textView2;
        this.coverView = roundImageView;
        this.personView = textView3;
        this.timeView = textView4;
    }

    @NonNull
    public static ItemRecommendInfoBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the message below names the missing view. For
        // example, it reports R.id.coverView when both address views exist but the cover does not.
        int id = R.id.addressDescView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.addressDescView);
        if (textView != null) {
            id = R.id.addressNameView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.addressNameView);
            if (textView2 != null) {
                id = R.id.coverView;
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, R.id.coverView);
                if (roundImageView != null) {
                    id = R.id.personView;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.personView);
                    if (textView3 != null) {
                        id = R.id.timeView;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.timeView);
                        if (textView4 != null) {
                            // The root is cast only after all five children are found. A wrong
                            // root type therefore surfaces as ClassCastException only when the
                            // children are complete.
                            return new ItemRecommendInfoBinding((ConstraintLayout) view, textView, textView2, roundImageView, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemRecommendInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemRecommendInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_recommend_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
