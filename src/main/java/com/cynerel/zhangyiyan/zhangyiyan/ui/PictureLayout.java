/*
 * Provides a photo tile: a placeholder layout with a full-size CENTER_CROP ImageView stacked on
 * top. After config(requestCode), clicking the tile opens SelectPhotoDialog with this view as the
 * gallery callback. A successful result with the matching code passes the first photo's path to
 * compressImage. That method compresses the photo on a background pool and hands the resulting
 * file back to the main thread in upLoadImage. setImageView instead shows an existing image URL
 * through Glide, and removeImgUrl returns the tile to its placeholder state.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.utils.DisplayUtil;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SelectPhotoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.utils.BitmapUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements both listener interfaces so the same instance can be passed as click handler and as
 * the gallery result callback.
 */
public class PictureLayout extends FrameLayout implements View.OnClickListener, GalleryFinal.OnHanlderResultCallback {

    public static final String TAG = "PictureLayout";
    private Context context;
    private View view;
    private ImageView imageView;
    private LinearLayout ll_photo;
    private LinearLayout ll_photo1;
    private ImageView iv_photo;
    /**
     * Set by config; gallery results carrying any other code are ignored, which lets several tiles
     * share one picker.
     */
    private int requestCode;
    /**
     * Null until setImageView or setImgUrl supplies a value; removeImgUrl sets it back to null.
     */
    private String imgUrl=null;
    private ImageView iv_photo1;
    private ProgressDialog dialog;

    public PictureLayout(Context context) {
        super(context);
        initUI(context, null);
    }

    public PictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs);
    }

    public PictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, attrs);
    }

    private void initUI(Context context, AttributeSet attrs) {
        this.context = context;
        dialog=new ProgressDialog(context);
        dialog.setMsg("上传图片中...");
        // Inflated without attaching, then added explicitly, so the overlay ImageView added
        // afterwards is drawn above it.
        view = LayoutInflater.from(context).inflate(R.layout.img_background, this, false);
        ll_photo= (LinearLayout) view.findViewById(R.id.ll_photo);
        ll_photo1= (LinearLayout) view.findViewById(R.id.ll_photo1);
        iv_photo= (ImageView) view.findViewById(R.id.iv_photo);
        iv_photo1 = (ImageView) view.findViewById(R.id.iv_photo1);
        addView(view);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The overlay covers the whole tile.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void config(int requestCode) {
        this.requestCode=requestCode;
        imageView.setOnClickListener(this);
        ll_photo.setOnClickListener(this);

    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 移除图片如果想更换已经选好的图片，可以先移除图片调用此方法
     */
    public void removeImgUrl(){
        // Nothing in this class adds the overlay back, so after removal, clicks reach only the
        // listener on ll_photo.
        removeView(imageView);
        imgUrl=null;
        iv_photo.setVisibility(VISIBLE);
        ll_photo1.setVisibility(VISIBLE);
        iv_photo1.setImageDrawable(null);
        iv_photo1.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The view's context must be a BaseActivity, or this cast throws ClassCastException.
        SelectPhotoDialog dialog=new SelectPhotoDialog(9,false, (BaseActivity) getContext(),requestCode,this);
        dialog.show();

    }


    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        Log.i("test111", "onHanlderSuccess");
        Log.i("test111", "reqeustCode:" + reqeustCode);
        // Only the first photo in the result list is used.
        if (reqeustCode == requestCode) {
                PhotoInfo photoInfo = resultList.get(0);
                String path = photoInfo.getPhotoPath();
                compressImage(path);
        }

    }

    private void compressImage(String path) {

        // Compression runs on the shared thread pool to keep file work off the main thread.
        RemoteDataHandler.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                Log.i(TAG, "压缩前"+file.length()/1024+"K");
                File dir = new File(Constants.CACHE_IMAGE);
                // Every compression writes to the same output path, so each new pick overwrites
                // the previous compressed file.
                String outPath = dir.getAbsolutePath() + "temp.jpg";
                 file = BitmapUtils.compressBitmap(path, outPath, 0.0F);
                Log.i(TAG, "压缩后: "+file.length()/1024+"K");
                final File finalFile = file;
                // Posting to the main looper lets upLoadImage touch the UI, since this code runs
                // on a pool thread.
                Looper mainLooper = context.getMainLooper();
                Handler handler = new Handler(mainLooper);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        upLoadImage(finalFile);
                    }
                });


            }
        });
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        ToastUtils.show(context, errorMsg);
    }

    /**
     * 上传图片
     *   @param file
     */
    private void upLoadImage(File file) {
        ToastUtils.show(context, "upLoadImage()");
    }

    /**
     * Writes the bitmap as PNG, for which the quality argument has no effect; the File is returned
     * even when writing threw.
     */
    private File saveMyBitmap(Bitmap b, String path) {
        File resultFile = new File(path);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(resultFile);
            bos = new BufferedOutputStream(fos);
            b.compress(Bitmap.CompressFormat.PNG, 100, bos);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    // the buffered stream must be flushed before its underlying stream is closed
                    bos.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultFile;
    }


    public void setImageView(String imgUrl) {

        // A null URL leaves the current image, placeholder and stored URL unchanged.
        if (imgUrl!=null) {
            this.imgUrl = imgUrl;
            iv_photo1.setVisibility(View.VISIBLE);
            ll_photo1.setVisibility(View.GONE);
            Glide.with(context).load(imgUrl).into(iv_photo1);
        }
    }

    /**
     * Draws a rounded rectangle with a 4dp corner radius onto the incoming bitmap itself and
     * returns that bitmap, without taking one from the pool.
     */
    private class RectBitmapTransform extends BitmapTransformation {

        private final Paint paint;
        private int corner;
        private final RectF rect;

        public RectBitmapTransform(Context context) {
            super(context);
            corner = DisplayUtil.dip2px(context, 4.0F);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rect = new RectF();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Canvas canvas = new Canvas(toTransform);
            rect.set(0, 0, outWidth, outHeight);
            canvas.drawRoundRect(rect, corner, corner, paint);
            return toTransform;
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
