/*
 * Gives typed, non-null access to the children of the activity_identity layout. Both inflate
 * variants build the view tree and pass it to bind. bind looks up each required child by ID in a
 * fixed order and throws, naming the first absent ID, unless all are found.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class ActivityIdentityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    /**
     * Wraps the view found under R.id.include_title in its own nested binding instead of keeping
     * it as a raw View.
     */
    @NonNull
    public final PageTitleLayoutBinding includeTitle;
    @NonNull
    public final LoadingFrame loadingView;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityIdentityBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView, @NonNull PageTitleLayoutBinding includeTitle, @NonNull LoadingFrame loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.includeTitle = includeTitle;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, then added by hand; attachToParent true requires a non-null
        // parent because addView is called on it.
        View root = inflater.inflate(R.layout.activity_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIdentityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when one returns null and control falls out of this
        // block, id still holds the missing view's ID.
        missingId:
        {
            id = R.id.emptyView;
            EmptyView emptyView;
            if ((emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, R.id.emptyView)) != null) {
                id = R.id.include_title;
                View includeTitle;
                if ((includeTitle = ViewBindings.findChildViewById(rootView, R.id.include_title)) != null) {
                    PageTitleLayoutBinding pageTitleLayoutBinding = PageTitleLayoutBinding.bind(includeTitle);
                    id = R.id.loadingView;
                    LoadingFrame loadingView;
                    if ((loadingView = (LoadingFrame) ViewBindings.findChildViewById(rootView, R.id.loadingView)) != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView;
                        if ((recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView)) != null) {
                            // Casts the root, so a root other than a ConstraintLayout throws
                            // ClassCastException even after every child was found.
                            return new ActivityIdentityBinding((ConstraintLayout) rootView, emptyView, pageTitleLayoutBinding, loadingView, recyclerView);
                        }
                    }
                }
            }
        }
        // Example: if emptyView and include_title are found but loadingView is not, id is
        // R.id.loadingView, recyclerView is never searched, and the message carries that full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
