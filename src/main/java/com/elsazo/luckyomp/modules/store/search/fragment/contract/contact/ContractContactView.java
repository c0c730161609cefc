/*
 * Presenter contract that searches contract persons by a keyword, which may be null.
 */
package com.elsazo.luckyomp.modules.store.search.fragment.contract.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ContractContactView extends BasePresenter {
    void searchContractPersons(@Nullable String keyword);
}
