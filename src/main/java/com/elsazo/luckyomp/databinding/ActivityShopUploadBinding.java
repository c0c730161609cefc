/*
 * Binds the views of the activity_shop_upload layout to typed final fields for the screen that
 * fills in and submits a shop entry. inflate expands the layout and passes its root to bind. bind
 * runs thirty-two id lookups in a fixed order. One of those lookups finds an included layout and
 * wraps it in its own PageTitleLayoutBinding, and the root itself is also exposed a second time as
 * rootLayout. Any failed lookup leaves the labelled block and ends in an exception naming that id.
 * Success passes all references positionally to the constructor.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.photo.PhotoLayoutView;

/**
 * Field names often differ from the ids they come from. For example, addressArrow is read from
 * R.id.addressArrowView, so search by id when tracing a field back to the layout.
 */
public final class ActivityShopUploadBinding implements ViewBinding {

    /**
     * The layout root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addressArrow;

    @NonNull
    public final EditText addressDescView;

    @NonNull
    public final TextView addressName;

    @NonNull
    public final TextView addressTag;

    @NonNull
    public final TextView address;

    /**
     * Not looked up by id. bind fills it with the same cast root view, so rootLayout and rootView
     * always refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Uses the PhotoLayoutView custom widget. The binding only holds the reference, and any setup
     * of the widget is left to the caller.
     */
    @NonNull
    public final PhotoLayoutView coverPhotoView;

    @NonNull
    public final TextView coverTag;

    @NonNull
    public final ImageView customerArrow;

    @NonNull
    public final ConstraintLayout customerLayout;

    @NonNull
    public final TextView customerTag;

    @NonNull
    public final TextView customer;

    @NonNull
    public final ImageView dateArrow;

    @NonNull
    public final TextView dateTag;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView desTag;

    @NonNull
    public final TextView incomeTag;

    @NonNull
    public final EditText incomeView;

    @NonNull
    public final ImageView locationArrow;

    @NonNull
    public final PhotoLayoutView locationPhotoView;

    @NonNull
    public final TextView locationTag;

    /**
     * The map widget from the AMap SDK. The binding stores the reference only; nothing here calls
     * any of its methods.
     */
    @NonNull
    public final TextureMapView map;

    @NonNull
    public final ImageView newCheckView;

    @NonNull
    public final TextView newLabel;

    @NonNull
    public final ImageView oldCheckView;

    @NonNull
    public final TextView oldLabel;

    /**
     * A nested binding rather than a view. Its getRoot is the included page title layout, and its
     * own fields give access to that layout's children.
     */
    @NonNull
    public final PageTitleLayoutBinding pageTitle;

    @NonNull
    public final EditText remarkInputView;

    @NonNull
    public final TextView rentTag;

    @NonNull
    public final EditText rentView;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView typeTag;

