/*
 * Persists network records as one JSON text file per record in the net_record directory and
 * replays them to a callback. saveRecord hands the write to a thread pool. getRecord lists the
 * files, parses each on an RxJava io thread, deletes and drops entries older than an hour, and
 * delivers the rest on the main thread. clearRecord deletes the whole directory, so a save still
 * queued may recreate it afterwards.
 */
package com.elsazo.luckyomp.modules.test.net;

import android.annotation.SuppressLint;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.base.utils.DateUtils;
import com.elsazo.luckyomp.base.utils.FileSizeUtils;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.service.ServiceRegistration;
import com.elsazo.threadpool.ThreadPools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

@ServiceRegistration(serviceApi = NetRecordService.class, servicePath = "com.elsazo.luckyomp.modules.test.net.NetRecordServiceImpl")
public class NetRecordServiceImpl implements NetRecordService {

    private static final String DIR_NAME = "net_record";

    @Override
    public void clearRecord() {
        FileSizeUtils.deleteFile(FileSizeUtils.getDirPath(DIR_NAME));
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRecord(RecordCallback callback) {
        // When the directory holds no files, the callback is never called.
        List<String> recordList = FileSizeUtils.listFilePaths(FileSizeUtils.getDirPath(DIR_NAME));
        if (recordList.isEmpty()) {
            return;
        }
        // Reverses the listed order, so files are delivered starting from the last one listed.
        Collections.reverse(recordList);

        Observable.fromIterable(recordList)
                .subscribeOn(Schedulers.io())
                .map(path -> {
                    try {
                        String content = FileSizeUtils.readFile(path);
                        NetRecord record = JSON.parseObject(content, NetRecord.class);
                        record.setPath(path);

                        // 超过一小时的记录删除
                        if (DateUtils.parseToMillis(record.getTime()) + 3600000L < System.currentTimeMillis()) {
                            FileSizeUtils.deleteFile(path);
                            throw new IllegalArgumentException("Time out");
                        }

                        return record;
                    } catch (Exception e) {
                        // Any failure, including unreadable or expired files, yields a blank
                        // record with code 0. The subscriber filters those out, which also hides a
                        // real record saved with code 0.
                        return new NetRecord();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(record -> {
                    // Runs on the main thread, so the callback can update views directly.
                    if (record != null && record.getCode() != 0 && callback != null) {
                        callback.onRecordLoaded(record);
                    }
                });
    }

    @Override
    public void saveRecord(@NonNull NetRecord record) {
        // Returns at once while the file write runs on a pool thread, so a record may not be on
        // disk yet if getRecord runs right after.
        ThreadPools.getInstance().execute2(new SafeRunnable() {
            @Override
            public void safeRun() throws Exception {
                saveCrashInfoFile(record);
            }
        });
    }

    /**
     * 将网络记录写入文件
     */
    private void saveCrashInfoFile(NetRecord record) throws IOException {
        long timestamp = System.currentTimeMillis();
        // The file name carries the save time in milliseconds, as network-<millis>.txt.
        String time = "network-" + timestamp + ".txt";
        // The save is skipped silently when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = FileSizeUtils.getDirPath(DIR_NAME);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(path + File.separator + time);
            fos.write(JSON.toJSONString(record).getBytes());
            fos.close();
        }
    }

    /**
     * 当前服务的版本号
     */
    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        // Returns the same path string as servicePath in the ServiceRegistration annotation.
        return "com.elsazo.luckyomp.modules.test.net.NetRecordServiceImpl";
    }
}
