/*
 * Shows the about-us screen and fills it from two sources: the contact labels from a server text
 * request, and the version label from the installed package. After the layout is set and
 * ButterKnife binds the views, the back button is wired to close the screen and the privacy text
 * to open PrivacyActivity. The server reply comes back through a RemoteDataHandler callback, which
 * parses it with Gson into AboutUsBean and copies the first four entries, by position, into the
 * four contact labels. A null body or a status other than 1 shows a toast instead.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.AboutUsBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.activity_about_us)
    LinearLayout activityAboutUs;
    @Bind(R.id.tv_gong_zhong_hao)
    TextView tvGongZhongHao;
    @Bind(R.id.tv_dianhua)
    TextView tvDianhua;
    @Bind(R.id.tv_youxiang)
    TextView tvYouxiang;
    @Bind(R.id.tv_guanwang)
    TextView tvGuanwang;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_privacy)
    TextView tvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; before this call every @Bind field is still null.
        ButterKnife.bind(this);
        headTitle.setText("关于我们");
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoveUtils.go(AboutUsActivity.this, PrivacyActivity.class);
            }
        });
        // The contact text and the version label are filled independently, and neither step reads
        // what the other writes.
        getDataFromServer();
        setVersions();
    }
    /**
     * Reads the versionName of this app's own package. If the lookup throws NameNotFoundException,
     * the stack trace is printed and tvVersion keeps whatever text the layout gave it.
     */
    private void setVersions() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = packageInfo.versionName;
            tvVersion.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        // This is the only parameter sent with the request.
        params.put("textflag", "1");
        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/sysText/three.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test", "关于我们json:" + json);
                // A null body and a status other than 1 both end in the same toast, so the user
                // sees no difference between them.
                if(json != null) {
                    Gson gson = new Gson();
                    AboutUsBean aboutUsbean = gson.fromJson(json, AboutUsBean.class);
                    int status = aboutUsbean.getStatus();
                    if(status == 1) {
                        // Entries are mapped by position: index 0 goes to tvGongZhongHao, 1 to
                        // tvDianhua, 2 to tvYouxiang and 3 to tvGuanwang. The list needs at least
                        // four entries because get(3) is always read, and any extra entries are
                        // ignored.
                        List<AboutUsBean.DataEntity> data1 = aboutUsbean.getData();
                        AboutUsBean.DataEntity dataEntity0 = data1.get(0);
                        String text0 = dataEntity0.getText();
                        tvGongZhongHao.setText(text0);
                        AboutUsBean.DataEntity dataEntity1 = data1.get(1);
                        String text1 = dataEntity1.getText();
                        tvDianhua.setText(text1);
                        AboutUsBean.DataEntity dataEntity2 = data1.get(2);
                        String text2 = dataEntity2.getText();
                        tvYouxiang.setText(text2);
                        AboutUsBean.DataEntity dataEntity3 = data1.get(3);
                        String text3 = dataEntity3.getText();
                        tvGuanwang.setText(text3);
                    } else {
                        ToastUtils.show(AboutUsActivity.this, "服务器错误");
                    }
                } else {
                    ToastUtils.show(AboutUsActivity.this, "服务器错误");
                }
            }
        });
    }
}
