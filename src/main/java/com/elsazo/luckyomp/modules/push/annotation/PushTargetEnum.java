/*
 * Lists the push channels the app can register with, each pairing a brand name with the integer
 * regType sent when a client id is registered.
 */
package com.elsazo.luckyomp.modules.push.annotation;

/**
 * 推送目标
 */
public enum  PushTargetEnum {
    // 个推
    GETUI("GETUI", 0),

    // 华为
    HUAWEI("HUAWEI", 1),

    // vivo
    VIVO("VIVO", 2),

    // oppo
    OPPO("OPPO", 3),

    // 小米
    XIAOMI("XIAOMI", 4);

    public int regType;
    public String brand;

    PushTargetEnum(String brand, int regType) {
        this.regType = regType;
        this.brand = brand;
    }
}
