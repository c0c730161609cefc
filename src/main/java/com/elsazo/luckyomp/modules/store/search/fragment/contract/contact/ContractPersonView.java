/*
 * View contract for a screen with loading support that receives a possibly null list of contract
 * persons, plus a static helper that forwards either the given list or a default.
 */
package com.elsazo.luckyomp.modules.store.search.fragment.contract.contact;

import com.elsazo.luckyomp.base.inter.LoadingView;
import com.elsazo.luckyomp.modules.store.search.fragment.contract.model.ContractPersonData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ContractPersonView extends LoadingView {
    void updateContractPersonList(@Nullable List<ContractPersonData> list);

    final class ContractPersonDefaults  {
        /**
         * When bit 0 of i is set, list is dropped and null is forwarded instead. A non-null obj
         * throws before $this is called, so the view is not updated in that case.
         */
        public static void updateContractPersonListDefault(ContractPersonView $this, List list, int i, Object obj) {
            List list2 = null;
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateContractPersonList");
            }
            if ((i & 1) == 0) {
                list2 = list;
            }
            $this.updateContractPersonList(list2);
        }
    }
}
