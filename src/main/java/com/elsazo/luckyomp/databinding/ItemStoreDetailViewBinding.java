/*
 * Binds the item_store_detail_view layout, a ConstraintLayout root with many named children, so
 * callers reach each through a typed field. inflate creates the tree and hands it to bind. bind
 * resolves sixteen children by ID in a fixed order and builds the binding only when all are found;
 * otherwise it throws with the first missing ID. containerLayout is not looked up: it is the root
 * itself, so the binding exposes that one view through two fields.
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
import com.elsazo.luckyomp.modules.store.view.BusinessHoursView;

public final class ItemStoreDetailViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * bind casts the view under R.id.businessHoursView to this custom type, so another type there
     * throws ClassCastException.
     */
    @NonNull
    public final BusinessHoursView businessHoursView;
    @NonNull
    public final TextView businessTagView;
    /**
     * Both closeView and detailArrowView are cast to ImageView in bind, so each ID must resolve to
     * an ImageView.
     */
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final ImageView detailArrowView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView fullAutoCoffeeMachineTagView;
    /**
     * Same object as rootView: bind assigns the cast root here rather than searching a child, so
     * changes through either field affect one view.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView navigateContentView;
    @NonNull
    public final ImageView navigateIconView;
    /**
     * A nested ConstraintLayout found by ID, distinct from the root and from containerLayout.
     */
    @NonNull
    public final ConstraintLayout navigateLayout;
    @NonNull
    public final TextView navigateView;
    @NonNull
    public final TextView phoneContentView;
    @NonNull
    public final ImageView phoneIconView;
    /**
     * Typed as LinearLayout; the view under R.id.phoneLayout must be one for the cast in bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final TextView shopNameView;
    @NonNull
    public final TextView shopView;
    @NonNull
    public final TextView statusInfoView;

    /**
     * Takes values as given with no null checks; only bind guarantees all are present, and it
     * passes the root twice, as rootView and containerLayout.
     */
    public ItemStoreDetailViewBinding(@NonNull ConstraintLayout rootView, @NonNull BusinessHoursView businessHoursView, @NonNull TextView businessTagView, @NonNull ImageView closeView, @NonNull ImageView detailArrowView, @NonNull TextView detailView, @NonNull TextView fullAutoCoffeeMachineTagView, @NonNull ConstraintLayout containerLayout, @NonNull TextView navigateContentView, @NonNull ImageView navigateIconView, @NonNull ConstraintLayout navigateLayout, @NonNull TextView navigateView, @NonNull TextView phoneContentView, @NonNull ImageView phoneIconView, @NonNull LinearLayout phoneLayout, @NonNull TextView shopNameView, @NonNull TextView shopView, @NonNull TextView statusInfoView) {
        this.rootView = rootView;
        this.businessHoursView = businessHoursView;
        this.businessTagView = businessTagView;
        this.closeView = closeView;
        this.detailArrowView = detailArrowView;
        this.detailView = detailView;
        this.fullAutoCoffeeMachineTagView = fullAutoCoffeeMachineTagView;
        this.containerLayout = containerLayout;
        this.navigateContentView = navigateContentView;
        this.navigateIconView = navigateIconView;
        this.navigateLayout = navigateLayout;
        this.navigateView = navigateView;
        this.phoneContentView = phoneContentView;
        this.phoneIconView = phoneIconView;
        this.phoneLayout = phoneLayout;
        this.shopNameView = shopNameView;
        this.shopView = shopView;
        this.statusInfoView = statusInfoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the root then carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added afterwards only when asked. That path calls
        // addView on parent, so parent must be non-null then.
        View root = inflater.inflate(R.layout.item_store_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so the lookups are the same either
        // way.
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailViewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search; when any search returns null, the nested ifs end
        // and control leaves this block with id naming that view.
        missingId:
        {
            id = R.id.businessHoursView;
            BusinessHoursView businessHoursView;
            // Casting a null result is allowed in Java, so a missing view reaches the null check
            // and the throw below rather than failing in the cast.
            if ((businessHoursView = (BusinessHoursView) ViewBindings.findChildViewById(rootView, R.id.businessHoursView)) != null) {
                id = R.id.businessTagView;
                TextView businessTagView;
                if ((businessTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.businessTagView)) != null) {
                    id = R.id.closeView;
                    ImageView closeView;
                    if ((closeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeView)) != null) {
                        id = R.id.detailArrowView;
                        ImageView detailArrowView;
                        if ((detailArrowView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.detailArrowView)) != null) {
                            id = R.id.detailView;
                            TextView detailView;
                            if ((detailView = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailView)) != null) {
                                id = R.id.fullAutoCoffeeMachineTagView;
                                TextView fullAutoCoffeeMachineTagView;
                                if ((fullAutoCoffeeMachineTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.fullAutoCoffeeMachineTagView)) != null) {
                                    // The root itself serves as containerLayout; no lookup is made
                                    // and id is not changed, so it can never be reported missing.
                                    // The cast also means a root that is not a ConstraintLayout
                                    // fails here with ClassCastException before the navigation
                                    // views are searched.
                                    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                                    id = R.id.navigateContentView;
                                    TextView navigateContentView;
                                    if ((navigateContentView = (TextView) ViewBindings.findChildViewById(rootView, R.id.navigateContentView)) != null) {
                                        id = R.id.navigateIconView;
                                        ImageView navigateIconView;
                                        if ((navigateIconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.navigateIconView)) != null) {
                                            id = R.id.navigateLayout;
                                            ConstraintLayout navigateLayout;
                                            // Looked up with a ConstraintLayout cast, so this ID
                                            // must refer to a ConstraintLayout inside the item.
                                            if ((navigateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.navigateLayout)) != null) {
                                                id = R.id.navigateView;
                                                TextView navigateView;
                                                if ((navigateView = (TextView) ViewBindings.findChildViewById(rootView, R.id.navigateView)) != null) {
                                                    id = R.id.phoneContentView;
                                                    TextView phoneContentView;
                                                    if ((phoneContentView = (TextView) ViewBindings.findChildViewById(rootView, R.id.phoneContentView)) != null) {
                                                        id = R.id.phoneIconView;
                                                        ImageView phoneIconView;
                                                        if ((phoneIconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.phoneIconView)) != null) {
                                                            id = R.id.phoneLayout;
                                                            LinearLayout phoneLayout;
                                                            // phoneLayout is searched after its icon and text
                                                            // siblings; the order only affects which ID the
                                                            // exception reports when several are missing.
                                                            if ((phoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.phoneLayout)) != null) {
                                                                id = R.id.shopNameView;
                                                                TextView shopNameView;
                                                                if ((shopNameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.shopNameView)) != null) {
                                                                    id = R.id.shopView;
                                                                    TextView shopView;
                                                                    if ((shopView = (TextView) ViewBindings.findChildViewById(rootView, R.id.shopView)) != null) {
                                                                        id = R.id.statusInfoView;
                                                                        TextView statusInfoView;
                                                                        if ((statusInfoView = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusInfoView)) != null) {
                                                                            // Reached only after all sixteen searches succeed;
                                                                            // rootView is passed both as the root and as
                                                                            // containerLayout.
                                                                            return new ItemStoreDetailViewBinding((ConstraintLayout) rootView, businessHoursView, businessTagView, closeView, detailArrowView, detailView, fullAutoCoffeeMachineTagView, containerLayout, navigateContentView, navigateIconView, navigateLayout, navigateView, phoneContentView, phoneIconView, phoneLayout, shopNameView, shopView, statusInfoView);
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
                        }
                    }
                }
            }
        }
        // Example: if every view through navigateView is found but phoneContentView is absent, id
        // is R.id.phoneContentView. The five later children are not searched, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown type is NullPointerException, with the fixed prefix plus the full resource
        // name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
