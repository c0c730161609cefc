/*
 * Binds the item_flex_home layout, which has a title and a CustomFlexNewView, to typed final
 * fields for use as a list item. inflate creates the layout and passes the root to bind. bind
 * requires both children and throws a NullPointerException naming the missing one. The root view
 * is stored twice, as rootView and as container.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.fragment.home.widget.CustomFlexNewView;

public final class ItemFlexHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomFlexNewView flexView;
    @NonNull
    public final TextView titleView;

    /**
     * The parameter order differs from the field order: the flex view comes second and the
     * container third.
     */
    public ItemFlexHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomFlexNewView customFlexView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.flexView = customFlexView;
        this.container = constraintLayout2;
        this.titleView = textView;
    }

    @NonNull
    public static ItemFlexHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFlexHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // For list items, pass the parent with z false so the item gets the parent's layout params
        // while the adapter adds it; z true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_flex_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFlexHomeBinding bind(@NonNull View view) {
        String str;
        int i = R.id.flexView;
        CustomFlexNewView customFlexView = (CustomFlexNewView) ViewBindings.findChildViewById(view, i);
        if (customFlexView != null) {
            // The root ConstraintLayout is reused as container, so no lookup or missing-view check
            // applies to it.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // This lookup uses the ID directly, so i still holds flexView here; the next branch
            // sets i so that the error names titleView.
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
            if (textView != null) {
                return new ItemFlexHomeBinding((ConstraintLayout) view, customFlexView, constraintLayout, textView);
            }
            i = R.id.titleView;
        }
        str = "Missing required view with ID: ";
        // With flexView missing, i is R.id.flexView; with titleView missing, it was set to
        // R.id.titleView just above.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that container refers to.
        return this.rootView;
    }
}
