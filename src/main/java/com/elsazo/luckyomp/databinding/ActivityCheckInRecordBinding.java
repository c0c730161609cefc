/*
 * Binds the check-in record screen's layout to typed view references. `inflate` builds the tree
 * from `R.layout.activity_check_in_record` and always hands its root to `bind`. `bind` looks up
 * each required child by ID and either returns one object holding all of them or throws. All
 * fields are final and set once in the constructor, so a binding keeps pointing at the tree it was
 * made from even if views are later swapped. The included week row is exposed as its own
 * `WeekLayoutBinding` rather than as a raw view.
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
import com.elsazo.luckyomp.modules.calendar.CalendarView;
import com.elsazo.luckyomp.modules.checkin.checkin.widget.RecordLayout;

public final class ActivityCheckInRecordBinding implements ViewBinding {

    /**
     * Root of the tree, returned unchanged by `getRoot`. `bind` casts the passed view to
     * `LinearLayout`, so the layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView currentDateView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final View lineCalendarView;

    @NonNull
    public final ConstraintLayout organizationLayout;

    @NonNull
    public final TextView organizationView;

    @NonNull
    public final RecordLayout recordLayout;

    @NonNull
    public final TextView statisticsView;

    /**
     * Wraps the included week row; that row's own children are reached through this binding, not
     * through fields of this class.
     */
    @NonNull
    public final WeekLayoutBinding weekLayout;

    public ActivityCheckInRecordBinding(@NonNull LinearLayout rootView, @NonNull View backgroundView,
            @NonNull CalendarView calendarView, @NonNull TextView countView,
            @NonNull TextView currentDateView, @NonNull LinearLayout detailsLayout,
            @NonNull View lineCalendarView, @NonNull ConstraintLayout organizationLayout,
            @NonNull TextView organizationView, @NonNull RecordLayout recordLayout,
            @NonNull TextView statisticsView, @NonNull WeekLayoutBinding weekLayout) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.calendarView = calendarView;
        this.countView = countView;
        this.currentDateView = currentDateView;
        this.detailsLayout = detailsLayout;
        this.lineCalendarView = lineCalendarView;
        this.organizationLayout = organizationLayout;
        this.organizationView = organizationView;
        this.recordLayout = recordLayout;
        this.statisticsView = statisticsView;
        this.weekLayout = weekLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the reference stored at construction; no lookup happens here.
        return rootView;
    }

    @NonNull
    public static ActivityCheckInRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckInRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes `parent` so the inflater can build layout params from it, but always with
        // `attachToRoot` false. With true, `inflate` would return the parent instead of the
        // layout's own top view, and `bind` would then search the wrong tree.
        View root = inflater.inflate(R.layout.activity_check_in_record, parent, false);
        // When `attachToParent` is true, `parent` must be non-null, since `addView` is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckInRecordBinding bind(@NonNull View rootView) {
        // `id` always holds the ID of the lookup in progress. When a lookup returns null the block
        // is left with `id` still set to that view, so the error names the first missing view in
        // lookup order.
        int id;
        // The labeled block lets every failed null check fall through to one shared throw. The
        // success path returns from deep inside and never reaches the break.
        missingId: {
            id = R.id.backgroundView;
            // `findChildViewById` searches the views below the root and returns null when nothing
            // matches. A view of the wrong type at the ID throws `ClassCastException` on
            // assignment instead of yielding null.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView != null) {
                id = R.id.calendarView;
                CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
                if (calendarView != null) {
                    id = R.id.countView;
                    TextView countView = ViewBindings.findChildViewById(rootView, id);
                    if (countView != null) {
                        id = R.id.currentDateView;
                        TextView currentDateView = ViewBindings.findChildViewById(rootView, id);
                        if (currentDateView != null) {
                            id = R.id.detailsLayout;
                            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
                            if (detailsLayout != null) {
                                id = R.id.lineCalendarView;
                                View lineCalendarView = ViewBindings.findChildViewById(rootView, id);
                                if (lineCalendarView != null) {
                                    id = R.id.organizationLayout;
                                    ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (organizationLayout != null) {
                                        id = R.id.organizationView;
                                        TextView organizationView = ViewBindings.findChildViewById(rootView, id);
                                        if (organizationView != null) {
                                            id = R.id.recordLayout;
                                            RecordLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (recordLayout != null) {
                                                id = R.id.statisticsView;
                                                TextView statisticsView = ViewBindings.findChildViewById(rootView, id);
                                                if (statisticsView != null) {
                                                    id = R.id.weekLayout;
                                                    View weekLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (weekLayout != null) {
                                                        // The week row is found as a plain `View` and only
                                                        // then wrapped; lookups of its own children happen
                                                        // inside `WeekLayoutBinding.bind`.
                                                        WeekLayoutBinding binding_weekLayout = WeekLayoutBinding.bind(weekLayout);
                                                        // The root cast throws `ClassCastException` if the
                                                        // root is not a `LinearLayout`, even when every
                                                        // child was found.
                                                        return new ActivityCheckInRecordBinding((LinearLayout) rootView,
                                                                backgroundView, calendarView, countView, currentDateView,
                                                                detailsLayout, lineCalendarView, organizationLayout,
                                                                organizationView, recordLayout, statisticsView,
                                                                binding_weekLayout);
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
            // Reached only when some lookup returned null, because every successful path has
            // already returned.
            break missingId;
        }
        // Turns the numeric ID into a readable name. For example, if only `calendarView` is
        // absent, `id` is `R.id.calendarView` here and the message ends with a name of the form
        // `package:id/calendarView`.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller either gets a binding with no null
        // fields or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
