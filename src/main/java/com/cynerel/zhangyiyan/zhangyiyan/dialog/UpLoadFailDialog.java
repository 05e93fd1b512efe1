/*
 * Retries a failed upload of pictures and/or a video for an existing record, then reports the
 * resulting URLs to the server. Tapping retry starts one multipart upload per picture, plus one
 * for the video file at position 100, whose URL becomes coverUrl. Each response callback bumps a
 * shared counter and records its URL. The callback that brings the counter to the expected total
 * decides the outcome. It then either uploads the video through UpLoadVideoUtils, posts the joined
 * URLs with addInfoToServer or addDaJiaKanInfo, or replaces itself with a fresh copy of this
 * dialog so the user can retry from zero.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.PicHolder;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UpLoadPicBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.DaJiaKanTuiKuanUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetUpLoadPicUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.TuiKuanUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.UpLoadVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog whose only visible action after init is the retry button; all upload bookkeeping lives in
 * its fields, so each new instance starts with empty counters and URL lists.
 */
public class UpLoadFailDialog extends Dialog implements View.OnClickListener {


    private TextView tv_cancle;
    private TextView tv_re_pay;
    private TextView tv_tishi;
    private Context context;
    private ImageButton ib_close;
    /**
     * Number of upload callbacks received so far, counting both successes and failures; completion
     * checks compare it with the number of uploads started.
     */
    private int index = 0;
    private int orderid;
    private File file_video;
    private String trade_no;
    private String orderprice;
    private ArrayList<String> pics;
    private String videoPath;
    private String coverpic;
    private String coverUrl;
    /**
     * Successful picture URLs, rebuilt after every success from the sorted holderList so its order
     * follows PicHolder's ordering rather than callback arrival order.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * One holder per successful picture upload, keyed by its 1-based position; the video cover
     * (position 100) is never added here.
     */
    List<PicHolder> holderList = new ArrayList<>();
    /**
     * Scratch value holding the comma-joined picture URLs while building request parameters.
     */
    private String urlLast;
    private int targetid;

    /**
     * pics are local picture paths, file_video is the file uploaded as the video cover image, and
     * videoPath is the local video handed to UpLoadVideoUtils; targetid is sent as the record id.
     */
    public UpLoadFailDialog(Context context, ArrayList<String> pics,int targetid,File file_video, String videoPath) {
        super(context, R.style.dialog);
        // requestFeature must run before setContentView in init, otherwise the window rejects the
        // feature request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // A fully transparent background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.targetid=targetid;
        this.pics = pics;
        this.context = context;
        this.file_video=file_video;
        this.videoPath=videoPath;
        init();
    }

    /**
     * Reuses the pay-fail layout and overwrites its texts; the cancel/refund label, its divider
     * and the close button are hidden, so only retry remains visible.
     */
    private void init() {
        setContentView(R.layout.dialog_pay_fail);

        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_re_pay = (TextView) findViewById(R.id.tv_re_pay);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        View v_di = findViewById(R.id.v_di);

        tv_tishi.setText("上传失败，请重新上传");
        tv_re_pay.setText("重新上传");
        tv_cancle.setText("退款");
        ib_close=(ImageButton)findViewById(R.id.ib_close);
        v_di.setVisibility(View.GONE);
        tv_cancle.setVisibility(View.GONE);

        ib_close.setVisibility(View.GONE);
        tv_cancle.setOnClickListener(this);
        tv_re_pay.setOnClickListener(this);

        ib_close.setOnClickListener(this);
    }

