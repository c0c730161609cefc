/*
 * Gives its callers typed access to thirty views of the store search layout, including a
 * LoadingFrame and several custom views: FilterDialog, FilteredStoresDialog, MapLayerDialog,
 * StoreListDialog, ShopInfoBottomView and StoreDetailDialog. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up twenty-nine children by ID in a fixed order
 * and stops at the first missing one with a NullPointerException that names it. On success the
 * views go by position into the constructor's final fields, and getRoot returns the top-level
 * ConstraintLayout.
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
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;
import com.elsazo.luckyomp.modules.recommend.view.ShopInfoBottomView;
import com.elsazo.luckyomp.modules.store.view.FilterDialog;
import com.elsazo.luckyomp.modules.store.view.FilteredStoresDialog;
import com.elsazo.luckyomp.modules.store.view.MapLayerDialog;
import com.elsazo.luckyomp.modules.store.view.StoreDetailDialog;
import com.elsazo.luckyomp.modules.store.view.StoreListDialog;

/**
 * All fields are public final and assigned only in the constructor, so a new view tree needs a new
 * instance.
 */
public final class FragmentStoreSearchBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView cityArrowView;

    /**
     * Bound from R.id.city_count_iv, so the field name does not match the layout ID.
     */
    @NonNull
    public final ImageView cityCountIcon;

    @NonNull
    public final LinearLayout cityLayout;

    @NonNull
    public final TextView cityView;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final LinearLayout dashboardLayout;

    /**
     * Declared as a plain View, so bind applies no cast and any view class with this ID is
     * accepted.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView filterArrowView;

    @NonNull
    public final TextView filterCountView;

    /**
     * Obtained from the view tree and cast, so FilterDialog must be a View subclass placed in this
     * layout.
     */
    @NonNull
    public final FilterDialog filterDialog;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final TextView filterView;

    @NonNull
    public final FilteredStoresDialog filteredStoresDialog;

    /**
     * Bound from R.id.loading.
     */
    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ImageView locateCurrentView;

    @NonNull
    public final MapLayerDialog mapLayerDialog;

    @NonNull
    public final ImageView mapLayerView;

    /**
     * Holds a StoreListDialog found under R.id.nearStoresDialog; the field name follows the ID,
     * not the type.
     */
    @NonNull
    public final StoreListDialog nearStoresDialog;

    /**
     * A ShopInfoBottomView found under R.id.recommendInfoView; the constructor names this
     * parameter recommendDetailDialog, so three different names refer to this one view.
     */
    @NonNull
    public final ShopInfoBottomView recommendInfoDialog;

    /**
     * Bound from R.id.recommend_iv.
     */
    @NonNull
    public final ImageView recommendIcon;

    /**
     * Bound from R.id.recommend_tv.
     */
    @NonNull
    public final TextView recommendText;

    @NonNull
    public final ConstraintLayout recommendationCountLayout;

    @NonNull
    public final TextView recommendationCountView;

    @NonNull
    public final TextView searchInputView;

    /**
     * Bound from R.id.search_iv.
     */
    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final StoreDetailDialog storeDetailDialog;

    @NonNull
    public final ImageView storeListView;

    @NonNull
    public final ConstraintLayout topBarLayout;

    /**
     * The thirty arguments are matched to fields purely by position, and many share a type (ten
     * ImageViews, six TextViews, three LinearLayouts, three ConstraintLayouts), so swapping two of
     * the same type compiles but stores the wrong view; bind must supply them in exactly this
     * order.
     */
    public FragmentStoreSearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout2,
            @NonNull View view, @NonNull ImageView imageView5, @NonNull TextView textView2, @NonNull FilterDialog filterDialog2,
            @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull FilteredStoresDialog filteredStoresDialog2,
            @NonNull LoadingFrame loadingFrame, @NonNull ImageView imageView6, @NonNull MapLayerDialog mapLayerDialog2,
            @NonNull ImageView imageView7, @NonNull StoreListDialog storeListDialog, @NonNull ShopInfoBottomView recommendDetailDialog,
            @NonNull ImageView imageView8, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout2,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ImageView imageView9,
            @NonNull StoreDetailDialog storeDetailDialog2, @NonNull ImageView imageView10, @NonNull ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.backView = imageView;
        this.cityArrowView = imageView2;
        this.cityCountIcon = imageView3;
        this.cityLayout = linearLayout;
        this.cityView = textView;
        this.clearView = imageView4;
        this.dashboardLayout = linearLayout2;
        this.dividerView = view;
        this.filterArrowView = imageView5;
        this.filterCountView = textView2;
        this.filterDialog = filterDialog2;
        this.filterLayout = linearLayout3;
        this.filterView = textView3;
        this.filteredStoresDialog = filteredStoresDialog2;
        this.loading = loadingFrame;
        this.locateCurrentView = imageView6;
        this.mapLayerDialog = mapLayerDialog2;
        this.mapLayerView = imageView7;
        // The StoreListDialog parameter feeds the field named nearStoresDialog.
        this.nearStoresDialog = storeListDialog;
        // The recommendDetailDialog parameter feeds recommendInfoDialog.
        this.recommendInfoDialog = recommendDetailDialog;
        this.recommendIcon = imageView8;
        this.recommendText = textView4;
        this.recommendationCountLayout = constraintLayout2;
        this.recommendationCountView = textView5;
        this.searchInputView = textView6;
        this.searchIcon = imageView9;
        this.storeDetailDialog = storeDetailDialog2;
        this.storeListView = imageView10;
        this.topBarLayout = constraintLayout3;
    }

    @NonNull
    public static FragmentStoreSearchBinding bind(@NonNull View view) {
        // i is reassigned to each ID before its lookup, so the throw at the end reports the lookup
        // that failed.
        int i = R.id.backView;
        // Each lookup returns null when no view below the root has the ID; a non-null result opens
        // the next nested step, so later IDs are never searched once one fails.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backView);
        if (imageView != null) {
            i = R.id.cityArrowView;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.cityArrowView);
            if (imageView2 != null) {
                // The exception reports layout IDs, so a failure here reads city_count_iv, not
                // cityCountIcon.
                i = R.id.city_count_iv;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.city_count_iv);
                if (imageView3 != null) {
                    i = R.id.cityLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cityLayout);
                    if (linearLayout != null) {
                        i = R.id.cityView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cityView);
                        if (textView != null) {
                            i = R.id.clearView;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.clearView);
                            if (imageView4 != null) {
                                i = R.id.dashboardLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dashboardLayout);
                                if (linearLayout2 != null) {
                                    i = R.id.dividerView;
                                    // No cast is applied here, since the field is a plain View.
                                    View dividerView = ViewBindings.findChildViewById(view, R.id.dividerView);
                                    if (dividerView != null) {
                                        i = R.id.filterArrowView;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.filterArrowView);
                                        if (imageView5 != null) {
                                            i = R.id.filterCountView;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.filterCountView);
                                            if (textView2 != null) {
                                                i = R.id.filterDialog;
                                                // The custom-typed lookups cast the result, so a
                                                // view that exists under this ID but is of another
                                                // class throws ClassCastException rather than being
                                                // reported as missing.
                                                FilterDialog filterDialog2 = (FilterDialog) ViewBindings.findChildViewById(view, R.id.filterDialog);
                                                if (filterDialog2 != null) {
                                                    i = R.id.filterLayout;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filterLayout);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.filterView;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.filterView);
                                                        if (textView3 != null) {
                                                            i = R.id.filteredStoresDialog;
                                                            FilteredStoresDialog filteredStoresDialog2 = (FilteredStoresDialog) ViewBindings.findChildViewById(view, R.id.filteredStoresDialog);
                                                            if (filteredStoresDialog2 != null) {
                                                                i = R.id.loading;
                                                                // The field is named loading and shares this ID.
                                                                LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                                                                if (loadingFrame != null) {
                                                                    i = R.id.locateCurrentView;
                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.locateCurrentView);
                                                                    if (imageView6 != null) {
                                                                        i = R.id.mapLayerDialog;
                                                                        MapLayerDialog mapLayerDialog2 = (MapLayerDialog) ViewBindings.findChildViewById(view, R.id.mapLayerDialog);
                                                                        if (mapLayerDialog2 != null) {
                                                                            i = R.id.mapLayerView;
                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.mapLayerView);
                                                                            if (imageView7 != null) {
                                                                                i = R.id.nearStoresDialog;
                                                                                StoreListDialog storeListDialog = (StoreListDialog) ViewBindings.findChildViewById(view, R.id.nearStoresDialog);
                                                                                if (storeListDialog != null) {
                                                                                    i = R.id.recommendInfoView;
                                                                                    // The ID is recommendInfoView, while the local
                                                                                    // variable and the constructor parameter are named
                                                                                    // recommendDetailDialog.
                                                                                    ShopInfoBottomView recommendDetailDialog = (ShopInfoBottomView) ViewBindings.findChildViewById(view, R.id.recommendInfoView);
                                                                                    if (recommendDetailDialog != null) {
                                                                                        // Underscore IDs such as recommend_iv, recommend_tv
                                                                                        // and search_iv map to the camel-case fields
                                                                                        // recommendIcon, recommendText and searchIcon.
                                                                                        i = R.id.recommend_iv;
                                                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.recommend_iv);
                                                                                        if (imageView8 != null) {
                                                                                            i = R.id.recommend_tv;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.recommend_tv);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.recommendationCountLayout;
                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.recommendationCountLayout);
                                                                                                if (constraintLayout != null) {
                                                                                                    i = R.id.recommendationCountView;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.recommendationCountView);
                                                                                                    if (textView5 != null) {
                                                                                                        i = R.id.searchInputView;
                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.searchInputView);
                                                                                                        if (textView6 != null) {
                                                                                                            i = R.id.search_iv;
                                                                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.search_iv);
                                                                                                            if (imageView9 != null) {
                                                                                                                i = R.id.storeDetailDialog;
                                                                                                                StoreDetailDialog storeDetailDialog2 = (StoreDetailDialog) ViewBindings.findChildViewById(view, R.id.storeDetailDialog);
                                                                                                                if (storeDetailDialog2 != null) {
                                                                                                                    i = R.id.storeListView;
                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.storeListView);
                                                                                                                    if (imageView10 != null) {
                                                                                                                        i = R.id.topBarLayout;
                                                                                                                        // Last of the twenty-nine lookups; only if this also
                                                                                                                        // succeeds is an instance created.
                                                                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBarLayout);
                                                                                                                        if (constraintLayout2 != null) {
                                                                                                                            // All children were found; the root is cast to
                                                                                                                            // ConstraintLayout here, so a root of another class
                                                                                                                            // throws ClassCastException.
                                                                                                                            return new FragmentStoreSearchBinding((ConstraintLayout) view, imageView, imageView2, imageView3, linearLayout, textView, imageView4, linearLayout2, dividerView, imageView5, textView2, filterDialog2, linearLayout3, textView3, filteredStoresDialog2, loadingFrame, imageView6, mapLayerDialog2, imageView7, storeListDialog, recommendDetailDialog, imageView8, textView4, constraintLayout, textView5, textView6, imageView9, storeDetailDialog2, imageView10, constraintLayout2);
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
        // Reached after the first null lookup, and only that one ID is reported even when several
        // are missing. For example, without filterDialog the ten lookups from backView to
        // filterCountView succeed, i holds R.id.filterDialog, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root's layout_* attributes are not resolved against a container;
        // the caller attaches getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the returned view is the layout root that bind expects;
        // the parent, when given, only determines the root's LayoutParams type.
        View inflate = layoutInflater.inflate(R.layout.fragment_store_search, viewGroup, false);
        // A true z needs a non-null viewGroup, because addView is called on it before bind runs.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
