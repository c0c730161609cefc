/*
 * Wraps the root LinearLayout of the activity_photos layout and holds a typed reference to each of
 * its nineteen required child views, so callers reach them without their own findViewById calls.
 * Callers get an instance from inflate, which inflates the layout and passes the new root to bind,
 * or from bind directly on a view tree they already own. bind looks up every child by id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name, so
 * a returned binding never holds a null field. Fields are final and set once, so the binding keeps
 * pointing at the same views for as long as it lives.
 */
package com.elsazo.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.photos.R;
import com.elsazo.photos.ui.widget.AnimatedArrowView;
import com.elsazo.photos.ui.widget.PressedTextView;

public final class ActivityPhotosBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which returns it typed as a LinearLayout
     * rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout albumLayout;

    @NonNull
    public final RecyclerView albumRecyclerView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ConstraintLayout bottomBarLayout;

    @NonNull
    public final LinearLayout bottomPermissionHintLayout;

    @NonNull
    public final PressedTextView confirmView;

    @NonNull
    public final AnimatedArrowView downArrowView;

    @NonNull
    public final TextView goToSettingsButton;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingTextView;

    @NonNull
    public final LinearLayout permissionDeniedLayout;

    @NonNull
    public final TextView permissionHintTextView;

    @NonNull
    public final TextView permissionMessageView;

    @NonNull
    public final RecyclerView photosRecyclerView;

    @NonNull
    public final PressedTextView previewView;

    /**
     * Typed as a plain View, so any view class placed under this id binds here without a cast
     * failure.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout topBarLayout;

    /**
     * Private, so bind is the only way in, and bind calls it only after every lookup has returned
     * a non-null view; that is what backs the NonNull annotations on the fields.
     */
    private ActivityPhotosBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout albumLayout,
            @NonNull RecyclerView albumRecyclerView, @NonNull ImageView backView,
            @NonNull ConstraintLayout bottomBarLayout, @NonNull LinearLayout bottomPermissionHintLayout,
            @NonNull PressedTextView confirmView, @NonNull AnimatedArrowView downArrowView,
            @NonNull TextView goToSettingsButton, @NonNull LinearLayout loadingLayout,
            @NonNull TextView loadingTextView, @NonNull LinearLayout permissionDeniedLayout,
            @NonNull TextView permissionHintTextView, @NonNull TextView permissionMessageView,
            @NonNull RecyclerView photosRecyclerView, @NonNull PressedTextView previewView,
            @NonNull View statusBarView, @NonNull LinearLayout titleLayout, @NonNull TextView titleView,
            @NonNull ConstraintLayout topBarLayout) {
        this.rootView = rootView;
        this.albumLayout = albumLayout;
        this.albumRecyclerView = albumRecyclerView;
        this.backView = backView;
        this.bottomBarLayout = bottomBarLayout;
        this.bottomPermissionHintLayout = bottomPermissionHintLayout;
        this.confirmView = confirmView;
        this.downArrowView = downArrowView;
        this.goToSettingsButton = goToSettingsButton;
        this.loadingLayout = loadingLayout;
        this.loadingTextView = loadingTextView;
        this.permissionDeniedLayout = permissionDeniedLayout;
        this.permissionHintTextView = permissionHintTextView;
        this.permissionMessageView = permissionMessageView;
        this.photosRecyclerView = photosRecyclerView;
        this.previewView = previewView;
        this.statusBarView = statusBarView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.topBarLayout = topBarLayout;
    }

    @NonNull
    public static ActivityPhotosBinding bind(@NonNull View rootView) {
        // Holds the resource id of the lookup in progress. It is assigned before each search so
        // that, when a search fails, the code after the labeled block still knows which id to
        // report.
        int id;
        // Acts as a single exit for every failed lookup: each null check breaks out of it,
        // skipping the return, and control falls through to the throw below. Only the path where
        // all nineteen lookups succeed reaches the return inside the block.
        missingId: {
            id = R.id.albumLayout;
            // findChildViewById searches the views below rootView and returns the match with its
            // type inferred from the assignment, so a view of another class under this id fails
            // here with ClassCastException rather than with the missing-view error.
            FrameLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
            if (albumLayout == null) {
                break missingId;
            }

            id = R.id.albumRecyclerView;
            RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (albumRecyclerView == null) {
                break missingId;
            }

            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.bottomBarLayout;
            ConstraintLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = R.id.bottomPermissionHintLayout;
            LinearLayout bottomPermissionHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomPermissionHintLayout == null) {
                break missingId;
            }

            id = R.id.confirmView;
            PressedTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.downArrowView;
            AnimatedArrowView downArrowView = ViewBindings.findChildViewById(rootView, id);
            if (downArrowView == null) {
                break missingId;
            }

            id = R.id.goToSettingsButton;
            TextView goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (goToSettingsButton == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loadingTextView;
            TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
            if (loadingTextView == null) {
                break missingId;
            }

            id = R.id.permissionDeniedLayout;
            LinearLayout permissionDeniedLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionDeniedLayout == null) {
                break missingId;
            }

            id = R.id.permissionHintTextView;
            TextView permissionHintTextView = ViewBindings.findChildViewById(rootView, id);
            if (permissionHintTextView == null) {
                break missingId;
            }

            id = R.id.permissionMessageView;
            TextView permissionMessageView = ViewBindings.findChildViewById(rootView, id);
            if (permissionMessageView == null) {
                break missingId;
            }

            id = R.id.photosRecyclerView;
            RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            id = R.id.previewView;
            PressedTextView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topBarLayout;
            ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            // Assumes the layout's root is a LinearLayout; a tree whose root is another class
            // throws ClassCastException here, after all child lookups have passed.
            return new ActivityPhotosBinding((LinearLayout) rootView, albumLayout, albumRecyclerView,
                    backView, bottomBarLayout, bottomPermissionHintLayout, confirmView,
                    downArrowView, goToSettingsButton, loadingLayout, loadingTextView,
                    permissionDeniedLayout, permissionHintTextView, permissionMessageView,
                    photosRecyclerView, previewView, statusBarView, titleLayout, titleView,
                    topBarLayout);
        }
        // Reached only through a break, so id is the first id in lookup order that was not found.
        // For example, if backView is absent, albumLayout and albumRecyclerView were found and the
        // message names backView, even if later views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName above turns the numeric id into its full resource name, so the message
        // identifies the view by name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and its own
        // layout_ attributes in the XML are not applied; use the three-argument form when the view
        // will go into a known parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns the layout's root rather than the parent;
        // the parent, when given, only supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_photos, parent, false);
        // Attaching is done here by hand, before bind. With attachToParent true and a null parent,
        // addView throws NullPointerException and no binding is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root whether or not it was attached, since its lookups search
        // only below that root.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same object that was passed to bind, typed as the layout's root class.
        return rootView;
    }
}
