/*
 * Callback that receives an int status code, where 1 means success and 2 means failure.
 */
package com.cynerel.zhangyiyan.alipay;

public interface ZhiFuzhuangTai {
    int Success = 1;
    int Failed  = 2;
    void zhifuzhuangtai(int i);
}