    /**
     * Close dismisses; cancel dismisses and starts a refund helper chosen by Word.orderType; retry
     * starts the uploads whose callbacks drive the rest of the flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                // Only the helper matching the current order type is constructed; for any other
                // orderType no refund is started.
                if(Word.orderType==2){
                    new DaJiaKanTuiKuanUtils(targetid,context);
                }
                if(Word.orderType==1){
                    new TuiKuanUtils(""+targetid,context,null,null);
                 }
                break;
            case R.id.tv_re_pay:
                // For orderType 2, pictures and the video are exclusive: the cover file is
                // uploaded only when there are no pictures, which matches the completion check of
                // exactly pics.size() or exactly 1 callback.
                if (Word.orderType==2) {
                    if(pics!=null&&pics.size()>0){
                        for (int i = 0; i <pics.size(); i++) {
                            File file=new File(pics.get(i));
                            upLoadPics(file, i + 1);
                        }
                    }else if(file_video!=null){
                        upLoadPics(file_video,100);
                    }

                }
                // For orderType 1, every picture and the cover file are uploaded together, so with
                // 3 pictures and a video 4 uploads run in parallel.
                if(Word.orderType==1){
                    if (pics != null) {
                        for (int i = 0; i <pics.size(); i++) {
                            File file=new File(pics.get(i));
                            upLoadPics(file, i + 1);
                        }
                    }
                    // Position 100 routes this upload's URL into coverUrl instead of the picture
                    // list.
                    if(file_video!=null){
                        upLoadPics(file_video,100);
                       }
                }

                break;

        }
    }

    // position 100 marks the video cover, other positions are picture indexes starting at 1
    private void upLoadPics(File file, final int position) {
        // A null file produces a toast and returns before the counter is touched, so a completion
        // check that waits for it would never be reached.
        if (file == null) {
            ToastUtils.show(context, "图片不存在");
            return;
        }
        // The file actually sent comes from GetUpLoadPicUtils rather than the original path; it is
        // posted under the multipart field name "file".
        File pic = GetUpLoadPicUtils.getPic(file.getPath());
        HashMap<String, File> fileMap = new HashMap<String, File>();

        fileMap.put("file", pic);
        // Each upload shows its own non-cancelable progress dialog, so parallel uploads stack one
        // dialog per file until each response arrives.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在上传图片");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The callback runs once per file; because several uploads are in flight, any one of them
        // may be the last and trigger the follow-up step.
        RemoteDataHandler.asyncMultipartPost("https://app.server.example/zhangyiyan/tool/uploadpro.json", null, fileMap,
                new RemoteDataHandler.Callback() {

                    @Override
                    public void dataLoaded(ResponseData responseData) {
                        progressDialog.dismiss();
                        // The counter is bumped before the JSON is checked, so a null or failed
                        // response still counts as finished and shows up later as urls.size()
                        // falling short.
                        index++;
                        Log.i("test","index："+index);
                        String json = responseData.getJson();
                        Log.i("test", "上传图片的Json:" + json);
                        Gson gson = new Gson();

                        // A null body or a status other than 1 records no URL; the counter alone
                        // then marks this upload as done.
                        if (json != null) {
                            UpLoadPicBean upLoadPicBean = gson.fromJson(json, UpLoadPicBean.class);
                            if (upLoadPicBean.getStatus() == 1) {
                                String url = upLoadPicBean.getData();
                                // Only picture positions enter holderList; after sorting, urls is
                                // rebuilt from scratch, so an early success from picture 3 does
                                // not end up before picture 1.
                                if (position != 100) {
                                    holderList.add(new PicHolder(position,url));
                                    // Collections.sort relies on PicHolder's own comparison to
                                    // order the entries.
                                    Collections.sort(holderList);
                                    urls.clear();
                                    for (int j = 0; j < holderList.size(); j++) {
                                        urls.add(holderList.get(j).getPic());
                                    }}
                                // The first picture's URL doubles as the cover image sent with
                                // picture-only submissions.
                                if (position == 1) {
                                    coverpic = url;
                                    Log.i("test","coverpic："+coverpic);
                                }

                                // The cover file's URL is later required before the video itself
                                // can be uploaded.
                                if (position == 100) {
                                    coverUrl = url;
                                    Log.i("test","coverUrl："+coverUrl);
                                }
                            }
                        }

                        // orderType 1 has three cases, chosen by whether pics is non-empty and
                        // whether videoPath is set; each case waits for its own callback total.
                        if (Word.orderType==1) {
                            // Pictures without a video: the decision waits until index equals the
                            // number of pictures.
                            if ((pics != null && pics.size()>0) && (videoPath == null)) {
                                if (index == pics.size()) {
                                    // Example: with 2 pictures where one upload failed, index
                                    // reaches 2 but urls holds 1, so the retry dialog is shown
                                    // again instead of submitting.
                                    if(urls.size()<pics.size()){
                                        dismiss();
                                        // The replacement dialog gets the same inputs but fresh
                                        // counters, so the next retry uploads everything again
                                        // from position 1.
                                        UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                    }else {
                                        addInfoToServer(null);
                                    }

                                } else {
                                    return;
                                }
                            }


                            // Video only: the single callback is the cover upload, and the video
                            // is uploaded only after a cover URL exists.
                            if ((pics == null||pics.size()==0) && (videoPath != null)) {
                                if (index == 1) {
                                    if (coverUrl != null) {

                                        final ProgressDialog progressDialog = new ProgressDialog(context);
                                        progressDialog.setMsg("正在上传视频");
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        // The video upload is given the progress dialog, and its
                                        // result is read only once that dialog is dismissed.
                                        final UpLoadVideoUtils  upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl,progressDialog);
                                        // isSuccess and successUrl are read in the dismiss
                                        // listener; success submits the video URL, anything else
                                        // reopens a fresh retry dialog.
                                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                if(upVideoUtil.isSuccess){
                                                    addInfoToServer(upVideoUtil.successUrl);
                                                }else {
                                                    dismiss();
                                                    UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                                    uploadFailDialog.setCancelable(false);
                                                    uploadFailDialog.show();
                                                 }
                                                 }
                                        });  }
                                    else {
                                        dismiss();
                                        UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                    }

                                } else {
                                    return;
                                }
                            }

                            // Pictures plus video: the pictures and the cover are counted together
                            // before the video upload begins.
                            if ((pics != null && pics.size() > 0) && (videoPath != null)) {
                                // Example: 3 pictures plus a video finish after 4 callbacks; the
                                // fourth one runs the check whatever its position.
                                if (index == pics.size() + 1) {
                                    // Every picture must have succeeded and the cover must be
                                    // present; a single failure in either one reopens the retry
                                    // dialog without uploading the video.
                                    if(urls.size()>=pics.size()&&coverUrl != null){
                                        final ProgressDialog progressDialog = new ProgressDialog(context);
                                        progressDialog.setMsg("正在上传视频");
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        final UpLoadVideoUtils  upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl,progressDialog);
                                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                if(upVideoUtil.isSuccess){
                                                    addInfoToServer(upVideoUtil.successUrl);
                                                }else {
                                                    dismiss();
                                                    UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                                    uploadFailDialog.setCancelable(false);
                                                    uploadFailDialog.show();

                                                 }
                                                 }
                                        });
                                     }else {
                                        dismiss();
                                        UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                    }
                                }else {
                                    return;
                                }
                            }
                      }

                        // orderType 2 follows the same counting scheme but submits through
                        // addDaJiaKanInfo.
                        if (Word.orderType==2) {
                            Log.i("test","大家看");
                            // With pictures present only pictures were uploaded, so completion
                            // means index equals pics.size().
                            if ((pics != null && pics.size()>0)) {
                                Log.i("test","之后图片");
                                if (index == pics.size()) {
                                    Log.i("test","所有图片都上传一遍了");
                                    // Any missing picture URL means at least one upload failed, so
                                    // the user is sent back to a fresh retry dialog.
                                    if(urls.size()<pics.size()){
                                        Log.i("test","上传失败,请重新上传");
                                        dismiss();
                                        UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                        UpLoadFailDialog.this.dismiss();
                                    }else {
                                        Log.i("test","所有图片都上传成功了");
                                        addDaJiaKanInfo(null);
                                    }

                                } else {
                                    return;
                                }
                           } else {
                                   // Without pictures the only upload was the cover, so the first
                                   // callback decides whether the video upload can start.
                                   if (index == 1) {
                                       if (coverUrl != null) {
                                           Log.i("test","上传视频");
                                           final ProgressDialog progressDialog = new ProgressDialog(context);
                                           progressDialog.setMsg("正在上传视频");
                                           progressDialog.setCancelable(false);
                                           progressDialog.show();
                                           final UpLoadVideoUtils  upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl,progressDialog);
                                           progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                               @Override
                                               public void onDismiss(DialogInterface dialog) {
                                                   if(upVideoUtil.isSuccess){
                                                       addDaJiaKanInfo(upVideoUtil.successUrl);
                                                   }else {
                                                       dismiss();
                                                       UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                                       uploadFailDialog.setCancelable(false);
                                                       uploadFailDialog.show();

                                                   }
                                               }
                                           });  }
                                       else {
                                           dismiss();
                                           UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,videoPath);
                                           uploadFailDialog.setCancelable(false);
                                           uploadFailDialog.show();
                                       }

                                   } else {
                                       return;
                                   }
                           }


                        }

                    }

                }

        );
    }

    /**
     * The parameter is the uploaded video's URL, not a local path; it shadows the field, so the
     * callbacks below use UpLoadFailDialog.this.videoPath to rebuild the retry dialog with the
     * original local path.
     */
    private void addDaJiaKanInfo(String videoPath) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("token", token);
        params.put("lookid", targetid + "");
        // Video submissions send the video URL together with coverUrl as the cover.
        if(videoPath!=null){
            Log.i("test","videoID："+videoPath);
            params.put("lookvideo",videoPath);
            params.put("coverpic",coverUrl);
        }
        // Pictures are sent as one comma-separated string in urls order, each URL trimmed; for
        // URLs a and b this yields "a,b".
        if(pics!=null&&pics.size()>0) {
            for (int i = 0; i < urls.size(); i++) {
                if (i == 0) {
                    urlLast = urls.get(i).trim();
                } else {
                    urlLast = urlLast + "," + urls.get(i).trim();
                }
            }
            // Because this block comes after the video block, coverpic from picture 1 overrides
            // coverUrl whenever both apply.
            params.put("coverpic",coverpic);
            params.put("lookpic",urlLast);
        }

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在上传图片和视频地址");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The request carries the user's ticket as token and targetid as lookid; the outcome is
        // decided only by the status field of the reply.
        RemoteDataHandler.asyncPost(
                "https://app.server.example/zhangyiyan/look/auth/fulllook.html", params, context, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        progressDialog.dismiss();
                        String json = data.getJson();
                        Log.i("test", "信息补充的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            // On status 1 the host screen is closed, so the context passed to the
                            // constructor must be an Activity or this cast fails.
                            if (shanChangBean.getStatus() == 1) {
                                ToastUtils.show(context, "成功");
                                Activity activity = (Activity) context;
                                activity.finish();
                                UpLoadFailDialog.this.dismiss();

                           } else {
                               UpLoadFailDialog.this.dismiss();
                               // A rejected or empty reply does not resend only the final request:
                               // the new dialog uploads every file again before submitting.
                               UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,UpLoadFailDialog.this.videoPath);
                               uploadFailDialog.setCancelable(false);
                               uploadFailDialog.show();

                            }
                        } else {
                            UpLoadFailDialog.this.dismiss();
                            UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,UpLoadFailDialog.this.videoPath);
                            uploadFailDialog.setCancelable(false);
                            uploadFailDialog.show();

                         }


                    }
                }
        );


    }

    /**
     * Same flow as addDaJiaKanInfo for orderType 1, sending targetid as evaid; the parameter is
     * the uploaded video URL or null for picture-only submissions.
     */
    private void addInfoToServer(String videoPath) {
        Log.i("test", "发布掌眼");
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("evaid", targetid + "");
        // The picture URLs are joined in urls order with commas, and picture 1's URL becomes the
        // cover.
        if (pics != null && pics.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                if (i == 0) {
                    urlLast = urls.get(i).trim();
                } else {
                    urlLast = urlLast + "," + urls.get(i).trim();
                }
            }

            params.put("evaluationpic", urlLast);
            params.put("coverpic", coverpic);
        }
        // The video block runs after the pictures block, so when both are present coverpic ends up
        // as the video's coverUrl rather than picture 1's URL.
        if (videoPath != null) {
            params.put("videoaffix", videoPath);
            Log.i("test", "videoID：" + videoPath);
            params.put("coverpic", coverUrl);
        }


        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在上传图片和视频地址");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The reply is parsed into ShanChangBean, and only its status value decides between
        // success and a fresh retry dialog.
        RemoteDataHandler.asyncPost(
                "https://app.server.example/zhangyiyan/evaluation/auth/fulleva.html", params, context, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        progressDialog.dismiss();
                        String json = data.getJson();
                        Log.i("test", "信息补充的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            // Success shows a toast, finishes the host Activity and closes this
                            // dialog.
                            if (shanChangBean.getStatus() == 1) {
                                ToastUtils.show(context, "上传成功");
                               Activity activity = (Activity) context;
                                activity.finish();
                                UpLoadFailDialog.this.dismiss();

                             } else {
                                UpLoadFailDialog.this.dismiss();
                                // The original local videoPath field is passed here, not the
                                // uploaded URL, so a later retry can upload the video again.
                                UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,UpLoadFailDialog.this.videoPath);
                                uploadFailDialog.setCancelable(false);
                                uploadFailDialog.show();

                            }
                        } else {
                            UpLoadFailDialog.this.dismiss();
                            UpLoadFailDialog uploadFailDialog=new UpLoadFailDialog(context,pics,targetid,file_video,UpLoadFailDialog.this.videoPath);
                            uploadFailDialog.setCancelable(false);
                            uploadFailDialog.show();

                        }
                    }
                }
        );


    }


}
