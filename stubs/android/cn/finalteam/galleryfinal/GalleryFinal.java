// Stand-in for GalleryFinal: picks images through the system's picker or camera (GalleryPickActivity), copies each
// to a file of the app and hands the files' paths to the callback. Nothing is called back when the user cancels.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    private static int requestCode;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, false, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, false, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, true, callback);
    }

    private static void open(int requestCode, int maxSize, boolean camera, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请初始化GalleryFinal");
            }
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Intent intent = new Intent(coreConfig.context, GalleryPickActivity.class);
        intent.putExtra(GalleryPickActivity.EXTRA_CAMERA, camera);
        intent.putExtra(GalleryPickActivity.EXTRA_MAX, maxSize);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }

    /** Called by GalleryPickActivity once: photos on success, an error message, or neither when cancelled. */
    static void deliver(List<PhotoInfo> photos, String error) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb == null || (photos == null && error == null)) {
            return;
        }
        if (error != null) {
            cb.onHanlderFailure(requestCode, error);
        } else {
            cb.onHanlderSuccess(requestCode, photos);
        }
    }
}
