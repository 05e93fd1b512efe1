// Stand-in for the WeChat pay SDK's entry point (com.tencent.mm.opensdk). In the SDK the answer reaches the app
// through a WXPayEntryActivity; this stand-in hands it to the handler given with the request, on the main thread.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** false when the request cannot be sent (then no answer follows) */
    boolean sendReq(PayReq req, IWXAPIEventHandler handler);
}
