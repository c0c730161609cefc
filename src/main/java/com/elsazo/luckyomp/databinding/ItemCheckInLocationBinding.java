/*
 * Binds the check-in location item layout to one object. `bind` walks eight child IDs in a fixed
 * order, from `addressView` to `tmpLocation`. It returns a binding only when all eight resolve;
 * otherwise it throws with the name of the first absent one. `inflate` creates the tree from
 * `R.layout.item_check_in_location` and passes it to `bind`, so both creation paths apply the same
 * checks. The binding only keeps references and sets no text, images or listeners itself.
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

public final class ItemCheckInLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView clockView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayout locationLayout;

    /**
     * Typed `LinearLayout` here. The check-in record binding has a field of the same name typed
     * `RecordLayout`, so the two are not interchangeable.
     */
    @NonNull
    public final LinearLayout recordLayout;

    /**
     * An `ImageView` like `locationIcon`, but under its own ID; both must exist for `bind` to
     * succeed.
     */
    @NonNull
    public final ImageView relocationView;

    @NonNull
    public final TextView signInView;

    @NonNull
    public final TextView tmpLocation;

    public ItemCheckInLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addressView, @NonNull TextView clockView, @NonNull ImageView locationIcon,
            @NonNull LinearLayout locationLayout, @NonNull LinearLayout recordLayout,
            @NonNull ImageView relocationView, @NonNull TextView signInView, @NonNull TextView tmpLocation) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.clockView = clockView;
        this.locationIcon = locationIcon;
        this.locationLayout = locationLayout;
        this.recordLayout = recordLayout;
        this.relocationView = relocationView;
        this.signInView = signInView;
        this.tmpLocation = tmpLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckInLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckInLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so `root` is the item's own top view rather than the
        // parent. `parent` must be non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.item_check_in_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckInLocationBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a failed check it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView != null) {
                id = R.id.clockView;
                TextView clockView = ViewBindings.findChildViewById(rootView, id);
                if (clockView != null) {
                    id = R.id.locationIcon;
                    ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
                    if (locationIcon != null) {
                        id = R.id.locationLayout;
                        LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
                        if (locationLayout != null) {
                            id = R.id.recordLayout;
                            // If the layout declares a different view type at this ID, the
                            // assignment throws `ClassCastException` instead of yielding null.
                            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
                            if (recordLayout != null) {
                                id = R.id.relocationView;
                                ImageView relocationView = ViewBindings.findChildViewById(rootView, id);
                                if (relocationView != null) {
                                    id = R.id.signInView;
                                    TextView signInView = ViewBindings.findChildViewById(rootView, id);
                                    if (signInView != null) {
                                        id = R.id.tmpLocation;
                                        TextView tmpLocation = ViewBindings.findChildViewById(rootView, id);
                                        if (tmpLocation != null) {
                                            // Reached only when all eight lookups succeeded. The
                                            // root cast still throws if the top element is not a
                                            // `ConstraintLayout`.
                                            return new ItemCheckInLocationBinding((ConstraintLayout) rootView,
                                                    addressView, clockView, locationIcon, locationLayout,
                                                    recordLayout, relocationView, signInView, tmpLocation);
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
        // Example: if `relocationView` is absent while the five views before it exist, the message
        // names `relocationView`; `signInView` and `tmpLocation` are not checked.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
