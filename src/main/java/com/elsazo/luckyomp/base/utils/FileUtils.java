/*
 * Turns the forms a file reference arrives in into plain local paths. getPathFromUri tries the
 * Uri's own path, then the media store's DATA column, then copies the stream into the cache
 * folder. getFilePath builds on FileSizeUtils.getDirPath, so its directory exists once the call
 * returns.
 */
package com.elsazo.luckyomp.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Paths of picked and cached files: a content or file Uri to a local path, a "file://" url to a
 * path, and file names in the app's working directories.
 */
public final class FileUtils {
    private static final String FILE_SCHEME_PREFIX = "file://";

    private FileUtils() {
    }

    /**
     * The local path of a picked Uri. A file Uri gives its path; a content Uri gives the media
     * store's path when it has one, else the content is copied into the app's cache folder and
     * that copy's path is returned. Null when it can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the filesystem path, so no query or copy is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String data = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                // The DATA column is used only if it names a file this process can read; otherwise
                // the display name is kept for the copy below.
                if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
                    return data;
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String displayName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                // getName strips any directory parts from the display name, so the copy always
                // lands directly in the cache folder.
                name = displayName == null ? null : new File(displayName).getName();
            }
        } catch (RuntimeException e) {
            // A provider that can't be queried still may be opened as a stream below.
        }
        if (TextUtils.isEmpty(name)) {
            // Without a usable display name the last Uri segment is used, or the current time in
            // milliseconds when the Uri has none.
            name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        }
        // A cached copy with the same name is overwritten, because FileOutputStream truncates an
        // existing file.
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // Any read or write failure, or a provider refusing to open the Uri, ends with null
            // rather than an exception.
            return null;
        }
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** A local path from a path or a "file://" url. */
    public static String resolvePath(String path) {
        if (path != null && path.startsWith(FILE_SCHEME_PREFIX)) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /** The path of a file named name in the app's working directory dir (created when missing). */
    public static String getFilePath(String dir, String name) {
        return new File(FileSizeUtils.getDirPath(dir), name).getAbsolutePath();
    }

    /** The md5 of a text's UTF-8 bytes as 32 lower-case hex digits; "" for null. */
    public static String toMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // BigInteger drops leading zero bytes, so the %032x format pads the digest back to 32
            // digits.
            return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
