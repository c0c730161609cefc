/*
 * Declares a view contract that shows or hides the contact filter, plus a static helper that calls
 * it with a default value.
 */
package com.elsazo.luckyomp.modules.store.search.contact;

import com.elsazo.mxbase.mvp.BaseView;

public interface ContactFilterView extends BaseView {
    void setShowContactFilter(boolean isShow);

    final class ContactFilterDefaults  {
        /**
         * Calls setShowContactFilter on $this. When bit 0 of i is set, the passed z is ignored and
         * false is used instead. A non-null obj throws UnsupportedOperationException before any
         * call is made.
         */
        public static void setShowContactFilterDefault(ContactFilterView $this, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setShowContactFilter");
            }
            if ((i & 1) != 0) {
                z = false;
            }
            $this.setShowContactFilter(z);
        }
    }
}
