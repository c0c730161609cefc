/*
 * Keeps every inserted media row in one in-memory SQLite table and answers the provider calls from
 * it. insert fills in a file path under external storage, a mime type, display and bucket names
 * and timestamps. query first refreshes each row's size from its file on disk, then narrows the
 * rows by the uri's media type, its trailing id and the caller's selection. openFile and getType
 * look up a single item through query. Rows live only as long as the provider instance, since the
 * database has no file behind it.
 */
package com.elsazo.luckyomp.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part: a device's media store (authority "media"), which Robolectric lacks. What an
 * app inserts into the images or video table is kept with a file in the external storage, under
 * its relative path and name, and listed back to a query with its selection and order (a
 * gallery save shows up in the album picker). Item uris open their file.
 */
public class DeviceMediaStore extends ContentProvider {

    /**
     * Media type codes written to the media_type column by insert and matched by query's filter; 0
     * is reserved for the plain files table.
     */
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // With a null path SQLite opens an in-memory database, so every new provider starts with
        // an empty store.
        db = SQLiteDatabase.create(null);
        // One table holds images and video alike, told apart by media_type. Columns that insert
        // never sets read back as null, except _size, orientation, is_pending and is_trashed,
        // which default to 0.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, relative_path TEXT, mime_type TEXT, media_type INTEGER,"
                + " _size INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " bucket_display_name TEXT, width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0,"
                + " duration INTEGER, is_pending INTEGER DEFAULT 0, is_trashed INTEGER DEFAULT 0)");
        return true;
    }

    /** The media type a table uri holds (images or video), or 0 for the files table. */
    private static int mediaType(Uri uri) {
        // Any path segment counts, so both .../images/media and .../images/media/7 are images; a
        // uri naming both images and video is treated as images.
        List<String> segments = uri.getPathSegments();
        if (segments.contains("images")) {
            return IMAGE;
        }
        return segments.contains("video") ? VIDEO : 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = mediaType(uri);
        ContentValues row = new ContentValues(values);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // A caller that passes its own _data keeps it. Otherwise the path is built from
        // RELATIVE_PATH (Pictures when absent) and the display name: "DCIM/Camera" with "a.jpg"
        // gives <external storage>/DCIM/Camera/a.jpg.
        if (!values.containsKey(MediaStore.MediaColumns.DATA)) {
            String folder = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                    ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
            row.put(MediaStore.MediaColumns.DATA,
                    new File(new File(Environment.getExternalStorageDirectory(), folder), name).getPath());
        }
        // The display and bucket names below are both taken from this path, so a given _data wins
        // over any DISPLAY_NAME passed with it.
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        if (!values.containsKey(MediaStore.MediaColumns.MIME_TYPE)) {
            // The files table gets image/jpeg as well, matching the image type it is recorded
            // under below.
            row.put(MediaStore.MediaColumns.MIME_TYPE, type == VIDEO ? "video/mp4" : "image/jpeg");
        }
        long now = System.currentTimeMillis();
        // A row inserted through the files uri is recorded as an image, so a query on the images
        // table lists it.
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type == 0 ? IMAGE : type);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The bucket is the parent folder's name, e.g. "Camera" for DCIM/Camera/a.jpg, which is
        // what an album list groups by.
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // DATE_ADDED and DATE_MODIFIED are stored in seconds and DATE_TAKEN in milliseconds, the
        // units those columns use.
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        // The new id is appended to the table uri the caller used, giving an item uri that isItem
        // accepts and openFile can open. A failed insert yields -1, which isItem rejects.
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Thumbnail queries return an empty cursor that has the requested columns.
        if (uri.getPathSegments().contains("thumbnails")) {
            // the device has made no thumbnails: a loader opens the item itself
            return new MatrixCursor(projection);
        }
        // a file's size is what has been written to it by now
        try (Cursor files = db.query("files", new String[] {"_id", "_data"}, null, null, null, null, null)) {
            // Every row is refreshed on every query, whatever the uri. A row exists before its
            // file is written through openFile, and a file not yet created has length 0.
            while (files.moveToNext()) {
                db.execSQL("UPDATE files SET _size = ? WHERE _id = ?",
                        new Object[] {new File(files.getString(1)).length(), files.getLong(0)});
            }
        }
        // Clauses are joined with AND, and args are added in the same order as their placeholders:
        // type first, then id, then the caller's own args.
        List<String> clauses = new ArrayList<>();
        List<String> args = new ArrayList<>();
        int type = mediaType(uri);
        if (type != 0) {
            clauses.add("media_type = ?");
            args.add(String.valueOf(type));
        }
        // An item uri such as .../images/media/7 is limited to _id 7 as well as to the images
        // type.
        if (isItem(uri)) {
            clauses.add("_id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            // The parentheses keep an OR inside the caller's selection from escaping the AND with
            // the type and id clauses.
            clauses.add("(" + selection + ")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        // With no clauses the whole table is returned; sortOrder is passed through unchanged.
        return db.query("files", projection, clauses.isEmpty() ? null : String.join(" AND ", clauses),
                args.toArray(new String[0]), null, null, sortOrder);
    }

    /**
     * A uri is an item only when its last segment is all digits, e.g. "7". A table uri such as
     * .../images/media ends in "media" and is not one.
     */
    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Only item uris open. A table uri, or an id with no row, gives FileNotFoundException.
            if (!isItem(uri) || !row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(row.getString(0));
            // The folder is created on open so a fresh path from insert can be written; mode
            // strings such as "w" or "rw" go through parseMode.
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[] {MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // Null for table uris and for ids with no row.
            return isItem(uri) && row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** Nothing the app runs updates or deletes a row. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
