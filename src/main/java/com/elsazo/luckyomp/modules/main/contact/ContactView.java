package com.elsazo.luckyomp.modules.main.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Loading, toast and refresh-result callbacks; release is redeclared from BasePresenter.
 */
public interface ContactView extends BasePresenter {

    //显示Tab项
    void setTabIndex(int tabIndex);
    void showLoading();
    void hideLoading();

    void showToast(String s);
    void onRefreshComplete();
    void onLoadFailed();
    void buildTabs();

    @Override
    void onDestroy();
}
