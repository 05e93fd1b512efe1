// Stand-in for the Huawei push token request's result. The token itself reaches the app through its push
// receiver (see HuaweiPush), so the result carries nothing the app reads.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