    /**
     * All thirty-four arguments are positional and many share a type, so swapping two TextViews or
     * two ImageViews still compiles. Keep this order in step with the call at the end of bind.
     * Several parameter names omit the View suffix that their fields carry, such as income for
     * incomeView.
     */
    public ActivityShopUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addressArrow,
            @NonNull EditText addressDesc, @NonNull TextView addressName, @NonNull TextView addressTag,
            @NonNull TextView address, @NonNull ConstraintLayout rootLayout,
            @NonNull PhotoLayoutView coverPhoto, @NonNull TextView coverTag, @NonNull ImageView customerArrow,
            @NonNull ConstraintLayout customerLayout, @NonNull TextView customerTag, @NonNull TextView customer,
            @NonNull ImageView dateArrow, @NonNull TextView dateTag, @NonNull TextView delete,
            @NonNull TextView desTag, @NonNull TextView incomeTag, @NonNull EditText income,
            @NonNull ImageView locationArrow, @NonNull PhotoLayoutView locationPhoto,
            @NonNull TextView locationTag, @NonNull TextureMapView map, @NonNull ImageView newCheck,
            @NonNull TextView newLabel, @NonNull ImageView oldCheck, @NonNull TextView oldLabel,
            @NonNull PageTitleLayoutBinding pageTitle, @NonNull EditText remarkInput,
            @NonNull TextView rentTag, @NonNull EditText rent, @NonNull TextView submit, @NonNull TextView time,
            @NonNull TextView typeTag) {
        // Assignments copy the references only. No view is touched or configured here.
        this.rootView = rootView;
        this.addressArrow = addressArrow;
        this.addressDescView = addressDesc;
        this.addressName = addressName;
        this.addressTag = addressTag;
        this.address = address;
        this.rootLayout = rootLayout;
        this.coverPhotoView = coverPhoto;
        this.coverTag = coverTag;
        this.customerArrow = customerArrow;
        this.customerLayout = customerLayout;
        this.customerTag = customerTag;
        this.customer = customer;
        this.dateArrow = dateArrow;
        this.dateTag = dateTag;
        this.delete = delete;
        this.desTag = desTag;
        this.incomeTag = incomeTag;
        this.incomeView = income;
        this.locationArrow = locationArrow;
        this.locationPhotoView = locationPhoto;
        this.locationTag = locationTag;
        this.map = map;
        this.newCheckView = newCheck;
        this.newLabel = newLabel;
        this.oldCheckView = oldCheck;
        this.oldLabel = oldLabel;
        this.pageTitle = pageTitle;
        this.remarkInputView = remarkInput;
        this.rentTag = rentTag;
        this.rentView = rent;
        this.submit = submit;
        this.time = time;
        this.typeTag = typeTag;
    }

    /**
     * Returns the same object as rootLayout, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the new root detached and without parent layout params. Attaching getRoot() is up to
     * the caller.
     */
    @NonNull
    public static ActivityShopUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own. Adding the root to parent happens afterwards, and only
     * when attachToParent is true.
     */
    @NonNull
    public static ActivityShopUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, which bind needs, while
        // parent, if present, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_shop_upload, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed before a binding is returned. The first missing id stops the
     * search, so later views in the list are never checked.
     */
    @NonNull
    public static ActivityShopUploadBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        // Each step assigns id first and then searches, so the value left in id after a break
        // names the failing view. If addressDescView is the first missing view, id equals
        // R.id.addressDescView at the throw.
        missingId: {
            id = R.id.addressArrowView;
            ImageView addressArrow = ViewBindings.findChildViewById(rootView, id);
            if (addressArrow == null) {
                break missingId;
            }

            id = R.id.addressDescView;
            EditText addressDesc = ViewBindings.findChildViewById(rootView, id);
            if (addressDesc == null) {
                break missingId;
            }

            id = R.id.addressNameView;
            TextView addressName = ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            id = R.id.addressTagView;
            TextView addressTag = ViewBindings.findChildViewById(rootView, id);
            if (addressTag == null) {
                break missingId;
            }

            id = R.id.addressView;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            // The cast sits between the lookups. A root that is not a ConstraintLayout therefore
            // throws ClassCastException here, after the five address views are found and before
            // coverPhotoView is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.coverPhotoView;
            PhotoLayoutView coverPhoto = ViewBindings.findChildViewById(rootView, id);
            if (coverPhoto == null) {
                break missingId;
            }

            id = R.id.coverTagView;
            TextView coverTag = ViewBindings.findChildViewById(rootView, id);
            if (coverTag == null) {
                break missingId;
            }

            id = R.id.customerArrowView;
            ImageView customerArrow = ViewBindings.findChildViewById(rootView, id);
            if (customerArrow == null) {
                break missingId;
            }

            id = R.id.customerLayout;
            ConstraintLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
            if (customerLayout == null) {
                break missingId;
            }

            id = R.id.customerTagView;
            TextView customerTag = ViewBindings.findChildViewById(rootView, id);
            if (customerTag == null) {
                break missingId;
            }

            id = R.id.customerView;
            TextView customer = ViewBindings.findChildViewById(rootView, id);
            if (customer == null) {
                break missingId;
            }

            id = R.id.dateArrowView;
            ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
            if (dateArrow == null) {
                break missingId;
            }

            id = R.id.dateTagView;
            TextView dateTag = ViewBindings.findChildViewById(rootView, id);
            if (dateTag == null) {
                break missingId;
            }

            id = R.id.deleteView;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.desTagView;
            TextView desTag = ViewBindings.findChildViewById(rootView, id);
            if (desTag == null) {
                break missingId;
            }

            id = R.id.incomeTagView;
            TextView incomeTag = ViewBindings.findChildViewById(rootView, id);
            if (incomeTag == null) {
                break missingId;
            }

            id = R.id.incomeView;
            EditText income = ViewBindings.findChildViewById(rootView, id);
            if (income == null) {
                break missingId;
            }

            id = R.id.locationArrowView;
            ImageView locationArrow = ViewBindings.findChildViewById(rootView, id);
            if (locationArrow == null) {
                break missingId;
            }

            id = R.id.locationPhotoView;
            PhotoLayoutView locationPhoto = ViewBindings.findChildViewById(rootView, id);
            if (locationPhoto == null) {
                break missingId;
            }

            id = R.id.locationTagView;
            TextView locationTag = ViewBindings.findChildViewById(rootView, id);
            if (locationTag == null) {
                break missingId;
            }

            id = R.id.mapView;
            TextureMapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.newCheckView;
            ImageView newCheck = ViewBindings.findChildViewById(rootView, id);
            if (newCheck == null) {
                break missingId;
            }

            id = R.id.newLabel;
            TextView newLabel = ViewBindings.findChildViewById(rootView, id);
            if (newLabel == null) {
                break missingId;
            }

            id = R.id.oldCheckView;
            ImageView oldCheck = ViewBindings.findChildViewById(rootView, id);
            if (oldCheck == null) {
                break missingId;
            }

            id = R.id.oldLabel;
            TextView oldLabel = ViewBindings.findChildViewById(rootView, id);
            if (oldLabel == null) {
                break missingId;
            }

            // Finds the root of the included title layout by the id it carries in this layout.
            // That view is then handed to the nested binding.
            id = R.id.page_title_layout;
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            // PageTitleLayoutBinding.bind can throw its own missing-view exception for a child of
            // the included layout. It does so before remarkInputView and the later views are
            // checked here.
            PageTitleLayoutBinding binding_pageTitle = PageTitleLayoutBinding.bind(pageTitle);

            id = R.id.remarkInputView;
            EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.rentTagView;
            TextView rentTag = ViewBindings.findChildViewById(rootView, id);
            if (rentTag == null) {
                break missingId;
            }

            id = R.id.rentView;
            EditText rent = ViewBindings.findChildViewById(rootView, id);
            if (rent == null) {
                break missingId;
            }

            id = R.id.submitView;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.typeTagView;
            TextView typeTag = ViewBindings.findChildViewById(rootView, id);
            if (typeTag == null) {
                break missingId;
            }

            // The order of arguments must match the constructor's parameter list exactly.
            // rootLayout and the cast rootView are the same object, so it is passed twice.
            return new ActivityShopUploadBinding((ConstraintLayout) rootView, addressArrow,
                    addressDesc, addressName, addressTag, address, rootLayout, coverPhoto, coverTag,
                    customerArrow, customerLayout, customerTag, customer, dateArrow, dateTag, delete,
                    desTag, incomeTag, income, locationArrow, locationPhoto, locationTag, map,
                    newCheck, newLabel, oldCheck, oldLabel, binding_pageTitle, remarkInput, rentTag,
                    rent, submit, time, typeTag);
        }
        // Reached only through a break. Resolving the id into a package:type/entry name makes the
        // message readable, and an unknown id throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as this exception, never as a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
