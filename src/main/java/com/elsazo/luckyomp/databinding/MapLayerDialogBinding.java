/*
 * Gives the map layer sheet typed access to its views: a close button, three layer type options
 * each with a label, four range tags, a custom range row with start and end year pickers, and a
 * confirm button. inflate makes the tree and calls bind, which looks up nineteen children in field
 * order. It builds the binding only when all of them were found. The first missing child ends the
 * lookups and is reported by resource name in a NullPointerException, so a returned binding never
 * has a null field.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.shawnlin.numberpicker.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

/**
 * The map layer sheet of the store map: layer types, sign-date range tags and the custom year pickers.
 */
public final class MapLayerDialogBinding implements ViewBinding {
    /**
     * Private, so the LinearLayout root is reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * contentContainer is the first lookup, so it is the ID reported when the root has no matching
     * children at all.
     */
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout headerCard;
    /**
     * Each layer type is a FrameLayout item paired with its own TextView label, so the item and
     * the label are bound as separate fields.
     */
    @NonNull
    public final FrameLayout storeTypeItem;
    @NonNull
    public final TextView storeTypeLabel;
    @NonNull
    public final FrameLayout recommendTypeItem;
    @NonNull
    public final TextView recommendTypeLabel;
    @NonNull
    public final FrameLayout mixedTypeItem;
    @NonNull
    public final TextView mixedTypeLabel;
    @NonNull
    public final LinearLayout yearPickerRow;
    @NonNull
    public final TextView allRangeText;
    @NonNull
    public final TextView thisYearRangeText;
    @NonNull
    public final TextView lastYearRangeText;
    @NonNull
    public final TextView customRangeText;
    @NonNull
    public final LinearLayout customRangeRow;
    @NonNull
    public final TextView rangeText;
    /**
     * Both pickers come from the com.shawnlin.numberpicker library rather than android.widget.
     * bind casts to that class, so the layout must use it.
     */
    @NonNull
    public final NumberPicker startYearPicker;
    @NonNull
    public final NumberPicker endYearPicker;
    @NonNull
    public final TextView confirmButton;

    /**
     * Private: bind is the only caller, and it passes twenty views it has already checked against
     * null.
     */
    private MapLayerDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView closeButton, @NonNull LinearLayout headerCard, @NonNull FrameLayout storeTypeItem, @NonNull TextView storeTypeLabel, @NonNull FrameLayout recommendTypeItem, @NonNull TextView recommendTypeLabel, @NonNull FrameLayout mixedTypeItem, @NonNull TextView mixedTypeLabel, @NonNull LinearLayout yearPickerRow, @NonNull TextView allRangeText, @NonNull TextView thisYearRangeText, @NonNull TextView lastYearRangeText, @NonNull TextView customRangeText, @NonNull LinearLayout customRangeRow, @NonNull TextView rangeText, @NonNull NumberPicker startYearPicker, @NonNull NumberPicker endYearPicker, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.closeButton = closeButton;
        this.headerCard = headerCard;
        this.storeTypeItem = storeTypeItem;
        this.storeTypeLabel = storeTypeLabel;
        this.recommendTypeItem = recommendTypeItem;
        this.recommendTypeLabel = recommendTypeLabel;
        this.mixedTypeItem = mixedTypeItem;
        this.mixedTypeLabel = mixedTypeLabel;
        this.yearPickerRow = yearPickerRow;
        this.allRangeText = allRangeText;
        this.thisYearRangeText = thisYearRangeText;
        this.lastYearRangeText = lastYearRangeText;
        this.customRangeText = customRangeText;
        this.customRangeRow = customRangeRow;
        this.rangeText = rangeText;
        this.startYearPicker = startYearPicker;
        this.endYearPicker = endYearPicker;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapLayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root comes back. Attachment, when asked for, is the
        // explicit addView below.
        View root = inflater.inflate(R.layout.map_layer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayerDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block keeps one exit for all misses: id is set before each lookup, so a
        // break carries the ID of the view that was not found. For example, with startYearPicker
        // absent, the first sixteen lookups succeed and id stays at R.id.startYearPicker.
        // endYearPicker and confirmButton are never searched, and the message names
        // startYearPicker.
        missingId: {
            id = R.id.contentContainer;
            // findChildViewById searches only below the root and returns null on no match, which
            // takes the break.
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.headerCard;
            LinearLayout headerCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }
            // The three layer options follow, each item looked up before its label. If an item and
            // its label are both missing, the item is the one reported.
            id = R.id.storeTypeItem;
            FrameLayout storeTypeItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (storeTypeItem == null) {
                break missingId;
            }
            id = R.id.storeTypeLabel;
            TextView storeTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (storeTypeLabel == null) {
                break missingId;
            }
            id = R.id.recommendTypeItem;
            FrameLayout recommendTypeItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendTypeItem == null) {
                break missingId;
            }
            id = R.id.recommendTypeLabel;
            TextView recommendTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendTypeLabel == null) {
                break missingId;
            }
            id = R.id.mixedTypeItem;
            FrameLayout mixedTypeItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mixedTypeItem == null) {
                break missingId;
            }
            id = R.id.mixedTypeLabel;
            TextView mixedTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mixedTypeLabel == null) {
                break missingId;
            }
            id = R.id.yearPickerRow;
            LinearLayout yearPickerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (yearPickerRow == null) {
                break missingId;
            }
            // The four range tags come next, all cast to TextView.
            id = R.id.allRangeText;
            TextView allRangeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allRangeText == null) {
                break missingId;
            }
            id = R.id.thisYearRangeText;
            TextView thisYearRangeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thisYearRangeText == null) {
                break missingId;
            }
            id = R.id.lastYearRangeText;
            TextView lastYearRangeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastYearRangeText == null) {
                break missingId;
            }
            id = R.id.customRangeText;
            TextView customRangeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customRangeText == null) {
                break missingId;
            }
            id = R.id.customRangeRow;
            LinearLayout customRangeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (customRangeRow == null) {
                break missingId;
            }
            id = R.id.rangeText;
            TextView rangeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rangeText == null) {
                break missingId;
            }
            // If these IDs exist but belong to some other widget type, the casts fail with
            // ClassCastException rather than the missing-view error.
            id = R.id.startYearPicker;
            NumberPicker startYearPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (startYearPicker == null) {
                break missingId;
            }
            id = R.id.endYearPicker;
            NumberPicker endYearPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (endYearPicker == null) {
                break missingId;
            }
            // confirmButton is looked up last, so it is reported only when every other child is
            // present.
            id = R.id.confirmButton;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // The root cast needs the layout's top element to be a LinearLayout.
            return new MapLayerDialogBinding((LinearLayout) rootView, contentContainer, closeButton, headerCard, storeTypeItem, storeTypeLabel, recommendTypeItem, recommendTypeLabel, mixedTypeItem, mixedTypeLabel, yearPickerRow, allRangeText, thisYearRangeText, lastYearRangeText, customRangeText, customRangeRow, rangeText, startYearPicker, endYearPicker, confirmButton);
        }
        // Reached only via a break; getResourceName maps the saved int ID to its full resource
        // name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
