/*
 * Gives typed access to the views of the activity_shop_info layout: 23 named child views plus the
 * RelativeLayout root. Either inflate overload creates the view tree and hands the root to bind.
 * bind looks the views up in alphabetical order of their field names and builds the holder only
 * after all of them are found. The included title layout is not stored as a plain View. It is
 * wrapped in its own PageTitleLayoutBinding, so its inner views are reached through that nested
 * object. The first lookup that returns null ends the search and raises a NullPointerException
 * carrying that view's resource name.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.TextureMapView;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Each public field is final and set once by the constructor, so a holder always points at the
 * same view instances for its lifetime. A new holder is needed if the layout is inflated again.
 */
public final class ActivityShopInfoBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The outermost view of the layout, returned by getRoot. bind casts the root it receives to
     * RelativeLayout to fill this field.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView addressNameView;

    @androidx.annotation.NonNull
    public final TextView editView;

    /**
     * A project widget, bound from R.id.emptyView. The lookup casts to EmptyView, so the layout
     * must declare that class or a subclass at this id.
     */
    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    @androidx.annotation.NonNull
    public final TextView incomeView;

    @androidx.annotation.NonNull
    public final TextView indexView;

    /**
     * lineDivider, lineDividerMap and lineMap are typed only as View. They are looked up and must
     * exist, like every other field, but no subtype is required.
     */
    @androidx.annotation.NonNull
    public final View lineDivider;

    @androidx.annotation.NonNull
    public final View lineDividerMap;

    @androidx.annotation.NonNull
    public final View lineMap;

    /**
     * Filled from the view with id R.id.loading. The field name and the id differ.
     */
    @androidx.annotation.NonNull
    public final LoadingFrame loadingFrame;

    @androidx.annotation.NonNull
    public final ImageView locationAnchorView;

    @androidx.annotation.NonNull
    public final TextView locationContentView;

    /**
     * A map view from the com.amap library, found like any other child through R.id.mapView. This
     * class only holds the reference.
     */
    @androidx.annotation.NonNull
    public final TextureMapView mapView;

    @androidx.annotation.NonNull
    public final TextView navigateContentView;

    @androidx.annotation.NonNull
    public final ImageView navigateIconView;

    /**
     * The only nested container bound here besides the root, typed as ConstraintLayout. It sits
     * alongside navigateContentView, navigateIconView and navigateView, which are bound separately
     * by their own ids.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout navigateLayout;

    @androidx.annotation.NonNull
    public final TextView navigateView;

    @androidx.annotation.NonNull
    public final TextView ownView;

    /**
     * Holds a binding object rather than a view. bind finds the view with id
     * R.id.page_title_layout and passes it to PageTitleLayoutBinding.bind. Views inside the
     * included title are reached as pageTitleLayout followed by that class's fields.
     */
    @androidx.annotation.NonNull
    public final PageTitleLayoutBinding pageTitleLayout;

    @androidx.annotation.NonNull
    public final TextView remarkInputView;

    @androidx.annotation.NonNull
    public final TextView rentView;

    @androidx.annotation.NonNull
    public final TextView statusView;

    @androidx.annotation.NonNull
    public final TextView timeView;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Takes all 24 references in field order and stores them unchecked. Only bind guarantees that
     * none of them is null.
     */
    public ActivityShopInfoBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull TextView addressNameView,
            @androidx.annotation.NonNull TextView editView, @androidx.annotation.NonNull EmptyView emptyView,
            @androidx.annotation.NonNull TextView incomeView, @androidx.annotation.NonNull TextView indexView, @androidx.annotation.NonNull View lineDivider,
            @androidx.annotation.NonNull View lineDividerMap, @androidx.annotation.NonNull View lineMap, @androidx.annotation.NonNull LoadingFrame loadingFrame,
            @androidx.annotation.NonNull ImageView locationAnchorView, @androidx.annotation.NonNull TextView locationContentView,
            @androidx.annotation.NonNull TextureMapView mapView, @androidx.annotation.NonNull TextView navigateContentView,
            @androidx.annotation.NonNull ImageView navigateIconView, @androidx.annotation.NonNull ConstraintLayout navigateLayout,
            @androidx.annotation.NonNull TextView navigateView, @androidx.annotation.NonNull TextView ownView, @androidx.annotation.NonNull PageTitleLayoutBinding pageTitleLayout,
            @androidx.annotation.NonNull TextView remarkInputView, @androidx.annotation.NonNull TextView rentView, @androidx.annotation.NonNull TextView statusView,
            @androidx.annotation.NonNull TextView timeView, @androidx.annotation.NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.addressNameView = addressNameView;
        this.editView = editView;
        this.emptyView = emptyView;
        this.incomeView = incomeView;
        this.indexView = indexView;
        this.lineDivider = lineDivider;
        this.lineDividerMap = lineDividerMap;
        this.lineMap = lineMap;
        this.loadingFrame = loadingFrame;
        this.locationAnchorView = locationAnchorView;
        this.locationContentView = locationContentView;
        this.mapView = mapView;
        this.navigateContentView = navigateContentView;
        this.navigateIconView = navigateIconView;
        this.navigateLayout = navigateLayout;
        this.navigateView = navigateView;
        this.ownView = ownView;
        this.pageTitleLayout = pageTitleLayout;
        this.remarkInputView = remarkInputView;
        this.rentView = rentView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityShopInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. The root is then inflated without
        // LayoutParams from any parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityShopInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that inflate returns the layout root itself. When parent
        // is non-null it is still used to build the root's LayoutParams. The attach step below
        // requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_shop_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Shares bind with callers that already hold an inflated root, so inflated and
        // pre-existing trees go through the same checks.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityShopInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup fall through to the single error path after
        // it. A full success returns from deep inside the nesting and never reaches the break.
        // Before each lookup, id is reassigned, so it always names the most recent attempt.
        missingId: {
            // Lookups run in alphabetical order of field names, not in screen order. If both
            // R.id.editView and R.id.timeView were missing, only editView would be reported,
            // because the chain stops at the first failure.
            id = R.id.addressNameView;
            TextView addressNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressNameView != null) {
                id = R.id.editView;
                TextView editView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (editView != null) {
                    id = R.id.emptyView;
                    EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                        id = R.id.incomeView;
                        TextView incomeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (incomeView != null) {
                            id = R.id.indexView;
                            TextView indexView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (indexView != null) {
                                id = R.id.lineDivider;
                                View lineDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (lineDivider != null) {
                                    id = R.id.lineDividerMap;
                                    View lineDividerMap = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (lineDividerMap != null) {
                                        id = R.id.lineMap;
                                        View lineMap = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (lineMap != null) {
                                            // The id is R.id.loading, while the field it fills is
                                            // loadingFrame.
                                            id = R.id.loading;
                                            LoadingFrame loadingFrame = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (loadingFrame != null) {
                                                id = R.id.locationAnchorView;
                                                ImageView locationAnchorView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (locationAnchorView != null) {
                                                    id = R.id.locationContentView;
                                                    TextView locationContentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (locationContentView != null) {
                                                        id = R.id.mapView;
                                                        TextureMapView mapView = (TextureMapView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (mapView != null) {
                                                            id = R.id.navigateContentView;
                                                            TextView navigateContentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (navigateContentView != null) {
                                                                id = R.id.navigateIconView;
                                                                ImageView navigateIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (navigateIconView != null) {
                                                                    id = R.id.navigateLayout;
                                                                    ConstraintLayout navigateLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (navigateLayout != null) {
                                                                        id = R.id.navigateView;
                                                                        TextView navigateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (navigateView != null) {
                                                                            id = R.id.ownView;
                                                                            TextView ownView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (ownView != null) {
                                                                                // This id uses underscores (page_title_layout),
                                                                                // unlike the camelCase ids around it. Only the
                                                                                // resource name differs; the lookup works the same
                                                                                // way.
                                                                                id = R.id.page_title_layout;
                                                                                View pageTitleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (pageTitleLayout != null) {
                                                                                    // The nested binding is created right after its view
                                                                                    // is found and before remarkInputView and the rest
                                                                                    // are looked up. The title layout's own checks
                                                                                    // therefore run in the middle of this chain.
                                                                                    PageTitleLayoutBinding binding_pageTitleLayout = PageTitleLayoutBinding.bind(pageTitleLayout);
                                                                                    id = R.id.remarkInputView;
                                                                                    TextView remarkInputView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (remarkInputView != null) {
                                                                                        id = R.id.rentView;
                                                                                        TextView rentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rentView != null) {
                                                                                            id = R.id.statusView;
                                                                                            TextView statusView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (statusView != null) {
                                                                                                id = R.id.timeView;
                                                                                                TextView timeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (timeView != null) {
                                                                                                    id = R.id.viewPager;
                                                                                                    ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (viewPager != null) {
                                                                                                        // The last lookup has succeeded here, so every
                                                                                                        // argument is non-null. The cast requires the root
                                                                                                        // to be a RelativeLayout and otherwise throws
                                                                                                        // ClassCastException.
                                                                                                        return new ActivityShopInfoBinding((RelativeLayout) rootView, addressNameView, editView,
                                                                                                                emptyView, incomeView, indexView, lineDivider, lineDividerMap, lineMap,
                                                                                                                loadingFrame, locationAnchorView, locationContentView, mapView,
                                                                                                                navigateContentView, navigateIconView, navigateLayout, navigateView,
                                                                                                                ownView, binding_pageTitleLayout, remarkInputView, rentView, statusView,
                                                                                                                timeView, viewPager);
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
            // Reached only after a null lookup. It skips past the block's end to the error path
            // with id still set to the view that was not found.
            break missingId;
        }
        // Converts the failing numeric id into its full resource name for the exception message.
        // The NullPointerException carries that readable name, which makes an id missing from the
        // layout easy to find.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
