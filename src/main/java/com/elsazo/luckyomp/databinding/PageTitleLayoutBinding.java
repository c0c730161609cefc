/*
 * Wraps an already inflated page title view so it can be held as a ViewBinding: bind casts the
 * given view to ConstraintLayout and getRoot returns that same instance.
 */
package com.elsazo.luckyomp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.page_title_layout, the page title bar (back, title, text and image actions) that
 * screens include; callers read only its root.
 */
public final class PageTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private PageTitleLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTitleLayoutBinding bind(@NonNull View rootView) {
        // No child views are looked up here; the only check is the cast, which throws
        // ClassCastException if the view passed in is not a ConstraintLayout.
        return new PageTitleLayoutBinding((ConstraintLayout) rootView);
    }
}
