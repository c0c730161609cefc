/*
 * Wraps the place search layout: a LinearLayout root holding a header with a back button, a search
 * EditText and a clear button, followed by a FrameLayout for results. Both inflate methods inflate
 * detached, add the root to the parent only on request, and call bind. bind looks up the five
 * children one by one. On the first miss it throws with that view's resource name; otherwise it
 * returns a binding holding all five.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * View binding for activity_poi_search: the search header (back, input, clear) and the result container.
 */
public final class ActivityPoiSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final FrameLayout containerLayout;

    /**
     * Private, so no binding exists with an unresolved child; bind calls this only after every
     * lookup succeeded.
     */
    private ActivityPoiSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView, @NonNull ImageView backButton, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull FrameLayout containerLayout) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater compute layout params even when the view is never
        // attached to it.
        View root = inflater.inflate(R.layout.activity_poi_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so the error after the block can report
        // which view was missing.
        missingId: {
            // The header is looked up under the id headerView. A layout whose header uses another
            // id fails at this first step.
            id = R.id.headerView;
            LinearLayout headerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // The cast requires an EditText here. A different view class under this id gives
            // ClassCastException rather than the missing-view error.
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
            id = R.id.containerLayout;
            FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            // The root cast requires the layout's top-level view to be a LinearLayout.
            return new ActivityPoiSearchBinding((LinearLayout) rootView, headerView, backButton, searchInput, clearButton, containerLayout);
        }
        // getResourceName gives the full resource name for the id that broke out, so the message
        // identifies the layout problem.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
