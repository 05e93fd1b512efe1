/*
 * Runs the payment step of a checkout dialog and the work that follows a confirmed payment.
 * Tapping pay registers payObserver with the PayCallback singleton. When targetid is -1 it first
 * creates an evaluation record, then places an order and hands the order number to the WeChat or
 * Alipay client. onChanged then branches on Word.orderType. Types 1 and 2 upload each picture and
 * a video cover, count the replies in index, and submit the URLs once all have answered. Type 4
 * locks the auction and sends notices, and onInvalidated unlocks, dismisses and opens
 * PayFailDialog instead.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.alipay.AliPay;
import com.cynerel.zhangyiyan.alipay.WxPay2;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.PicHolder;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UpLoadPicBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.XiaDanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetUpLoadPicUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.UpLoadVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PaySuccessDialog extends Dialog implements View.OnClickListener {
    private TextView tv_pay;
    private ImageButton ib_close;
    private String orderprice;
    private TextView tv_price;
    private Context context;
    private String trade_no;
    private RadioGroup rg_paytype;
    private RadioButton rb_wxpay;
    private RadioButton rb_alipay;
    /**
     * Local paths of the pictures to upload after payment; pics.get(i) is uploaded with position i
     * + 1, so position 1 is the first picture.
     */
    private ArrayList<String> pics;
    private ArrayList<String> urls = new ArrayList<>();//存放服务器上已经上传图片的集合
    /**
     * Id sent to the order, lock and submit requests; it starts as the caller's value and is
     * replaced by the server id when an evaluation is created first.
     */
    private int targetid;
    /**
     * Counts upload callbacks, successful or not, across every upLoadPics call; the completion
     * checks compare it with pics.size(), pics.size() + 1 or 1 depending on what was queued.
     */
    private int index = 0;
    private boolean hasClickedPayButton = false;//是否已经点击了支付按钮
    public boolean isCloseCliced = false;//判断是否点击了关闭支付成功弹框
    /**
     * Set true only by the payment-failure callback and false by the close button, so it tells a
     * failed payment apart from a manual close.
     */
    public boolean isCancelButton = false;//判断是否点击了取消按钮
    private PayFailDialog payFailDialog;
    private String videoPath;
    private File file_video;
    /**
     * URL of the uploaded video cover (upload position 100); it stays null until that upload
     * returns status 1, and the video upload is only started when it is set.
     */
    private String coverUrl;
    /**
     * Comma-joined picture URLs, rebuilt just before each submit request.
     */
    private String urlLast;
    private String userid;
    /**
     * Sent as the type parameter when an evaluation is created; it remains -1 unless setType is
     * called before pay is tapped.
     */
    private int type = -1;
    /**
     * URL of the picture uploaded with position 1, sent as the cover when pictures are present.
     */
    private String coverpic;
    /**
     * Shared spinner shown during picture uploads; the video branches create their own local
     * ProgressDialog with the same name instead of reusing this one.
     */
    private ProgressDialog progressDialog;

    public PaySuccessDialog(Context context, ArrayList<String> pics, String orderprice, int targetid, String videoPath, File file_video, String userid) {
        super(context, R.style.dialog);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of init(), which calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setGravity(Gravity.CENTER);
        // Fully transparent window background, so only the inflated layout is visible around the
        // centered content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.pics = pics;
        this.orderprice = orderprice;
        this.context = context;
        // releaseZhangYan overwrites the -1 with the id returned by the server, so every later
        // request sends the real id.
        this.targetid = targetid;//-1 时先发布掌眼
        this.videoPath = videoPath;
        this.file_video = file_video;
        this.userid = userid;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(true);
        init();
    }

    /**
     * True after the payment-failure callback and false after the close button; it is not changed
     * otherwise.
     */
    public boolean getIsCancelButton() {
        return isCancelButton;
    }

    /**
     * Replaces the list that the upload loop, the completion checks and the failure dialogs read;
     * it only affects uploads started after this call.
     */
    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Inflates the layout, shows the price and wires the pay and close buttons to onClick; it runs
     * once from the constructor.
     */
    private void init() {
        setContentView(R.layout.dialog_pay_success);
        tv_pay = ((TextView) findViewById(R.id.tv_pay));
        ib_close = ((ImageButton) findViewById(R.id.ib_close));
        tv_price = ((TextView) findViewById(R.id.tv_price));
        rg_paytype = ((RadioGroup) findViewById(R.id.paytype_rg));
        //选择支付的单选按钮
        rb_wxpay = ((RadioButton) findViewById(R.id.wxpay_rb));
        rb_alipay = ((RadioButton) findViewById(R.id.alipay_rb));
        tv_price.setText(orderprice);//展示价格

        // Only recolors the labels to mark the chosen option; the actual payment choice is read
        // later from rb_wxpay.isChecked() in submitOrder and pay.
        rg_paytype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.wxpay_rb:
                        rb_alipay.setTextColor(Color.parseColor("#000000"));
                        rb_wxpay.setTextColor(Color.parseColor("#D15402"));
                        break;
                    case R.id.alipay_rb:
                        rb_wxpay.setTextColor(Color.parseColor("#000000"));
                        rb_alipay.setTextColor(Color.parseColor("#D15402"));
                        break;
                }
            }
        });
        tv_pay.setOnClickListener(this);
        ib_close.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For an auction order (type 4) a touch outside the window sends an unlock request; super
        // still handles the event, so whether the dialog closes depends on its own settings.
        if (isOutOfBounds(getContext(), event) && Word.orderType == 4) {
            //去解锁
            lockOrUlockAuctionByID("3");
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, so anything left of or above it is negative; the
     * slop widens the window on each side, e.g. with width 600 and slop 10, x = 605 counts as
     * inside and x = 611 as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // The observer is registered before any request is sent, so it is in place when
                // the payment client reports its result.
                PayCallback.getInstance().registerPayCallback(payObserver);
                if (targetid == -1) {//先发布掌眼
                    Log.i("test111", "targetid == -1");
                    releaseZhangYan();
                } else {//直接去下单
                    Log.i("cofe", "" + targetid);
                    submitOrder();
                }
                break;
            case R.id.ib_close:
                // The observer is unregistered first, so a payment result arriving after the close
                // does not run the upload or lock steps.
                isCloseCliced = true;
                PayCallback.getInstance().unregisterPayCallback(payObserver);
                progressDialog.dismiss();
                isCancelButton = false;
                // hide() keeps the dialog and its fields alive so show() can redisplay it, unlike
                // dismiss() used elsewhere.
                this.hide();//点击关闭购买窗口 窗口消失
                if (Word.orderType == 4) {
                    lockOrUlockAuctionByID("3");
                }
                break;
        }
    }

    //日志中不输出token
    private static String paramsForLog(HashMap<String, String> params) {
        // Works on a copy so removing the token does not strip it from the map that is actually
        // posted.
        HashMap<String, String> copy = new HashMap<>(params);
        copy.remove("token");
        return copy.toString();
    }

    //锁定类型为2 解锁类型为3
    private void lockOrUlockAuctionByID(String dowhat) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("auctionid", String.valueOf(targetid));
        params.put("dowhat", dowhat);


        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/auction/auth/lockorUlockActionById.json", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("lockOrUlockAuctionByID：", "锁定或者解锁拍卖json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ReleaseZhangYanBean releaseBean = gson.fromJson(json, ReleaseZhangYanBean.class);
                            // Only status 1 counts as success; a reply that parses to any other
                            // status produces the customer-service toast.
                            if (releaseBean.getStatus() == 1) {
                                //成功
                                Log.i("lockOrUlockAuctionByID", "锁定或者解锁成功");
                            } else {
                                //失败
                                ToastUtils.show(context, "交易失败，请联系客服！");
                            }
                        } else {
                            ToastUtils.show(context, "服务器错误");
                        }
                    }
                });
    }

    //查询是否填写邮寄地址
    private void checkPostAddress() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);


        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/auction/auth/queryuseraddress.json", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        if (json != null) {
                            Gson gson = new Gson();
                            ReleaseZhangYanBean releaseBean = gson.fromJson(json, ReleaseZhangYanBean.class);
                            int status = releaseBean.getStatus();
                            if (status == 0) {
                                //未填写地址
                                ToastUtils.show(context, "为了不影响快递拍品,请及时维护邮寄地址信息！");
                            } else if (status != 1) {
                                ToastUtils.show(context, "拍卖通知失败，请联系客服！");
                            }
                        }
                    }
                });
    }

    /**
     * 精品拍卖成功通知发送网络请求
     */
    private void sendAuctionMsg(String userid, String targetid) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("auctionid", String.valueOf(targetid));
        params.put("userid", userid);
        params.put("auctionsystype", "1");//1拍卖成功


        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/auction/auth/sendAppNotify.json", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        if (json != null) {
                            Gson gson = new Gson();
                            ReleaseZhangYanBean releaseBean = gson.fromJson(json, ReleaseZhangYanBean.class);
                            if (releaseBean.getStatus() == 1) {
                                //成功
                            } else {
                                //失败
                                ToastUtils.show(context, "拍卖通知失败，请联系客服！");
                            }
                        } else {
                            ToastUtils.show(context, "服务器错误");
                        }
                    }
                });
    }

    //发布掌眼接口
    private void releaseZhangYan() {

        Log.i("test1", "releaseZhangYan");

        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type+"");
        params.put("beuserid", userid);
        params.put("starnum", Word.startNum);

        Log.i("test1", "发布掌眼：" + "params：" + paramsForLog(params));
        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/evaluation/auth/saveeva.html", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("test111", "发布掌眼的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ReleaseZhangYanBean releaseBean = gson.fromJson(json, ReleaseZhangYanBean.class);
                            if (releaseBean.getStatus() == 1) {
                                //成功 去下单
                                Log.i("test1", "弹出对话框");
                                // This assignment must come before submitOrder, which reads
                                // targetid for the order's targetid parameter.
                                targetid = releaseBean.getData();

                                submitOrder();
                            } else {
                                //失败
                                ToastUtils.show(context, "发布失败");
                            }
                        } else {
                            ToastUtils.show(context, "服务器错误");
                        }
                    }
                });
    }


    //上传图片方法
    private void upLoadPics(File file, int position) {
        if (file == null) {
            ToastUtils.show(context, "图片不存在");
            return;
        }

        // The file actually posted is the one GetUpLoadPicUtils returns for this path, not
        // necessarily the original file.
        File pic = GetUpLoadPicUtils.getPic(file.getPath());
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", pic);

        progressDialog.setMsg("正在上传，请稍等");
        progressDialog.show();
        RemoteDataHandler.asyncMultipartPost("https://backend.example/zhangyiyan/tool/uploadpro.json", null, fileMap,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("test111", "上传图片的Json:" + json);
                        Gson gson = new Gson();
                        // Incremented before the status check, so failed uploads also count toward
                        // completion; success is judged later by comparing urls.size() with
                        // pics.size().
                        index++;
                        if (json != null) {
                            UpLoadPicBean upLoadPicBean = gson.fromJson(json, UpLoadPicBean.class);
                            if (upLoadPicBean.getStatus() == 1) {
                                //成功 data为图片的url
                                String url = upLoadPicBean.getData();
                                // Uploads finish in any order, so each success is stored with its
                                // position and the list is sorted and copied into urls; e.g.
                                // replies for positions 3, 1, 2 still give urls in 1, 2, 3 order,
                                // assuming PicHolder orders by position.
                                if (position != 100) {//不为100时为上传图片
                                    holderList.add(new PicHolder(position, url));
                                    Collections.sort(holderList);//排序
                                    urls.clear();
                                    for (int i = 0; i < holderList.size(); i++) {
                                        urls.add(holderList.get(i).getPic());
                                    }
                                }

                                // Position 1 belongs to the first picture, and its URL becomes the
                                // cover when pictures are submitted.
                                if (position == 1) {
                                    coverpic = url;
                                }

                                // Position 100 never enters holderList, so urls holds picture URLs
                                // only.
                                if (position == 100) {//100为视频封面图
                                    coverUrl = url;
                                }
                            }
                        }

                        //发布掌眼
                        if (Word.orderType == 1) {
                            //走发布掌眼流程
                            if (pics != null && pics.size() > 0 && videoPath == null) {//只有图片
                                Log.i("test111", "只上传图片");
                                // Only the callback that brings index up to pics.size() acts;
                                // earlier callbacks fall through without doing anything.
                                if (index == pics.size()) {//说明都上传了
                                    Log.i("test111", "urls.size:" + urls.size());
                                    Log.i("test111", "pics.size:" + pics.size());
                                    // urls matches pics in size only if every upload returned
                                    // status 1; e.g. three pictures with one failure leave two
                                    // URLs and open the retry dialog.
                                    if (urls.size() == pics.size()) {
                                        //把服务器上面对应图片的url给接口
                                        addInfoToServer(null);
                                    } else {
                                        progressDialog.dismiss();
                                        UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                    }
                                }
                            }

                            if ((pics == null || pics.size() == 0) && videoPath != null) {//只有视频
                                Log.i("test111", "只上传图片");
                                // In the video-only case just the cover was queued, so the first
                                // callback is the last one.
                                if (index == 1) {
                                    Log.i("test111", "coverUrl:" + coverUrl);
                                    if (coverUrl != null) {
                                        //去上传视频
                                        ProgressDialog progressDialog = new ProgressDialog(context);
                                        progressDialog.setMsg("正在上传视频");
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl, progressDialog);
                                        //监听上传视频结束
                                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                // On success the server receives the uploaded
                                                // video's URL; otherwise the retry dialog is opened
                                                // with the original inputs.
                                                if (upVideoUtil.isSuccess) {
                                                    addInfoToServer(upVideoUtil.successUrl);
                                                } else {
                                                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                                    uploadFailDialog.setCancelable(false);
                                                    uploadFailDialog.show();
                                                }
                                            }
                                        });
                                    } else {
                                        progressDialog.dismiss();
                                        UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                    }
                                }
                            }

                            if (pics != null && pics.size() > 0 && videoPath != null) {//又有图片又有视频
                                // The cover upload is counted too, e.g. two pictures plus a cover
                                // finish when index reaches 3.
                                if (index == (pics.size() + 1)) {
                                    Log.i("test111", "所有的图片和视频的封面图都上传一遍");
                                    // Both all picture URLs and the cover URL are needed before
                                    // the video itself is uploaded.
                                    if (urls.size() >= pics.size() && coverUrl != null) {//说明都上传了 并且成功了
                                        //去上传视频
                                        Log.i("test111", "所有的图片和视频的封面图都上传成功");
                                        ProgressDialog progressDialog = new ProgressDialog(context);
                                        progressDialog.setMsg("正在上传视频");
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl, progressDialog);
                                        //监听上传视频结束
                                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                if (upVideoUtil.isSuccess) {
                                                    Log.i("test111", "视频上传成功");
                                                    //把服务器上面对应图片的url给接口
                                                    addInfoToServer(upVideoUtil.successUrl);
                                                } else {
                                                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                                    uploadFailDialog.setCancelable(false);
                                                    uploadFailDialog.show();
                                                }
                                            }
                                        });
                                    } else {
                                        Log.i("test111", "上传失败,请重新上传");
                                        progressDialog.dismiss();
                                        UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                    }
                                }
                            }
                        }

                        //大家看补充信息
                        if (Word.orderType == 2) {
                            Log.i("test", "大家看");
                            //有图片 走图片流程
                            if (pics != null && pics.size() > 0) {
                                Log.i("test", "之后图片");
                                // Waits until every picture has answered before judging success.
                                if (index == pics.size()) {//说明都上传了
                                    Log.i("test", "所有图片都上传一遍了");
                                    // Any failed picture opens the retry dialog with the original
                                    // inputs and closes this dialog.
                                    if (urls.size() < pics.size()) {
                                        Log.i("test", "上传失败,请重新上传");
                                        progressDialog.dismiss();
                                        UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                        uploadFailDialog.setCancelable(false);
                                        uploadFailDialog.show();
                                        dismiss();
                                    } else {
                                        Log.i("test", "所有图片都上传成功了");
                                        addDaJiaKanInfo(null);
                                    }
                                }
                            } else {//走视频流程
                                // With no pictures the cover is the only upload, so index == 1
                                // marks completion; a null coverUrl means the cover upload failed.
                                if (index == 1 && coverUrl != null) {
                                    Log.i("test", "上传视频");
                                    ProgressDialog progressDialog = new ProgressDialog(context);
                                    progressDialog.setMsg("正在上传视频");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    UpLoadVideoUtils upVideoUtil = new UpLoadVideoUtils(context, videoPath, coverUrl, progressDialog);
                                    //监听上传视频结束
                                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            if (upVideoUtil.isSuccess) {
                                                //把服务器上面对应视频的url给接口
                                                addDaJiaKanInfo(upVideoUtil.successUrl);
                                            } else {
                                                UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                                uploadFailDialog.setCancelable(false);
                                                uploadFailDialog.show();
                                                dismiss();
                                            }
                                        }
                                    });
                                } else if (index == 1) {
                                    progressDialog.dismiss();
                                    UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                    uploadFailDialog.setCancelable(false);
                                    uploadFailDialog.show();
                                    dismiss();
                                }
                            }
                        }
                    }
                });

    }

    //添加大家看的补充信息
    private void addDaJiaKanInfo(String videoPath) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("lookid", "" + targetid);

        if (videoPath != null) {
            Log.i("test", "videoID：" + videoPath);
            params.put("lookvideo", videoPath);
            // This coverpic is overwritten below when pictures are present, so the first picture
            // takes precedence over the video cover here.
            params.put("coverpic", coverUrl);
        }

        if (pics != null && pics.size() > 0) {
            //拼接图片的url
            for (int i = 0; i < urls.size(); i++) {
                if (i == 0) {
                    urlLast = urls.get(i).trim();
                } else {
                    urlLast += "," + urls.get(i).trim();
                }
            }

            params.put("coverpic", coverpic);
            params.put("lookpic", urlLast);
        }

        Log.i("test111", "params:" + paramsForLog(params));
        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/look/auth/fulllook.html", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("test", "信息补充的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            if (shanChangBean.getStatus() == 1) {//提交成功
                                ToastUtils.show(context, "成功");
                                // The cast requires the dialog to have been built with an Activity
                                // context.
                                Activity activity = (Activity) context;
                                // Broadcast with the action "PUBLISH_COMPLETE" before the activity
                                // is finished.
                                context.sendBroadcast(new Intent("PUBLISH_COMPLETE"));
                                dismiss();
                                activity.finish();
                            } else {//提交失败
                                // The field is used here because the method parameter of the same
                                // name holds the uploaded URL, not the local path.
                                UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, PaySuccessDialog.this.videoPath);
                                uploadFailDialog.setCancelable(false);
                                uploadFailDialog.show();
                                dismiss();
                            }
                        } else {//提交失败
                            UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, PaySuccessDialog.this.videoPath);
                            uploadFailDialog.setCancelable(false);
                            uploadFailDialog.show();
                            dismiss();
                        }
                    }
                });
    }

    /**
     * 添加信息 掌眼发布
     */
    private void addInfoToServer(String videoUrl) {
        Log.i("test111", "pay_success:发布掌眼");
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("evaid", "" + targetid);
        // Reset first so a previous submit's string is never reused.
        urlLast = "";
        if (pics != null && pics.size() > 0) {
            //拼接图片的url
            for (int i = 0; i < pics.size(); i++) {
                if (i == 0) {
                    urlLast = urls.get(i).trim();
                } else {
                    urlLast += "," + urls.get(i).trim();
                }
            }
            params.put("evaluationpic", urlLast);
            params.put("coverpic", coverpic);
        }

        if (videoUrl != null) {
            params.put("videoaffix", videoUrl);
            Log.i("test111", "videoID：" + videoUrl);
            // Put after the picture cover, so when both are present the video cover wins, the
            // reverse of addDaJiaKanInfo.
            params.put("coverpic", coverUrl);
        }

        Log.i("test111", "params:" + paramsForLog(params));
        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/evaluation/auth/fulleva.html", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Closes the shared picture-upload spinner, which may still be showing
                        // when the submit started straight from the picture-only path.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        String json = data.getJson();
                        Log.i("test111", "pay_success:信息补充的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            if (shanChangBean.getStatus() == 1) {//提交成功
                                ToastUtils.show(context, "上传成功");
                                Activity activity = (Activity) context;
                                Log.i("test1", "pay_success:准备跳转到正在掌眼界面:" + json);
                                // The new screen is started before the current activity is
                                // finished and the dialog dismissed.
                                MoveUtils.go(activity, MainActivity.class);
                                Log.i("cofe", "关了");
                                activity.finish();
                                dismiss();
                            } else {//提交失败
                                UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                                uploadFailDialog.setCancelable(false);
                                uploadFailDialog.show();
                                dismiss();
                            }
                        } else {//提交失败
                            UpLoadFailDialog uploadFailDialog = new UpLoadFailDialog(context, pics, targetid, file_video, videoPath);
                            uploadFailDialog.setCancelable(false);
                            uploadFailDialog.show();
                            dismiss();
                        }
                    }
                });
    }

    /**
     * 下单
     */
    private void submitOrder() {

        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("targetid", targetid + "");//目标id
        params.put("orderprice", orderprice);//支付金额
        params.put("type", Word.orderType + "");//类型
        // Any state other than WeChat checked, including neither button checked, is sent as Alipay
        // ("2").
        if (rb_wxpay.isChecked()) {
            params.put("paytype", "1");//支付类型 微信
        } else {
            params.put("paytype", "2");//支付类型 支付宝
        }

        RemoteDataHandler.asyncPost("https://backend.example/zhangyiyan/order/auth/saveorder.json", params, context
                , false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("支付", "下单的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            XiaDanBean xiaDanBean = gson.fromJson(json, XiaDanBean.class);
                            // A reply that parses but has a status other than 1 is treated like a
                            // failed order: the flag is reset and the dialog closes.
                            if (xiaDanBean.getStatus() == 1) {
                                XiaDanBean.DataEntity dataEntity = xiaDanBean.getData();
                                String orderno = dataEntity.getOrderno();
                                Log.i("test1", "开始调用支付方法");
                                pay(orderno);//去调用支付方法
                            } else {
                                hasClickedPayButton = false;
                                ToastUtils.show(context, "下单失败，请重新下单");
                                dismiss();
                            }
                        } else {
                            hasClickedPayButton = false;
                            ToastUtils.show(context, "初始化订单失败，请重新下单");
                            dismiss();
                        }
                    }
                });
    }

    //支付的方法
    private void pay(String first_tradeno) {
        Activity activity = (Activity) context;
        //判断点击了哪个支付按钮
        if (rb_wxpay.isChecked()) {
            //如果是微信支付

            WxPay2 pay = new WxPay2(activity);

            pay.getOrderInfo(first_tradeno, "" + orderprice);
            // Kept so the failure callback can pass the order number to PayFailDialog.
            trade_no = first_tradeno;
        } else {
            AliPay pay = new AliPay(activity);

            pay.getOrderInfo(first_tradeno, "" + orderprice);
            trade_no = first_tradeno;
        }
    }

    /**
     * Upload results keyed by position; urls is rebuilt from it after each successful picture
     * upload.
     */
    private List<PicHolder> holderList = new ArrayList<>();
    //监听支付回调的类
    private DataSetObserver payObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            Log.i("PaySuccessDialog:", "PaySuccessDialog回调 成功");
            //注销监听
            PayCallback.getInstance().unregisterPayCallback(payObserver);
            super.onChanged();
            // The dialog is dismissed first, but the uploads below keep running against the stored
            // context and fields.
            dismiss();
            //成功

            //大家看
            if (Word.orderType == 2) {
                // Pictures take precedence: when any are present, the video cover is not uploaded
                // for type 2.
                if (pics != null && pics.size() > 0) {//去上传发布的图片
                    for (int i = 0; i < pics.size(); i++) {
                        File file = new File(pics.get(i));
                        //去上传图片
                        upLoadPics(file, i + 1);
                    }
                } else if (file_video != null) {//视频 先上传封面图
                    // Position 100 marks the video cover, whose URL later goes to coverUrl.
                    upLoadPics(file_video, 100);
                }
            }

            //发布掌眼
            if (Word.orderType == 1) {
                // Type 1 uploads every picture and, when present, also the video cover, matching
                // the pics.size() + 1 completion count.
                for (int i = 0; i < pics.size(); i++) {
                    File file = new File(pics.get(i));
                    //去上传图片
                    upLoadPics(file, i + 1);
                }

                if (file_video != null) {//视频 先上传封面图
                    upLoadPics(file_video, 100);
                }
            }

            //精品拍卖
            if (Word.orderType == 4) {
                //去锁定 然后发送通知 查询邮寄地址
                lockOrUlockAuctionByID("2");
                // The lock, notification and address requests are sent back to back with no
                // ordering between their replies.
                sendAuctionMsg(userid, Integer.toString(targetid));
                checkPostAddress();
            }
        }

        @Override
        public void onInvalidated() {
            // Payment failed: an auction is unlocked, the flag marks a failed payment, and
            // PayFailDialog is given the stored trade_no and inputs for a retry.
            super.onInvalidated();
            Log.i("PaySuccessDialog:", "PaySuccessDialog回调 失败");
            //解锁拍卖 注销监听 关闭弹框并弹出支付失败弹框
            if (Word.orderType == 4) {
                lockOrUlockAuctionByID("3");
            }
            PayCallback.getInstance().unregisterPayCallback(payObserver);
            isCancelButton = true;
            dismiss();
            //失败了
            payFailDialog = new PayFailDialog(context, trade_no, orderprice, pics, file_video, targetid, videoPath);
            payFailDialog.setCancelable(false);
            // PayFailDialog is non-cancelable, so the user has to act on it before continuing.
            if (!payFailDialog.isShowing()) {
                payFailDialog.show();
            }
        }
    };
}
