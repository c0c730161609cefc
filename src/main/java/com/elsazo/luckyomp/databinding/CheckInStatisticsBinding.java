/*
 * Holds typed references to the thirteen views of the check-in statistics layout, so callers read
 * them as fields instead of calling findViewById. Either inflate overload builds the view tree
 * from the layout resource and passes the root to bind, or a caller passes an already-inflated
 * root straight to bind. bind looks up the twelve child ids in a fixed order and builds the
 * binding only when every one is found. The first missing id ends the search with an exception
 * that names that id. All fields are final and set once in the constructor, so a binding always
 * points at the one view tree it was built from.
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
import androidx.viewpager.widget.ViewPager;

import com.elsazo.luckyomp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the class is final
 * and keeps no mutable state.
 */
public final class CheckInStatisticsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final LinearLayout calendarLayout;

    @NonNull
    public final TextView calendarView;

    @NonNull
    public final LinearLayout endLayout;

    @NonNull
    public final View endLineView;

    @NonNull
    public final TextView endTitleView;

    @NonNull
    public final ConstraintLayout organizationLayout;

    @NonNull
    public final TextView organizationView;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final View startLineView;

    @NonNull
    public final TextView startTitleView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the given views as they are, with no lookups or checks, so a caller that builds a
     * binding directly must pass views taken from the same tree.
     */
    public CheckInStatisticsBinding(
        @NonNull LinearLayout rootView,
        @NonNull View backgroundView,
        @NonNull LinearLayout calendarLayout,
        @NonNull TextView calendarView,
        @NonNull LinearLayout endLayout,
        @NonNull View endLineView,
        @NonNull TextView endTitleView,
        @NonNull ConstraintLayout organizationLayout,
        @NonNull TextView organizationView,
        @NonNull LinearLayout startLayout,
        @NonNull View startLineView,
        @NonNull TextView startTitleView,
        @NonNull ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.endLayout = endLayout;
        this.endLineView = endLineView;
        this.endTitleView = endTitleView;
        this.organizationLayout = organizationLayout;
        this.organizationView = organizationView;
        this.startLayout = startLayout;
        this.startLineView = startLineView;
        this.startTitleView = startTitleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until it is added somewhere.
     */
    @NonNull
    public static CheckInStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout attributes are resolved against it, but
        // attachToRoot is false here. Attaching is done separately below so that bind receives the
        // inflated root itself, not the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.activity_check_in_statistics, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInStatisticsBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so a failed lookup is reported by name
        // below. For example, if calendarView is absent, the lookups stop there with id equal to
        // R.id.calendarView.
        int id;
        id = R.id.backgroundView;
        // Each lookup returns null when no descendant of rootView carries the id, and each later
        // lookup runs only if all earlier ones succeeded.
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView != null) {
            id = R.id.calendarLayout;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout != null) {
                id = R.id.calendarView;
                TextView calendarView = ViewBindings.findChildViewById(rootView, id);
                if (calendarView != null) {
                    id = R.id.endLayout;
                    LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
                    if (endLayout != null) {
                        id = R.id.endLineView;
                        View endLineView = ViewBindings.findChildViewById(rootView, id);
                        if (endLineView != null) {
                            id = R.id.endTitleView;
                            TextView endTitleView = ViewBindings.findChildViewById(rootView, id);
                            if (endTitleView != null) {
                                id = R.id.organizationLayout;
                                ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
                                if (organizationLayout != null) {
                                    id = R.id.organizationView;
                                    TextView organizationView = ViewBindings.findChildViewById(rootView, id);
                                    if (organizationView != null) {
                                        id = R.id.startLayout;
                                        LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (startLayout != null) {
                                            id = R.id.startLineView;
                                            View startLineView = ViewBindings.findChildViewById(rootView, id);
                                            if (startLineView != null) {
                                                id = R.id.startTitleView;
                                                TextView startTitleView = ViewBindings.findChildViewById(rootView, id);
                                                if (startTitleView != null) {
                                                    id = R.id.viewPager;
                                                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewPager != null) {
                                                        // The cast requires the root to be a LinearLayout;
                                                        // any other root type throws ClassCastException
                                                        // here, even though every child was found.
                                                        return new CheckInStatisticsBinding((LinearLayout) rootView,
                                                            backgroundView, calendarLayout, calendarView, endLayout,
                                                            endLineView, endTitleView, organizationLayout,
                                                            organizationView, startLayout, startLineView,
                                                            startTitleView, viewPager);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
