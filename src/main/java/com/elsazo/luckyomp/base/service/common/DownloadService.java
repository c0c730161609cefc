/*
 * Contract for downloading a file described by a DownloadModel. The DownloadListener receives
 * progress, success with a model, or a failure code with a message.
 */
package com.elsazo.luckyomp.base.service.common;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceDescriptor;

import java.io.Serializable;

public interface DownloadService extends ServiceDescriptor {

  /**
   * 下载文件
   *
   * @param downloadModel 下载信息
   * @param downloadListener 下载回调
   */
  void downloadFile(DownloadModel downloadModel, DownloadListener downloadListener);

  interface DownloadListener {
    void onProgress(int progress);

    void onSuccess(@NonNull DownloadModel downloadModel);

    void onFailure(int code, String message);
  }

  class DownloadModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes;
     * changing it breaks deserialization of data stored earlier.
     */
    private static final long serialVersionUID = -380684176877222532L;
    /**
     * 保存的路径
     */
    public String savePath;
    /**
     * 下载地址
     */
    public String url;
    /**
     * md5
     */
    public String md5;
    /**
     * 文件名
     */
    public String filename;

    /**
     * Leaves every field null, for callers to assign directly.
     */
    public DownloadModel() {
    }

    /**
     * filename stays null when this constructor is used.
     */
    public DownloadModel(String savePath, String url, String md5) {
      this.savePath = savePath;
      this.url = url;
      this.md5 = md5;
    }

    public DownloadModel(String savePath, String url, String md5, String filename) {
      this.savePath = savePath;
      this.url = url;
      this.md5 = md5;
      this.filename = filename;
    }
  }
}
