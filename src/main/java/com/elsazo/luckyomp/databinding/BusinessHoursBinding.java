/*
 * Holds typed references to the views of the business-hours layout so callers need not look them
 * up by id. The inflate overloads build the view tree from the layout and pass its root to bind.
 * bind can also be called on a tree inflated elsewhere; it finds the grid and the icon by id and
 * constructs the holder. If a required child is missing, bind throws a NullPointerException naming
 * that id, so a returned instance always has non-null fields.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class BusinessHoursBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout root;
    /**
     * 营业时间容器
     */
    @NonNull
    public final GridView timeContainer;
    /**
     * 展开图标
     */
    @NonNull
    public final ImageView expandIcon;

    public BusinessHoursBinding(@NonNull LinearLayout root, @NonNull GridView timeContainer, @NonNull ImageView expandIcon) {
        this.root = root;
        this.timeContainer = timeContainer;
        this.expandIcon = expandIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static BusinessHoursBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and break out at the first null, which leaves id set to the
        // missing view for the error message below.
        missingId: {
            id = R.id.gvTimeContainer;
            GridView timeContainer = ((GridView) (ViewBindings.findChildViewById(rootView, id)));
            if (timeContainer == null) {
                break missingId;
            }
            id = R.id.ivExpandIcon;
            ImageView expandIcon = ((ImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (expandIcon == null) {
                break missingId;
            }
            return new BusinessHoursBinding(((LinearLayout) (rootView)), timeContainer, expandIcon);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static BusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return BusinessHoursBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_business_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BusinessHoursBinding.bind(root);
    }
}
