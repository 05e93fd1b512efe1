/*
 * Shows an appraiser's record in a borderless, centred dialog. The constructor applies window
 * settings and then calls init(), which inflates and binds the layout and at once posts the user
 * id to the server. A non-cancelable progress dialog covers the request until the callback runs.
 * The callback parses the reply and fills the appraisal count, a category label and skill text
 * chosen by the type, and a detail text. The close button is the only click that is handled.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserInfoByIdBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class ZhangYanZheDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private long id;
    /**
     * Starts at -1, but the constructor always overwrites it. Only 1, 2 and 3 pick a label and
     * skill text; any other value leaves those two views as the layout defines them.
     */
    private int type = -1;


    @Bind(R.id.ib_close)
    ImageButton ibClose;
    @Bind(R.id.tv_count_dialog_1)
    TextView tvCountDialog1;
    @Bind(R.id.rv_icon)
    RelativeLayout rvIcon;
    @Bind(R.id.tv_count_dialog_2)
    TextView tvCountDialog2;
    @Bind(R.id.tv_biao_qian)
    TextView tvBiaoQian;
    @Bind(R.id.tv_shan_chang_dialog)
    TextView tvShanChangDialog;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.activity_login)
    LinearLayout activityLogin;


    public ZhangYanZheDialog(Context context, long id, int type) {
        super(context, R.style.dialog);
        // requestFeature must run before any content is set, and setContentView only runs later in
        // init(), so this order is required or the call throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // A fully transparent window background, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        this.context = context;
        this.id = id;
        this.type = type;
        // The request is sent from the constructor, so it starts when the dialog is created, even
        // if show() is called later.
        init();
    }


    private void init() {
        setContentView(R.layout.dialog_zhang_yan_zhe);
        // Binding looks views up in the content set on the line above, so it must follow
        // setContentView or every bound field stays null.
        ButterKnife.bind(this);
        ibClose.setOnClickListener(this);

        getDataFromServer();

    }

    /**
     * 从服务器获取掌眼者的标签、擅长、已掌眼次数数据
     */
    private void getDataFromServer() {
        // /zhangyiyan/mbuser/userinfo.json
        HashMap<String, String> params = new HashMap();
        // The id is sent as its decimal text, e.g. 42 becomes "42".
        params.put("userid", id + "");

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在加载");
        // The user cannot cancel the spinner, and it is dismissed only inside the callback.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RemoteDataHandler.asyncPost("https://app.antiques.example/zhangyiyan/mbuser/userinfo.json", params, context, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {

                        // Dismissed before parsing, so the spinner also closes on the failure
                        // paths below.
                        progressDialog.dismiss();

                        String json = data.getJson();

                        Log.i("test", "根据用户ID用户信息Json:" + json);

                        // A null body shows the same failure toast as a non-1 status.
                        if (json != null) {
                            Gson gson = new Gson();
                            UserInfoByIdBean userInfoBean = gson.fromJson(json, UserInfoByIdBean.class);

                            int status = userInfoBean.getStatus();
                            // Only status 1 counts as success.
                            if (status == 1) {
                                UserInfoByIdBean.DataEntity dataEntity = userInfoBean.getData();
                                // With status 1 but no data, nothing is updated and no toast is
                                // shown.
                                if (dataEntity != null) {
                                    int evaluatenum = dataEntity.getEvaluatenum();//已掌眼次数
                                    //掌眼次数
                                    tvCountDialog1.setText(evaluatenum + "次");
                                    // For evaluatenum 5 the two views read "5次" and "已掌眼5次".
                                    tvCountDialog2.setText("已掌眼" + evaluatenum + "次");

                                    // Each type has its own skill-description getter, so the label
                                    // and the text always come from the same category.
                                    if (type == 1) {
                                        tvBiaoQian.setText("老窑瓷");
                                        tvShanChangDialog.setText(dataEntity.getKilnskilldes());
                                    }

                                    if (type == 2) {
                                        tvBiaoQian.setText("高古玉");
                                        tvShanChangDialog.setText(dataEntity.getJadeskilldes());
                                    }

                                    if (type == 3) {
                                        tvBiaoQian.setText("青铜器");
                                        tvShanChangDialog.setText(dataEntity.getBronzeskilldes());
                                    }

                                    // The detail text is set for every type, including unmatched
                                    // ones.
                                    tvDetail.setText(dataEntity.getSkilldetail());

                                }
                            } else {
                                ToastUtils.show(getContext(), "获取掌眼者详情失败");
                            }
                        } else {
                            ToastUtils.show(getContext(), "获取掌眼者详情失败");
                        }
                    }
                }

        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close://关闭
                dismiss();
                break;

        }
    }
}
