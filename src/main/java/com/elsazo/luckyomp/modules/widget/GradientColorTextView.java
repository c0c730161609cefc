/*
 * Paints its text through a linear gradient shader set on its own paint. The shader is rebuilt on
 * every size change, so the gradient covers the current width.
 */
package com.elsazo.luckyomp.modules.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is painted with a left-to-right colour gradient (dialog titles).
 */
public class GradientColorTextView extends AppCompatTextView {
    private static final int START_COLOR = Color.parseColor("#FC3F41");
    private static final int END_COLOR = Color.parseColor("#FF8A3D");

    public GradientColorTextView(Context context) {
        this(context, null);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from x 0 to the new width w with CLAMP, so anything past either end
        // keeps the edge colour. Until the first size change no shader is set.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }
}
