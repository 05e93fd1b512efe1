package com.cynerel.zhangyiyan.zhangyiyan.utils;

import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;

import java.io.File;
import java.io.IOException;

/**
 * 上传前压缩图片：压缩后的 JPEG 放在 Constants.CACHE_DIR_UPLOADING_IMG，每次一个新文件（几张图同时上传）。
 */
public class GetUpLoadPicUtils {

    private GetUpLoadPicUtils() {
    }

    /**
     * Never null: when the picture cannot be compressed, the original file is returned.
     */
    public static File getPic(String path) {
        try {
            // createTempFile gives each call a unique name so concurrent uploads never overwrite
            // each other; if it fails, the original path is returned.
            File out = File.createTempFile("upload", ".jpg", new File(Constants.CACHE_DIR_UPLOADING_IMG));
            // 0f sets no size limit, so the picture is only scaled down to at most 1280 px and
            // saved as a quality-80 JPEG.
            return BitmapUtils.compressBitmap(path, out.getPath(), 0f);
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        }
    }
}
