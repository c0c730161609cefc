/*
 * View contract for a sub-list: full item lists, appended pages, and an onLoadMoreDone signal with
 * two flags. DefaultImpls supplies omitted arguments.
 */
package com.elsazo.luckyomp.modules.message.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MessageSubListView extends BaseView {
    void appendItems(@Nullable List<? extends IItem> list);

    void onLoadMoreDone(boolean z10, boolean z11);

    void setItems(@Nullable List<? extends IItem> list);

    // Applies the default arguments of onLoadMoreDone (true, false) for the bits set in the mask
    public static final class DefaultImpls {
        public static void onLoadMoreDone$default(MessageSubListView messageSubListView, boolean z10, boolean z11, int i10, Object obj) {
            // A non-null trailing argument means a super call with defaults, so it throws instead.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreDone");
            }
            // Bit 1 forces the first flag to true, bit 2 forces the second to false; with mask 1
            // the caller's second flag stands.
            if ((i10 & 1) != 0) {
                z10 = true;
            }
            if ((i10 & 2) != 0) {
                z11 = false;
            }
            messageSubListView.onLoadMoreDone(z10, z11);
        }
    }
}
