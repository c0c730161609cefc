/*
 * Holds typed references to the views of the dialog_show_debug layout: a FrameLayout root, an
 * EditText with id password and a TextView with id title. Both inflate overloads inflate the
 * layout and end in bind. bind can also be called directly on a root that is already inflated.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class DialogShowDebugBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final EditText passwordView;

    @NonNull
    public final TextView titleView;

    public DialogShowDebugBinding(@NonNull FrameLayout frameLayout, @NonNull EditText editText, @NonNull TextView textView) {
        this.root = frameLayout;
        this.passwordView = editText;
        this.titleView = textView;
    }

    @NonNull
    public static DialogShowDebugBinding bind(@NonNull View view) {
        // The id is set before each lookup so that the exception below names the view that was
        // missing. For example, with password present but title absent, it reports the resource
        // name of R.id.title.
        int id = R.id.password;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.password);
        if (editText != null) {
            id = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // FrameLayout throws ClassCastException here rather than the NullPointerException
                // below.
                return new DialogShowDebugBinding((FrameLayout) view, editText, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogShowDebugBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogShowDebugBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout parameters without adding the
        // view. The add happens in the check below, and attachToParent true requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_show_debug, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
