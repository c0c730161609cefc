// Stand-in for the Huawei Cloud VOD upload SDK (com.huawei.upload.vod, not served here); see VodClient.
package com.huawei.upload.vod.client;

/** The object-storage endpoint (host[:port], no scheme) and the part size (MB) of an upload. */
public class ObsConfig {
    String endPoint;
    int partSize = 5;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setPartSize(int partSize) {
        this.partSize = partSize;
    }

    public void setConcurrencyLevel(int concurrencyLevel) {
    }
}
