/*
 * Wraps an inflated loading layout made of a rotating icon, a dark overlay and a text label, and
 * keeps the whole frame hidden until show() is called. show() makes the frame visible, starts the
 * rotation and reveals the overlay. stopLoading() stops the rotation and then hides everything,
 * while hide() only hides the views and leaves the rotation running.
 */
package com.elsazo.luckyomp.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.base.utils.TextFormatUtils;
import com.elsazo.luckyomp.modules.common.refresh.RotatingImageView;

public class LoadingFrame extends FrameLayout {
    public RotatingImageView loadingImage;
    public FrameLayout darkLoadingView;
    public TextView loadingText;        // 加载提示

    public LoadingFrame(@NonNull Context context) {
        this(context, null);
    }

    public LoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches view_loading to this frame, so the three findViewById lookups below
        // depend on those ids existing in that layout.
        inflate(context, R.layout.view_loading, this);
        loadingImage = this.findViewById(R.id.loading_image);
        darkLoadingView = this.findViewById(R.id.dark_loading);// loading
        loadingText = this.findViewById(R.id.loading_text);        // 加载提示
        this.setVisibility(GONE);

        // The icon is sized to 20 dp converted to pixels before the rotation duration is set.
        loadingImage.setImage(DensityUtils.dp2px(20), R.drawable.icon_white_loading);
        loadingImage.setDuration(1000);
    }

    /**
     * Hiding does not stop the rotation, so callers that want the animation halted use stopLoading
     * instead.
     */
    public void hide() {
        darkLoadingView.setVisibility(View.GONE);
        this.setVisibility(View.GONE);
    }

    public void stopLoading() {
        loadingImage.stopRotation();
        hide();
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        loadingImage.startRotation();
        darkLoadingView.setVisibility(View.VISIBLE);
    }

    public void setLoadingText(String text) {
        // The text passes through TextFormatUtils.format before it is shown.
        loadingText.setText(TextFormatUtils.format(text));
    }

    public interface ViewClickListener {
        void onViewClick(View view);
    }
}
