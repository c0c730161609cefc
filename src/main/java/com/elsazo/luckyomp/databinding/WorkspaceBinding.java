/*
 * Binds the workspace layout to typed fields: a top bar with portrait, name, job and a
 * training-store tag image, an icon row, a LoadingFrame, and an included refresh layout wrapped in
 * its own LayoutRefreshBinding. inflate builds the tree and passes the root to bind. bind resolves
 * the children by id in a fixed order and delegates the included layout to
 * LayoutRefreshBinding.bind. It throws a NullPointerException naming the first missing id, so a
 * returned holder has every field set.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.CircleImageView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class WorkspaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout iconLayout;
    /**
     * A nested binding for the included layout rather than a raw view, so the included layout's
     * own children are reached through this object.
     */
    @NonNull
    public final LayoutRefreshBinding includeRefresh;
    @NonNull
    public final TextView jobView;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final CircleImageView portraitView;
    @NonNull
    public final ConstraintLayout topBar;
    /**
     * 培训门店标识
     */
    @NonNull
    public final ImageView trainStoreTagView;

    public WorkspaceBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout iconLayout,
            @NonNull LayoutRefreshBinding includeRefresh, @NonNull TextView jobView,
            @NonNull LoadingFrame loading, @NonNull TextView nameView, @NonNull CircleImageView portraitView,
            @NonNull ConstraintLayout topBar, @NonNull ImageView trainStoreTagView) {
        this.root = root;
        this.iconLayout = iconLayout;
        this.includeRefresh = includeRefresh;
        this.jobView = jobView;
        this.loading = loading;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.topBar = topBar;
        this.trainStoreTagView = trainStoreTagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static WorkspaceBinding bind(@NonNull View rootView) {
        int id;
        // There are eight lookups in field order. Each one sets id first, so a break leaves the
        // missing view's id for the message below.
        missingId: {
            id = R.id.iconLayout;
            LinearLayout iconLayout = ((LinearLayout) (ViewBindings.findChildViewById(rootView, id)));
            if (iconLayout == null) {
                break missingId;
            }
            id = R.id.include_refresh;
            // Looked up as a plain View because only its presence is checked here; its children
            // are bound by LayoutRefreshBinding.bind on the next line.
            View includeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (includeRefresh == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so anything it throws surfaces before
            // jobView and the later views are checked.
            LayoutRefreshBinding binding_includeRefresh = LayoutRefreshBinding.bind(includeRefresh);
            id = R.id.jobView;
            TextView jobView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (jobView == null) {
                break missingId;
            }
            id = R.id.loading;
            LoadingFrame loading = ((LoadingFrame) (ViewBindings.findChildViewById(rootView, id)));
            if (loading == null) {
                break missingId;
            }
            id = R.id.nameView;
            TextView nameView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (nameView == null) {
                break missingId;
            }
            id = R.id.portraitView;
            // A view with this id that is not a CircleImageView fails the cast with
            // ClassCastException; the same holds for the LoadingFrame lookup above.
            CircleImageView portraitView = ((CircleImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (portraitView == null) {
                break missingId;
            }
            id = R.id.topBar;
            ConstraintLayout topBar = ((ConstraintLayout) (ViewBindings.findChildViewById(rootView, id)));
            if (topBar == null) {
                break missingId;
            }
            id = R.id.trainStoreTagView;
            ImageView trainStoreTagView = ((ImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (trainStoreTagView == null) {
                break missingId;
            }
            return new WorkspaceBinding(((ConstraintLayout) (rootView)), iconLayout,
                    binding_includeRefresh, jobView, loading, nameView, portraitView, topBar,
                    trainStoreTagView);
        }
        // The resource name of the first id that was not found becomes the exception text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static WorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
        return WorkspaceBinding.inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false and added to parent by hand only when
     * attachToParent is true. bind always receives the workspace root itself and never the parent.
     */
    @NonNull
    public static WorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_workspce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WorkspaceBinding.bind(root);
    }
}
