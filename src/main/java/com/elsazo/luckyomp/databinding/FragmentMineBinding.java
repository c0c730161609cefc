/*
 * Gives typed access to the fragment_mine layout's ConstraintLayout root and twelve child views.
 * Among the children are two RecyclerViews, two Guidelines, a CircleImageView and a LoadingFrame.
 * inflate builds the tree and hands it to bind. bind looks each child up by id in alphabetical
 * order of field name and builds the holder only when all of them exist. A missing child stops the
 * chain and raises a NullPointerException with that child's resource name, so each field of a
 * holder made this way is non-null.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.CircleImageView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class FragmentMineBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * clickCard, greyCard and whiteCard are typed only as View and come from the underscore ids
     * click_card, grey_card and white_card. bind still requires each of them to be present.
     */
    @androidx.annotation.NonNull
    public final View clickCard;

    @androidx.annotation.NonNull
    public final View greyCard;

    /**
     * Guidelines are ConstraintLayout helpers that draw nothing. They are bound like any other
     * child, so a layout without guideline_horizontal or guideline_vertical fails bind even though
     * the screen shows no visible difference.
     */
    @androidx.annotation.NonNull
    public final Guideline guidelineHorizontal;

    @androidx.annotation.NonNull
    public final Guideline guidelineVertical;

    /**
     * identityList and itemList come from identity_list and item_list. The binding only exposes
     * the RecyclerViews, and adapters and layout managers have to be set elsewhere.
     */
    @androidx.annotation.NonNull
    public final RecyclerView identityList;

    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    @androidx.annotation.NonNull
    public final TextView jobView;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingView;

    @androidx.annotation.NonNull
    public final TextView nameView;

    /**
     * Typed as the project's CircleImageView, so the layout must declare that class at
     * R.id.portraitView for the cast in bind to succeed.
     */
    @androidx.annotation.NonNull
    public final CircleImageView portraitView;

    @androidx.annotation.NonNull
    public final ImageView trainStoreTagView;

    @androidx.annotation.NonNull
    public final View whiteCard;

    /**
     * Stores all thirteen references unchecked. Going through bind is what keeps them non-null.
     */
    public FragmentMineBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull View clickCard,
            @androidx.annotation.NonNull View greyCard, @androidx.annotation.NonNull Guideline guidelineHorizontal, @androidx.annotation.NonNull Guideline guidelineVertical,
            @androidx.annotation.NonNull RecyclerView identityList, @androidx.annotation.NonNull RecyclerView itemList,
            @androidx.annotation.NonNull TextView jobView, @androidx.annotation.NonNull LoadingFrame loadingView,
            @androidx.annotation.NonNull TextView nameView, @androidx.annotation.NonNull CircleImageView portraitView,
            @androidx.annotation.NonNull ImageView trainStoreTagView, @androidx.annotation.NonNull View whiteCard) {
        this.rootView = rootView;
        this.clickCard = clickCard;
        this.greyCard = greyCard;
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineVertical = guidelineVertical;
        this.identityList = identityList;
        this.itemList = itemList;
        this.jobView = jobView;
        this.loadingView = loadingView;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.trainStoreTagView = trainStoreTagView;
        this.whiteCard = whiteCard;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only for LayoutParams, with attachToRoot false, so the returned view is
        // the layout root and not the parent. If attachToParent is true, parent must not be null,
        // since addView is called on it below.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentMineBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The ids mix underscore and camelCase names (click_card, jobView), but the order follows
        // the field names alphabetically. For example, if only R.id.nameView is missing, the eight
        // lookups before it succeed, id becomes R.id.nameView, and the exception names it without
        // checking portraitView or anything after it.
        missingId: {
            id = R.id.click_card;
            View clickCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clickCard != null) {
                id = R.id.grey_card;
                View greyCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (greyCard != null) {
                    id = R.id.guideline_horizontal;
                    Guideline guidelineHorizontal = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (guidelineHorizontal != null) {
                        id = R.id.guideline_vertical;
                        Guideline guidelineVertical = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (guidelineVertical != null) {
                            id = R.id.identity_list;
                            RecyclerView identityList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (identityList != null) {
                                id = R.id.item_list;
                                RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (itemList != null) {
                                    id = R.id.jobView;
                                    TextView jobView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (jobView != null) {
                                        // The id here is R.id.loadingView, which matches the field
                                        // name. In the activity bindings the loading widget uses
                                        // R.id.loading instead.
                                        id = R.id.loadingView;
                                        LoadingFrame loadingView = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (loadingView != null) {
                                            id = R.id.nameView;
                                            TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (nameView != null) {
                                                id = R.id.portraitView;
                                                CircleImageView portraitView = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (portraitView != null) {
                                                    id = R.id.trainStoreTagView;
                                                    ImageView trainStoreTagView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (trainStoreTagView != null) {
                                                        id = R.id.white_card;
                                                        View whiteCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (whiteCard != null) {
                                                            // Every lookup has succeeded by this point. The root
                                                            // cast requires a ConstraintLayout and otherwise
                                                            // fails with ClassCastException.
                                                            return new FragmentMineBinding((ConstraintLayout) rootView, clickCard, greyCard,
                                                                    guidelineHorizontal, guidelineVertical, identityList, itemList,
                                                                    jobView, loadingView, nameView, portraitView, trainStoreTagView,
                                                                    whiteCard);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only after a failed lookup. It turns the stored id into its resource name so the
        // NullPointerException message identifies the missing child.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
