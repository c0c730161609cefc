/*
 * Plain Serializable bean with a getter and setter for every field. Being Serializable is what
 * lets VersionUpdateDialog store it in its fragment arguments with putSerializable and read it
 * back.
 */
package com.elsazo.luckyomp.modules.update.model;

import java.io.Serializable;

/**
 * The newest app version as the server describes it (getOmpVersionUpGrade): where to download the
 * APK, its MD5 and size in MB, the build numbers to compare with, the release notes, and whether
 * the update is forced (isForce 1).
 */
public class VersionUpdateModel implements Serializable {
    /**
     * The version values are kept as strings, so any numeric comparison has to parse them first.
     */
    private String versionNo;
    private String versionNoBuild;
    private String versionNoBuildMin;
    private String apkUrl;
    private String fileMd5;
    /**
     * Boxed, so it can be null when the size is not known, unlike isForce.
     */
    private Double fileSize;
    private String upgradeContent;
    /**
     * A primitive int, so an absent value reads as 0 and the update counts as optional.
     * VersionUpdateDialog treats only 1 as forced, so any other value, such as 2, is optional too.
     */
    private int isForce;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionNoBuild() {
        return versionNoBuild;
    }

    public void setVersionNoBuild(String versionNoBuild) {
        this.versionNoBuild = versionNoBuild;
    }

    public String getVersionNoBuildMin() {
        return versionNoBuildMin;
    }

    public void setVersionNoBuildMin(String versionNoBuildMin) {
        this.versionNoBuildMin = versionNoBuildMin;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public Double getFileSize() {
        return fileSize;
    }

    public void setFileSize(Double fileSize) {
        this.fileSize = fileSize;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    /**
     * Under the bean naming convention this getter exposes a property named isForce, matching the
     * field.
     */
    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
