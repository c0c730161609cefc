/*
 * Lists fifteen fully qualified implementation class names as string constants. Nothing here loads
 * or checks these names, so if a class is moved or renamed, its entry must be updated here by
 * hand.
 */
package com.elsazo.luckyomp.base.service;

public class ServiceImplNames {
  public static final String accountServiceImpl = "com.elsazo.luckyomp.modules.account.AccountServiceImpl";
  /**
   * This entry and messageCacheServiceImpl point into a greendao.sqlite package, whereas the
   * others sit under modules or base.
   */
  public static final String preferenceServiceImpl = "com.elsazo.luckyomp.greendao.sqlite.PreferenceServiceImpl";
  /**
   * The cache, serializable, download and media store entries sit in the impl package beside the
   * base.service.common interfaces.
   */
  public static final String cacheServiceImpl = "com.elsazo.luckyomp.base.service.common.impl.CacheServiceImpl";
  public static final String serializableServiceImpl = "com.elsazo.luckyomp.base.service.common.impl.SerializableServiceImpl";
  public static final String qrcodeServiceImpl = "com.elsazo.luckyomp.modules.qrcode.QrcodeServiceImpl";
  public static final String mediaServiceImpl = "com.elsazo.luckyomp.modules.media.MediaServiceImpl";
  public static final String uploadServiceImpl = "com.elsazo.luckyomp.modules.upload.UploadServiceImpl";
  public static final String netRecordServiceImpl = "com.elsazo.luckyomp.modules.test.net.NetRecordServiceImpl";
  public static final String calendarServiceImpl = "com.elsazo.luckyomp.modules.calendar.CalendarServiceImpl";
  public static final String locationServiceImpl = "com.elsazo.luckyomp.modules.location.location.LocationServiceImpl";
  public static final String downloadServiceImpl = "com.elsazo.luckyomp.base.service.common.impl.DownloadServiceImpl";
  public static final String updateServiceImpl = "com.elsazo.luckyomp.modules.update.UpdateServiceImpl";
  public static final String mediaStoreServiceImpl = "com.elsazo.luckyomp.base.service.common.impl.MediaStoreServiceImpl";
  public static final String messageServiceImpl = "com.elsazo.luckyomp.modules.push.service.MessageServiceImpl";
  public static final String messageCacheServiceImpl = "com.elsazo.luckyomp.greendao.sqlite.MessageCacheServiceImpl";
}
