/*
 * Binds the fragment_preview layout, a FrameLayout root holding one required RecyclerView under
 * photosRecyclerView. inflate builds the view tree and passes its root to bind. If the
 * RecyclerView is absent, bind throws NullPointerException naming the id, so a returned binding
 * always holds both views.
 */
package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.photos.R;

public final class FragmentPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView photosRecyclerView;

    private FragmentPreviewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView photosRecyclerView) {
        this.rootView = rootView;
        this.photosRecyclerView = photosRecyclerView;
    }

    @NonNull
    public static FragmentPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photosRecyclerView;
            RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            // Requires a FrameLayout root; a root of any other class throws ClassCastException
            // here.
            return new FragmentPreviewBinding((FrameLayout) rootView, photosRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root. The optional addView below does that
        // instead, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
