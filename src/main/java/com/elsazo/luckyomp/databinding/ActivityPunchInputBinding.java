/*
 * Binds the punch input layout (a `LinearLayout` root holding an `EditText` and a `TextView`) to
 * one object. `inflate` creates the tree and delegates to `bind`, which looks up both children and
 * throws if either is absent.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class ActivityPunchInputBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView saveView;

    public ActivityPunchInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputView,
            @NonNull TextView saveView) {
        this.rootView = rootView;
        this.inputView = inputView;
        this.saveView = saveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPunchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPunchInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses `parent` only for layout params and never lets the inflater attach, so `root` is
        // the layout's own top view. `parent` must be non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.activity_punch_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPunchInputBinding bind(@NonNull View rootView) {
        // `id` is set before each lookup. If `inputView` is missing the error names it, and
        // `saveView` is never looked up.
        int id;
        missingId: {
            id = R.id.inputView;
            EditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView != null) {
                id = R.id.saveView;
                TextView saveView = ViewBindings.findChildViewById(rootView, id);
                if (saveView != null) {
                    // Casting the root throws `ClassCastException` if the layout's top element is
                    // not a `LinearLayout`.
                    return new ActivityPunchInputBinding((LinearLayout) rootView, inputView,
                            saveView);
                }
            }
            break missingId;
        }
        // Converts the failing ID to a name such as `package:id/saveView` for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
