/*
 * Binds the tag item layout: a FrameLayout root and the TextView tagView found inside it. inflate
 * builds the tree and hands its root to bind. bind returns the holder, or throws a
 * NullPointerException naming the id if the tag view is absent.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class TagItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    /**
     * 最外层容器
     */
    @NonNull
    public final FrameLayout container;
    /**
     * 标签
     */
    @NonNull
    public final TextView tagView;

    public TagItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
            @NonNull TextView tagView) {
        this.root = root;
        this.container = container;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TagItemBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before the lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when tagView exists.
        FrameLayout container = (FrameLayout) rootView;
        missingId: {
            id = R.id.tagView;
            TextView tagView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (tagView == null) {
                break missingId;
            }
            return new TagItemBinding(((FrameLayout) (rootView)), container, tagView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return TagItemBinding.inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached, added to parent only when attachToParent is true, and then
     * bound.
     */
    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TagItemBinding.bind(root);
    }
}
