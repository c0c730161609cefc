/*
 * Wraps the inflated fragment_data layout so callers reach its root, empty view and web view as
 * typed fields instead of repeated ID lookups. Both inflate overloads end in bind, which finds
 * each required child once, stops at the first missing one and throws, so a returned binding
 * always holds every view. The binding keeps no other state, and its fields point into the one
 * inflated view tree.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;
import com.elsazo.mxjsbridge.webview.BridgeWebView;

/**
 * Typed handles to fragment_data, the data tab: the web view showing the data panel and the empty state over it.
 */
public final class FragmentDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final BridgeWebView webView;

    private FragmentDataBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses the parent for layout params. Adding the
        // root by hand afterwards keeps the returned view the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDataBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it holds the first ID that was not
        // found.
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.webView;
            BridgeWebView webView = (BridgeWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new FragmentDataBinding((ConstraintLayout) rootView, emptyView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
