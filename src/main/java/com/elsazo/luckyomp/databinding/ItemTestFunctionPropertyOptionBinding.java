/*
 * Binds the item_test_function_property_option layout, which consists of a single TextView. bind
 * does no id lookup: it casts the given view and stores it as both root and textView. The inflate
 * overloads feed their freshly inflated view into bind.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.luckyomp.R;

public final class ItemTestFunctionPropertyOptionBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView textView;

    public ItemTestFunctionPropertyOptionBinding(@NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = textView2;
        this.textView = textView3;
    }

    @NonNull
    public static ItemTestFunctionPropertyOptionBinding bind(@NonNull View view) {
        // This is the only check. A null view gets a NullPointerException with the message
        // rootView, while a view that is not a TextView fails with ClassCastException on the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemTestFunctionPropertyOptionBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemTestFunctionPropertyOptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemTestFunctionPropertyOptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters here. Adding the view needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_test_function_property_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
