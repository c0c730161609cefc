/*
 * Serializable holder for one contract person: a shop number, an employee name and two phone
 * fields. All four are nullable and are filled after construction through plain setters, with no
 * checks.
 */
package com.elsazo.luckyomp.modules.store.search.fragment.contract.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContractPersonData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String contractShopNum;
    @Nullable
    private String employeeName;
    @Nullable
    private String mobilePhone;
    @Nullable
    private String originMobilePhone;

    @Nullable
    public final String getContractShopNum() {
        return this.contractShopNum;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    @Nullable
    public final String getOriginMobilePhone() {
        return this.originMobilePhone;
    }

    public final void setContractShopNum(@Nullable String str) {
        this.contractShopNum = str;
    }

    public final void setEmployeeName(@Nullable String str) {
        this.employeeName = str;
    }

    public final void setMobilePhone(@Nullable String str) {
        this.mobilePhone = str;
    }

    public final void setOriginMobilePhone(@Nullable String str) {
        this.originMobilePhone = str;
    }
}
