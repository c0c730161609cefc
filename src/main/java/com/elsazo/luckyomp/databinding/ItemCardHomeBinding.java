/*
 * Binds the item_card_home layout: a LinearLayout root with a start and an end section, each
 * holding a date, a status and a time-cycle TextView. The inflate overloads inflate the layout and
 * pass it to bind, which looks up all eight child views by id in a fixed order and throws on the
 * first one missing. The root is stored twice, as root and as cardView, so both fields refer to
 * the same LinearLayout.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class ItemCardHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout cardEndLayout;

    @NonNull
    public final LinearLayout cardStartLayout;

    @NonNull
    public final LinearLayout cardView;

    @NonNull
    public final TextView endDateView;

    @NonNull
    public final TextView endStatusView;

    @NonNull
    public final TextView endTimeCycleView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView startDateView;

    @NonNull
    public final TextView startStatusView;

    @NonNull
    public final TextView startTimeCycleView;

    /**
     * Arguments are positional and several share a type. The order must match the call in bind:
     * root, the two section layouts, the three end views, the card view, then the three start
     * views. Swapping two of the same type would not be caught at compile time.
     */
    public ItemCardHomeBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.root = linearLayout;
        this.cardEndLayout = linearLayout2;
        this.cardStartLayout = linearLayout3;
        this.endDateView = textView;
        this.endStatusView = textView2;
        this.endTimeCycleView = textView3;
        this.cardView = linearLayout4;
        this.startDateView = textView4;
        this.startStatusView = textView5;
        this.startTimeCycleView = textView6;
    }

    @NonNull
    public static ItemCardHomeBinding bind(@NonNull View view) {
        // Each lookup records its id first, so the exception below reports the first missing id in
        // this order. The end views are checked before the start views.
        int id = R.id.cardEndLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cardEndLayout);
        if (linearLayout != null) {
            id = R.id.cardStartLayout;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cardStartLayout);
            if (linearLayout2 != null) {
                id = R.id.endDateView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.endDateView);
                if (textView != null) {
                    id = R.id.endStatusView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.endStatusView);
                    if (textView2 != null) {
                        id = R.id.endTimeCycleView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.endTimeCycleView);
                        if (textView3 != null) {
                            // The root is cast rather than looked up because findChildViewById
                            // only searches beneath the given view. A root that is not a
                            // LinearLayout throws ClassCastException here, before the start views
                            // are checked.
                            LinearLayout linearLayout3 = (LinearLayout) view;
                            id = R.id.startDateView;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.startDateView);
                            if (textView4 != null) {
                                id = R.id.startStatusView;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.startStatusView);
                                if (textView5 != null) {
                                    id = R.id.startTimeCycleView;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.startTimeCycleView);
                                    if (textView6 != null) {
                                        // linearLayout3 is passed twice, filling both the root and
                                        // the cardView positions.
                                        return new ItemCardHomeBinding(linearLayout3, linearLayout, linearLayout2, textView, textView2, textView3, linearLayout3, textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCardHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemCardHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching happens
        // separately below and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_card_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
