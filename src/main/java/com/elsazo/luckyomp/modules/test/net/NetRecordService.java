/*
 * Service contract for storing captured network records, reading them back one at a time through a
 * callback, and clearing all stored records.
 */
package com.elsazo.luckyomp.modules.test.net;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceDescriptor;

public interface NetRecordService extends ServiceDescriptor {

    void clearRecord();

    /**
     * Results arrive through the callback, one call per record, not as a return value.
     */
    void getRecord(RecordCallback callback);

    void saveRecord(@NonNull NetRecord record);

    /**
     * 回调接口
     */
    interface RecordCallback {

        void onRecordLoaded(@NonNull NetRecord record);
    }
}
