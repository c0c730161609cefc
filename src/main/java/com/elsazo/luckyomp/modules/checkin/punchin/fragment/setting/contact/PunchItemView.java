package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 打卡项目View
 */
public interface PunchItemView extends BaseView {

    /**
     * 显示项目列表
     */
    void showItemList(@NotNull List<? extends IItem> items);

    /**
     * 追加项目列表
     */
    void appendItemList(@NotNull List<? extends IItem> items);


    /**
     * 刷新项目列表
     */
    void showRefreshedItems(@NotNull List<? extends IItem> items);


}
