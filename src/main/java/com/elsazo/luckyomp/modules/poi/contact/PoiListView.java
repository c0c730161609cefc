package com.elsazo.luckyomp.modules.poi.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * POI 列表展示视图协议
 */
public interface PoiListView extends BaseView {

    /**
     * 展示 POI 列表数据
     *
     * @param data POI 数据集合
     */
    void showLocations(@NotNull List<? extends Location> data);
}
