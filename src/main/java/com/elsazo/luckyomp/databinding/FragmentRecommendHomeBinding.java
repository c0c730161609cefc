/*
 * Exposes the recommendation home screen's layout as one object. It covers a top bar with back,
 * city and search controls, floating recommendation count and my-location controls, the shop list
 * and upload actions, and two bottom panel views. inflate creates the tree and hands it to bind,
 * which resolves fifteen children in field order and builds the binding only when all of them are
 * present. A missing child stops the lookups at that point and raises a NullPointerException
 * naming its resource, so a caller never gets a partly filled binding.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.recommend.view.ShopInfoBottomView;
import com.elsazo.luckyomp.modules.recommend.view.ShopListBottomView;

/**
 * View binding for fragment_recommend_home: the search bar with the city, the recommendation count and my-location controls, the list and upload buttons, and the list and detail bottom panels.
 */
public final class FragmentRecommendHomeBinding implements ViewBinding {
    /**
     * Public here, so callers can use the FrameLayout root directly as well as through getRoot.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView cityTextView;
    @NonNull
    public final ImageView cityArrowView;
    /**
     * Typed only as View, so bind accepts any widget under this ID without a cast.
     */
    @NonNull
    public final View cityDividerView;
    @NonNull
    public final TextView searchTextView;
    @NonNull
    public final ImageView searchClearView;
    @NonNull
    public final TextView locationListView;
    @NonNull
    public final LinearLayout floatingLayout;
    @NonNull
    public final LinearLayout recommendCountLayout;
    @NonNull
    public final TextView recommendCountView;
    @NonNull
    public final ImageView myLocationView;
    @NonNull
    public final TextView shopListButton;
    @NonNull
    public final TextView uploadView;
    /**
     * bind casts to ShopListBottomView and ShopInfoBottomView, so the layout must declare these
     * classes or their subclasses under these IDs.
     */
    @NonNull
    public final ShopListBottomView shopListView;
    @NonNull
    public final ShopInfoBottomView recommendDialog;

    /**
     * Private: the only way in is bind, which has checked every argument against null before
     * calling.
     */
    private FragmentRecommendHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView, @NonNull TextView cityTextView, @NonNull ImageView cityArrowView, @NonNull View cityDividerView, @NonNull TextView searchTextView, @NonNull ImageView searchClearView, @NonNull TextView locationListView, @NonNull LinearLayout floatingLayout, @NonNull LinearLayout recommendCountLayout, @NonNull TextView recommendCountView, @NonNull ImageView myLocationView, @NonNull TextView shopListButton, @NonNull TextView uploadView, @NonNull ShopListBottomView shopListView, @NonNull ShopInfoBottomView recommendDialog) {
        this.rootView = rootView;
        this.backView = backView;
        this.cityTextView = cityTextView;
        this.cityArrowView = cityArrowView;
        this.cityDividerView = cityDividerView;
        this.searchTextView = searchTextView;
        this.searchClearView = searchClearView;
        this.locationListView = locationListView;
        this.floatingLayout = floatingLayout;
        this.recommendCountLayout = recommendCountLayout;
        this.recommendCountView = recommendCountView;
        this.myLocationView = myLocationView;
        this.shopListButton = shopListButton;
        this.uploadView = uploadView;
        this.shopListView = shopListView;
        this.recommendDialog = recommendDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps layout defaults instead of a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root. The parent, if any, only
        // supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.fragment_recommend_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendHomeBinding bind(@NonNull View rootView) {
        int id;
        // This is a labeled block: each break jumps past the return to the error path, with id
        // still holding the view that was not found. For example, if the layout lacks
        // searchClearView, the first five lookups succeed and id is left at R.id.searchClearView.
        // The remaining nine lookups are never tried, and the message names that ID.
        missingId: {
            id = R.id.backView;
            ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.cityTextView;
            TextView cityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cityTextView == null) {
                break missingId;
            }
            id = R.id.cityArrowView;
            ImageView cityArrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cityArrowView == null) {
                break missingId;
            }
            id = R.id.cityDividerView;
            // No cast here, to match the View field type.
            View cityDividerView = ViewBindings.findChildViewById(rootView, id);
            if (cityDividerView == null) {
                break missingId;
            }
            id = R.id.searchTextView;
            TextView searchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchTextView == null) {
                break missingId;
            }
            id = R.id.searchClearView;
            ImageView searchClearView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchClearView == null) {
                break missingId;
            }
            id = R.id.locationListView;
            TextView locationListView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationListView == null) {
                break missingId;
            }
            // The next five lookups cover the floating controls. Their order only decides which ID
            // is reported when several are absent.
            id = R.id.floatingLayout;
            LinearLayout floatingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (floatingLayout == null) {
                break missingId;
            }
            id = R.id.recommendCountLayout;
            LinearLayout recommendCountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendCountLayout == null) {
                break missingId;
            }
            id = R.id.recommendCountView;
            TextView recommendCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendCountView == null) {
                break missingId;
            }
            id = R.id.myLocationView;
            ImageView myLocationView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myLocationView == null) {
                break missingId;
            }
            id = R.id.shopListButton;
            TextView shopListButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shopListButton == null) {
                break missingId;
            }
            id = R.id.uploadView;
            TextView uploadView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (uploadView == null) {
                break missingId;
            }
            // The bottom panel lookups come last, so a missing top bar view is reported before
            // either of them.
            id = R.id.shopListView;
            ShopListBottomView shopListView = (ShopListBottomView) ViewBindings.findChildViewById(rootView, id);
            if (shopListView == null) {
                break missingId;
            }
            id = R.id.recommendDialog;
            ShopInfoBottomView recommendDialog = (ShopInfoBottomView) ViewBindings.findChildViewById(rootView, id);
            if (recommendDialog == null) {
                break missingId;
            }
            // Casting the root requires the layout's top element to be a FrameLayout.
            return new FragmentRecommendHomeBinding((FrameLayout) rootView, backView, cityTextView, cityArrowView, cityDividerView, searchTextView, searchClearView, locationListView, floatingLayout, recommendCountLayout, recommendCountView, myLocationView, shopListButton, uploadView, shopListView, recommendDialog);
        }
        // Converts the int ID saved at the break into its full resource name, so the exception
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
