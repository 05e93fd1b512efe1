/*
 * Lets the owner fill in and send a lot. loadGoodInfo asks the server what is known about the post
 * and fills the form; the send button validates with checkInput, and sendAuction posts the form.
 * isAgreement is the state shared between them: the server's answer can set it, and so can
 * AuctionAgreementActivity returning isAgreement "1", which also sends the lot at once. Tapping
 * send before the server's answer arrives opens the agreement even if it was agreed to before.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.AuctionListBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 送拍: consigns my genuine (开门) 大家看 post "lookid" (category "type") to a fixed-price auction of 1 or 3 days.
 * The lot's fields are prefilled from the server's answer for the post; unless the user agreed to the auction
 * agreement before, it is shown (AuctionAgreementActivity) and must be agreed to before the lot is sent.
 */
public class SendAuctionActivity extends BaseActivity {

    /**
     * Request code for the agreement screen, matched in onActivityResult.
     */
    private static final int REQUEST_AGREEMENT = 1;

    private EditText etGoodname;
    private EditText etGoodsize;
    private EditText etGooddesc;
    private EditText etPrice;
    private RadioButton rbThreeDays;
    private ImageView ivPic;
    /**
     * Both default to -1 when the intent lacks them, and they are sent to the server as they are.
     */
    private int lookid;
    private int type;
    /**
     * Set true only by the server's answer or by an agreed result; nothing sets it back to false.
     */
    private boolean isAgreement = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_auction);
        setTitle("送拍");
        lookid = getIntent().getIntExtra("lookid", -1);
        type = getIntent().getIntExtra("type", -1);
        etGoodname = (EditText) findViewById(R.id.et_goodname);
        etGoodsize = (EditText) findViewById(R.id.et_goodsize);
        etGooddesc = (EditText) findViewById(R.id.et_gooddesc);
        etPrice = (EditText) findViewById(R.id.et_price);
        rbThreeDays = (RadioButton) findViewById(R.id.rb_three_days);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is checked before the agreement, so an incomplete form never opens it.
                if (checkInput()) {
                    if (isAgreement) {
                        sendAuction();
                    } else {
                        // The lot is sent from onActivityResult once the agreement comes back
                        // agreed.
                        startActivityForResult(new Intent(SendAuctionActivity.this, AuctionAgreementActivity.class), REQUEST_AGREEMENT);
                    }
                }
            }
        });
        loadGoodInfo();
    }

    /**
     * Prefills the lot from the server's answer for the post: data is the lot made from it (empty fields when
     * there is none yet, with the post's pictures) and isagreement, 1 when the agreement was agreed to before.
     */
    private void loadGoodInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("lookid", lookid + "");
        RemoteDataHandler.asyncPost(Constants.URL_LOADGOODINFO_AUCTION, params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // A failed load leaves the form empty and isAgreement false, with no message
                // shown.
                if (json == null) {
                    return;
                }
                JsonObject root = JsonParser.parseString(json).getAsJsonObject();
                // Any status other than 1, or data that is missing or not an object, is ignored
                // the same way.
                if (root.get("status").getAsInt() != 1 || !root.has("data") || !root.get("data").isJsonObject()) {
                    return;
                }
                JsonObject info = root.getAsJsonObject("data");
                // A missing or different value leaves the flag unchanged, so an earlier agreed
                // result is not undone.
                if (info.has("isagreement") && info.get("isagreement").getAsInt() == 1) {
                    isAgreement = true;
                }
                // The same data object is read again as a lot, so the form's values come from the
                // fields that PerAuctionEntity maps.
                AuctionListBean.DataEntity.PerAuctionEntity good = new Gson().fromJson(info, AuctionListBean.DataEntity.PerAuctionEntity.class);
                etGoodname.setText(good.getGoodname());
                etGoodsize.setText(good.getGoodsize());
                etGooddesc.setText(good.getGooddesc());
                // A price of 0 or less leaves the field empty; otherwise "0.##" shows at most two
                // decimals and no trailing zeros, so 88.0 shows as 88 and 99.5 as 99.5.
                if (good.getAuctionfixedprice() > 0) {
                    etPrice.setText(new DecimalFormat("0.##").format(good.getAuctionfixedprice()));
                }
                // Only a duration of 3 changes the choice; any other value keeps the layout's
                // default.
                if (good.getAuctionduration() == 3) {
                    rbThreeDays.setChecked(true);
                }
                List<AuctionListBean.DataEntity.PerAuctionEntity.PicsEntity> pics = good.getPics();
                // The picture is the lot's first pic if any, else the first look's cover, else the
                // view stays as it is in the layout.
                if (pics != null && !pics.isEmpty()) {
                    Glide.with(SendAuctionActivity.this).load(pics.get(0).getLookpic()).into(ivPic);
                } else if (good.getLooks() != null && !good.getLooks().isEmpty()) {
                    Glide.with(SendAuctionActivity.this).load(good.getLooks().get(0).getCoverpic()).into(ivPic);
                }
            }
        });
    }

    /**
     * Checks name, size, description and price in that order, showing a toast for the first one
     * that is missing and returning false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getEditContent(etGoodname))) {
            ToastUtils.show(this, "请填写藏品名称");
            return false;
        }
        if (TextUtils.isEmpty(getEditContent(etGoodsize))) {
            ToastUtils.show(this, "请填写藏品尺寸");
            return false;
        }
        if (TextUtils.isEmpty(getEditContent(etGooddesc))) {
            ToastUtils.show(this, "请填写藏品描述");
            return false;
        }
        double price;
        try {
            // Text that is not a number counts as 0, so "abc" gets the same toast as 0 or an empty
            // field.
            price = Double.parseDouble(getEditContent(etPrice));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            ToastUtils.show(this, "请填写一口价");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AGREEMENT) {
            // Leaving the agreement without agreeing, or with any other answer, only shows the
            // toast and sends nothing.
            if (resultCode == RESULT_OK && data != null && "1".equals(data.getStringExtra("isAgreement"))) {
                isAgreement = true;
                sendAuction();
            } else {
                ToastUtils.show(this, "请先同意拍卖服务协议");
            }
        }
    }

    private void sendAuction() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("lookid", lookid + "");
        // The price is sent as the typed text, not as the parsed number that checkInput tested.
        params.put("type", type + "");
        params.put("goodname", getEditContent(etGoodname));
        params.put("goodsize", getEditContent(etGoodsize));
        params.put("gooddesc", getEditContent(etGooddesc));
        params.put("auctionfixedprice", getEditContent(etPrice));
        params.put("auctionduration", rbThreeDays.isChecked() ? "3" : "1");
        dialogShow("正在送拍");
        RemoteDataHandler.asyncPost(Constants.URL_SEND_AUCTION, params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The progress dialog is closed first, so it goes away on every outcome.
                dialogDismiss();
                String json = data.getJson();
                if (json == null) {
                    ToastUtils.show(SendAuctionActivity.this, "送拍失败，请稍后重试！");
                    return;
                }
                ShanChangBean bean = new Gson().fromJson(json, ShanChangBean.class);
                // Status 1 closes the screen; otherwise the server's message, or a stock text when
                // it is empty, is shown and the form stays open for another try.
                if (bean.getStatus() == 1) {
                    ToastUtils.show(SendAuctionActivity.this, "送拍成功");
                    finish();
                } else {
                    ToastUtils.show(SendAuctionActivity.this, TextUtils.isEmpty(bean.getMessage()) ? "送拍失败，请稍后重试！" : bean.getMessage());
                }
            }
        });
    }
}
