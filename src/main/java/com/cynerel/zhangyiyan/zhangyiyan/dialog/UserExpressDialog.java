/*
 * Shows another user's mailing address for an auction in editable name, phone and address fields,
 * each with a button that copies it to the clipboard, plus a notify button. init sends
 * queryOtherAddress straight away; if no usable address comes back, notify is disabled. Notify is
 * a chain: it first updates the auction status for auctionid (22 when notifytype is "2", otherwise
 * 32), and on status 1 sendAuctionMsg posts a notification carrying notifytype. The close button
 * and a successful notification call hide() rather than dismiss(), so the same instance, with its
 * loaded fields, can be shown again. notifytype must be non-null, because the notify branch calls
 * equals on it.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseDaJiaKanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserExpressBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class UserExpressDialog extends Dialog implements View.OnClickListener{

    private EditText tvUserName;
    private TextView tvCopyUserName;
    private EditText tvMobile;
    private TextView tvCopyMobile;
    private EditText tvAddress;
    private TextView tvCopyAddress;
    private ImageButton ib_close;
    private TextView tvNotify;

    /**
     * Fetched once in init and reused by all three copy buttons.
     */
    private ClipboardManager mClipboardManager;
    /**
     * Holds the most recently copied clip; each copy replaces it.
     */
    private ClipData mClipData;
    private Context context;
    private String userid;
    private String auctionid;
    private String notifytype;
    /**
     * The parameters come in the order auctionid, notifytype, userid, which is not the order the
     * fields are declared in.
     */
    public UserExpressDialog(Context context,String auctionid,String notifytype,String userid) {
        super(context,R.style.dialog);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        android.graphics.drawable.Drawable d = new android.graphics.drawable.ColorDrawable(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(d);
        this.context=context;
        this.userid=userid;
        this.auctionid=auctionid;
        this.notifytype=notifytype;
        // init runs last because queryOtherAddress reads userid and context, which must already be
        // assigned.
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_user_express);
        tvUserName = (EditText) findViewById(R.id.tv_username);
        tvCopyUserName = (TextView) findViewById(R.id.tv_copyusername);
        tvMobile = (EditText) findViewById(R.id.tv_mobile);
        tvCopyMobile = (TextView) findViewById(R.id.tv_copymobile);
        tvAddress = (EditText) findViewById(R.id.tv_address);
        tvCopyAddress = (TextView) findViewById(R.id.tv_copyaddress);
        tvNotify = (TextView) findViewById(R.id.tv_notify);
        ib_close = (ImageButton) findViewById(R.id.ib_close);

        // The dialog's own context supplies the clipboard service.
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Sent before the listeners are attached; the response arrives asynchronously after the
        // views are found, so it can fill them in.
        queryOtherAddress();

        tvNotify.setOnClickListener(this);
        ib_close.setOnClickListener(this);
        tvCopyUserName.setOnClickListener(this);
        tvCopyMobile.setOnClickListener(this);
        tvCopyAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                   // hide keeps the window and its text, so show() brings back the same data
                   // without a new request.
                   hide();
                break;
            case R.id.tv_copyusername:
                // An empty field leaves the clipboard unchanged and only shows a failure toast.
                if(tvUserName.getText().length()>0) {
                    mClipData = ClipData.newPlainText("姓名", tvUserName.getText().toString());
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtils.show(context, "复制姓名完成！");
                }else{
                    ToastUtils.show(context, "复制失败！");
                }
                break;
            case R.id.tv_copymobile:
                if(tvMobile.getText().length()>0) {
                    mClipData = ClipData.newPlainText("手机号", tvMobile.getText().toString());
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtils.show(context, "复制手机号完成！");
                }else{
                    ToastUtils.show(context, "复制失败！");
                }
                break;
            case R.id.tv_copyaddress:
                if(tvAddress.getText().length()>0) {
                    mClipData = ClipData.newPlainText("手机号", tvAddress.getText().toString());
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtils.show(context, "复制地址完成！");
                }else{
                    ToastUtils.show(context, "复制失败！");
                }
                break;
            case R.id.tv_notify:
                String token = MyApp.getInstance().getUserTicket();
                HashMap<String,String> params = new HashMap<>();
                params.put("token",token);
                params.put("auctionid",auctionid);
                // 按通知类型更新拍卖状态
                if(notifytype.equals("2")){
                    params.put("auctionstatus","22");
                }else{
                    params.put("auctionstatus","32");
                }

                final ProgressDialog progressDialog=new ProgressDialog(context);
                // Not cancelable, so the status update cannot be abandoned from the back button.
                progressDialog.setCancelable(false);
                progressDialog.setMsg("请稍等");
                progressDialog.show();

                RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/auction/auth/updateAuctionStatusByAuctionId.json", params, context, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        progressDialog.dismiss();
                        String json=data.getJson();
                        if(json!=null){
                            Gson gson = new Gson();
                            // Only getStatus and getMessage are used from this bean.
                            ReleaseDaJiaKanBean releaseBean = gson.fromJson(json,ReleaseDaJiaKanBean.class);
                            if(releaseBean.getStatus()==1){
                                // The notification is sent only after the status update succeeds,
                                // and no spinner is shown while it runs.
                                sendAuctionMsg();
                            }else{
                                // A non-1 status shows an "already notified" prefix followed by
                                // the server's message.
                                ToastUtils.show(context, "已经通知,"+releaseBean.getMessage());
                            }
                        }else{
                            ToastUtils.show(context, "服务器错误");
                        }
                    }
                });
                break;
                default:
                    break;
        }
    }

    private void queryOtherAddress() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("otheruserid",userid);
        RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/auction/auth/queryotheraddress.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json =data.getJson();
                // A null JSON response does nothing here: the fields stay empty and notify stays
                // enabled.
                if(json!=null){
                    Gson gson = new Gson();
                    UserExpressBean releaseBean= gson.fromJson(json, UserExpressBean.class);
                    // All three checks guard the getter chain; failing any one of them disables
                    // notify.
                    if(releaseBean.getStatus()==1 && releaseBean.getData()!=null && releaseBean.getData().getUserexpressaddr()!=null){
                        //usedAddress1为"1"时显示地址1
                        if("1".equals(releaseBean.getData().getUserexpressaddr().getUsedAddress1())){
                            tvUserName.setText(releaseBean.getData().getUserexpressaddr().getUserName1());
                            tvMobile.setText(releaseBean.getData().getUserexpressaddr().getPhoneNo1());
                            tvAddress.setText(releaseBean.getData().getUserexpressaddr().getAddress1());
                        }
                        //usedAddress2为"1"时显示地址2
                        if("1".equals(releaseBean.getData().getUserexpressaddr().getUsedAddress2())){
                            tvUserName.setText(releaseBean.getData().getUserexpressaddr().getUserName2());
                            tvMobile.setText(releaseBean.getData().getUserexpressaddr().getPhoneNo2());
                            tvAddress.setText(releaseBean.getData().getUserexpressaddr().getAddress2());
                        }
                    }else{
                        // Nothing here re-enables notify, so it stays disabled for the life of
                        // this instance.
                        tvNotify.setEnabled(false);
                        ToastUtils.show(context, "未维护邮寄地址信息，请稍候！");
                    }
                }
            }
        });
    }


    // 发送拍卖通知消息
    private void sendAuctionMsg() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("auctionid",auctionid);
        params.put("userid",userid);
        // notifytype is passed through unchanged as auctionsystype, the same value that chose the
        // status code earlier.
        params.put("auctionsystype",notifytype);
        RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/auction/auth/sendAppNotify.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if(json!=null){
                    Gson gson = new Gson();
                    ReleaseZhangYanBean releaseBean = gson.fromJson(json,ReleaseZhangYanBean.class);
                    if(releaseBean.getStatus()==1){
                        ToastUtils.show(context, "已经通知收货人!");
                        // Hides on success so the dialog can be shown again without reloading.
                        hide();
                    }else{
                        // By this point the auction status has already been updated; only the
                        // notification failed.
                        ToastUtils.show(context, "通知失败，请联系客服！");
                    }
                }else{
                    ToastUtils.show(context, "服务器错误");
                }
            }
        });

    }
}
