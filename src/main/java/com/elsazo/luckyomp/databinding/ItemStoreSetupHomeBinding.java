/*
 * Binds the item_store_setup_home layout to typed fields. The layout is a title and action icon
 * above two parallel store panels, top and bottom. Each panel has a store name, a contract time, a
 * progress value and a RoundedProgressBar, and the bottom panel also has its own progress label.
 * inflate creates the layout and passes its root to bind. bind resolves all fourteen looked-up
 * children in order and returns a binding only when every one exists; otherwise it throws a
 * NullPointerException naming the first one missing. The root is stored both as rootView and as
 * container.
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
import com.elsazo.luckyomp.base.widget.RoundedProgressBar;

public final class ItemStoreSetupHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView actionView;
    /**
     * The bottom* fields mirror the top* fields for a second store panel; only the bottom panel
     * has its own progress label.
     */
    @NonNull
    public final TextView bottomContractTime;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RoundedProgressBar bottomProgressBar;
    @NonNull
    public final TextView bottomProgressLabel;
    @NonNull
    public final TextView bottomProgressValue;
    @NonNull
    public final TextView bottomStoreName;
    /**
     * The same object as rootView, since bind passes the cast root view for both arguments.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Separate from bottomProgressLabel; the top panel has no label field of its own.
     */
    @NonNull
    public final TextView progressLabel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView topContractTime;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final RoundedProgressBar topProgressBar;
    @NonNull
    public final TextView topProgressValue;
    @NonNull
    public final TextView topStoreName;

    /**
     * The sixteen parameters follow the field order exactly. Because many are TextViews, a swapped
     * argument would still compile, so any change must keep this order in step with bind's call.
     */
    public ItemStoreSetupHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull RoundedProgressBar roundedProgressBar, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ConstraintLayout constraintLayout4, @NonNull RoundedProgressBar roundedProgressBar2, @NonNull TextView textView8, @NonNull TextView textView9) {
        this.rootView = constraintLayout;
        this.actionView = imageView;
        this.bottomContractTime = textView;
        this.bottomLayout = constraintLayout2;
        this.bottomProgressBar = roundedProgressBar;
        this.bottomProgressLabel = textView2;
        this.bottomProgressValue = textView3;
        this.bottomStoreName = textView4;
        this.container = constraintLayout3;
        this.progressLabel = textView5;
        this.titleView = textView6;
        this.topContractTime = textView7;
        this.topLayout = constraintLayout4;
        this.topProgressBar = roundedProgressBar2;
        this.topProgressValue = textView8;
        this.topStoreName = textView9;
    }

    @NonNull
    public static ItemStoreSetupHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so the root is neither attached nor given a container's layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoreSetupHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only shapes the layout params. When z is true the
        // view is added afterwards, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_store_setup_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemStoreSetupHomeBinding bind(@NonNull View view) {
        String str;
        // i is set before each lookup and left unchanged on failure, so the throw reports the
        // first absent child; if titleView were missing, every bottom* lookup would already have
        // succeeded and the error would name titleView.
        int i = R.id.actionView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.bottomContractTime;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.bottomLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.bottomProgressBar;
                    RoundedProgressBar roundedProgressBar = (RoundedProgressBar) ViewBindings.findChildViewById(view, i);
                    if (roundedProgressBar != null) {
                        i = R.id.bottomProgressLabel;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.bottomProgressValue;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.bottomStoreName;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The root is cast here, between two lookups, because it
                                    // becomes container without any lookup. A root that is not a
                                    // ConstraintLayout throws ClassCastException at this point,
                                    // before progressLabel is checked.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                    i = R.id.progressLabel;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView5 != null) {
                                        i = R.id.titleView;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView6 != null) {
                                            i = R.id.topContractTime;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView7 != null) {
                                                i = R.id.topLayout;
                                                // topLayout is a child found by ID, unlike
                                                // container, which is the root itself.
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout3 != null) {
                                                    i = R.id.topProgressBar;
                                                    RoundedProgressBar roundedProgressBar2 = (RoundedProgressBar) ViewBindings.findChildViewById(view, i);
                                                    if (roundedProgressBar2 != null) {
                                                        i = R.id.topProgressValue;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView8 != null) {
                                                            i = R.id.topStoreName;
                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView9 != null) {
                                                                // constraintLayout2 appears twice, filling both
                                                                // rootView and container; constraintLayout and
                                                                // constraintLayout3 fill bottomLayout and topLayout.
                                                                return new ItemStoreSetupHomeBinding(constraintLayout2, imageView, textView, constraintLayout, roundedProgressBar, textView2, textView3, textView4, constraintLayout2, textView5, textView6, textView7, constraintLayout3, roundedProgressBar2, textView8, textView9);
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
        str = "Missing required view with ID: ";
        // The message appends i's full resource name, for example "...:
        // com.elsazo.luckyomp:id/topStoreName" when only the last lookup fails.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as container.
        return this.rootView;
    }
}
