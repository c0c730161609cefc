/*
 * Wraps the face info layout, which has a FrameLayout root holding a face image, a time text, a
 * confirm TextView and a LoadingFrame. inflate and bind both hand the root to the private
 * constructor. The constructor fills every field with findViewById and does not check the results.
 * A layout without one of these ids yields a binding with that field null rather than an
 * exception.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Binds activity_face_info: the stored face image, its time and the button to capture it again.
 */
public final class ActivityFaceInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView faceImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final LoadingFrame loadingFrame;

    /**
     * Each lookup is independent, so a missing id affects only its own field. The others are still
     * resolved.
     */
    private ActivityFaceInfoBinding(@NonNull View root) {
        // The cast fails with ClassCastException unless the layout's top-level view is a
        // FrameLayout.
        rootView = (FrameLayout) root;
        faceImage = root.findViewById(R.id.faceImage);
        timeText = root.findViewById(R.id.timeText);
        confirmButton = root.findViewById(R.id.confirmButton);
        loadingFrame = root.findViewById(R.id.loadingFrame);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_face_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here. The single-argument one passes a null parent and false,
        // so nothing is attached.
        return new ActivityFaceInfoBinding(root);
    }

    @NonNull
    public static ActivityFaceInfoBinding bind(@NonNull View root) {
        // Unlike inflate, this does no inflating; it wraps a view tree the caller already has.
        return new ActivityFaceInfoBinding(root);
    }
}
