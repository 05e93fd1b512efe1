/*
 * Shows a centered, untitled dialog with a transparent window background after a connection
 * failure, offering three actions. Tapping tv_continue asks the server to move the evaluation to
 * another user. Tapping tv_re_select opens ZhaoShuiActivity with a refund marker. Tapping ib_close
 * only dismisses. Callers set the evaluation id, the new user id and the type before showing it,
 * because the click paths read those fields. A successful reassignment sets isReCallSuccess before
 * dismissing, so code that runs after dismissal can read the outcome.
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
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhaoShuiActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class ConnectionFailDialog extends Dialog implements View.OnClickListener {
    /**
     * Set to true only by a status-1 reply to the reassignment request. Nothing here resets it, so
     * a reused dialog keeps a past success.
     */
    public boolean isReCallSuccess = false;
    private Context context;
    private ImageButton ib_close;
    private TextView tv_re_select;
    private TextView tv_continue;
    private int type;
    private String evaluationid;
    private String userID;

    public ConnectionFailDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Window features must be requested before content is added, so this has to come before
        // init() calls setContentView; Android throws if the order is reversed.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // A fully transparent window background means only the layout's own drawables are visible
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        init();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEvaluationid(String newEvaluationid) {
        evaluationid = newEvaluationid;
    }

    /**
     * Sent as the "newbeid" parameter of the reassignment request.
     */
    public void setBeUserid(String newBeUserID) {
        userID = newBeUserID;
    }

    private void init() {
        setContentView(R.layout.dialog_connect_fail);
        tv_re_select = (TextView) findViewById(R.id.tv_re_select);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_continue.setOnClickListener(this);
        tv_re_select.setOnClickListener(this);
        ib_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                reSelectZhangYanRen();
                break;
            case R.id.tv_re_select:
                dismiss();
                // Assumes the dialog was built with an Activity context; any other Context makes
                // this cast throw ClassCastException.
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, ZhaoShuiActivity.class);
                intent.putExtra("isTuiKuan", "tuikuan");
                intent.putExtra("evaluationid", evaluationid);
                intent.putExtra("TYPE", getType());
                activity.startActivity(intent);
                break;
            case R.id.ib_close:
                dismiss();
                break;
        }
    }

    private void reSelectZhangYanRen() {
        Log.i("test111", "reSelectZhangYanRen");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("evaid", evaluationid);
        params.put("newbeid", userID);

        // keep the session token out of the log
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.i("test111", "params:" + logParams.toString());

        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/evaluation/auth/changezy.html", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "重新选择掌眼人的json:" + json);
                Log.i("test111", "重置后的掌眼ID:" + evaluationid);
                // A null body gives a generic failure toast. Status 1 gives success and closes the
                // dialog. Any other status shows the server's message and keeps the dialog open so
                // the user can try again.
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    int status = shanChangBean.getStatus();
                    if (status == 1) {
                        ToastUtils.show(context, "重新呼叫成功");
                        isReCallSuccess = true;
                        dismiss();
                    } else {
                        ToastUtils.show(context, shanChangBean.getMessage());
                    }
                } else {
                    ToastUtils.show(context, "重新呼叫失败");
                }
            }
        });
    }
}
