/*
 * Wraps an inflated item_shop_info_view tree: a LinearLayout root whose children are a rounded
 * cover image, a close icon, the name and status texts, two more texts, a navigate row with its
 * label and icon, and a details text with an arrow. inflate builds the tree and calls bind. bind
 * looks up the eleven children in field order and, only when every one is found, passes them with
 * the cast root to the private constructor. The first absent ID ends the search and becomes a
 * NullPointerException carrying its resource name.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elsazo.mxbase.widget.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * The recommended-location card of the map screens: cover, name and status, uploader and editor, distance and address with navigation, details link.
 */
public final class ItemShopInfoViewBinding implements ViewBinding {
    /**
     * Private, so callers reach the card root only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * RoundImageView comes from the mxbase widget package. bind casts to it, so the layout must
     * use that class here.
     */
    @NonNull
    public final RoundImageView coverView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView addressNameView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView ownView;
    @NonNull
    public final TextView editView;
    @NonNull
    public final LinearLayout navigateButton;
    @NonNull
    public final TextView navigateView;
    @NonNull
    public final ImageView navigateIconView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final ImageView detailArrowView;

    /**
     * Called only from bind, after every argument has been checked against null.
     */
    private ItemShopInfoViewBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView coverView, @NonNull ImageView closeView, @NonNull TextView addressNameView, @NonNull TextView statusView, @NonNull TextView ownView, @NonNull TextView editView, @NonNull LinearLayout navigateButton, @NonNull TextView navigateView, @NonNull ImageView navigateIconView, @NonNull TextView detailView, @NonNull ImageView detailArrowView) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.closeView = closeView;
        this.addressNameView = addressNameView;
        this.statusView = statusView;
        this.ownView = ownView;
        this.editView = editView;
        this.navigateButton = navigateButton;
        this.navigateView = navigateView;
        this.navigateIconView = navigateIconView;
        this.detailView = detailView;
        this.detailArrowView = detailArrowView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShopInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShopInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate only for layout params. Attaching happens in the next
        // step, and only when asked for.
        View root = inflater.inflate(R.layout.item_shop_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShopInfoViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so a break leaves id on the view that was not found. If
        // ownView is missing, the cover, close, name and status views are found and id stays at
        // R.id.ownView. The six later lookups are then skipped.
        missingId: {
            id = R.id.coverView;
            // findChildViewById returns null when no descendant of the root has the ID, which
            // sends control to the error path.
            RoundImageView coverView = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }
            id = R.id.closeView;
            ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.addressNameView;
            TextView addressNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressNameView == null) {
                break missingId;
            }
            id = R.id.statusView;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.ownView;
            TextView ownView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ownView == null) {
                break missingId;
            }
            id = R.id.editView;
            TextView editView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }
            // The navigate row is looked up before its label and icon, so if the whole row is
            // absent, its own ID is the one reported.
            id = R.id.navigateButton;
            LinearLayout navigateButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigateButton == null) {
                break missingId;
            }
            id = R.id.navigateView;
            TextView navigateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (navigateView == null) {
                break missingId;
            }
            id = R.id.navigateIconView;
            ImageView navigateIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (navigateIconView == null) {
                break missingId;
            }
            id = R.id.detailView;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = R.id.detailArrowView;
            ImageView detailArrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailArrowView == null) {
                break missingId;
            }
            // The root cast needs the layout's top element to be a LinearLayout; otherwise it
            // throws ClassCastException.
            return new ItemShopInfoViewBinding((LinearLayout) rootView, coverView, closeView, addressNameView, statusView, ownView, editView, navigateButton, navigateView, navigateIconView, detailView, detailArrowView);
        }
        // Reached only through a break, with id naming the first missing child.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
