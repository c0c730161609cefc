// Stand-in for the Huawei Cloud VOD upload SDK (com.huawei.upload.vod, not served here); see VodClient.
package com.huawei.upload.vod.client;

/** The VOD project and the temporary credentials of an upload. */
public class VodConfig {
    String securitytoken;

    public void setProjectId(String projectId) {
    }

    public void setEndPoint(String endPoint) {
    }

    public void setAk(String ak) {
    }

    public void setSk(String sk) {
    }

    public void setSecuritytoken(String securitytoken) {
        this.securitytoken = securitytoken;
    }
}
