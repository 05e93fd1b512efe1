// Stand-in for the Huawei mobile services' API handle (what HuaweiApiClient.Builder.addApi takes).
package com.huawei.hms.api;

public class Api {
}
