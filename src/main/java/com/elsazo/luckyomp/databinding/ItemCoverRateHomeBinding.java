/*
 * Holds typed references to the views of the item_cover_rate_home layout. It has start, middle and
 * end groups, each made of title, content, sub-content and layout views, alongside calendar,
 * title, content, line and loading views. inflate creates the tree and hands it to bind. bind
 * resolves each required child by id in a fixed order, stops at the first missing one and throws
 * with its resource name. The root is stored twice, as rootView and as rootLayout, both pointing
 * at the same ConstraintLayout, and nothing changes after construction.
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
import com.elsazo.luckyomp.base.widget.FontTextView;
import com.elsazo.luckyomp.modules.common.refresh.RotatingImageView;

/**
 * All 26 fields are final and marked non-null; bind reaches the constructor only after every
 * lookup has succeeded.
 */
public final class ItemCoverRateHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout calendarLayout;

    @NonNull
    public final TextView calendarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The content values (contentView, startContent, middleContent, endContent) are FontTextView,
     * while the titles and sub-contents are plain TextView, so code that sets them must use the
     * matching type.
     */
    @NonNull
    public final FontTextView contentView;

    @NonNull
    public final FontTextView endContent;

    @NonNull
    public final LinearLayout endLayout;

    @NonNull
    public final TextView endSubContent;

    @NonNull
    public final TextView endTitle;

    /**
     * Not a child lookup: bind fills it with the root view itself, so it is the same object as
     * rootView and as the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Held as a plain View, so any view type carrying this id passes the lookup and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View lineView;

    /**
     * A RotatingImageView that the binding only holds; nothing here starts or stops it.
     */
    @NonNull
    public final RotatingImageView loadingView;

    @NonNull
    public final FontTextView middleContent;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final View middleLine;

    @NonNull
    public final TextView middleSubContent;

    @NonNull
    public final TextView middleTitle;

    @NonNull
    public final FontTextView startContent;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final View startLine;

    @NonNull
    public final TextView startSubContent;

    @NonNull
    public final TextView startTitle;

    @NonNull
    public final TextView subContentView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Takes the 26 references in the same order as the fields are declared and stores them
     * unchanged; when called from bind, rootView and rootLayout are the same view.
     */
    public ItemCoverRateHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout calendarLayout,
            @NonNull TextView calendarView, @NonNull ConstraintLayout contentLayout,
            @NonNull FontTextView contentView,
            @NonNull FontTextView endContent, @NonNull LinearLayout endLayout,
            @NonNull TextView endSubContent, @NonNull TextView endTitle,
            @NonNull ConstraintLayout rootLayout, @NonNull View lineView,
            @NonNull RotatingImageView loadingView,
            @NonNull FontTextView middleContent,
            @NonNull LinearLayout middleLayout, @NonNull View middleLine,
            @NonNull TextView middleSubContent, @NonNull TextView middleTitle,
            @NonNull FontTextView startContent,
            @NonNull LinearLayout startLayout, @NonNull View startLine,
            @NonNull TextView startSubContent, @NonNull TextView startTitle,
            @NonNull TextView subContentView, @NonNull TextView title,
            @NonNull TextView titleView, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.endContent = endContent;
        this.endLayout = endLayout;
        this.endSubContent = endSubContent;
        this.endTitle = endTitle;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.middleContent = middleContent;
        this.middleLayout = middleLayout;
        this.middleLine = middleLine;
        this.middleSubContent = middleSubContent;
        this.middleTitle = middleTitle;
        this.startContent = startContent;
        this.startLayout = startLayout;
        this.startLine = startLine;
        this.startSubContent = startSubContent;
        this.startTitle = startTitle;
        this.subContentView = subContentView;
        this.title = title;
        this.titleView = titleView;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns rootView, which is also the object held in rootLayout.
        return rootView;
    }

    @NonNull
    public static ItemCoverRateHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoverRateHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cover_rate_home, parent, false);
        // Attaching manually keeps root as the inflated layout rather than the parent, which the
        // inflater returns when it attaches itself, so bind gets the view it expects.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoverRateHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This id belongs to a LinearLayout in this layout, while the fragment_home binding
            // holds a FrameLayout under a similar id.
            id = R.id.calendarLayout;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            TextView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            FontTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.endContent;
            FontTextView endContent = ViewBindings.findChildViewById(rootView, id);
            if (endContent == null) {
                break missingId;
            }

            id = R.id.endLayout;
            LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            id = R.id.endSubContent;
            TextView endSubContent = ViewBindings.findChildViewById(rootView, id);
            if (endSubContent == null) {
                break missingId;
            }

            id = R.id.endTitle;
            TextView endTitle = ViewBindings.findChildViewById(rootView, id);
            if (endTitle == null) {
                break missingId;
            }

            // No lookup happens here: the root itself becomes rootLayout. If the root is not a
            // ConstraintLayout, this cast throws a ClassCastException before the remaining lookups
            // run, rather than the missing-view exception.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The lookup is typed as View, so only the presence of the id is checked, not the
            // widget type.
            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RotatingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.middleContent;
            FontTextView middleContent = ViewBindings.findChildViewById(rootView, id);
            if (middleContent == null) {
                break missingId;
            }

            id = R.id.middleLayout;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.middleLine;
            View middleLine = ViewBindings.findChildViewById(rootView, id);
            if (middleLine == null) {
                break missingId;
            }

            id = R.id.middleSubContent;
            TextView middleSubContent = ViewBindings.findChildViewById(rootView, id);
            if (middleSubContent == null) {
                break missingId;
            }

            id = R.id.middleTitle;
            TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
            if (middleTitle == null) {
                break missingId;
            }

            id = R.id.startContent;
            FontTextView startContent = ViewBindings.findChildViewById(rootView, id);
            if (startContent == null) {
                break missingId;
            }

            id = R.id.startLayout;
            LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            id = R.id.startLine;
            View startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            id = R.id.startSubContent;
            TextView startSubContent = ViewBindings.findChildViewById(rootView, id);
            if (startSubContent == null) {
                break missingId;
            }

            id = R.id.startTitle;
            TextView startTitle = ViewBindings.findChildViewById(rootView, id);
            if (startTitle == null) {
                break missingId;
            }

            id = R.id.subContentView;
            TextView subContentView = ViewBindings.findChildViewById(rootView, id);
            if (subContentView == null) {
                break missingId;
            }

            // title and titleView are separate ids, and each one is required on its own.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // rootView is cast again here, and rootLayout already holds the same view, so both
            // fields end up referencing one object.
            return new ItemCoverRateHomeBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
                    contentLayout, contentView, endContent, endLayout, endSubContent, endTitle, rootLayout, lineView,
                    loadingView, middleContent, middleLayout, middleLine, middleSubContent, middleTitle, startContent,
                    startLayout, startLine, startSubContent, startTitle, subContentView, title, titleView, topLayout);
        }
        // Turns id into a resource name of the form package:type/entry; for example, a missing
        // topLayout gives a message ending with id/topLayout.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure happens at bind time with the id named, so a mismatched layout cannot yield
        // a binding whose fields are null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
