/*
 * View contract that receives nullable lists of adapter items, as a full set or to append, plus a
 * signal that loading has ended.
 */
package com.elsazo.luckyomp.modules.recommend.list.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface RecommendListDataView extends BaseView {

    void showData(@Nullable List<? extends IItem> list);

    void appendData(@Nullable List<? extends IItem> list);

    void onLoadFinished();
}
