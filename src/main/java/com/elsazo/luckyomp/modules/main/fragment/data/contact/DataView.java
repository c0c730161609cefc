/*
 * Presenter contract for the data screen: replace the item at a position, and reload data flagged
 * as user-initiated or not.
 */
package com.elsazo.luckyomp.modules.main.fragment.data.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface DataView extends BasePresenter {
    void updateItem(int position, @Nullable IItem iItem);

    // Default-argument helper for refreshData: bit 0 of mask means isUserRefresh falls back to false
    final class RefreshDataDefaults {
        /**
         * For example, mask 1 with isUserRefresh true still calls refreshData(false), while mask 0
         * passes true through. Any non-null marker throws instead of refreshing.
         */
        public static void refreshData$default(DataView view, boolean isUserRefresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            view.refreshData((mask & 1) != 0 ? false : isUserRefresh);
        }
    }
    void refreshData(boolean isUserRefresh);
}
