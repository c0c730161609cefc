package com.elsazo.luckyomp.modules.poi.contact;

/**
 * POI 基础协议
 */
public interface PoiBaseContract {
}
