/*
 * Inflates fragment_contract_person_search and resolves its back button and store card, failing
 * with the resource name of the first one not found. inflate delegates to bind, which checks
 * backView before storeCardView.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.elsazo.luckyomp.modules.store.view.StoreDetailDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * View binding for fragment_contract_person_search: the back button over the map and the store card of a contract person's stores.
 */
public final class FragmentContractPersonSearchBinding implements ViewBinding {
    /**
     * Private; getRoot hands it out.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backView;
    /**
     * bind casts the view under storeCardView to StoreDetailDialog before storing it here.
     */
    @NonNull
    public final StoreDetailDialog storeCardView;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private FragmentContractPersonSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView, @NonNull StoreDetailDialog storeCardView) {
        this.rootView = rootView;
        this.backView = backView;
        this.storeCardView = storeCardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_contract_person_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContractPersonSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backView;
            // findChildViewById searches the root's descendants, not the root. A root that is not
            // a ViewGroup finds nothing, and this ID is reported.
            ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.storeCardView;
            // A view of another class under this ID fails with ClassCastException rather than with
            // the missing-ID error.
            StoreDetailDialog storeCardView = (StoreDetailDialog) ViewBindings.findChildViewById(rootView, id);
            if (storeCardView == null) {
                break missingId;
            }
            return new FragmentContractPersonSearchBinding((FrameLayout) rootView, backView, storeCardView);
        }
        // With both views gone, only backView, the first checked, is named in the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
