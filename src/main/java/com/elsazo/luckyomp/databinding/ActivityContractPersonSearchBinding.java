/*
 * Wraps the inflated contract person search layout and exposes its root FrameLayout and two child
 * FrameLayouts as fields. Both inflate methods end in bind, and bind can also be called directly
 * on a view that is already inflated. bind looks the children up in a fixed order and throws on
 * the first one it cannot find. Otherwise it builds a binding whose fields are never changed
 * afterwards.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * View binding for activity_contract_person_search: the map and the control fragment containers of the contract person map page.
 */
public final class ActivityContractPersonSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final FrameLayout controlContainer;

    /**
     * Private, so a binding is only ever built by bind, after every child has been found.
     */
    private ActivityContractPersonSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapContainer, @NonNull FrameLayout controlContainer) {
        this.rootView = rootView;
        this.mapContainer = mapContainer;
        this.controlContainer = controlContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so the parent only supplies layout params. It is
        // attached separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_contract_person_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContractPersonSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared exit. A miss breaks out with id still
        // holding the view that was not found, so the error below names exactly that view.
        missingId: {
            id = R.id.mapContainer;
            FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            id = R.id.controlContainer;
            FrameLayout controlContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlContainer == null) {
                break missingId;
            }
            // The cast requires the layout's top-level view to be a FrameLayout. A root of any
            // other type fails here with ClassCastException.
            return new ActivityContractPersonSearchBinding((FrameLayout) rootView, mapContainer, controlContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
