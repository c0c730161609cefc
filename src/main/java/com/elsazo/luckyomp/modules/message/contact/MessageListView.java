/*
 * View contract a message presenter calls with list data. setItems and appendItems take item
 * lists, onLoadMoreDone takes two flags after a page load, and separate callbacks report one
 * message or all messages as read. DefaultImpls fills omitted onLoadMoreDone arguments.
 */
package com.elsazo.luckyomp.modules.message.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageListView extends BaseView {

    // Applies the default arguments of onLoadMoreDone (true, false) for the bits set in the mask
    public static final class DefaultImpls {
        public static void onLoadMoreDone$default(MessageListView messageListView, boolean z10, boolean z11, int i10, Object obj) {
            // A non-null marker means a super call with defaults, which this path rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreDone");
            }
            // Example: mask 3 gives onLoadMoreDone(true, false) whatever was passed, while mask 2
            // keeps the caller's first flag.
            if ((i10 & 1) != 0) {
                z10 = true;
            }
            if ((i10 & 2) != 0) {
                z11 = false;
            }
            messageListView.onLoadMoreDone(z10, z11);
        }
    }

    void appendItems(@Nullable List<? extends IItem> list);

    void onLoadMoreDone(boolean z10, boolean z11);

    void setItems(@Nullable List<? extends IItem> list);

    void onMessageRead(@NotNull String messageRecordId);

    void onAllMessagesRead();
}
