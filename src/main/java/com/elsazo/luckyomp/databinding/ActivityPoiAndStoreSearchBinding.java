/*
 * Wraps the combined place and store search layout in a LinearLayout root. The root holds a header
 * with back, filter type text and arrow, a search EditText and a clear ImageView, plus a plain
 * View to anchor the type popup and a FrameLayout for results. inflate inflates detached,
 * optionally attaches, and delegates to bind. bind resolves all eight children in a fixed order
 * and throws on the first missing one. Only when all eight exist is the private constructor
 * called, so every field of a binding refers to a real view.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * View binding for activity_poi_and_store_search: the search header (back, type switch, input, clear), the anchor of the type popup and the result container.
 */
public final class ActivityPoiAndStoreSearchBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView filterTypeText;
    @NonNull
    public final ImageView filterTypeArrow;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearButton;
    /**
     * Declared as plain View, so any view class with this id binds; its only use to callers is as
     * a position and size reference.
     */
    @NonNull
    public final View popTargetView;
    @NonNull
    public final FrameLayout containerLayout;

    /**
     * All nine references are assigned once and never changed, so callers may keep the binding for
     * as long as the views live.
     */
    private ActivityPoiAndStoreSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView backButton, @NonNull TextView filterTypeText, @NonNull ImageView filterTypeArrow, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull View popTargetView, @NonNull FrameLayout containerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.filterTypeText = filterTypeText;
        this.filterTypeArrow = filterTypeArrow;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.popTargetView = popTargetView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiAndStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiAndStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false gives the root the parent's layout
        // params without adding it. addView below then attaches it only on request.
        View root = inflater.inflate(R.layout.activity_poi_and_store_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiAndStoreSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id names exactly the view that was
        // not found.
        missingId: {
            // headerLayout is checked first. With both headerLayout and searchInput missing, the
            // message names headerLayout.
            id = R.id.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.filterTypeText;
            TextView filterTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeText == null) {
                break missingId;
            }
            id = R.id.filterTypeArrow;
            ImageView filterTypeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeArrow == null) {
                break missingId;
            }
            // The search field must be an EditText. A view with this id of another class fails at
            // this cast, not with the missing-view error.
            id = R.id.searchInput;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.clearButton;
            ImageView clearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            // findChildViewById searches beneath the root only. The root itself is never matched,
            // even if it carried one of these ids.
            id = R.id.popTargetView;
            View popTargetView = (View) ViewBindings.findChildViewById(rootView, id);
            if (popTargetView == null) {
                break missingId;
            }
            id = R.id.containerLayout;
            FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            // The root cast requires the layout's top-level view to be a LinearLayout.
            return new ActivityPoiAndStoreSearchBinding((LinearLayout) rootView, headerLayout, backButton, filterTypeText, filterTypeArrow, searchInput, clearButton, popTargetView, containerLayout);
        }
        // Reached only after a break. getResourceName turns the numeric id into its resource name
        // for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
