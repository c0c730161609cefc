/*
 * Binds the dialog_main_campaign layout, a FrameLayout root with two image children, to final
 * fields. inflate expands the layout and passes its root to bind. bind finds both children by id
 * and builds the binding, or throws naming the first id it could not find.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class DialogMainCampaignBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView campaignImg;

    @NonNull
    public final ImageView cancel;

    /**
     * Stores the three references without checking them. Only bind guarantees that none is null.
     */
    public DialogMainCampaignBinding(@NonNull FrameLayout rootView, @NonNull ImageView campaignImg,
            @NonNull ImageView cancel) {
        this.rootView = rootView;
        this.campaignImg = campaignImg;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMainCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainCampaignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the result is the layout root and not parent.
        View root = inflater.inflate(R.layout.dialog_main_campaign, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMainCampaignBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        // id is set before each lookup, so if cancelView is missing, id holds R.id.cancelView at
        // the throw.
        missingId: {
            id = R.id.campaignImgView;
            ImageView campaignImg = ViewBindings.findChildViewById(rootView, id);
            if (campaignImg == null) {
                break missingId;
            }

            id = R.id.cancelView;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new DialogMainCampaignBinding((FrameLayout) rootView, campaignImg, cancel);
        }
        // getResourceName turns the failing id into a readable name. It throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
