/*
 * Base list item that wraps one card data record and tracks whether it has been refreshed. It also
 * exposes the card's extra string as a parsed JSON object.
 */
package com.elsazo.luckyomp.modules.main.common;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.common.model.CardDataItem;

public abstract class MainBaseItem implements IItem {

    private CardDataItem cardItem;
    private boolean isRefreshed;

    public MainBaseItem(CardDataItem cardItem) {
        this.cardItem = cardItem;
    }

    public CardDataItem getCardItem() {
        return cardItem;
    }

    public JSONObject getExtra() {
        JSONObject object = null;
        try {
            // The text is parsed again on every call, so callers should keep the result. Any
            // exception, including one from a null card item, is printed and null is returned.
            object = JSONObject.parseObject(cardItem.getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public boolean isRefreshed() {
        return isRefreshed;
    }

    public void setCardItem(CardDataItem cardItem) {
        this.cardItem = cardItem;
    }

    public void setRefreshed(boolean refreshed) {
        isRefreshed = refreshed;
    }
}
