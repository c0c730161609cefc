/*
 * Binds the views of the activity_todo_message layout to typed final fields, so an activity can
 * reach them without repeated lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind looks up each required child in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first ID that was
 * missing. getRoot hands back the outer ConstraintLayout that bind received.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.EmptyView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

public final class ActivityTodoMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    /**
     * Holds a nested binding over the included layout's root, not a plain view, so the refresh
     * children are reached through that binding's own fields.
     */
    @NonNull
    public final LayoutRefreshBinding includeRefresh;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final TextView pageAction;
    @NonNull
    public final ImageView pageBack;
    @NonNull
    public final ImageView pageImgAction;
    @NonNull
    public final TextView pageTitle;
    @NonNull
    public final ConstraintLayout pageTitleLayout;

    /**
     * Stores the views exactly as bind resolved them, with no lookup or check here; the parameters
     * follow the field order, from rootView first to pageTitleLayout last.
     */
    public ActivityTodoMessageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EmptyView emptyView2, @NonNull LayoutRefreshBinding layoutRefreshBinding, @NonNull LoadingFrame loadingFrame, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.emptyView = emptyView2;
        this.includeRefresh = layoutRefreshBinding;
        this.loading = loadingFrame;
        this.pageAction = textView;
        this.pageBack = imageView;
        this.pageImgAction = imageView2;
        this.pageTitle = textView2;
        this.pageTitleLayout = constraintLayout2;
    }

    @NonNull
    public static ActivityTodoMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTodoMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the inflater build layout params suited
        // to that parent while still returning the layout's own root. When z is true the root is
        // then added by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_todo_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityTodoMessageBinding bind(@NonNull View view) {
        String str;
        // i always holds the ID currently being looked up, so a failed lookup falls through to the
        // throw with that ID still set; for example, a missing page_back leaves i at
        // R.id.page_back.
        int i = R.id.emptyView;
        EmptyView emptyView2 = (EmptyView) ViewBindings.findChildViewById(view, i);
        if (emptyView2 != null) {
            i = R.id.include_refresh;
            // The include is found as a plain View and wrapped by LayoutRefreshBinding.bind, so
            // the nested binding is built before the later siblings are checked.
            View refreshRoot = ViewBindings.findChildViewById(view, i);
            if (refreshRoot != null) {
                LayoutRefreshBinding bind = LayoutRefreshBinding.bind(refreshRoot);
                i = R.id.loading;
                LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, i);
                if (loadingFrame != null) {
                    i = R.id.page_action;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.page_back;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.page_img_action;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.page_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.page_title_layout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        // The view passed in is cast to ConstraintLayout, so bind
                                        // throws ClassCastException if the layout's root element
                                        // is another type.
                                        return new ActivityTodoMessageBinding((ConstraintLayout) view, emptyView2, bind, loadingFrame, textView, imageView, imageView2, textView2, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        str = "Missing required view with ID: ";
        // getResourceName yields the full "package:id/entry" form, so the message reads like
        // "Missing required view with ID: com.elsazo.luckyomp:id/loading".
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind was given as its argument.
        return this.rootView;
    }
}
