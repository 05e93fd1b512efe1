/*
 * Shows the price of a paid review (listen or view), creates an order on the server when the user
 * taps pay, and then hands the returned order number and price to WxPay2. The payment result does
 * not come back through a return value: it arrives through payObserver, which is registered with
 * the PayCallback singleton in the constructor. onChanged handles success and onInvalidated
 * handles failure. Closing the dialog, a success and a failure each unregister the observer,
 * dismiss the dialog and set one of the public flags, so the caller can tell how the dialog ended.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.cynerel.zhangyiyan.alipay.WxPay2;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TingYiTingRecordBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.XiaDanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Mystar;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class PayTingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String orderprice;
    private TextView tv_pay;
    private TextView tv_price;
    private TextView tv_pricetitle;
    private ImageButton ib_close;
    private String trade_no;
    private int targetid;
    private int type;
    public Mystar mystar;
    /**
     * isCloseCliced is set by the close button, isCancelButton is set by the payment-failure
     * callback and not by any button, and refresh is set by the success callback.
     */
    public boolean isCloseCliced = false;
    public boolean isCancelButton = false;
    public boolean refresh = false;
    //支付失败弹出的弹框
    private PayFailDialog payFailDialog;
    private ProgressDialog progressDialog;


    //支付的回调
    private DataSetObserver payObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh = true;
            Log.i("test111", "支付成功的回调");
            //取消支付回调;
            PayCallback.getInstance().unregisterPayCallback(payObserver);
            super.onChanged();
            //支付成功后消失该弹框
            dismiss();
            // The listen record is saved only when the static Word.orderType is 3. For other order
            // types, success only sets refresh and dismisses the dialog.
            if (Word.orderType == 3) {
                Log.i("test111", "Word.orderType == 3");
                Log.i("test111", "听一听支付成功");

                ToastUtils.show(context, "支付成功");
                //添加听一听记录
                HashMap<String, String> params = new HashMap<>();

                String token = MyApp.getInstance().getUserTicket();
                params.put("token", token);
                // listenid is the constructor's targetid, and maxstar is read from the static
                // Mystar value when the success callback runs.
                params.put("listenid", targetid + "");
                params.put("maxstar", Mystar.getMyStar() + "");


                RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/listen/savelistenrecord.json", params, context, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("cofe", "添加听一听记录的json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            TingYiTingRecordBean tingYiTingRecordBean = gson.fromJson(json, TingYiTingRecordBean.class);
                            int status = tingYiTingRecordBean.getStatus();
                            // Both 1 and -1 count as a recorded listen. Any other status shows an
                            // unknown-error toast, and a null body shows nothing.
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

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            Log.i("cofe", "调了");
            //取消支付回调;
            PayCallback.getInstance().unregisterPayCallback(payObserver);
            isCancelButton = true;
            //支付失败后消失该弹框
            dismiss();
            Log.i("test111", "支付失败弹框111");
            // trade_no holds the order number stored in pay. It is passed on together with the
            // price and targetid, and the other arguments are null.
            payFailDialog = new PayFailDialog(context, trade_no, orderprice, null, null, targetid, null);
            //失败弹框不可取消
            payFailDialog.setCancelable(false);
            if (!payFailDialog.isShowing()) {
                payFailDialog.show();
            }

        }
    };

    /**
     * The observer is registered here, at construction and not when pay is tapped. From that
     * moment it receives every PayCallback notification until one of the three unregister points
     * runs.
     */
    public PayTingDialog(Context context, String orderprice, int targetid, int type) {
        super(context, R.style.dialog);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.orderprice = orderprice;
        this.context = context;
        this.targetid = targetid;
        this.type = type;

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(true);

        //注册支付回调;
        PayCallback.getInstance().registerPayCallback(payObserver);

        init();

    }

    private void init() {
        setContentView(R.layout.dialog_pay_ting);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_pricetitle = (TextView) findViewById(R.id.tv_pricetitle);
        tv_price.setText(orderprice);
        // With orderprice "9.9", type 1 gives "专业点评9.9元听" and type 2 gives "专业点评9.9元看". Any other
        // type leaves the title as the layout sets it.
        if (type == 1) {
            tv_pricetitle.setText("专业点评" + orderprice + "元听");
        } else if (type == 2) {
            tv_pricetitle.setText("专业点评" + orderprice + "元看");
        }

        tv_pay.setOnClickListener(this);
        ib_close.setOnClickListener(this);
        Log.i("cofe", "myStar" + Mystar.getMyStar());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                //取消支付回调;
                PayCallback.getInstance().unregisterPayCallback(payObserver);
                isCloseCliced = true;
                progressDialog.dismiss();
                dismiss();
                break;
            case R.id.tv_pay:
                submitOrder();
                break;
        }

    }

    /**
     * The order type sent here comes from the static Word.orderType, not from the constructor's
     * type field, which only picks the title text. Only status 1 with an order number goes on to
     * pay. A non-1 status or a null body shows a toast and closes the dialog.
     */
    private void submitOrder() {
        String token = MyApp.getInstance().getUserTicket();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("targetid", targetid + "");
        params.put("orderprice", orderprice);
        params.put("type", Word.orderType + "");
        Log.i("test111", "submitOrder:" + "targetid:" + targetid + ",orderprice:" + orderprice + ",type:" + Word.orderType);
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/order/auth/saveorder.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "下单的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    XiaDanBean xiaDanBean = gson.fromJson(json, XiaDanBean.class);
                    int status = xiaDanBean.getStatus();
                    if (status == 1) {
                        XiaDanBean.DataEntity data1 = xiaDanBean.getData();
                        String orderno = data1.getOrderno();
                        Log.i("test1", "开始调用支付方法");
                        //下单成功后，拿到订单号去调支付。
                        pay(orderno);

                    } else {
                        ToastUtils.show(context, "下单失败，请重新下单");
                        dismiss();
                    }
                } else {
                    ToastUtils.show(context, "下单失败，请重新下单");
                    dismiss();
                }
            }
        });
    }

    private void pay(String orderNo) {
        // The context must be an Activity for this cast to work. The order number is kept in
        // trade_no so that onInvalidated can pass it to the failure dialog.
        Activity activity = (Activity) context;
        WxPay2 pay = new WxPay2(activity);
        pay.getOrderInfo(orderNo, orderprice + "");
        trade_no = orderNo;

    }
}
