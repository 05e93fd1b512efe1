/*
 * Shows a dialog after a payment fails, letting the user cancel or pay again, and on a later
 * successful payment finishes the pending publish. Pressing re-pay registers payObserver with the
 * PayCallback singleton and starts a WeChat or Alipay order. When the payment result comes back,
 * the observer either re-shows this dialog or, depending on Word.orderType, uploads the stored
 * pictures and cover image, then the video, then posts the resulting URLs to the server. The
 * upload callbacks share the fields index, urls, coverpic and coverUrl, and each step only runs
 * once the earlier uploads have all called back.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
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
import com.cynerel.zhangyiyan.alipay.AliPay;
import com.cynerel.zhangyiyan.alipay.WxPay2;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TingYiTingRecordBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UpLoadPicBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanStatusBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Mystar;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetUpLoadPicUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.UpLoadVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds everything needed to retry the payment and to redo the uploads, so that UpLoadFailDialog
 * can be built with the same pictures, target id and video if any step fails.
 */
public class PayFailDialog extends Dialog implements View.OnClickListener {

    private TextView tv_cancle, tv_re_pay;
    private String trade_no;
    private String orderprice;
    private Context context;
    /**
     * Local file paths of the chosen pictures; a null or empty list means there are no pictures to
     * upload.
     */
    private ArrayList<String> pics;
    /**
     * Image file uploaded with position 100, whose returned URL becomes coverUrl, the cover used
     * when the video at videoPath is uploaded.
     */
    private File file_video;
    /**
     * Server id of the record being paid for, sent as evaluationId, evaid, lookid or listenid
     * depending on the request.
     */
    private int targetid;
    /**
     * Path of the video handed to UpLoadVideoUtils; null means the publish has no video.
     */
    private String videoPath;
    private ImageButton ib_close;

    public Mystar mystar;

    /**
     * URL returned for the position 100 upload of file_video, needed before any video upload can
     * start.
     */
    private String coverUrl;
    /**
     * Picture URLs in the order their upload callbacks arrive, which may differ from the order of
     * pics because the requests run asynchronously.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * URL of the picture uploaded with position 1, sent as the cover when pictures are published.
     */
    private String coverpic;

    /**
     * Counts finished upload callbacks, whether they succeeded or not; the completion checks
     * compare it with pics.size() or pics.size() + 1.
     */
    private int index = 0;

    /**
     * The context is later cast to Activity in pay() and in the success handlers, so it must be an
     * Activity or a ClassCastException follows.
     */
    public PayFailDialog(Context context, String trade_no, String orderprice, ArrayList<String> pics, File file, int targetid, String videoPath) {
        super(context, R.style.dialog);
        // Window features must be requested before content is set, which is why this runs before
        // init() calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);

        // A fully transparent window background lets only the rounded or custom layout of
        // dialog_pay_fail show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.trade_no = trade_no;
        this.orderprice = orderprice;
        this.context = context;
        this.pics = pics;
        this.file_video = file;
        this.targetid = targetid;
        this.videoPath = videoPath;
        init();
    }


    /**
     * Inflates the layout and routes the close, cancel and re-pay views to onClick.
     */
    private void init() {
        setContentView(R.layout.dialog_pay_fail);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_re_pay = (TextView) findViewById(R.id.tv_re_pay);
        ib_close = (ImageButton) findViewById(R.id.ib_close);

        tv_cancle.setOnClickListener(this);
        tv_re_pay.setOnClickListener(this);
        ib_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses this dialog first; the dialog can come back later through
        // payObserver.onInvalidated if the new payment fails.
        switch (v.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                Log.i("test111", "取消按钮");
                // Only for order type 1 does cancelling also remove the already created evaluation
                // record on the server.
                dismiss();
                // 删除服务器上的掌眼数据
                if (Word.orderType == 1){
                    deleteZhangYan();
                }
                break;
            // Re-pay hides the dialog and starts a new payment with the same trade number and
            // price.
            case R.id.tv_re_pay:
                dismiss();
                Log.i("test111", "点击了重新支付：");
                pay();
                break;
        }
    }

