/*
 * Presenter contract with a single request to reload the contacts.
 */
package com.elsazo.luckyomp.modules.store.search.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface ContactSearchView extends BasePresenter {
    void refreshContacts();
}
