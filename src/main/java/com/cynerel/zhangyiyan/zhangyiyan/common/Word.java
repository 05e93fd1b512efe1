package com.cynerel.zhangyiyan.zhangyiyan.common;

import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserDetailBean;
import com.huawei.hms.api.HuaweiApiClient;

import java.util.Map;

/**
 * App-wide state shared between screens as plain static fields.
 */
public class Word {

    /** 分类列表（主页获取） */
    public static KindBean kindBean;
    /** 当前用户信息 */
    public static UserDetailBean.DataEntity.UserinfoEntity userinfo;
    /** 微信登录返回的信息：openid, accessToken, name, iconurl, gender */
    public static Map<String, String> wxLoginMap;

    /** 掌眼的类别 1..3 */
    public static int evaluationType;
    /** 订单类别：1 掌眼, 2 大家看, 3 听一听, 4 拍卖 */
    public static int orderType;
    /** 大家看当前的类别，从1开始（作为下标时减1） */
    public static int lookType = 1;

    /** 当前的掌眼id，为空时是新的掌眼 */
    public static String evaluationid;
    /** 选择的星级 */
    public static String startNum;

    public static boolean isAPPLanched = false;
    public static boolean isBackFromDaTu;
    public static boolean isZhangYanJieGuoOpened;
    public static boolean isDaJiaKan;

    /** 华为推送 */
    public static HuaweiApiClient mClient;
    public static String deviceToken;
    public static boolean hasConnected;

    private Word() {
    }
}
