/*
 * Gives typed access to the seven views of the activity_face_preview layout. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind looks up six
 * child views by id, one after another, and builds the holder only when every lookup succeeds.
 * When a lookup comes back null, bind stops there and throws a NullPointerException naming that
 * view's resource, so a holder built through bind never has a null field.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class ActivityFacePreviewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView backView;

    @androidx.annotation.NonNull
    public final View bottomBackground;

    /**
     * Filled from the view with id R.id.confirmBtn, so searching for a confirmButton id in the
     * layout finds nothing.
     */
    @androidx.annotation.NonNull
    public final TextView confirmButton;

    /**
     * Filled from the view with id R.id.loading. The field name and the id differ.
     */
    @androidx.annotation.NonNull
    public final LoadingFrame loadingFrame;

    @androidx.annotation.NonNull
    public final ImageView portraitView;

    @androidx.annotation.NonNull
    public final View topBackground;

    /**
     * Stores the references as given without checking them. The non-null guarantee comes from
     * bind, which calls this only after all six lookups have succeeded.
     */
    public ActivityFacePreviewBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView backView,
            @androidx.annotation.NonNull View bottomBackground, @androidx.annotation.NonNull TextView confirmButton,
            @androidx.annotation.NonNull LoadingFrame loadingFrame, @androidx.annotation.NonNull ImageView portraitView, @androidx.annotation.NonNull View topBackground) {
        this.rootView = rootView;
        this.backView = backView;
        this.bottomBackground = bottomBackground;
        this.confirmButton = confirmButton;
        this.loadingFrame = loadingFrame;
        this.portraitView = portraitView;
        this.topBackground = topBackground;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityFacePreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given LayoutParams
        // from a parent. Its own root layout attributes may then be dropped.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityFacePreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. The parent still
        // supplies LayoutParams, and inflate returns the layout's own root instead of the parent,
        // which is what bind needs. When attachToParent is true, parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_face_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityFacePreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labelled block is left through the break below only after some lookup returned null,
        // and id then still holds that lookup's id. For example, if backView and bottomBackground
        // are found but R.id.confirmBtn is not, id is R.id.confirmBtn, the exception names it, and
        // the later ids are never checked.
        missingId: {
            id = R.id.backView;
            ImageView backView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backView != null) {
                id = R.id.bottomBackground;
                View bottomBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (bottomBackground != null) {
                    id = R.id.confirmBtn;
                    TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (confirmButton != null) {
                        id = R.id.loading;
                        LoadingFrame loadingFrame = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (loadingFrame != null) {
                            id = R.id.portraitView;
                            ImageView portraitView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (portraitView != null) {
                                id = R.id.topBackground;
                                View topBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (topBackground != null) {
                                    // The cast requires the inflated root to be a
                                    // ConstraintLayout. Any other root type throws
                                    // ClassCastException here instead of the missing-view error.
                                    return new ActivityFacePreviewBinding((ConstraintLayout) rootView, backView, bottomBackground,
                                            confirmButton, loadingFrame, portraitView, topBackground);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only when some lookup has failed. It turns the numeric id into its full resource
        // name, so the message shows a readable name and not a bare integer.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
