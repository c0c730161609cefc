/*
 * Serializable list item holding nullable content, extra text, a jump target and a login-check
 * flag. It reports group type 3 and item type 4 to the adapter, and it gets its refresh status
 * from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class InfoItem implements IItem, Serializable {

    public static final int $stable = 8;

    @Nullable
    private String content;

    @Nullable
    private String extra;

    @Nullable
    private String jump;

    @Nullable
    private Boolean isNeedCheckLogin;

    @Nullable
    public final String getContent() {
        return this.content ;
    }

    @Nullable
    public final String getExtra() {
        return this.extra ;
    }

    @Nullable
    public final String getJump() {
        return this.jump ;
    }

    /**
     * Returns a boxed Boolean that stays null until setNeedCheckLogin is called, so callers that
     * unbox it must handle null.
     */
    @Nullable
    public final Boolean isNeedCheckLogin() {
        return this.isNeedCheckLogin ;
    }

    public final void setContent(@Nullable String msg) {
        this.content = msg;
    }

    public final void setExtra(@Nullable String msg) {
        this.extra = msg;
    }

    public final void setJump(@Nullable String msg) {
        this.jump = msg;
    }

    public final void setNeedCheckLogin(@Nullable Boolean isNeedCheckLogin) {
        this.isNeedCheckLogin = isNeedCheckLogin;
    }

    /**
     * Shares group 3 with LogoutItem; item type 4 tells it apart from LogoutItem's 5.
     */
    @Override
    public int getDataGroupType() {
        return 3;
    }

    @Override
    public int getDataItemType(){
        return 4;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
