/*
 * Binds the views of the fragment_todo_layout layout, including a top bar with portrait, name and
 * job text and an included vertical refresh layout, to typed final fields. inflate creates the
 * layout and passes its root to bind. bind checks the eight required children in a fixed order and
 * returns a binding only when all are present. It throws a NullPointerException naming the first
 * missing one otherwise. getRoot returns the outer ConstraintLayout, which a fragment can return
 * as its view.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.CircleImageView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class FragmentTodoLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout iconLayout;
    /**
     * Holds a nested binding built from the include's root, so the refresh children sit one level
     * down, inside includeRefresh.
     */
    @NonNull
    public final LayoutRefreshVerticalBinding includeRefresh;
    @NonNull
    public final TextView jobView;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final CircleImageView portraitView;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final ImageView trainStoreTagView;

    /**
     * Assigns the views in field order without checking them; the two TextViews are easy to swap,
     * since textView fills jobView and textView2 fills nameView.
     */
    public FragmentTodoLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull LayoutRefreshVerticalBinding layoutRefreshVerticalBinding, @NonNull TextView textView, @NonNull LoadingFrame loadingFrame, @NonNull TextView textView2, @NonNull CircleImageView circleImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.iconLayout = linearLayout;
        this.includeRefresh = layoutRefreshVerticalBinding;
        this.jobView = textView;
        this.loading = loadingFrame;
        this.nameView = textView2;
        this.portraitView = circleImageView;
        this.topBar = constraintLayout2;
        this.trainStoreTagView = imageView;
    }

    @NonNull
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When a fragment inflates into its container, it should pass that container with z false,
        // so the params fit the container while the fragment manager does the attaching. z true
        // adds the view at once and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_todo_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentTodoLayoutBinding bind(@NonNull View view) {
        String str;
        // i tracks the ID under lookup, so the throw at the end reports exactly the child that
        // failed; for example, a missing portraitView gives an error naming portraitView.
        int i = R.id.iconLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.include_refresh;
            View refreshRoot = ViewBindings.findChildViewById(view, i);
            if (refreshRoot != null) {
                // The include must exist before LayoutRefreshVerticalBinding.bind runs on it, so
                // the nested binding is only made after its root was found.
                LayoutRefreshVerticalBinding bind = LayoutRefreshVerticalBinding.bind(refreshRoot);
                i = R.id.jobView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.loading;
                    LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, i);
                    if (loadingFrame != null) {
                        i = R.id.nameView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.portraitView;
                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
                            if (circleImageView != null) {
                                i = R.id.topBar;
                                // topBar is a child ConstraintLayout found by ID, distinct from
                                // the root cast below.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout != null) {
                                    i = R.id.trainStoreTagView;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        // The root is cast to ConstraintLayout here, so bind
                                        // throws ClassCastException for a root of any other type.
                                        return new FragmentTodoLayoutBinding((ConstraintLayout) view, linearLayout, bind, textView, loadingFrame, textView2, circleImageView, constraintLayout, imageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        str = "Missing required view with ID: ";
        // The ID's resource name, in the form "com.elsazo.luckyomp:id/entry", is appended to the
        // message.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind was handed, unchanged.
        return this.rootView;
    }
}
