/*
 * Adds a bottom gap under every RecyclerView item, using one spacing for items the supplied
 * checker reports as last and another for all others; both values are kept in dp and converted to
 * pixels on each layout pass.
 */
package com.elsazo.luckyomp.modules.common.stick;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.base.utils.DensityUtils;

/**
 * Description : 处理item间距
 */

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    public boolean showLastDivider;
    public LastItemChecker positionChecker;
    public int spaceDp;
    public int lastSpaceDp;

    public ItemSpaceDecoration(@NonNull LastItemChecker lastItemChecker, int spaceDp, int lastSpaceDp) {
        this.positionChecker = lastItemChecker;
        this.spaceDp = spaceDp;
        this.lastSpaceDp = lastSpaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The checker receives the adapter position exactly as RecyclerView reports it, which can
        // be RecyclerView.NO_POSITION (-1) for a view that is being removed.
        if (positionChecker.isLastItem(parent.getChildAdapterPosition(view))) {
            // Left, top and right stay zero, so the only offset is the vertical space beneath the
            // item.
            outRect.set(0, 0, 0, DensityUtils.dp2px(lastSpaceDp));
        } else {
            outRect.set(0, 0, 0, DensityUtils.dp2px(spaceDp));
        }

    }

    public interface LastItemChecker {

        boolean isLastItem(int position);

    }

}
