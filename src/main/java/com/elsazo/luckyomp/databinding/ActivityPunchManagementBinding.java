/*
 * Wraps the punch management layout, whose LinearLayout root holds an organization row with a name
 * text and an arrow, a ScrollViewPager and a TabView. inflate and bind both go straight to the
 * private constructor. The constructor resolves each field with findViewById and checks nothing.
 * Any id absent from the layout leaves its field null instead of throwing, so callers of this
 * binding rely on the layout file to supply every view.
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
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.widget.ScrollViewPager;
import com.elsazo.luckyomp.modules.widget.tab.TabView;

/**
 * Binds activity_punch_management: the organization line, the pager of the punch, statistics and setting tabs, and the tab bar.
 */
public final class ActivityPunchManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutOrganization;
    @NonNull
    public final TextView tvOrganizationName;
    @NonNull
    public final ImageView ivOrganizationArrow;
    @NonNull
    public final ScrollViewPager viewPager;
    @NonNull
    public final TabView tabLayout;

    /**
     * The root is cast first, so a top-level view that is not a LinearLayout fails with
     * ClassCastException before any child is looked up.
     */
    private ActivityPunchManagementBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        // findViewById searches the whole tree, including root itself. A view nested at any depth
        // with this id is found.
        layoutOrganization = root.findViewById(R.id.layoutOrganization);
        tvOrganizationName = root.findViewById(R.id.tvOrganizationName);
        ivOrganizationArrow = root.findViewById(R.id.ivOrganizationArrow);
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPunchManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPunchManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the constructor receives the layout's own root even when
        // attachToParent adds it to the parent.
        View root = inflater.inflate(R.layout.activity_punch_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityPunchManagementBinding(root);
    }

    @NonNull
    public static ActivityPunchManagementBinding bind(@NonNull View root) {
        // Performs no inflation; any existing view tree is wrapped, with the same unchecked
        // lookups as inflate.
        return new ActivityPunchManagementBinding(root);
    }
}
