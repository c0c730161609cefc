/*
 * Collects network records that share a hash and lets the list cycle through them one at a time.
 * addNetRecord re-sorts the list after each insert. hashCode is taken from the first record, which
 * lets TestNetRecordActivity match new records to a group. next walks the records round-robin with
 * current as the cursor, and reset puts the cursor back to the start before a bind.
 */
package com.elsazo.luckyomp.modules.test.net;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetRecordGroup implements IItem, Serializable {

    /**
     * Index of the record the next call to next() returns. Just after a call, it equals the
     * 1-based position of the record that was returned.
     */
    private int current = 0;

    private List<NetRecord> netRecordList = new ArrayList<>();

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public void reset() {
        current = 0;
    }

    public void addNetRecord(NetRecord record) {
        if (record != null) {
            netRecordList.add(record);
            // Re-sorts on every add. A record with a 401 detail or a code other than 200 is placed
            // ahead; otherwise records are ordered by time string descending. That puts newer
            // records first only when all time strings share a format that sorts lexically.
            Collections.sort(netRecordList, (record1, record2) -> {
                if (record1.is401Error() || record1.getCode() != 200) {
                    return -1;
                }
                if (record2.is401Error() || record2.getCode() != 200) {
                    return 1;
                }
                return record2.getTime().compareTo(record1.getTime());
            });
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality is hash equality, so two groups whose first records share url and code are
        // equal.
        return obj.hashCode() == this.hashCode();
    }

    @Override
    public int hashCode() {
        if (netRecordList.isEmpty()) {
            // An empty group falls back to the identity hash.
            return super.hashCode();
        }
        return netRecordList.get(0).hashCode();
    }

    public NetRecord next() {
        if (netRecordList.isEmpty()) {
            return null;
        }
        // Wraps before reading. With 3 records, calls return index 0, 1 and 2, then 3 % 3 = 0
        // again.
        current = current % netRecordList.size();
        NetRecord record = netRecordList.get(current);
        ++current;
        return record;
    }

    public int getCount() {
        return netRecordList.size();
    }

    public int getCurrent() {
        return current;
    }
}
