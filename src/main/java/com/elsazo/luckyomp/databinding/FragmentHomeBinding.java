/*
 * Holds typed references to the views of the fragment_home layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind can also
 * be called directly on a tree inflated elsewhere; it finds every required child by id and passes
 * them all to the constructor. The lookups run in a fixed order and stop at the first that returns
 * null, so a layout lacking a view fails with a NullPointerException naming that view's id instead
 * of producing a binding with null fields. Once built, the object only exposes final references
 * and keeps no other state.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.CircleImageView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Every public field is final and marked non-null; bind keeps that promise by calling the
 * constructor only after all lookups have succeeded.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot; bind casts whatever view it is given to
     * ConstraintLayout to fill this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout calendarContainer;

    @NonNull
    public final FrameLayout calendarLayout;

    @NonNull
    public final TextView calendarView;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView iconMenu;

    /**
     * Holds a nested binding for the view found under the id include_refresh, not that view
     * itself; the nested binding's own fields reach the views inside it.
     */
    @NonNull
    public final LayoutRefreshVerticalBinding refreshBinding;

    @NonNull
    public final TextView jobView;

    /**
     * Found under the id loading, so the field name and the layout id differ.
     */
    @NonNull
    public final LoadingFrame loadingFrame;

    @NonNull
    public final TextView messageContentView;

    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ConstraintLayout orgLayout;

    @NonNull
    public final TextView orgView;

    @NonNull
    public final CircleImageView portraitView;

    @NonNull
    public final TextView redDotView;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ImageView trainStoreTagView;

    @NonNull
    public final TextView virtualView;

    /**
     * Stores the given references exactly as passed and checks nothing itself, so any caller other
     * than bind must supply views that really belong to this layout.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout calendarContainer,
            @NonNull FrameLayout calendarLayout,
            @NonNull TextView calendarView, @NonNull LinearLayout iconLayout,
            @NonNull ImageView iconMenu,
            @NonNull LayoutRefreshVerticalBinding refreshBinding,
            @NonNull TextView jobView, @NonNull LoadingFrame loadingFrame,
            @NonNull TextView messageContentView,
            @NonNull ConstraintLayout messageLayout, @NonNull TextView nameView,
            @NonNull ConstraintLayout orgLayout, @NonNull TextView orgView,
            @NonNull CircleImageView portraitView, @NonNull TextView redDotView,
            @NonNull ConstraintLayout topBar,
            @NonNull ImageView trainStoreTagView,
            @NonNull TextView virtualView) {
        this.rootView = rootView;
        this.calendarContainer = calendarContainer;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.iconLayout = iconLayout;
        this.iconMenu = iconMenu;
        this.refreshBinding = refreshBinding;
        this.jobView = jobView;
        this.loadingFrame = loadingFrame;
        this.messageContentView = messageContentView;
        this.messageLayout = messageLayout;
        this.nameView = nameView;
        this.orgLayout = orgLayout;
        this.orgView = orgView;
        this.portraitView = portraitView;
        this.redDotView = redDotView;
        this.topBar = topBar;
        this.trainStoreTagView = trainStoreTagView;
        this.virtualView = virtualView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it to build layout params for the root even though
     * attaching is left to the explicit addView below; attachToParent true with a null parent
     * makes that addView throw a NullPointerException.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching here rather than through the inflater's own attach flag keeps root equal to
        // the inflated layout, which bind needs; when the inflater attaches, it returns the parent
        // instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose top view is a ConstraintLayout holding the required ids. Each lookup
     * assigns id first, so when a break leaves the labelled block, id still names the view that
     * was not found.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.calendar_container;
            LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }

            id = R.id.calendar_layout;
            FrameLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            TextView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.iconLayout;
            LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.iconMenu;
            ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) {
                break missingId;
            }

            // The include is looked up by the id it carries in this layout; it is converted to a
            // nested binding only after it has been found.
            id = R.id.include_refresh;
            View includeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (includeRefresh == null) {
                break missingId;
            }
            // Wraps the found view in LayoutRefreshVerticalBinding, so callers reach the refresh
            // views through refreshBinding.
            LayoutRefreshVerticalBinding refreshBinding = LayoutRefreshVerticalBinding.bind(includeRefresh);

            id = R.id.jobView;
            TextView jobView = ViewBindings.findChildViewById(rootView, id);
            if (jobView == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }

            id = R.id.messageContentView;
            TextView messageContentView = ViewBindings.findChildViewById(rootView, id);
            if (messageContentView == null) {
                break missingId;
            }

            id = R.id.messageLayout;
            ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.orgLayout;
            ConstraintLayout orgLayout = ViewBindings.findChildViewById(rootView, id);
            if (orgLayout == null) {
                break missingId;
            }

            id = R.id.orgView;
            TextView orgView = ViewBindings.findChildViewById(rootView, id);
            if (orgView == null) {
                break missingId;
            }

            id = R.id.portraitView;
            CircleImageView portraitView = ViewBindings.findChildViewById(rootView, id);
            if (portraitView == null) {
                break missingId;
            }

            id = R.id.redDotView;
            TextView redDotView = ViewBindings.findChildViewById(rootView, id);
            if (redDotView == null) {
                break missingId;
            }

            id = R.id.topBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.trainStoreTagView;
            ImageView trainStoreTagView = ViewBindings.findChildViewById(rootView, id);
            if (trainStoreTagView == null) {
                break missingId;
            }

            id = R.id.virtualView;
            TextView virtualView = ViewBindings.findChildViewById(rootView, id);
            if (virtualView == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded; the cast of rootView is the one step
            // here that can still fail, with a ClassCastException if the top view is not a
            // ConstraintLayout.
            return new FragmentHomeBinding((ConstraintLayout) rootView, calendarContainer, calendarLayout,
                    calendarView, iconLayout, iconMenu, refreshBinding, jobView, loadingFrame, messageContentView,
                    messageLayout, nameView, orgLayout, orgView, portraitView, redDotView, topBar, trainStoreTagView,
                    virtualView);
        }
        // Turns the numeric id into its resource name of the form package:type/entry; for example,
        // if iconMenu were absent, the message would end with id/iconMenu.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a mismatched layout fail when bind runs, naming the id, instead of
        // leaving a null field to fail at a later use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
