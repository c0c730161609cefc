/*
 * A plain bean that fastjson fills through its setters. Its three boolean flags are bound to
 * explicit @JSONField keys, while the other fields use names derived from their accessors. All
 * state is private fields behind getters and setters, with no checks or defaults, so any field the
 * answer leaves out stays null or false. The nested IdentityData and OrganizationChain are small
 * Serializable beans of their own, and clone gives a shallow copy that shares the chain list.
 */
package com.elsazo.luckyomp.modules.common.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in employee as getEmployeeInformation (and an identity switch) returns it. Kept in
 * AccountCache and stored Java-serialized through PreferenceService.
 */
public class UserInfo implements Serializable, Cloneable {
    /**
     * The id is fixed at 1, so a stored copy still reads back after fields are added. Removing a
     * field or changing its type can still make an older copy fail to read.
     */
    private static final long serialVersionUID = 1L;
    private String employeeId;
    private String employeeName;
    private String mobilePhone;
    private String avatarUrl;
    private String sex;                                     // "1" 男, "2" 女
    private String jobName;
    private String employeeType;
    private String organizationId;
    private String organizationName;
    private String organizationLevelName;
    private String functionalTypeId;                        // 当前身份
    private String queryType;
    private String permission;
    private String healthStatus;
    private String jump;                                    // 切换组织跳转链接
    /**
     * This is Integer rather than int, so when the answer leaves it out it stays null instead of
     * 0. Callers must check for null before unboxing or comparing it with an int.
     */
    private Integer isVirtual;
    /**
     * This is nullable for the same reason as isVirtual; it is null whenever the answer has no
     * such key.
     */
    private Integer isTrainStore;
    /**
     * These flags are primitives, so a missing key leaves them false, never null.
     */
    private boolean isPrincipal;
    private boolean isOpenShopBiData;                       // 数据tab
    private boolean isOpenPosMaterial;                      // 赏味期tab
    /**
     * This is null when the answer sends no chain. Its element class must be Serializable, because
     * the list is written along with the rest of the object.
     */
    private List<OrganizationChain> organizationChain;

    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        // Object.clone copies fields by reference, so the clone shares the organizationChain list
        // and its entries with this object, and changing the list through one changes the other.
        // Since the class implements Cloneable, the exception is not raised here, but callers must
        // still handle the checked declaration.
        return (UserInfo) super.clone();
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationLevelName() {
        return organizationLevelName;
    }

    public void setOrganizationLevelName(String organizationLevelName) {
        this.organizationLevelName = organizationLevelName;
    }

    public String getFunctionalTypeId() {
        return functionalTypeId;
    }

    public void setFunctionalTypeId(String functionalTypeId) {
        this.functionalTypeId = functionalTypeId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
    }

    public Integer getIsTrainStore() {
        return isTrainStore;
    }

    public void setIsTrainStore(Integer isTrainStore) {
        this.isTrainStore = isTrainStore;
    }

    /**
     * Without the explicit name, the getter isPrincipal and the setter setPrincipal would give the
     * property "principal", and the answer's "isPrincipal" key would not bind. Naming both
     * accessors keeps reading and writing on the same key.
     */
    @JSONField(name = "isPrincipal")
    public boolean isPrincipal() {
        return isPrincipal;
    }

    /**
     * The setter carries the same name as the getter, so parsing and serializing use one key.
     */
    @JSONField(name = "isPrincipal")
    public void setPrincipal(boolean isPrincipal) {
        this.isPrincipal = isPrincipal;
    }

    /**
     * This uses an explicit key for the same reason as isPrincipal; the field name starts with
     * "is".
     */
    @JSONField(name = "isOpenShopBiData")
    public boolean isOpenShopBiData() {
        return isOpenShopBiData;
    }

    @JSONField(name = "isOpenShopBiData")
    public void setOpenShopBiData(boolean isOpenShopBiData) {
        this.isOpenShopBiData = isOpenShopBiData;
    }

    /**
     * The key is explicit here too, so the "isOpenPosMaterial" key binds to this flag and not to a
     * derived "openPosMaterial".
     */
    @JSONField(name = "isOpenPosMaterial")
    public boolean isOpenPosMaterial() {
        return isOpenPosMaterial;
    }

    @JSONField(name = "isOpenPosMaterial")
    public void setOpenPosMaterial(boolean isOpenPosMaterial) {
        this.isOpenPosMaterial = isOpenPosMaterial;
    }

    public List<OrganizationChain> getOrganizationChain() {
        return organizationChain;
    }

    public void setOrganizationChain(List<OrganizationChain> organizationChain) {
        this.organizationChain = organizationChain;
    }

    /**
     * One identity of the employee (getEmployeeIdentityV2); switching to it sets functionalTypeId.
     */
    public static class IdentityData implements Serializable {
        /**
         * Each Serializable class carries its own version id, and this one is independent of the
         * outer class's.
         */
        private static final long serialVersionUID = 1L;
        private String functionalTypeId;
        private String functionalTypeName;

        public String getFunctionalTypeId() {
            return functionalTypeId;
        }

        public void setFunctionalTypeId(String functionalTypeId) {
            this.functionalTypeId = functionalTypeId;
        }

        public String getFunctionalTypeName() {
            return functionalTypeName;
        }

        public void setFunctionalTypeName(String functionalTypeName) {
            this.functionalTypeName = functionalTypeName;
        }
    }

    /**
     * One level of the chain from the top organization down to the user's (or the one an H5 page
     * chose); the app only hands it on to H5 pages.
     */
    public static class OrganizationChain implements Serializable {
        /**
         * This class must be Serializable because UserInfo's organizationChain list is written
         * with it; a non-serializable element would make writing the whole UserInfo fail.
         */
        private static final long serialVersionUID = 1L;
        private String organizationId;
        private String organizationName;

        public String getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }
    }
}
