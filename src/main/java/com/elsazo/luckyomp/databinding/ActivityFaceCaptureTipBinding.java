/*
 * Wraps the face capture tip layout and exposes its LinearLayout root and a continue TextView.
 * Both inflate and bind go straight to the private constructor, which looks the child up with
 * plain findViewById. No child is checked, so a missing view simply leaves its field null.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsazo.luckyomp.R;

/**
 * Binds activity_face_capture_tip: the face-capture introduction and its continue button.
 */
public final class ActivityFaceCaptureTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView continueButton;

    /**
     * findViewById searches the whole tree under root. If no view has continueButton's id, the
     * field is stored as null and nothing is thrown.
     */
    private ActivityFaceCaptureTipBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        continueButton = root.findViewById(R.id.continueButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceCaptureTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceCaptureTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_face_capture_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Builds the binding directly rather than through bind; both paths run the same
        // constructor.
        return new ActivityFaceCaptureTipBinding(root);
    }

    @NonNull
    public static ActivityFaceCaptureTipBinding bind(@NonNull View root) {
        // The cast in the constructor requires root to be a LinearLayout, or a ClassCastException
        // follows.
        return new ActivityFaceCaptureTipBinding(root);
    }
}
