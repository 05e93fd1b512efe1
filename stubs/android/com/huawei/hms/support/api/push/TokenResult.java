// Stand-in for the Huawei push token request's result. The real token comes later through a push receiver, which
// this stand-in never calls, so the result carries nothing the app reads.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
