// Stand-in for the WeChat pay SDK's receiver of answers (com.tencent.mm.opensdk).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
