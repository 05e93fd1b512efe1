package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.view.View;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;

/**
 * 选择图片的弹框：拍照或从相册选择，结果经 GalleryFinal 交给调用者的回调（带上调用者的 requestCode）。
 */
public class SelectPhotoDialog extends BaseDialog implements View.OnClickListener {

    private final int maxCount;
    private final boolean single;
    private final int requestCode;
    private final GalleryFinal.OnHanlderResultCallback callback;

    /**
     * @param maxCount 相册最多可选几张
     * @param single   true 时相册只选一张（头像）
     */
    public SelectPhotoDialog(int maxCount, boolean single, BaseActivity activity, int requestCode,
                             GalleryFinal.OnHanlderResultCallback callback) {
        super(activity, R.layout.dialog_select_source);
        this.maxCount = maxCount;
        this.single = single;
        this.requestCode = requestCode;
        this.callback = callback;
        TextView tvCamera = getView(R.id.tv_camera);
        TextView tvAlbum = getView(R.id.tv_album);
        tvCamera.setText("拍照");
        tvAlbum.setText("从相册选择");
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_camera:
                GalleryFinal.openCamera(requestCode, callback);
                break;
            case R.id.tv_album:
                if (single || maxCount <= 1) {
                    GalleryFinal.openGallerySingle(requestCode, callback);
                } else {
                    GalleryFinal.openGalleryMuti(requestCode, maxCount, callback);
                }
                break;
        }
    }
}
