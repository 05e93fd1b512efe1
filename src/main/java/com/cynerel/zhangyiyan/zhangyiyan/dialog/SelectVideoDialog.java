package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

/**
 * 选择视频的弹框：录像或从相册选一个视频。两条路都经系统界面返回一个视频的 content Uri，
 * 交给 activity 的 onActivityResult，请求码为 requestCode + 1（调用者按 data.getData() 读路径的那一支）。
 * 总是只选一个视频，所以 maxCount 和 single 不起作用。
 */
public class SelectVideoDialog extends BaseDialog implements View.OnClickListener {

    private final Activity activity;
    private final int requestCode;

    public SelectVideoDialog(int maxCount, boolean single, Activity activity, int requestCode) {
        super(activity, R.layout.dialog_select_source);
        this.activity = activity;
        this.requestCode = requestCode;
        TextView tvCamera = getView(R.id.tv_camera);
        TextView tvAlbum = getView(R.id.tv_album);
        tvCamera.setText("录像");
        tvAlbum.setText("从相册选择");
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Intent intent;
        if (v.getId() == R.id.tv_camera) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        try {
            activity.startActivityForResult(intent, requestCode + 1);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "没有可用的相机或相册");
        }
    }
}
