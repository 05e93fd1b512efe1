/*
 * Shows the same upload-failure layout, this time for a "dajiakan" record identified by lookID,
 * with a choice of re-upload or refund. Re-upload opens UpLoadPicAndVideoActivity with extras that
 * mark an unfinished dajiakan and carry its id as text. A refund is a chain:
 * daJiaKanShenQingTuiKuan applies for the refund for lookID, and on status 1 passes the order
 * price and trade number to daJiaKanTuiKuan, which posts the refund. Each step makes its own local
 * progress dialog and closes it when its response arrives. When the status is not 1 the server
 * message is shown; when there is no JSON a generic error is shown.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanShenQingTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class UpLoadFailDialog3 extends Dialog implements View.OnClickListener{
    private TextView tv_cancle;
    private TextView tv_re_pay;
    private ImageButton ib_close;
    private TextView tv_tishi;
    private Context context;
    /**
     * Defaults to 0 until setLookid is called; it is read only when a button is tapped.
     */
    private int lookID;

    public UpLoadFailDialog3(Context context){
        super(context,R.style.dialog);
        // Must come before setContentView in init.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        android.graphics.drawable.Drawable d = new android.graphics.drawable.ColorDrawable(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(d);
        this.context=context;
        init();
    }


    public void setLookid(int lookid) {
        this.lookID = lookid;
    }

    private void init(){
        setContentView(R.layout.dialog_upload_fail);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_re_pay = (TextView) findViewById(R.id.tv_re_pay);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        // Hidden, so the ib_close branch in onClick fires only if the button is shown again.
        ib_close.setVisibility(View.GONE);
        tv_cancle.setText("退款");
        tv_cancle.setOnClickListener(this);
        tv_re_pay.setOnClickListener(this);
        ib_close.setOnClickListener(this);
        tv_tishi.setText("您在上次使用中，支付成功，照片或视频上传失败!");
        tv_re_pay.setText("重新上传");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                daJiaKanShenQingTuiKuan();
                break;
            case R.id.tv_re_pay:
                // Requires an Activity context; any other Context throws ClassCastException here.
                Activity activity=(Activity) context;
                Intent intent = new Intent(context, UpLoadPicAndVideoActivity.class);
                intent.putExtra("relesaeWhat","dajiakan");
                intent.putExtra("unfinishedDaJiaKan","unfinishedDaJiaKan");
                // The id travels as a String, for example "0" if setLookid was never called, so
                // the receiving side must read a string extra.
                intent.putExtra("unfinishedDaJiaKanID",lookID+"");
                activity.startActivity(intent);
                dismiss();
                break;
            default:

                break;
        }
    }

    private void daJiaKanShenQingTuiKuan() {
        Log.i("test111","daJiaKanShenQingTuiKuan");
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params=new HashMap<>();
        params.put("token", token);
        params.put("lookid", lookID+"");
        // A local final, so the anonymous callback can capture it; it is separate from the one
        // daJiaKanTuiKuan opens.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在申请退款");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/look/auth/applyrefund.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Closed before the second step opens its own, so two spinners are never on screen
                // together.
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "大家看申请退款的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    DaJiaKanShenQingTuiKuanBean daJiaKanShenQingTuiKuanBean = gson.fromJson(json, DaJiaKanShenQingTuiKuanBean.class);
                    // Only status 1 goes on to the actual refund; any other status shows the
                    // server's message.
                    if (daJiaKanShenQingTuiKuanBean.getStatus() == 1) {
                        DaJiaKanShenQingTuiKuanBean.DataEntity data1 = daJiaKanShenQingTuiKuanBean.getData();
                        double orderprice = data1.getOrderprice();
                        String outtradeno = data1.getSystemtradeno();
                        // The price comes first and the trade number second in this method's
                        // parameters.
                        daJiaKanTuiKuan(orderprice,outtradeno);
                    } else {
                        ToastUtils.show(context, daJiaKanShenQingTuiKuanBean.getMessage());
                    }
                } else {
                    ToastUtils.show(context, "服务器错误");
                }
            }
        });
    }

    private void daJiaKanTuiKuan(double orderprice,String outtradeno) {
        // 元换算为分
        int price1 = (int) Math.round(100.0 * orderprice);
        HashMap<String, String> params=new HashMap<>();
        String token = MyApp.getInstance().getUserTicket();
        params.put("token", token);
        // Equal total and refund amounts mean a full refund.
        params.put("total_fee",price1+"");
        params.put("refund_fee", price1+"");
        // String concatenation turns a null trade number into the text "null".
        params.put("out_trade_no",  outtradeno+"");
        // The trade number doubles as the refund number.
        params.put("out_refund_no", outtradeno + "");
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在退款");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/wxpay/auth/lookRefundOrder.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "大家看退款的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    DaJiaKanTuiKuanBean daJiaKanTuiKuanBean = gson.fromJson(json, DaJiaKanTuiKuanBean.class);
                    if (daJiaKanTuiKuanBean.getStatus() == 1) {
                        ToastUtils.show(context,"退款成功");
                        // The dialog closes only on success; on failure the user can tap refund
                        // again, which repeats both steps.
                        dismiss();
                    } else {
                        ToastUtils.show(context, daJiaKanTuiKuanBean.getMessage());
                    }
                }else{
                    ToastUtils.show(context, "服务器错误");
                }
            }
        });
    }


}
