/*
 * Stores named values as serialized blobs in one SQLite table of the session's database and reads
 * them back. The constructor makes sure the table exists. saveProperty serializes with
 * ObjectOutputStream and upserts by name, getProperty reverses that and falls back to a default,
 * and deleteProperty removes the row. Saving and reading print their failures and swallow them, so
 * callers never see an exception from either.
 */
package com.elsazo.luckyomp.greendao.sqlite;

import android.database.Cursor;

import com.elsazo.luckyomp.base.service.common.PreferenceService;
import com.elsazo.luckyomp.greendao.sqlite.base.BaseDaoService;
import com.elsazo.service.ServiceRegistration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * PreferenceService kept in the greenDAO database: each property is one row of the PREFERENCE
 * table, its value stored Java-serialized.
 */
@ServiceRegistration(
        serviceApi = PreferenceService.class,
        servicePath = "com.elsazo.luckyomp.greendao.sqlite.PreferenceServiceImpl"
)
public class PreferenceServiceImpl extends BaseDaoService implements PreferenceService {

    public PreferenceServiceImpl() {
        // Runs after BaseDaoService has opened the session, so every later call can rely on the
        // table being there.
        mDaoSession.getDatabase().execSQL(
                "CREATE TABLE IF NOT EXISTS \"PREFERENCE\" (\"NAME\" TEXT PRIMARY KEY NOT NULL, \"VALUE\" BLOB)");
    }

    @Override
    public void saveProperty(String propertyName, Serializable Value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(Value);
            }
            // NAME is the primary key, so saving under an existing name replaces its value instead
            // of adding a row.
            mDaoSession.getDatabase().execSQL("INSERT OR REPLACE INTO \"PREFERENCE\" (\"NAME\", \"VALUE\") VALUES (?, ?)",
                    new Object[]{propertyName, bytes.toByteArray()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> T getProperty(String propertyName) {
        return getProperty(propertyName, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String propertyName, T defaultValue) {
        try (Cursor cursor = mDaoSession.getDatabase().rawQuery(
                "SELECT \"VALUE\" FROM \"PREFERENCE\" WHERE \"NAME\" = ?", new String[]{propertyName})) {
            // A missing row, a NULL blob or bytes that no longer deserialize all end in the
            // default. A property saved as null comes back as null, because writeObject(null)
            // still stores a non-empty blob.
            if (cursor.moveToFirst()) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)))) {
                    // The cast is unchecked: a stored value of another type only fails where the
                    // caller uses the result as T.
                    return (T) in.readObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public void deleteProperty(String key) {
        mDaoSession.getDatabase().execSQL("DELETE FROM \"PREFERENCE\" WHERE \"NAME\" = ?", new Object[]{key});
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.luckyomp.greendao.sqlite.PreferenceServiceImpl";
    }
}
