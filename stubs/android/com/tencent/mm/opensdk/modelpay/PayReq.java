// Stand-in for the WeChat pay SDK's payment request (com.tencent.mm.opensdk): the signed prepay order the app's
// server placed. notifyUrl has no counterpart in the SDK: there WeChat's own server knows where to tell the app's
// server of the payment; this stand-in takes it from the app.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    /** handed back untouched; here the app's order number */
    public String extData;
    public String notifyUrl;
}
