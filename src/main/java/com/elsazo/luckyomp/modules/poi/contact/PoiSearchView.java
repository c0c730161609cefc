package com.elsazo.luckyomp.modules.poi.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * POI 搜索协议
 */
public interface PoiSearchView extends BasePresenter {

    /**
     * 查询内容发生变化
     *
     * @param query 查询关键字
     * @param cityCode 城市代码
     */
    void onPoiQueryChanged(@Nullable String query, @Nullable String cityCode);
}
