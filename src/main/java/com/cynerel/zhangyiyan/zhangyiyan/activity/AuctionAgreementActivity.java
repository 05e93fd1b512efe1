/*
 * Shows the auction service agreement in a WebView and records the user's acceptance on the
 * server. The title-bar text view bound to tv_login is reused as an orange "agree" button. Tapping
 * it posts the current user ticket, and on status 1 the screen returns RESULT_OK with the string
 * extra isAgreement set to "1" and then closes. The back button closes without calling setResult,
 * so the caller receives the default canceled result.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class AuctionAgreementActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_login)
    TextView tvAuctionAgreement;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.head_title)
    TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_agreement);
        tvAuctionAgreement = (TextView) findViewById(R.id.tv_login);
        webview = (WebView) findViewById(R.id.webview);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headTitle.setText("掌一眼拍卖服务协议");
        tvAuctionAgreement.setText("同意");
        tvAuctionAgreement.setTextSize(18);
        tvAuctionAgreement.setTextColor(Color.parseColor("#D15402"));
        tvAuctionAgreement.setVisibility(View.VISIBLE);
        fanhui.setOnClickListener(this);
        tvAuctionAgreement.setOnClickListener(this);
        // Text zoom is a percentage, so 35 renders the page text at about a third of its normal
        // size.
        webview.getSettings().setTextZoom(35);
        webview.loadUrl(RemoteDataHandler.serverUrl("https://app.service-host.example/zhangyiyanupload/zhangyiyanService.html"));
    }

    @Override
    public void onClick(View view) {
        // One listener handles both clicks. Any other view id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_login:
                AuctionIAgree();
                break;
        }
    }

    private void AuctionIAgree() {
        // The agreement is tied to the current user through this ticket, which is sent as the
        // token parameter.
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbuser/auth/doAuctionAgreement.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data){
                String json = data.getJson();
                Log.i("AuctionAgreement", "AuctionAgreement:" + json);
                if(json != null) {
                    Gson gson = new Gson();
                    ReleaseZhangYanBean agreementbean = gson.fromJson(json, ReleaseZhangYanBean.class);
                    int status = agreementbean.getStatus();
                    // Only status 1 counts as success. The extra is the string "1", not an int, so
                    // the caller has to read it with getStringExtra.
                    if(status == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("isAgreement", "1");
                        // setResult has to run before finish so that the result reaches the
                        // calling activity's onActivityResult.
                        setResult(RESULT_OK, intent);
                        finish();
                        ToastUtils.show(AuctionAgreementActivity.this, "操作成功！");
                    } else{
                        ToastUtils.show(AuctionAgreementActivity.this, "操作失败，请稍后重试！");
                    }
                } else{
                    // A null body shows the same failure toast as a non-1 status, and the screen
                    // stays open so the user can tap agree again.
                    ToastUtils.show(AuctionAgreementActivity.this, "操作失败，请稍后重试！");
                }
            }
        });
    }
}
