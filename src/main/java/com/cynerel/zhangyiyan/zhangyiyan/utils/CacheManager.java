package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches: the internal cache dir (which holds Constants' image,
 * temp, voice and html dirs and Glide's disk cache) and the external cache dir.
 */
public class CacheManager {

    private CacheManager() {
    }

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Must run on the main thread (Glide's memory cache is cleared there).
     */
    public static void clearAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory() on the main thread.
        Glide.get(appContext).clearMemory();
        // Glide clears its own disk cache so its journal stays valid; it refuses the main thread.
        Thread glideDisk = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        });
        glideDisk.start();
        try {
            // Blocks the calling thread until the disk cache is cleared, so deleting the other
            // files does not overlap it.
            glideDisk.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        File glideDir = Glide.getPhotoCacheDir(appContext);
        // Glide's own directory is skipped at every depth; only the contents are deleted, never
        // the cache root itself.
        deleteContents(context.getCacheDir(), glideDir);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir(), glideDir);
        }
        // The app writes into these dirs later, so they are made again.
        Constants.init(appContext);
    }

    private static void deleteContents(File dir, File keep) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.equals(keep)) {
                continue;
            }
            if (child.isDirectory()) {
                deleteContents(child, keep);
            }
            // Contents go first because File.delete() fails on a directory that is not empty.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 1024-based units, for example 1536 gives "1.50KB"; Locale.CHINA fixes "." as the decimal
     * mark.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024d);
    }
}
