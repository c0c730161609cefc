/*
 * Binds the item_dialog_print layout, whose ConstraintLayout root holds a CountStepView, an
 * EditText and nine TextViews, so callers reach each by field instead of by ID. inflate creates
 * the tree and hands it to bind. bind resolves all eleven children in declaration order and
 * returns the binding only when every one is present; otherwise it throws an exception naming the
 * first absent ID. The binding does no lookups after construction, so its fields refer to the
 * exact views found at bind time.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.widget.CountStepView;

public final class ItemDialogPrintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * bind casts to CountStepView, so a view of another type under that ID throws
     * ClassCastException.
     */
    @NonNull
    public final CountStepView countStepView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final TextView materialTagView;
    @NonNull
    public final TextView materialView;
    @NonNull
    public final TextView openTagView;
    @NonNull
    public final TextView openView;
    @NonNull
    public final TextView printTagView;
    @NonNull
    public final TextView storageTagView;
    @NonNull
    public final TextView storageView;
    @NonNull
    public final TextView validTagView;
    @NonNull
    public final TextView validView;

    /**
     * Stores the views as given without checks; bind is the path that guarantees none of them is
     * null.
     */
    public ItemDialogPrintBinding(@NonNull ConstraintLayout rootView, @NonNull CountStepView countStepView, @NonNull EditText inputView, @NonNull TextView materialTagView, @NonNull TextView materialView, @NonNull TextView openTagView, @NonNull TextView openView, @NonNull TextView printTagView, @NonNull TextView storageTagView, @NonNull TextView storageView, @NonNull TextView validTagView, @NonNull TextView validView) {
        this.rootView = rootView;
        this.countStepView = countStepView;
        this.inputView = inputView;
        this.materialTagView = materialTagView;
        this.materialView = materialView;
        this.openTagView = openTagView;
        this.openView = openView;
        this.printTagView = printTagView;
        this.storageTagView = storageTagView;
        this.storageView = storageView;
        this.validTagView = validTagView;
        this.validView = validView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogPrintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving the root without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is never attached directly; attaching happens in the next step, and the
        // inflated root is still what bind receives. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_dialog_print, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogPrintBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being looked up; each successful lookup nests one level deeper, and the
        // first null result lets control fall out of the block with id unchanged.
        missingId:
        {
            id = R.id.countStepView;
            CountStepView countStepView;
            if ((countStepView = (CountStepView) ViewBindings.findChildViewById(rootView, R.id.countStepView)) != null) {
                id = R.id.inputView;
                EditText inputView;
                // Cast to EditText, so the view under inputView must be an EditText or a subclass
                // of it.
                if ((inputView = (EditText) ViewBindings.findChildViewById(rootView, R.id.inputView)) != null) {
                    id = R.id.materialTagView;
                    TextView materialTagView;
                    if ((materialTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.materialTagView)) != null) {
                        id = R.id.materialView;
                        TextView materialView;
                        if ((materialView = (TextView) ViewBindings.findChildViewById(rootView, R.id.materialView)) != null) {
                            id = R.id.openTagView;
                            TextView openTagView;
                            if ((openTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.openTagView)) != null) {
                                id = R.id.openView;
                                TextView openView;
                                if ((openView = (TextView) ViewBindings.findChildViewById(rootView, R.id.openView)) != null) {
                                    id = R.id.printTagView;
                                    TextView printTagView;
                                    if ((printTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.printTagView)) != null) {
                                        id = R.id.storageTagView;
                                        TextView storageTagView;
                                        if ((storageTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.storageTagView)) != null) {
                                            id = R.id.storageView;
                                            TextView storageView;
                                            if ((storageView = (TextView) ViewBindings.findChildViewById(rootView, R.id.storageView)) != null) {
                                                id = R.id.validTagView;
                                                TextView validTagView;
                                                if ((validTagView = (TextView) ViewBindings.findChildViewById(rootView, R.id.validTagView)) != null) {
                                                    id = R.id.validView;
                                                    TextView validView;
                                                    if ((validView = (TextView) ViewBindings.findChildViewById(rootView, R.id.validView)) != null) {
                                                        // Reached only after all eleven lookups succeed; the
                                                        // root cast also requires a ConstraintLayout.
                                                        return new ItemDialogPrintBinding((ConstraintLayout) rootView, countStepView, inputView, materialTagView, materialView, openTagView, openView, printTagView, storageTagView, storageView, validTagView, validView);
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
        // Example: if every view through storageView is found but validTagView is missing, id is
        // R.id.validTagView and validView is not searched. getResourceName then turns the ID into
        // its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException whose message is the fixed prefix followed by that
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
