/*
 * Resolves the app's working folders under AppContext.application and runs plain java.io work on
 * them. getDirPath prefers external files storage, falls back to internal storage and always
 * creates the folder through ensureDirectory. The other methods take any path and report failure
 * through their return value (false, an empty list or an empty string), except readFile, which
 * throws.
 */
package com.elsazo.luckyomp.base.utils;

import android.content.Context;

import com.elsazo.luckyomp.base.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's working directories under its external files folder, and the file operations done on
 * them: size text, md5, listing, reading and deleting.
 */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /** A byte count as text, e.g. "512B", "1.50KB", "2.00MB". */
    public static String formatFileSize(double size) {
        // Each branch divides by the unit it names; 1536 bytes falls in the second branch and
        // prints 1.50KB.
        if (size < 1024) {
            return String.format(Locale.US, "%.0fB", size);
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024 * 1024 * 1024));
    }

    /** Creates the directory and its parents when missing. */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        // True when the directory already exists or mkdirs created it; false when a file blocks
        // the path or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The path of a named directory in the app's external files folder (the internal files folder
     * when no external storage is there); the directory is created.
     */
    public static String getDirPath(String name) {
        Context context = AppContext.application;
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage is unavailable, so the same name is
        // used under internal storage instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        ensureDirectory(dir.getAbsolutePath());
        return dir.getAbsolutePath();
    }

    /** Where a file is downloaded before it is saved elsewhere: the app's cache folder. */
    public static String getSavePath() {
        return AppContext.application.getCacheDir().getAbsolutePath();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory; listFiles is null
        // for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only this top-level delete decides the result; a child that could not be deleted makes
        // it fail too, because the directory stays non-empty.
        return file.delete();
    }

    /** The paths of the files in a directory, sorted by name; empty when there are none. */
    public static List<String> listFilePaths(String dirPath) {
        List<String> paths = new ArrayList<>();
        // The filter skips subdirectories; listFiles returns null when the path is not a readable
        // directory, and that maps to the empty list.
        File[] files = new File(dirPath).listFiles(File::isFile);
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The whole content of a text file in UTF-8. */
    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the file length up front. read may return fewer bytes than
            // asked, hence the loop, and a file that shrank meanwhile ends it early at -1, so only
            // the bytes read are decoded.
            byte[] data = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        }
    }

    /** The md5 of a file's bytes as 32 lower-case hex digits; "" when it can't be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            // BigInteger drops leading zero bytes, so %032x pads back to the full 32 digits of a
            // 16-byte digest.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
