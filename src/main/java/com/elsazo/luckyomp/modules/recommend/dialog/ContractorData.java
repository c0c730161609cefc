/*
 * Serializable contact record for the recommend dialog: a contact name, two phone fields and a
 * shop number, each nullable and null until its setter runs. It does no validation or formatting,
 * so callers must handle null and empty values for every field.
 */
package com.elsazo.luckyomp.modules.recommend.dialog;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContractorData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String contactName;
    @Nullable
    private String mobile;
    /**
     * Stored separately from mobile; this class never chooses between the two.
     */
    @Nullable
    private String mobilePhone;
    @Nullable
    private String shopNum;

    @Nullable
    public final String getContactName() {
        return contactName;
    }

    @Nullable
    public final String getMobile() {
        return mobile;
    }

    @Nullable
    public final String getMobilePhone() {
        return mobilePhone;
    }

    @Nullable
    public final String getShopNum() {
        return shopNum;
    }

    public final void setContactName(@Nullable String str) {
        contactName = str;
    }

    public final void setMobile(@Nullable String str) {
        mobile = str;
    }

    public final void setMobilePhone(@Nullable String str) {
        mobilePhone = str;
    }

    public final void setShopNum(@Nullable String str) {
        shopNum = str;
    }
}
