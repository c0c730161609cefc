/*
 * View-type codes for adapters: 0 for normal rows, 1 for headers.
 */
package com.elsazo.luckyomp.modules.common.adapter;

public interface ItemViewType {

    int VIEW_TYPE_NORMAL = 0;
    int VIEW_TYPE_HEADER = 1;

}
