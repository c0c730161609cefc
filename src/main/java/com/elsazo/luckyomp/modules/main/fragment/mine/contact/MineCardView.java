package com.elsazo.luckyomp.modules.main.fragment.mine.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * View for the mine page. It takes top and bottom item lists, single card updates by position,
 * the end of a refresh and the loading state.
 */
public interface MineCardView extends BaseView {

    void showTopItems(@Nullable List<IItem> items);
    void showBottomItems(@Nullable List<IItem> items);
    void updateCard(@Nullable CardDataItem dataItem, int position);
    void onRefreshFinished();
    void showLoading(@Nullable Boolean showLoading);
    void onIdentitySwitched();

}
