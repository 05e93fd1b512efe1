/*
 * Collects up to nine photos and at most one video for an order, uploads them, and records their
 * server URLs against an order on the server. initView reads the order data and any preselected
 * media from the launching intent, and GridViewAdapter renders pics. The upload button picks one
 * of two flows from relesaeWhat and stores the choice in Word.orderType, which upLoadPics'
 * callback reads later. upLoadPics posts one file per call and shares index, holderList, urls,
 * coverpic and coverUrl across calls; once the response count reaches the expected total, it
 * uploads the video through UpLoadVideoUtils if there is one, then calls addInfoToServer or
 * addDaJiaKanInfo. Payment goes through PaySuccessDialog, either directly, after a price lookup,
 * or after a dajiakan record is created.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollGridView;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.JiaGeBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.PicHolder;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseDaJiaKanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UpLoadPicBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PaySuccessDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SelectPhotoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SelectVideoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.PictureLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetUpLoadPicUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyVideoThumbLoader;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.UpLoadVideoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

//上传图片和视频
public class UpLoadPicAndVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife in onCreate, so none of these views can be used before ButterKnife.bind
     * has run.
     */
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    @Bind(R.id.gv_pics_)
    NoScrollGridView gv_pics_;
    @Bind(R.id.iv_video)
    ImageView iv_video;
    @Bind(R.id.tv_zhu_yi)
    TextView tv_zhu_yi;
    @Bind(R.id.tv_tishi1)
    TextView tv_tishi1;
    @Bind(R.id.tv_tishi2)
    TextView tv_tishi2;
    /**
     * Broadcast action that the inner receiver listens for; when it arrives, the receiver forwards
     * a payment-success notice to PayCallback.
     */
    public static final String STATE_ALIPAY_SUCCESS = "state_alipay_successs";
    /**
     * Most of these come from intent extras in initView; coverpic is filled from the upload
     * response for photo position 1, and urlLast is rebuilt as a comma-joined URL list whenever
     * data is submitted.
     */
    private String coverpic, price, startNum, userid, relesaeWhat, needPay, reUpLoad, starnum, urlLast;
    /**
     * position holds the last tapped photo cell; daJiaKanID is the record id returned by the
     * savelook request; failID stays -1 unless the intent supplies one, and the pay-retry and
     * re-upload branches need it to be something other than -1.
     */
    private int
            position = -1, type, daJiaKanID, failID = -1;
    /**
     * Local file paths of the chosen photos; list order sets the grid order and the 1-based upload
     * positions, so element 0 is uploaded as position 1 and becomes the cover picture.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * photoPath is the camera photo passed in the intent bundle; coverUrl is the server URL
     * returned for the video thumbnail upload, which uses position 100.
     */
    private String photoPath, coverUrl;
    private GridViewAdapter adapter;
    private String videoPath = null;
    /**
     * JPEG thumbnail of the current video, written by saveBitmapFile; it is what gets uploaded as
     * the video cover and is passed to every payment and failure dialog.
     */
    private File file;
    /**
     * Copied from the price-retry payment dialog's close flag when that dialog is dismissed; while
     * true, an upload tap in the orderType 1 flow is refused.
     */
    private boolean isFormClose = false;
    /**
     * Stays 0 until a dajiakan record has been created, then becomes 1, so a later releaseDaJiaKan
     * call reuses daJiaKanID instead of creating a second record.
     */
    private int isTv_upload = 0;
    private PaySuccessDialog paySuccessDialog;
    private boolean onClickCancelButton = false;
    private AliPayReceiver alipayReceiver;
    /**
     * Counts every upload response, successful or not, across all upLoadPics calls; the callback
     * compares it with the number of files expected to decide when a batch is finished.
     */
    private int index = 0;
    /**
     * Server URLs of the successfully uploaded photos, rebuilt in position order from holderList
     * after each photo response.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Pairs each uploaded photo URL with its position; it is sorted with PicHolder's natural
     * ordering so that urls can be rebuilt in a fixed order even when responses arrive out of
     * order.
     */
    private List<PicHolder> holderList = new
            ArrayList<PicHolder>();
    private List<JiaGeBean.DataEntity> jiaGeList;
    /**
     * A non-empty value means a dajiakan record already exists; the upload then skips the price
     * and payment steps, and unfinishedDaJiaKanID is sent as lookid and parsed to an int for
     * failure dialogs.
     */
    private String unfinishedDaJiaKan;
    private String unfinishedDaJiaKanID;
    /**
     * Passed only to the payment dialog that getPrice opens.
     */
    private String beuserid;


    /**
     * Views are bound before initView because initView writes text and listeners into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_pic_and_video);
        ButterKnife.bind(this);
        initView();

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        alipayReceiver = new AliPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATE_ALIPAY_SUCCESS);
        registerReceiver(alipayReceiver, filter);
    }

    /**
     * Only type is saved; everything else is rebuilt from the intent when onCreate runs again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("TYPE", type);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the saved type replaces the value initView read from the intent.
        type = savedInstanceState.getInt("TYPE");

    }

    /**
     * 初始化界面
     */
    private void initView() {
        headTitle.setText("上传图片和视频");
        fanhui.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        // Every piece of order data for this screen arrives as an intent extra; missing string
        // extras stay null, and missing int extras take the given defaults.
        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        userid = intent.getStringExtra("userid");
        startNum = intent.getStringExtra("startNum");
        relesaeWhat = intent.getStringExtra("relesaeWhat");
        type = intent.getIntExtra("TYPE", -1);
        needPay = intent.getStringExtra("needPay");
        starnum = intent.getStringExtra("starnum");
        beuserid = intent.getStringExtra("beuserid");
        failID = intent.getIntExtra("failID", -1);
        reUpLoad = intent.getStringExtra("reUpLoad");
        failID = intent.getIntExtra("failID", -1);
        // Photos passed in are added first, so a camera photo from the bundle below is appended
        // after them.
        if (intent.getStringArrayListExtra("pics") != null) {
            pics.addAll(intent.getStringArrayListExtra("pics"));

        }
        // The "camer" entry carries a PhotoInfo; its path is added to pics as one more chosen
        // photo.
        Bundle bundle = intent.getBundleExtra("Bundle");
        if (bundle != null) {
            PhotoInfo photoInfo = (PhotoInfo) bundle.getSerializable("camer");
            photoPath = photoInfo.getPhotoPath();
            pics.add(photoPath);
        }
        // Called after pics is filled so the grid shows the passed-in photos on its first layout.
        setPicData();
        //视频
        videoPath = intent.getStringExtra("videoPath");
        // The thumbnail is saved to a file because that file, not the video, is what gets uploaded
        // as the cover image.
        if (videoPath != null) {
            //取视频缩略图并保存成图片文件
            Bitmap bitmap = MyVideoThumbLoader.getVideoThumb2(videoPath);
            file = saveBitmapFile(bitmap);
            iv_video.setImageBitmap(bitmap);
        }
        // The dajiakan flow allows photos or a video but not both, so its hint lines differ from
        // the other flow's.
        if (relesaeWhat != null && relesaeWhat.equals("dajiakan")) {
            tv_tishi1.setText(
                    "1:每次只能上传同一件东西的图片或视频!");
            tv_tishi2.setText("2:图片和视频不能同时上传!");
        } else {
            tv_tishi1.setText(
                    "1:每次只能上传同一件东西的图片和视频!");
            tv_tishi2.setText("2:视频只作为辅助鉴定资料!");
        }
        unfinishedDaJiaKan = intent.getStringExtra("unfinishedDaJiaKan");
        unfinishedDaJiaKanID = intent.getStringExtra("unfinishedDaJiaKanID");
    }

    // 网格展示已经选择了的图片
    private void setPicData() {
        // The adapter reads the pics field directly, so later changes only need
        // notifyDataSetChanged, even when pics is replaced by a new list.
        adapter = new GridViewAdapter();
        gv_pics_.setAdapter(adapter);
        gv_pics_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells whose index is at or past pics.size() are empty add-slots; for example,
                // with 3 photos, tapping cell 3 gives 4 > 3 and opens the picker, while tapping
                // cell 2 opens the viewer.
                if (position + 1 > pics.size()) {
                    // A dajiakan order that already has a video refuses more photos, matching the
                    // one-kind rule enforced again at upload time.
                    if (relesaeWhat != null && relesaeWhat.equals("dajiakan") && videoPath != null) {

                        ToastUtils.show(UpLoadPicAndVideoActivity.this, "大家看只能上传图片或视频中的一种");
                    } else {
                        //选择照片
                        SelectPhotoDialog takePhotoDialog = new SelectPhotoDialog(9 - pics.size(), false, UpLoadPicAndVideoActivity.this, 1,
                                new GalleryFinal.OnHanlderResultCallback() {
                                    @Override
                                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                        // New picks are appended in the order the picker returns
                                        // them, which becomes their upload position order.
                                        for (int i = 0; i < resultList.size(); i++) {
                                            pics.add(resultList.get(i).getPhotoPath());
                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onHanlderFailure(int requestCode, String errorMsg) {


                                    }
                                });
                        takePhotoDialog.show();
                    }
                } else {
                    // Opens the large-image viewer at the tapped photo under request code 2;
                    // onActivityResult may replace pics with the viewer's returned list.
                    UpLoadPicAndVideoActivity.this.position = position;
                    Intent intent = new Intent(UpLoadPicAndVideoActivity.this, DaTuActivity.class);
                    intent.putStringArrayListExtra("JieGuoUrlsss", pics);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns extra photo paths that are appended to the current selection.
        if (requestCode == 1 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            pics.addAll(images);
            adapter.notifyDataSetChanged();
        }
        // Request code 2 is shared by the photo viewer and the video player: a returned
        // "jieGuoUrl" list replaces pics outright, and a path of "-1" clears the video and
        // restores the add icon.
        if (requestCode == 2 && data != null) {
            ArrayList<String> jieGuoUrls = data.getStringArrayListExtra("jieGuoUrl");
            if (jieGuoUrls != null) {
                pics = jieGuoUrls;
                adapter.notifyDataSetChanged();
            }
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path) && path.equals("-1")) {
                videoPath = null;
                iv_video.setImageResource(R.mipmap.icon_add);
            }
        }

        // Request code 3 is the video selector; only the first returned path is used, and a fresh
        // thumbnail file replaces the previous one.
        if (requestCode == 3 && data != null) {
            ArrayList<String> videos = data.getStringArrayListExtra("select_result");
            videoPath = videos.get(0);
            Bitmap bitmap = MyVideoThumbLoader.getVideoThumb2(videoPath);
            file = saveBitmapFile(bitmap);
            iv_video.setImageBitmap(bitmap);
        }
        // Request code 4 returns a content Uri, so the file path is read from the video DATA
        // column of the first row before the thumbnail is generated.
        if (requestCode == 4 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                ContentResolver resolver = getContentResolver();
                Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.VideoColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(0);
                        if (!TextUtils.isEmpty(path)) {
                            videoPath = path;
                            Bitmap bitmap = MyVideoThumbLoader.getVideoThumb2(videoPath);
                            file = saveBitmapFile(bitmap);
                            iv_video.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Names the file after the current millisecond time in the image cache directory and writes it
     * as a JPEG at quality 100. On IOException it returns null, and callers then skip the cover
     * upload or get a "picture not found" toast from upLoadPics.
     */
    public File saveBitmapFile(Bitmap bitmap) {
        File file = new File(Constants.CACHE_DIR_IMAGE + "/" + System.currentTimeMillis() + ".jpg");//将要保存图片的路径
        // Clears any existing file with the same timestamp name before writing.
        if (file.exists()) {
            file.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:
                // In the dajiakan flow, the video cell is refused once any photo is chosen.
                // Otherwise it opens the video selector (request 3) when there is no video, or the
                // player (request 2) for an existing one; the player can report removal with path
                // "-1".
                if (relesaeWhat != null && relesaeWhat.equals("dajiakan") && pics != null && pics.size() > 0) {
                    ToastUtils.show(UpLoadPicAndVideoActivity.this, "大家看只能上传图片或视频中的一种");
                } else {
                    if (videoPath == null) {
                        SelectVideoDialog selectVideoDialog = new SelectVideoDialog(0, true, UpLoadPicAndVideoActivity.this, 3);
                        selectVideoDialog.show();
                    } else {
                        Intent intent = new Intent(UpLoadPicAndVideoActivity.this, VideoPlayActivity.class);
                        intent.putExtra("path", videoPath);
                        intent.putExtra("fromWhere", "upload");
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_upload:
                // Blocks a new upload while the last price-retry payment dialog was closed with
                // its close button in the orderType 1 flow.
                if (isFormClose && (Word.orderType == 1)) {
                    ToastUtils.show(UpLoadPicAndVideoActivity.this, "还有未完成掌眼");
                } else {
                    if (relesaeWhat != null && relesaeWhat.equals("dajiakan")) {
                        // Set before any upload starts, because upLoadPics' callback reads
                        // Word.orderType to choose how to finish.
                        Word.orderType = 2;//说明是大家看相关的
                        // Requires exactly one kind of media: neither or both are refused with a
                        // toast.
                        if (pics.size() == 0 && videoPath == null) {
                            ToastUtils.show(UpLoadPicAndVideoActivity.this, "还未选择图片或视频");
                        } else if (pics.size() != 0 && videoPath != null) {
                            ToastUtils.show(UpLoadPicAndVideoActivity.this, "大家看只能上传图片或视频中的一种");
                        } else {
                            if (pics != null && pics.size() != 0 || !TextUtils.isEmpty(videoPath)) {
                                //有未完成的大家看时直接上传图片或视频封面
                                if (!TextUtils.isEmpty(unfinishedDaJiaKan)) {
                                    Log.i("test111", "未完成的大家看");
                                    Log.i("test111", "未完成的大家看:pics.size:" + pics.size());
                                    if (pics != null && pics.size() > 0) {
                                        for (int i = 0; i < pics.size(); i++) {
                                            File file = new File(pics.get(i));
                                            upLoadPics(file, i + 1);
                                        }
                                    } else {
                                        if (file != null) {
                                            upLoadPics(file, 100);
                                        }
                                    }
                                } else {
                                    //新发布的大家看，先获取价格
                                    getDaJiaKanPrice();
                                }

                            } else {
                                ToastUtils.show(UpLoadPicAndVideoActivity.this, "还未选择图片或视频");
                            }
                        }
                    } else {

                        if (pics.size() == 0 && videoPath == null) {
                            ToastUtils.show(UpLoadPicAndVideoActivity.this, "还未选择图片或视频");
                        } else {
                            Word.orderType = 1;//说明是掌眼相关的
                            // A needPay flag together with a failID reloads the price list, and
                            // getPrice then reopens payment for that failID.
                            if (!TextUtils.isEmpty(needPay) && failID != -1) {
                                Log.i("test111", "支付失败");
                                getPriceFromServer();//从服务器获取价格
                            } else if (TextUtils.isEmpty(reUpLoad)) {
                                Word.startNum = startNum;
                                PaySuccessDialog paySuccessDialog = new PaySuccessDialog(UpLoadPicAndVideoActivity.this, pics, price, -1, videoPath, file, userid);
                                paySuccessDialog.setType(type);
                                paySuccessDialog.show();
                            }
                            // This check is separate from the chain above. Each photo goes up with
                            // position i+1, and then the video thumbnail with position 100; the
                            // loop's local file shadows the field, so the check after the loop
                            // uses the thumbnail field.
                            if (!TextUtils.isEmpty(reUpLoad) && failID != -1) {
                                //重新上传
                                for (int i = 0; i < pics.size(); i++) {
                                    File file = new File(pics.get(i));
                                    upLoadPics(file, i + 1);
                                }
                                if (file != null) {
                                    upLoadPics(file, 100);
                                }
                            }
                        }
                    }

                }

                break;
        }
    }


    /**
     * Each call sends one multipart POST with the processed file under the key "file" and shows
     * its own non-cancelable progress dialog. Several calls run at once, so responses can arrive
     * in any order, and the shared fields decide when the whole batch is done.
     */
    private void upLoadPics(final File file, final int position) {
        Log.i("test111", "upLoadPics");
        // A null file gets only a toast; no request is made, so index does not advance for it.
        if (file == null) {
            ToastUtils.show(UpLoadPicAndVideoActivity.this, "图片不存在");
        } else {
            File pic = GetUpLoadPicUtils.getPic(file.getPath());
            HashMap<String, File> fileMap = new HashMap<String, File>();
            fileMap.put("file", pic);
            final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
            progressDialog.setMsg("正在上传图片");
            progressDialog.setCancelable(false);
            progressDialog.show();
            RemoteDataHandler.asyncMultipartPost("https://app.example/zhangyiyan/tool/uploadpro.json", null, fileMap, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    progressDialog.dismiss();
                    // Counted before the response is inspected, so index reaching the target means
                    // every response has arrived, not that every upload succeeded; success is
                    // judged separately by comparing urls.size() with pics.size().
                    index++;
                    String json = data.getJson();
                    Log.i("test111", "上传图片的Json:" + json);
                    Gson gson = new Gson();
                    if (json != null) {
                        UpLoadPicBean upLoadPicBean = gson.fromJson(json, UpLoadPicBean.class);
                        if (upLoadPicBean.getStatus() == 1) {
                            final String url = upLoadPicBean.getData();
                            //各图片上传的返回顺序不固定，所以用PicHolder存url和position，排序后再取出url
                            if (position != 100) {
                                holderList.add(new PicHolder(position, url));
                                Collections.sort(holderList);
                                urls.clear();
                                for (int i = 0; i < holderList.size(); i++) {
                                    urls.add(holderList.get(i).getPic());
                                }
                            }
                            // The photo at position 1, the first in pics, supplies the cover
                            // picture sent with photo submissions.
                            if (position == 1) {
                                coverpic = url;
                            }
                            if (position == 100) {
                                coverUrl = url;
                            }
                        }
                    }
                    // The orderType 1 flow has three completion cases: photos only (index ==
                    // pics.size()), video only (index == 1), and both (index == pics.size() + 1).
                    if (Word.orderType == 1) {//说明是掌眼上传资料
                        // Photos-only completion: for example, with 4 photos where one fails,
                        // index reaches 4 but urls holds 3, so the failure dialog is shown instead
                        // of submitting.
                        if (pics != null && pics.size() > 0 && videoPath == null && index == pics.size()) {
                            if (urls.size() < pics.size()) {

                                UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                                uploadFailDialog.show();
                            } else {
                                addInfoToServer(null);
                            }
                        }
                        //只有一张视频封面图，所以index为1时就是全部上传完了
                        else if ((pics == null || pics.size() == 0) && videoPath != null && index == 1) {
                            // A null coverUrl here means the thumbnail upload failed, so the video
                            // itself is not sent.
                            if (coverUrl != null) {
                                final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
                                progressDialog.setMsg("正在上传视频");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // UpLoadVideoUtils is handed the progress dialog and signals
                                // completion by dismissing it; the dismiss listener then reads
                                // isSuccess and successUrl to submit or to show the failure
                                // dialog.
                                final UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(UpLoadPicAndVideoActivity.this, videoPath, coverUrl, progressDialog);
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (upVideoUtil.isSuccess) {
                                            addInfoToServer(upVideoUtil.successUrl);
                                        } else {
                                            UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                                            uploadFailDialog.show();
                                        }
                                    }
                                });

                            } else {
                                UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                                uploadFailDialog.show();
                            }
                        }
                      

                        // With both photos and a video, the thumbnail counts as one extra
                        // response; for example, 2 photos plus the cover finish when index reaches
                        // 3.
                        if (pics != null && pics.size() > 0 && videoPath != null) {
                            Log.i("test111","都上传。。。。");
                            if (index == pics.size() + 1) {
                                Log.i("test111","所有的图片和视频的封面图都上传一遍");
                                //封面图只有一张，直接判断coverUrl
                                if (urls.size() >= pics.size() && coverUrl != null){
                                    Log.i("test111","所有的图片和视频的封面图都上传成功");
                                    final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
                                    progressDialog.setMsg("正在上传视频");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    final UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(UpLoadPicAndVideoActivity.this, videoPath, coverUrl, progressDialog);
                                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (upVideoUtil.isSuccess) {
                                                Log.i("test111","视频上传成功");
                                                addInfoToServer(upVideoUtil.successUrl);
                                            } else {
                                                UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                                                uploadFailDialog.show();
                                            }
                                        }
                                    });
                                }else{
                                    Log.i("test111","上传失败,请重新上传");
                                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                                    uploadFailDialog.show();
                                }

                            }
                        }
                    }

                    // In the dajiakan flow only one kind of media is present, so the photo count
                    // alone, or a single cover response, marks completion.
                    if (Word.orderType == 2) {
                        Log.i("test", "大家看");
                        if (pics != null && pics.size() > 0) {
                            Log.i("test", "之后图片");
                            if (index == pics.size()) {
                                Log.i("test", "所有图片都上传一遍了");
                                if (urls.size() < pics.size()) {
                                    Log.i("test", "上传失败,请重新上传");
                                    // The failure dialog gets the existing record id, parsed from
                                    // unfinishedDaJiaKanID, so a retry targets the same record.
                                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, Integer.parseInt(unfinishedDaJiaKanID), file, videoPath);
                                    uploadFailDialog.setCancelable(false);
                                    uploadFailDialog.show();
                                } else {
                                    Log.i("test", "所有图片都上传成功了");
                                    //图片上传完毕，开始添加进大家看
                                    addDaJiaKanInfo(null);
                                }
                            }
                        } else {
                            //说明是上传视频，只有一个
                            if (index == 1 && coverUrl != null) {
                                Log.i("test", "上传视频");
                                final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
                                progressDialog.setMsg("正在上传视频");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // Same video-upload pattern as the orderType 1 flow, but success
                                // submits through addDaJiaKanInfo.
                                final UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(UpLoadPicAndVideoActivity.this, videoPath, coverUrl, progressDialog);
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (upVideoUtil.isSuccess) {
                                            addDaJiaKanInfo(upVideoUtil.successUrl);
                                        } else {
                                            UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, Integer.parseInt(unfinishedDaJiaKanID), file, videoPath);
                                            uploadFailDialog.setCancelable(false);
                                            uploadFailDialog.show();
                                        }
                                    }
                                });
                            }
                        }

                    }
                }
            });

        }


    }

    /**
     * The videoPath parameter shadows the field and holds the uploaded video's successUrl, or null
     * for photos. Params are token, lookid, and then either lookvideo with the thumbnail cover or
     * lookpic with the first photo as cover; a status of 1 broadcasts PUBLISH_COMPLETE and closes
     * the screen.
     */
    private void addDaJiaKanInfo(String videoPath) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> nParams = new HashMap<String, String>();
        nParams.put("token", token);
        nParams.put("lookid", "" + unfinishedDaJiaKanID);
        if (videoPath != null) {
            Log.i("test", "videoID：" + videoPath);
            nParams.put("lookvideo", videoPath);
            nParams.put("coverpic", coverUrl);
        }
        if (pics != null && pics.size() > 0) {
            //上传成功后，加到服务器中。
            for (int i = 0; i < urls.size(); i++) {
                // Joins the trimmed URLs with commas; for example, urls ["a ", "b"] gives "a,b".
                if (i == 0) {
                    urlLast = urls.get(i).trim();
                } else {
                    urlLast = urlLast + "," + urls.get(i).trim();
                }
            }
            nParams.put("coverpic", coverpic);
            nParams.put("lookpic", urlLast);
        }
        final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
        progressDialog.setMsg("正在上传图片和视频地址");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/auth/fulllook.html", nParams, UpLoadPicAndVideoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test", "信息补充的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    // Any status other than 1, or a missing body, shows the non-cancelable failure
                    // dialog for the same record.
                    if (shanChangBean.getStatus() == 1) {
                        ToastUtils.show(UpLoadPicAndVideoActivity.this, "成功");
                        sendBroadcast(new Intent("PUBLISH_COMPLETE"));
                        finish();
                    } else {
                        UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, Integer.parseInt(unfinishedDaJiaKanID), file, videoPath);
                        uploadFailDialog.setCancelable(false);
                        uploadFailDialog.show();
                    }
                } else {
                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, Integer.parseInt(unfinishedDaJiaKanID), file, videoPath);
                    uploadFailDialog.setCancelable(false);
                    uploadFailDialog.show();
                }
            }
        });
    }

    /**
     * Submits the collected URLs against failID as evaid. Photos set evaluationpic and coverpic
     * from photo position 1; a video then sets videoaffix and overwrites coverpic with the
     * thumbnail URL, so with both present the thumbnail is the cover.
     */
    private void addInfoToServer(String videoPath) {
        Log.i("test111", "pay_success:发布掌眼：添加信息");
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> nParams = new HashMap<String, String>();
        nParams.put("token", token);
        nParams.put("evaid", "" + failID);
        if (pics != null && pics.size() > 0) {
            //上传成功后，加到服务器中。
            for (int i = 0; i < urls.size(); i++) {
                // Same comma join as in addDaJiaKanInfo, built from urls in position order.
                if (i == 0) {
                    urlLast = urls.get(i).trim();
                } else {
                    urlLast = urlLast + "," + urls.get(i).trim();
                }
            }
            nParams.put("evaluationpic", urlLast);
            nParams.put("coverpic", coverpic);
        }
        if (videoPath != null) {
            nParams.put("videoaffix", videoPath);
            Log.i("test1", "videoID：" + videoPath);
            nParams.put("coverpic", coverUrl);
        }
        Log.i("test111", "params:" + nParams.toString());
        final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
        progressDialog.setMsg("正在上传图片和视频地址");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/evaluation/auth/fulleva.html", nParams, UpLoadPicAndVideoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The dismiss is guarded because the same callback path may run when the dialog is
                // already closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                String json = data.getJson();
                Log.i("test111", "pay_success:信息补充的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    // Success broadcasts PUBLISH_COMPLETE and finishes; any other outcome shows
                    // the failure dialog so the user can retry against the same failID.
                    if (shanChangBean.getStatus() == 1) {
                        ToastUtils.show(UpLoadPicAndVideoActivity.this, "上传成功");
                        sendBroadcast(new Intent("PUBLISH_COMPLETE"));
                        Log.i("test111", "pay_success:准备跳转到正在掌眼界面:" + json);
                        finish();
                    } else {
                        UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                        uploadFailDialog.show();
                    }
                } else {
                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(UpLoadPicAndVideoActivity.this, pics, failID, file, videoPath);
                    uploadFailDialog.show();
                }
            }
        });

    }

    /**
     * Sends no parameters; a non-empty price list with status 1 is passed to getPrice, and every
     * other outcome ends in a toast.
     */
    private void getPriceFromServer() {
        HashMap<String, String> nParams = new HashMap<String, String>();
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/price/list.json", nParams, UpLoadPicAndVideoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    JiaGeBean jiaGeBean = gson.fromJson(json, JiaGeBean.class);
                    if (jiaGeBean.getStatus() == 1) {
                        List<JiaGeBean.DataEntity> priceList = jiaGeBean.getData();
                        if (priceList != null && priceList.size() != 0) {
                            getPrice(priceList);
                        } else {
                            ToastUtils.show(UpLoadPicAndVideoActivity.this, "暂无价格");
                        }
                    } else {
                        ToastUtils.show(UpLoadPicAndVideoActivity.this, "服务器错误");
                    }
                } else {
                    ToastUtils.show(UpLoadPicAndVideoActivity.this, "服务器错误");
                }
            }
        });
    }

    /**
     * Chooses the fee entry by matching each entry's name to the user's star level in starnum;
     * levels "2" and "1" share the same entry. The whole list is scanned, so the last match wins;
     * with no match, price stays -1 and reaches the dialog as "-1.0", and a fee of 30 reaches it
     * as "30.0".
     */
    private void getPrice(List<JiaGeBean.DataEntity> priceList) {
        Log.i("test111", "getPrice");
        double price = -1;
        for (int i = 0; i < priceList.size(); i++) {
            JiaGeBean.DataEntity dataEntity = priceList.get(i);
            if (dataEntity.getPricename().equals("五星用户掌眼收费") && starnum.equals("5")) {
                price = dataEntity.getPrice();
            }
            if (dataEntity.getPricename().equals("四星用户掌眼收费") && starnum.equals("4")) {
                price = dataEntity.getPrice();
            }
            if (dataEntity.getPricename().equals("三星用户掌眼收费") && starnum.equals("3")) {
                price = dataEntity.getPrice();
            }
            if (dataEntity.getPricename().equals("二星及以下用户掌眼收费") && starnum.equals("2")) {
                price = dataEntity.getPrice();
            }
            if (dataEntity.getPricename().equals("二星及以下用户掌眼收费") && starnum.equals("1")) {
                price = dataEntity.getPrice();
            }
        }
        Log.i("test111", "支付失败后开始弹框");
        Log.i("test111", "pics:" + pics.size());
        // Reopens payment for the existing failID rather than a new order, with beuserid instead
        // of userid.
        final PaySuccessDialog dialog = new PaySuccessDialog(UpLoadPicAndVideoActivity.this, pics, "" + price, failID, videoPath, file, beuserid);
        dialog.show();
        //点击关闭时对dialog的监听
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                isFormClose = dialog.isCloseCliced;
            }
        });
    }

    // 从服务器获取大家看的价格
    private void getDaJiaKanPrice() {
        // Reuses the shared price list and stores the first entry whose name matches the fixed
        // dajiakan fee name into price as a string, then continues into releaseDaJiaKan; if no
        // entry matches, nothing further happens.
        HashMap<String, String> nParams = new HashMap<String, String>();
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/price/list.json", nParams, UpLoadPicAndVideoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    JiaGeBean jiaGeBean = gson.fromJson(json, JiaGeBean.class);
                    if (jiaGeBean.getStatus() == 1) {
                        jiaGeList = jiaGeBean.getData();
                        if (jiaGeList != null && jiaGeList.size() != 0) {
                            for (int i = 0; i < jiaGeList.size(); i++) {
                                JiaGeBean.DataEntity dataEntity = jiaGeList.get(i);
                                if (dataEntity.getPricename().equals("大家看收费金额")) {
                                    price = "" + dataEntity.getPrice();
                                    Log.i("test", "price:" + price);
                                    releaseDaJiaKan();
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.show(UpLoadPicAndVideoActivity.this, "暂无价格");
                        }
                    } else {
                        ToastUtils.show(UpLoadPicAndVideoActivity.this, "服务器错误");
                    }
                } else {
                    ToastUtils.show(UpLoadPicAndVideoActivity.this, "服务器错误");
                }
            }
        });

    }

    /**
     * On the first call it creates a dajiakan record; on later calls it reuses that record and
     * only reopens payment.
     */
    private void releaseDaJiaKan() {
        //弹框
        if (isTv_upload == 0) {
            String token = MyApp.getInstance().getUserTicket();
            HashMap<String, String> nParams = new HashMap<String, String>();
            nParams.put("token", token);
            // The record type comes from the intent or from saved state, so it survives recreation
            // even though the other fields are re-read.
            nParams.put("type", "" + type);
            Log.i("test111", "发布大家看:params:" + nParams.toString());
            final ProgressDialog progressDialog = new ProgressDialog(UpLoadPicAndVideoActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMsg("正在发布大家看信息");
            progressDialog.show();
            RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/auth/savelook.json", nParams, UpLoadPicAndVideoActivity.this, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    progressDialog.dismiss();
                    String json = data.getJson();
                    Log.i("test111", "发布大家看的json:" + json);
                    if (json != null) {
                        Gson gson = new Gson();
                        ReleaseDaJiaKanBean releaseBean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                        int status = releaseBean.getStatus();
                        if (status == 1) {
                            // The returned record id is what the payment dialog pays for;
                            // isTv_upload is set to 1 so a repeat tap does not create a second
                            // record.
                            daJiaKanID = releaseBean.getData();
                            //弹框
                            paySuccessDialog = new PaySuccessDialog(UpLoadPicAndVideoActivity.this, pics, price, daJiaKanID, videoPath, file, null);
                            paySuccessDialog.show();
                            paySuccessDialog.setCancelable(false);
                            isTv_upload = 1;
                            // Read right after show, so this captures the flag's value before the
                            // user has acted on the dialog.
                            onClickCancelButton = paySuccessDialog.isCancelButton;
                        } else {
                            ToastUtils.show(UpLoadPicAndVideoActivity.this, "发布失败");
                        }
                    } else {
                        ToastUtils.show(UpLoadPicAndVideoActivity.this, "服务器错误");
                    }
                }
            });
        } else if (isTv_upload == 1) {
            // Re-reads the dialog's cancel flag: if payment was cancelled from the failure path, a
            // fresh non-cancelable dialog is built for the same record; otherwise the existing
            // dialog gets the current photo list and is shown again.
            onClickCancelButton = paySuccessDialog.getIsCancelButton();
            if (onClickCancelButton) {
                Log.i("cofe", "从支付失败的取消按钮来的");
                paySuccessDialog = new PaySuccessDialog(UpLoadPicAndVideoActivity.this, pics, price, daJiaKanID, videoPath, file, null);
                paySuccessDialog.setCancelable(false);// 按返回键不消失
                paySuccessDialog.show();
            } else {
                Log.i("cofe", "从支付方式的取消按钮来的");
                paySuccessDialog.setPics(pics);
                paySuccessDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(alipayReceiver);
    }

    //网格中每张图片的ViewHolder
    static class ViewHolder {
        @Bind(R.id.pic)
        PictureLayout pic;

        /**
         * Binds the cell's PictureLayout from the inflated item_pic view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Always reports nine cells, matching the nine-photo limit; getItem and getItemId are unused
     * because the click listener and getView index pics directly.
     */
    public class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell and attaches its holder only when no view is recycled; recycled
            // views reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(UpLoadPicAndVideoActivity.this).inflate(R.layout.item_pic, parent, false);
                UpLoadPicAndVideoActivity.ViewHolder holder = new UpLoadPicAndVideoActivity.ViewHolder(convertView);
                convertView.setTag(holder);
            }
            UpLoadPicAndVideoActivity.ViewHolder holder = (UpLoadPicAndVideoActivity.ViewHolder) convertView.getTag();
            //超出已选图片数量的格子不显示图片
            if (position + 1 > pics.size()) {
                holder.pic.removeImgUrl();
            } else {
                holder.pic.setImageView(pics.get(position));
            }
            return convertView;
        }
    }

    /**
     * Handles only the payment-success action registered in onCreate and passes it on to the
     * PayCallback singleton; any other action is ignored.
     */
    class AliPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case STATE_ALIPAY_SUCCESS:
                    PayCallback.getInstance().notifyPaySuccess();//通知支付成功
                    break;
                default:
                    break;
            }
        }
    }
}
