/*
 * Shows a dialog for an unfinished paid evaluation that offers three actions: close it, cancel the
 * pending payment on the server, or go back to the upload screen to pay again. The caller passes
 * in the pending evaluation through setUnFinishBean, and both the cancel path and the re-pay path
 * read the evaluation id from that bean. The cancel path runs a background POST, shows a progress
 * dialog while it waits, and only sets isCancle and closes the dialog when the server returns
 * status 1.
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
import com.cynerel.zhangyiyan.zhangyiyan.bean.UnFinishBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanStatusBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class PayFailDialog2 extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageButton ib_close;
    private TextView tv_cancle;
    private TextView tv_re_pay;
    /**
     * This flag is set to true only after the server confirms the cancellation with status 1, so
     * the caller can read it once the dialog has closed to learn how it ended.
     */
    public boolean isCancle = false;
    private UnFinishBean unFinishBean;

    public PayFailDialog2(Context context) {
        super(context, R.style.dialog);
        // requestFeature must run before any content is added, which is why init and its
        // setContentView call come after this window setup. The transparent background lets the
        // layout draw its own shape.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_fail);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_re_pay = (TextView) findViewById(R.id.tv_re_pay);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_cancle.setOnClickListener(this);
        tv_re_pay.setOnClickListener(this);
        ib_close.setOnClickListener(this);

    }

    public void setUnFinishBean(UnFinishBean unFinishBean) {
        this.unFinishBean = unFinishBean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                //取消支付。将当前的支付删除。
                deleteZhangYan();
                break;
            case R.id.tv_re_pay:
                //弹框消失，并且跳转到上传页面重新支付
                dismiss();
                // The context is cast to Activity here, so re-pay only works when the dialog was
                // built with an Activity. The star count and the rated user id are sent as
                // strings, while the evaluation id is passed with its own type under "failID".
                UnFinishBean.DataEntity data = unFinishBean.getData();
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, UpLoadPicAndVideoActivity.class);
                intent.putExtra("needPay", "needPay");
                intent.putExtra("starnum", data.getZyevaluation().getStarnum() + "");
                intent.putExtra("beuserid", data.getZyevaluation().getBeuserid() + "");
                intent.putExtra("failID", data.getZyevaluation().getEvaluationid());
                activity.startActivity(intent);


                break;
        }

    }

    private void deleteZhangYan() {
        HashMap<String, String> params = new HashMap<>();
        // evaluationId is sent only when a bean has been set and its status is not 1. For example,
        // a bean with status 1 sends only the token.
        if (unFinishBean != null&&unFinishBean.getStatus()!=1) {
            params.put("evaluationId", unFinishBean.getData().getZyevaluation().getEvaluationid() + "");
        }

        params.put("token", MyApp.getInstance().getUserTicket());
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在取消");
        progressDialog.setCancelable(false);
        // The progress dialog cannot be cancelled by the user. The response callback dismisses it
        // for every response, before the body is checked.
        progressDialog.show();

        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/evaluation/auth/deleteZY.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "取消支付的的json:" + json);

                if (json != null) {
                    Gson gson = new Gson();
                    ZhangYanStatusBean zhangYanStatusBean = gson.fromJson(json, ZhangYanStatusBean.class);
                    int status = zhangYanStatusBean.getStatus();
                    // Any status other than 1 shows a failure toast and leaves this dialog open,
                    // so the user can try cancelling again or close it.
                    if (status == 1) {
                        //取消支付成功后，弹框消失
                        isCancle = true;
                        ToastUtils.show(context, "取消支付成功");
                        dismiss();
                    }else{
                        ToastUtils.show(context, "取消支付失败");
                    }
                } else {
                    ToastUtils.show(context, "");
                }
            }
        });
    }

}
