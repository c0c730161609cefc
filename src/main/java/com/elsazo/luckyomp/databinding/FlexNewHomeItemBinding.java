/*
 * Gives typed access to the views of the home flex item layout: title, action and calendar rows, a
 * CustomFlexNewView, a divider and a RotatingImageView. inflate builds the tree from the item
 * layout and hands its root to bind. bind resolves each child by id in a fixed order and builds
 * the holder from them. It stops at the first child it cannot find and throws a
 * NullPointerException carrying that id's resource name, so callers get either every field filled
 * or no instance.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.refresh.RotatingImageView;
import com.elsazo.luckyomp.modules.main.fragment.home.widget.CustomFlexNewView;

public final class FlexNewHomeItemBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; rootLayout holds this same object.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    @NonNull
    public final CustomFlexNewView flexView;
    /**
     * Not looked up by id: bind assigns the root view itself, so this field and root refer to one
     * object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * 分隔线
     */
    @NonNull
    public final View lineView;
    /**
     * 加载进度
     */
    @NonNull
    public final RotatingImageView loadingView;
    @NonNull
    public final TextView titleView;

    public FlexNewHomeItemBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout actionLayout,
            @NonNull TextView actionView, @NonNull LinearLayout calendarLayout, @NonNull TextView calendarView,
            @NonNull CustomFlexNewView flexView, @NonNull ConstraintLayout rootLayout, @NonNull View lineView,
            @NonNull RotatingImageView loadingView, @NonNull TextView titleView) {
        this.root = root;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.flexView = flexView;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Each call performs seven child lookups. A view that has the right id but the wrong class
     * fails its cast with a ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static FlexNewHomeItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so when a check breaks out of this block it still
        // holds the id of the view that was absent. If several views are missing, only the first
        // in this order is reported.
        missingId: {
            id = R.id.actionLayout;
            LinearLayout actionLayout = ((LinearLayout) (ViewBindings.findChildViewById(rootView, id)));
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.actionView;
            TextView actionView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (actionView == null) {
                break missingId;
            }
            id = R.id.calendarLayout;
            LinearLayout calendarLayout = ((LinearLayout) (ViewBindings.findChildViewById(rootView, id)));
            if (calendarLayout == null) {
                break missingId;
            }
            id = R.id.calendarView;
            TextView calendarView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (calendarView == null) {
                break missingId;
            }
            id = R.id.flexView;
            CustomFlexNewView flexView = ((CustomFlexNewView) (ViewBindings.findChildViewById(rootView, id)));
            if (flexView == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout here and again for the constructor. A root of
            // another type therefore fails with ClassCastException before the divider is even
            // checked.
            ConstraintLayout rootLayout = ((ConstraintLayout) (rootView));
            id = R.id.lineView;
            // Kept as a plain View with no cast, so any view class carrying this id is accepted as
            // the divider.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.loadingView;
            RotatingImageView loadingView = ((RotatingImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (titleView == null) {
                break missingId;
            }
            return new FlexNewHomeItemBinding(((ConstraintLayout) (rootView)), actionLayout, actionView,
                    calendarLayout, calendarView, flexView, rootLayout, lineView, loadingView,
                    titleView);
        }
        // getResourceName yields the full package:type/entry name of the missing id, and that name
        // becomes the exception text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static FlexNewHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return FlexNewHomeItemBinding.inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false and then added by hand. This lets a non-null
     * parent supply layout params while bind still receives the item root rather than the parent.
     * With a null parent, the root's XML layout attributes are not turned into LayoutParams.
     */
    @NonNull
    public static FlexNewHomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flex_new_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FlexNewHomeItemBinding.bind(root);
    }
}
