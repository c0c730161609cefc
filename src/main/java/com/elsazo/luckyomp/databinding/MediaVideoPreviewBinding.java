/*
 * Wraps the video preview layout, exposing its back image, confirm text button and VideoView as
 * typed fields. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds the three children by id in that order and throws a NullPointerException naming the first
 * one it cannot find. Otherwise it returns a holder whose fields are all non-null.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;

public final class MediaVideoPreviewBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * 返回
     */
    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final VideoView videoView;

    public MediaVideoPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView backView,
            @NonNull TextView confirmBtn, @NonNull VideoView videoView) {
        this.root = root;
        this.backView = backView;
        this.confirmBtn = confirmBtn;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MediaVideoPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and falls through to the exception, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.backView;
            ImageView backView = ((ImageView) (ViewBindings.findChildViewById(rootView, id)));
            if (backView == null) {
                break missingId;
            }
            id = R.id.confirmBtn;
            TextView confirmBtn = ((TextView) (ViewBindings.findChildViewById(rootView, id)));
            if (confirmBtn == null) {
                break missingId;
            }
            id = R.id.videoView;
            VideoView videoView = ((VideoView) (ViewBindings.findChildViewById(rootView, id)));
            if (videoView == null) {
                break missingId;
            }
            return new MediaVideoPreviewBinding(((ConstraintLayout) (rootView)), backView, confirmBtn,
                    videoView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static MediaVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return MediaVideoPreviewBinding.inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached, so the parent only supplies layout params. It is added to the
     * parent afterwards when attachToParent is true, and bind then runs on that same root.
     */
    @NonNull
    public static MediaVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_media_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MediaVideoPreviewBinding.bind(root);
    }
}