    /**
     * Asks the server to delete the evaluation identified by targetid, showing a non-cancelable
     * progress dialog until the response arrives.
     */
    private void deleteZhangYan() {
        Log.i("test111", "deleteZhangYan");
        HashMap<String, String> params = new HashMap<>();
        params.put("evaluationId",""+ targetid);
        params.put("token", MyApp.getInstance().getUserTicket());
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在取消");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.i("test111", "params：" + params.toString());
        // The response callback dismisses the progress dialog and turns the JSON status into a
        // toast; a null JSON skips parsing.
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/evaluation/auth/deleteZY.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "取消支付的的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ZhangYanStatusBean statusBean = gson.fromJson(json,ZhangYanStatusBean.class);
                    // Status 1 from the server means the deletion succeeded; any other value is
                    // reported as a failed cancel.
                    if (statusBean.getStatus() == 1){
                        ToastUtils.show(context,"取消支付成功");
                    }else {
                        ToastUtils.show(context,"取消支付失败");
                    }
                }else {
                    ToastUtils.show(context,"");
                }
            }
        });
    }

    /**
     * Starts the payment with the provider chosen by the app-wide order pay type; the outcome
     * arrives later through payObserver.
     */
    private void pay() {
        // Registration must come before the order is requested, otherwise a quick payment result
        // would reach no observer.
        PayCallback.getInstance().registerPayCallback(payObserver);
        Activity activity = (Activity) context;
        // A pay type of "1" selects WeChat Pay through WxPay2; any other value falls back to
        // Alipay.
        if (MyApp.getInstance().getOrderPayType().equals("1")) {
            WxPay2 wxPayHandler = new WxPay2(activity);
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMsg("加载中...");
            wxPayHandler.getOrderInfo(trade_no, orderprice + "");
        } else {
            AliPay alPayHandler = new AliPay(activity);
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMsg("加载中...");
            alPayHandler.getOrderInfo(trade_no, orderprice + "");
        }
    }

    /**
     * Receives the payment outcome from PayCallback: onChanged means the payment succeeded and
     * onInvalidated means it did not.
     */
    private DataSetObserver payObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // The observer removes itself first so that a later payment in the app does not
            // trigger these uploads a second time.
            PayCallback.getInstance().unregisterPayCallback(payObserver);

            // For order type 2 the pictures are uploaded when present; the cover file is uploaded
            // only when there are no pictures, because the completion logic for this type then
            // waits for a single callback.
            if (Word.orderType == 2) {
                if (pics != null && pics.size() > 0) {
                    for (int i = 0; i < pics.size(); i++) {
                        File file = new File(pics.get(i));
                        upLoadPics(file, i + 1);
                    }
                } else {
                    // Position 100 marks the cover upload so its URL lands in coverUrl instead of
                    // urls.
                    upLoadPics(file_video, 100);
                }

            }

            // For order type 1 every picture is uploaded and the cover as well when file_video is
            // set, so with 3 pictures and a video, 4 callbacks are expected.
            if (Word.orderType == 1) {
                //发表掌眼支付成功后操作
                Log.i("test111", "支付失败后的支付成功：pics:" + (pics == null ? 0 : pics.size()));
                Log.i("test111", "file_video:" + file_video);
                if (file_video != null)
                    Log.i("test111", "file_video:" + file_video);
                if (pics != null) {
                    for (int i = 0; i < pics.size(); i++) {
                        File file = new File(pics.get(i));
                        upLoadPics(file, i + 1);
                    }
                }
                if (file_video != null)
                    upLoadPics(file_video, 100);
            }

            // Order type 3 needs no uploads; it only records the listen purchase, passing the
            // listen id and the current Mystar value as maxstar.
            if (Word.orderType == 3) {
                Log.i("test111", "Word.orderType == 3");
                Log.i("test111", "听一听支付成功");
                ToastUtils.show(context, "支付成功");
                final HashMap<String, String> params = new HashMap<>();
                String token = MyApp.getInstance().getUserTicket();
                params.put("token", token);
                params.put("listenid", targetid + "");

                params.put("maxstar", Mystar.getMyStar() + "");
                RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/listen/savelistenrecord.json", params, context, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("cofe", "添加听一听记录的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            TingYiTingRecordBean bean = gson.fromJson(json, TingYiTingRecordBean.class);
                            int status = bean.getStatus();
                            // Status 1 and status -1 are both treated as a successful record; any
                            // other status is reported as an unknown error.
                            if (status == 1 || status == -1) {
                                ToastUtils.show(context, "支付成功");
                                Log.i("cofe", "添加记录成功");
                            } else {
                                ToastUtils.show(context, "支付失败，未知错误");
                                Log.i("cofe", "未知错误");
                            }
                        }
                    }
                });

            }
        }

        // A failed or cancelled payment unregisters the observer and shows this dialog again so
        // the user can retry or cancel.
        @Override
        public void onInvalidated() {
            super.onInvalidated();
            PayCallback.getInstance().unregisterPayCallback(payObserver);

            if (!isShowing()) {
                show();
            }
        }
    };


    /**
     * Uploads one image through the multipart upload endpoint and, once every expected callback
     * for the current order type has arrived, moves on to the video upload or to posting the URLs.
     */
    private void upLoadPics(final File file, final int position) {
        // A null file stops here with a toast and does not increment index, so the completion
        // counts below only match when no entry was null.
        if (file == null) {
            ToastUtils.show(context, "图片不存在");
            return;
        }

        // The file is first passed through GetUpLoadPicUtils.getPic, and that result rather than
        // the original file is what gets uploaded.
        File pic = GetUpLoadPicUtils.getPic(file.getPath());
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", pic);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在上传图片");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncMultipartPost("https://app.backend.example/zhangyiyan/tool/uploadpro.json", null, fileMap, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                // index increases on every callback, success or failure, so the checks below fire
                // once every upload has answered.
                index++;
                Log.i("test", "index：" + index);
                String json = data.getJson();
                Log.i("test", "上传图片的Json:" + json);
                Gson gson = new Gson();
                if (json != null) {
                    UpLoadPicBean bean = gson.fromJson(json, UpLoadPicBean.class);
                    if (bean.getStatus() == 1) {
                        String url = bean.getData();
                        // Positions 1 to n are pictures and go into urls; position 100 is the
                        // cover, kept apart so urls.size() can be compared with pics.size().
                        if (position != 100) {
                            urls.add(url);
                        }
                        if (position == 1) {
                            coverpic = url;
                            Log.i("test", "coverpic：" + coverpic);
                        }

                        if (position == 100) {
                            coverUrl = url;
                            Log.i("test", "coverUrl：" + coverUrl);
                        }
                    }
                }

                // Order type 1 has three cases: pictures only, video only, and pictures plus
                // video, each waiting for its own number of callbacks.
                if (Word.orderType == 1) {
                    if (pics != null && pics.size() > 0 && videoPath == null) {
                        Log.i("test111", "只上传图片");
                        // With 3 pictures and no video, the check runs on the third callback, and
                        // the post goes out only if all 3 URLs were collected.
                        if (index == pics.size()) {
                            Log.i("test111", "所有图片都上传一遍之后：urls.size:" + urls.size());
                            Log.i("test111", "所有图片都上传一遍之后：pics.size:" + pics.size());
                            if (urls.size() == pics.size()) {
                                Log.i("test111", "相等:" + pics.size());
                                addInfoToServer(null);
                            } else {//上传失败,重新上传
                                UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                upLoadFailDialog.setCancelable(false);
                                upLoadFailDialog.show();

                            }
                        }

                    }
                    // Video only: the single cover callback sets index to 1, and the video upload
                    // can only begin when that cover produced a URL.
                    if ((pics == null || pics.size() == 0) && videoPath != null) {
                        Log.i("test111", "只上传图片");
                        if (index == 1) {
                            Log.i("test111", "coverUrl:" + coverUrl);
                            if (coverUrl != null) {
                                final ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setMsg("正在上传视频");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                final UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl, progressDialog);
                                // UpLoadVideoUtils is given the progress dialog; the code waits
                                // for that dialog to be dismissed and then reads isSuccess and
                                // successUrl to decide between posting and showing the retry
                                // dialog.
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (upVideoUtil.isSuccess) {
                                            addInfoToServer(upVideoUtil.successUrl);
                                        } else {
                                            UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                            upLoadFailDialog.setCancelable(false);
                                            upLoadFailDialog.show();
                                        }
                                    }
                                });
                            } else {
                                UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                upLoadFailDialog.setCancelable(false);
                                upLoadFailDialog.show();

                            }
                        }
                    }
                    // Pictures plus video: with 2 pictures the cover is the third upload, so this
                    // runs when index reaches 3.
                    if (pics != null && pics.size() > 0 && videoPath != null && index == pics.size() + 1) {
                        Log.i("test111", "所有的图片和视频的封面图都上传一遍");
                        // Success needs at least one URL per picture and a cover URL; any
                        // shortfall opens the retry dialog instead of uploading the video.
                        if (urls.size() >= pics.size() && coverUrl != null) {
                            //都上传成功
                            Log.i("test111", "所有的图片和视频的封面图都上传成功");
                            final ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.setMsg("正在上传视频");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            final UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl, progressDialog);
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (upVideoUtil.isSuccess) {
                                        Log.i("test111", "视频上传成功");
                                        addInfoToServer(upVideoUtil.successUrl);
                                    } else {
                                        UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                        upLoadFailDialog.setCancelable(false);
                                        upLoadFailDialog.show();
                                    }
                                }
                            });
                        } else {
                            Log.i("test111", "上传失败,请重新上传");
                            UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                            upLoadFailDialog.setCancelable(false);
                            upLoadFailDialog.show();
                        }
                    }
                }
                //从0开始计，最后上传封面图计数为图片索引号+1,

                if (Word.orderType == 2) {//大家看
                    Log.i("test", "大家看");
                    // Order type 2 uploaded either the pictures or only the cover, so it waits for
                    // pics.size() callbacks or for a single one.
                    if (pics != null && pics.size() > 0) {
                        Log.i("test", "之后图片");
                        if (index == pics.size()) {
                            Log.i("test", "所有图片都上传一遍了");
                            // Fewer URLs than pictures means at least one upload failed, so the
                            // retry dialog replaces this one.
                            if (urls.size() < pics.size()) {
                                Log.i("test", "上传失败,请重新上传");
                                UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                upLoadFailDialog.setCancelable(false);
                                upLoadFailDialog.show();
                                PayFailDialog.this.dismiss();
                            } else {
                                Log.i("test", "所有图片都上传成功了");
                                addDaJiaKanInfo(null);
                            }
                        }
                    } else {
                        // With no pictures, the one cover callback decides whether the video
                        // upload can start.
                        if (index == 1) {//只有视频就传一次封面图就可以了
                            if (coverUrl != null) {
                                Log.i("test", "上传视频");
                                final ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setMsg("正在上传视频");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                final UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl, progressDialog);
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (upVideoUtil.isSuccess) {
                                            addDaJiaKanInfo(upVideoUtil.successUrl);
                                        } else {
                                            UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                            upLoadFailDialog.setCancelable(false);
                                            upLoadFailDialog.show();
                                            PayFailDialog.this.dismiss();
                                        }
                                    }
                                });
                            } else {
                                UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                upLoadFailDialog.setCancelable(false);
                                upLoadFailDialog.show();
                                PayFailDialog.this.dismiss();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Posts the look record for order type 2, sending either the video id with its cover or the
     * picture list with its first-picture cover.
     */
    private void addDaJiaKanInfo(String videoId) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("lookid", targetid + "");
        // When both a video and pictures are present, the picture block below runs second and its
        // coverpic overwrites the video cover.
        if (videoId != null) {
            Log.i("test", "videoID：" + videoId);
            params.put("lookvideo", videoId);
            params.put("coverpic", coverUrl);
        }
        if (pics != null && pics.size() > 0) {
            String s1 = urls.toString();//[6667B7BFBE464CBBABB624D9359EEEDB.jpg, 38ACE3B118604EADB16A8822E713422E.jpg]
            // List.toString gives "[a.jpg, b.jpg]"; removing the first and last characters leaves
            // "a.jpg, b.jpg", the comma-separated form sent as lookpic.
            String s2 = s1.substring(1, s1.length() - 1);
            Log.i("test", "s2：" + s2);
            params.put("lookpic", s2);
            params.put("coverpic", coverpic);
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在上传图片和视频地址");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/look/auth/fulllook.html", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test", "信息补充的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean bean = gson.fromJson(json, ShanChangBean.class);
                    // On status 1 the host activity is finished and this dialog dismissed; any
                    // other status or a null response opens the retry dialog.
                    if (bean.getStatus() == 1) {
                        ToastUtils.show(context, "成功");
                        Activity activity = (Activity) context;
                        activity.finish();
                        dismiss();
                    } else {
                        UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                        upLoadFailDialog.setCancelable(false);
                        upLoadFailDialog.show();
                        dismiss();
                    }
                } else {
                    UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                    upLoadFailDialog.setCancelable(false);
                    upLoadFailDialog.show();
                    dismiss();
                }
            }
        });
    }

    //上传视频和图片成功后，将地址上传到服务器
    private void addInfoToServer(String videoId) {
        // Posts the evaluation for order type 1 with the collected picture URLs and, when given,
        // the uploaded video id.
        Log.i("test", "发布掌眼");
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("evaid", targetid + "");
        // The picture list is turned into the same comma-separated text as in addDaJiaKanInfo, for
        // example "a.jpg, b.jpg".
        if (urls != null && urls.size() > 0) {
            String s1 = urls.toString();//[6667B7BFBE464CBBABB624D9359EEEDB.jpg, 38ACE3B118604EADB16A8822E713422E.jpg]
            String s2 = s1.substring(1, s1.length() - 1);
            params.put("evaluationpic", s2);
            params.put("coverpic", coverpic);
            Log.i("test", "s2：" + s2);
        }
        // This block runs after the pictures, so when a video is present its coverUrl replaces the
        // first-picture coverpic.
        if (videoId != null) {
            params.put("videoaffix", videoId);
            Log.i("test", "videoID：" + videoId);
            params.put("coverpic", coverUrl);
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在上传图片和视频地址");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/evaluation/auth/fulleva.html", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test", "信息补充的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean bean = gson.fromJson(json, ShanChangBean.class);
                    // Status 1 closes the screen that collected the data; otherwise the user gets
                    // UpLoadFailDialog to redo the uploads.
                    if (bean.getStatus() == 1) {
                        ToastUtils.show(context, "上传成功");
                        // 关闭需要上传数据的界面
                        Activity activity = (Activity) context;
                        activity.finish();
                        dismiss();
                    } else {
                        UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                        upLoadFailDialog.setCancelable(false);
                        upLoadFailDialog.show();
                        dismiss();
                    }
                } else {
                    UpLoadFailDialog upLoadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                    upLoadFailDialog.setCancelable(false);
                    upLoadFailDialog.show();
                    dismiss();
                }
            }
        });
    }
}
