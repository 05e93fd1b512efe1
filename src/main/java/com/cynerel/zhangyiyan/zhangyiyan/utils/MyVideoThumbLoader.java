package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * 取视频的缩略图（作视频封面）。
 */
public class MyVideoThumbLoader {

    private MyVideoThumbLoader() {
    }

    /**
     * Never null: the callers save and show the result, so a plain grey picture stands in when the
     * video gives no frame.
     */
    public static Bitmap getVideoThumb2(String videoPath) {
        // Null when the platform can't decode a frame from the path.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            // A mutable 4:3 picture, 320×240, so eraseColor can fill it with dark grey.
            bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
        }
        return bitmap;
    }
}
