/*
 * Inflates city_picker and resolves eleven required child views into final fields, refusing to
 * build a binding unless all are present. inflate only inflates, optionally attaches and then
 * delegates to bind, so every binding passes the same checks. bind looks the IDs up in field order
 * inside a labeled block. The first absent ID breaks out and becomes the error message, while
 * success returns from inside the block. Each lookup is cast to its declared type, so a view of
 * the wrong class fails with ClassCastException instead.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.recommend.city.view.SideIndexBar;

/**
 * View binding for city_picker: the title bar, the search entry, the A-Z city list with its side index and overlay letter, and the search panel with its result list.
 */
public final class CityPickerBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView searchEntryView;
    @NonNull
    public final RecyclerView cityRecyclerView;
    /**
     * Custom view type; bind accepts only a SideIndexBar under this ID.
     */
    @NonNull
    public final SideIndexBar sideIndexBar;
    @NonNull
    public final TextView overlayTextView;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final ImageView clearView;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final RecyclerView searchResultRecyclerView;

    /**
     * Private; bind is the only caller and passes views it has already checked.
     */
    private CityPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull LinearLayout titleLayout, @NonNull TextView searchEntryView, @NonNull RecyclerView cityRecyclerView, @NonNull SideIndexBar sideIndexBar, @NonNull TextView overlayTextView, @NonNull LinearLayout searchLayout, @NonNull EditText searchEditText, @NonNull ImageView clearView, @NonNull TextView cancelView, @NonNull RecyclerView searchResultRecyclerView) {
        this.rootView = rootView;
        this.backView = backView;
        this.titleLayout = titleLayout;
        this.searchEntryView = searchEntryView;
        this.cityRecyclerView = cityRecyclerView;
        this.sideIndexBar = sideIndexBar;
        this.overlayTextView = overlayTextView;
        this.searchLayout = searchLayout;
        this.searchEditText = searchEditText;
        this.clearView = clearView;
        this.cancelView = cancelView;
        this.searchResultRecyclerView = searchResultRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; addView below does that, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.city_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityPickerBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup so the error path knows which one failed.
        int id;
        missingId: {
            id = R.id.backView;
            // findChildViewById searches the root's descendants but not the root itself, and finds
            // nothing when the root is not a ViewGroup, which makes this first ID the one
            // reported.
            ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.titleLayout;
            LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.searchEntryView;
            TextView searchEntryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchEntryView == null) {
                break missingId;
            }
            id = R.id.cityRecyclerView;
            RecyclerView cityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (cityRecyclerView == null) {
                break missingId;
            }
            id = R.id.sideIndexBar;
            // A missing index bar stops the lookup here, so later IDs such as overlayTextView are
            // never looked up.
            SideIndexBar sideIndexBar = (SideIndexBar) ViewBindings.findChildViewById(rootView, id);
            if (sideIndexBar == null) {
                break missingId;
            }
            id = R.id.overlayTextView;
            TextView overlayTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (overlayTextView == null) {
                break missingId;
            }
            id = R.id.searchLayout;
            LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.searchEditText;
            EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.clearView;
            ImageView clearView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }
            // Order decides the message: with both clearView and cancelView missing, clearView is
            // looked up first and is the one named.
            id = R.id.cancelView;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }
            id = R.id.searchResultRecyclerView;
            RecyclerView searchResultRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (searchResultRecyclerView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, matching the return type of getRoot.
            return new CityPickerBinding((LinearLayout) rootView, backView, titleLayout, searchEntryView, cityRecyclerView, sideIndexBar, overlayTextView, searchLayout, searchEditText, clearView, cancelView, searchResultRecyclerView);
        }
        // getResourceName gives a package:id/entry name, for example one ending in
        // id/searchEditText.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries that name, so a layout and binding out of step fail at
        // bind time rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
