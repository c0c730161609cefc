/*
 * Callback for item events, carrying a code, the item, its position and an extras map.
 */
package com.elsazo.luckyomp.base.adapter;

import com.elsazo.luckyomp.base.adapter.base.IItem;

import java.util.Map;

public interface OnItemEventListener {
    void onItemEvent(int code, IItem obj, int position, Map<String, Object> extras);
}
