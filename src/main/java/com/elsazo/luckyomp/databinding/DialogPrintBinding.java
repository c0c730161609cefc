/*
 * Binds the views of the dialog_print layout to typed final fields for a dialog with tab labels, a
 * close icon, a loading frame and a pager. Each inflate overload inflates the layout and passes
 * the root to bind. bind resolves the eight children one after another and builds the binding only
 * if all of them exist. If one is absent it throws a NullPointerException that names that child's
 * ID. getRoot returns the ConstraintLayout that bind was given.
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
import com.elsazo.luckyomp.base.widget.AutoSizeViewPager;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class DialogPrintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView abandonTabView;
    @NonNull
    public final ImageView closeView;
    /**
     * Typed only as View because the lookup casts nothing for it, so any widget type in the layout
     * satisfies this field.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final TextView printTabView;
    @NonNull
    public final TextView printView;
    @NonNull
    public final TextView usedTabView;
    @NonNull
    public final AutoSizeViewPager viewPager;

    /**
     * Only assigns the resolved views; arguments must come in field order, and the three tab
     * TextViews differ only by position (textView, textView2, textView4).
     */
    public DialogPrintBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull View view, @NonNull LoadingFrame loadingFrame, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull AutoSizeViewPager autoSizeViewPager) {
        this.rootView = constraintLayout;
        this.abandonTabView = textView;
        this.closeView = imageView;
        this.lineView = view;
        this.loading = loadingFrame;
        this.printTabView = textView2;
        this.printView = textView3;
        this.usedTabView = textView4;
        this.viewPager = autoSizeViewPager;
    }

    @NonNull
    public static DialogPrintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand with no parent and no attaching; the caller places the returned root itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPrintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here, because attachToRoot is false. Attaching
        // happens on the next line when z is true, and that requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_print, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogPrintBinding bind(@NonNull View view) {
        String str;
        // Each step first sets i and then looks up that ID, so after any failure i names the child
        // that was not found; if closeView is missing, the error names closeView rather than
        // abandonTabView.
        int i = R.id.abandonTabView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.closeView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.lineView;
                // No cast is needed because the field is a plain View; only absence makes this
                // step fail.
                View line = ViewBindings.findChildViewById(view, i);
                if (line != null) {
                    i = R.id.loading;
                    LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, i);
                    if (loadingFrame != null) {
                        i = R.id.printTabView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.printView;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.usedTabView;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = R.id.viewPager;
                                    AutoSizeViewPager autoSizeViewPager = (AutoSizeViewPager) ViewBindings.findChildViewById(view, i);
                                    if (autoSizeViewPager != null) {
                                        // The root cast to ConstraintLayout throws
                                        // ClassCastException if the layout's root element is of
                                        // another class.
                                        return new DialogPrintBinding((ConstraintLayout) view, textView, imageView, line, loadingFrame, textView2, textView3, textView4, autoSizeViewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        str = "Missing required view with ID: ";
        // The message names the entry of i, which is always the last ID tried, for example "...:
        // com.elsazo.luckyomp:id/viewPager".
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same instance bind received, so it can be handed straight to a dialog's content view.
        return this.rootView;
    }
}
