/*
 * Holds direct references to the views of activity_choose_location. inflate inflates the layout
 * and passes its root to bind. bind finds every view under that root by id and fails with the
 * missing id's resource name if any is absent. The constructor only stores what bind found, so
 * every field is non-null once an instance exists.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.location.choose.widget.NestedLocationParentView;

/**
 * View binding for activity_choose_location: the map with its locate button, the back and confirm buttons, and the list panel with the search row and the nearby places.
 */
public final class ActivityChooseLocationBinding implements ViewBinding {
    @NonNull
    public final NestedLocationParentView rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final FrameLayout mapLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ImageView locate;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearInput;
    @NonNull
    public final TextView cancelSearch;
    @NonNull
    public final RecyclerView locationList;

    /**
     * Private, so instances come only from bind, which has checked every argument.
     */
    private ActivityChooseLocationBinding(@NonNull NestedLocationParentView rootView, @NonNull ImageView back, @NonNull TextView confirm, @NonNull FrameLayout mapLayout, @NonNull MapView mapView, @NonNull ImageView locate, @NonNull LinearLayout listLayout, @NonNull View headerLayout, @NonNull EditText searchInput, @NonNull ImageView clearInput, @NonNull TextView cancelSearch, @NonNull RecyclerView locationList) {
        this.rootView = rootView;
        this.back = back;
        this.confirm = confirm;
        this.mapLayout = mapLayout;
        this.mapView = mapView;
        this.locate = locate;
        this.listLayout = listLayout;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.clearInput = clearInput;
        this.cancelSearch = cancelSearch;
        this.locationList = locationList;
    }

    @Override
    @NonNull
    public NestedLocationParentView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout params from the root's XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still supplies layout params, then attached by hand;
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_choose_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind means a missing view throws here too.
        return bind(root);
    }

    @NonNull
    public static ActivityChooseLocationBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, and reaching its end
        // returns the binding.
        missingId: {
            id = R.id.back;
            // findChildViewById searches the views under rootView; the cast throws
            // ClassCastException if the found view has another type.
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.confirm;
            TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.mapLayout;
            FrameLayout mapLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }
            id = R.id.mapView;
            // Found like any other view; nothing here starts or sets up the map.
            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.locate;
            ImageView locate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (locate == null) {
                break missingId;
            }
            id = R.id.listLayout;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.searchInput;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.clearInput;
            ImageView clearInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearInput == null) {
                break missingId;
            }
            id = R.id.cancelSearch;
            TextView cancelSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelSearch == null) {
                break missingId;
            }
            id = R.id.locationList;
            RecyclerView locationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (locationList == null) {
                break missingId;
            }
            // The root itself must be a NestedLocationParentView; this cast is checked only after
            // every child was found.
            return new ActivityChooseLocationBinding((NestedLocationParentView) rootView, back, confirm, mapLayout, mapView, locate, listLayout, headerLayout, searchInput, clearInput, cancelSearch, locationList);
        }
        // getResourceName gives the id in package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view fails the same way, with a NullPointerException naming its id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
