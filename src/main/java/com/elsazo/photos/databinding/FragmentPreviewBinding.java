package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.o0;
import androidx.annotation.q0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.elsazo.photos.R;

/**
 * Holds the single required view of the fragment_preview layout, whose root must be a FrameLayout.
 */
public final class FragmentPreviewBinding implements b {
    @o0
    private final FrameLayout rootView;

    @o0
    public final RecyclerView photosRecyclerView;

    private FragmentPreviewBinding(@o0 FrameLayout rootView,
            @o0 RecyclerView photosRecyclerView) {
        this.rootView = rootView;
        this.photosRecyclerView = photosRecyclerView;
    }

    @o0
    public static FragmentPreviewBinding bind(@o0 View rootView) {
        // With only one lookup, a throw from bind always names photosRecyclerView.
        int id;
        missingId: {
            id = R.id.photosRecyclerView;
            RecyclerView photosRecyclerView = c.a(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            return new FragmentPreviewBinding((FrameLayout) rootView, photosRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @o0
    public static FragmentPreviewBinding inflate(@o0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0
    public static FragmentPreviewBinding inflate(@o0 LayoutInflater inflater,
            @q0 ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @o0
    public FrameLayout getRoot() {
        return rootView;
    }
}
