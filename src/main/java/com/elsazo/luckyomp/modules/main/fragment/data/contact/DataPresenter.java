/*
 * View callbacks for the data screen: showing a non-null message and setting the data tab by an
 * integer.
 */
package com.elsazo.luckyomp.modules.main.fragment.data.contact;

import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

public interface DataPresenter extends BaseView {
    void showDataMessage(@NotNull String message);
    void setDataTab(int param);
}
