package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** longest side of a compressed picture, in pixels */
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * Scales the picture at srcPath down to at most MAX_SIDE pixels and writes it as a JPEG to
     * outPath. With maxSizeKb > 0 the quality is lowered until the file fits that size.
     * Returns the written file, or the source file when the picture cannot be read or written.
     */
    public static File compressBitmap(String srcPath, String outPath, float maxSizeKb) {
        File src = new File(srcPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size, without pixels; for an unreadable file the sizes are not positive,
        // the loop does not run, and the decode below returns null.
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the power-of-two sample until the longest side fits; a 4000 px side gives sample
        // 4 and 1000 px.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return src;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality drops in steps of 10 from 80; if the picture is still too large at quality 10,
        // that result is written anyway.
        while (maxSizeKb > 0 && bytes.size() / 1024f > maxSizeKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The pixels are no longer needed once the JPEG bytes are in memory.
        bitmap.recycle();
        File out = new File(outPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bytes.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }
}
