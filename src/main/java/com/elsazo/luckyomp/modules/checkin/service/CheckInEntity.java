/*
 * Serializable bean for one check-in record: where and when it happened, the shop it belongs to,
 * its type labels and a business jump link. All values are plain Strings with getters and setters
 * and no parsing, so signDateTime stays in whatever text format it arrived in.
 */
package com.elsazo.luckyomp.modules.checkin.service;

import java.io.Serializable;

public class CheckInEntity implements Serializable {

    private String address;//签到地址

    private String businessJump;//业务跳转链接

    private String shopAddress;//门店地址

    private String shopCode;//门店编号

    private String signDateTime;//签到时间

    /**
     * Held apart from typeName; the two are set independently and this class never relates them.
     */
    private String signTypeName;

    private String typeName;//签到类型

    public String getAddress() {
        return address;
    }

    public String getBusinessJump() {
        return businessJump;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getSignDateTime() {
        return signDateTime;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessJump(String businessJump) {
        this.businessJump = businessJump;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSignDateTime(String signDateTime) {
        this.signDateTime = signDateTime;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
