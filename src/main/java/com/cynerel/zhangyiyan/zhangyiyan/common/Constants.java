/*
 * Holds app-wide settings as static fields: request codes for the photo-pick, crop and camera
 * flows, the local database name and version, preference keys, list-end markers, and every server
 * endpoint address. The endpoint strings are compile-time constants built by joining a protocol, a
 * host and a context path with a relative path. The cache-path fields are mutable and stay null
 * until init(Context) runs. init derives each cache path from the app's cache directory and
 * creates the matching subfolder, so it has to run before any code reads those paths.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

import android.content.Context;

import java.io.File;

public final class Constants
{
    /**
     * Absolute path of the context's cache directory, set by init; the other cache paths are
     * subfolders of it.
     */
    public static String CACHE_DIR;
    /**
     * After init this holds the same string as CACHE_IMAGE, so either name points at the "image"
     * subfolder.
     */
    public static String CACHE_DIR_IMAGE;
    public static String CACHE_IMAGE;
    /**
     * Set by init to the "temp" subfolder of the cache directory.
     */
    public static String CACHE_DIR_UPLOADING_IMG;
    /**
     * Set by init to the "voice" subfolder of the cache directory.
     */
    public static String CACHE_VOICE;

    /**
     * The wildcard subtype matches any image MIME type, such as JPEG or PNG, so the gallery offers
     * every image format.
     */
    public static final String   IMAGE_UNSPECIFIED                            = "image/*";//pick the photo of selecting picture from the gallery
    /**
     * The three codes 2, 3 and 1 are distinct, so a single result handler can tell whether a pick,
     * a crop or a camera capture returned.
     */
    public static final int      RESULT_CODE_PHOTO_PICKED                    = 2;
    public static final int      RESULT_CODE_PHOTO_CUT                       = 3;
    public static final int      RESULT_CODE_CAMERA                      = 1;
    public static final  String PHOTO_PATH   ="handongkeji_android_photo"; //set the cache file with specific name
    /**
     * Set by init to the "html" subfolder of the cache directory; null until then.
     */
    public static String ENVIROMENT_DIR_CACHE;

    public static final String FLAG           = "com.handongkeji.android";
    /**
     * equipment information of database version and name of localdatabese version
     */
    public static final int    DB_VERSION     = 1;
    /**
     * File name of the local database, used together with DB_VERSION above.
     */
    public static final String DB_NAME        = "android.db";
    /**
     * equipment information of syetem
     */
    public static final String SYSTEM_INIT_FILE_NAME = "handongkeji.android.sysini";

    public static final String HOST         = "vendor.example";
    public static final String HOST2         = "192.168.1.10";
    public static final String PORT2         = ":80/zhangyiyan/";

    public static final String FIRST_LOGIN = "first_login";

    public static final String FIRST_LOGIN_FLAG = "first_login_flag";

    /**
     * LIST_TOP (1001) and LIST_BOTTOM (1002) are distinct int markers for the two ends of a list,
     * with values kept apart from the request codes 1 to 3 above.
     */
    public static final int LIST_TOP = 1001;
    public static final int LIST_BOTTOM = 1002;

    /**
     * Scheme prefix that URL_CONTEXTPATH starts with.
     */
    public static final String PROTOCOL      = "https://";

    /**
     * Unlike the URL_ constants below, wxUrl and wxOrder are neither final nor built from
     * URL_CONTEXTPATH, so code can reassign them at runtime and they hold full literal addresses.
     */
    public static String wxUrl = "https://app.service-host.example/zhangyiyan/wxpay/getnotify.json";
    public static String wxOrder = "https://app.service-host.example/zhangyiyan/wxpay/auth/placeOrder.json";

    /**
     * This base already ends in a slash, and each URL_ constant below appends a relative path to
     * it; for example, URL_PRICE becomes the base followed by "price/list.json". Because these are
     * static final strings built from constants, the compiler inlines them into calling classes,
     * so changing one means recompiling its users.
     */
    public static final String URL_CONTEXTPATH = PROTOCOL + "app.service-host.example" + "/zhangyiyan/"; // SERVER HOST +contextPath

    /**
     * Endpoints ending in .json and .html share the same base; the suffix is part of the server
     * path and must be kept as written.
     */
    public static final String URL_GUIDE_PICTURE =  URL_CONTEXTPATH + "sysAd/list.json";//获取引导页图片
    public static final String URL_PRICE =  URL_CONTEXTPATH + "price/list.json";
    public static final String URL_REGISTER =  URL_CONTEXTPATH + "mbuser/registByOpen.json";//接口说明：开放对象注册接口
    public static final String URL_SAN_FANG_DENG_LU =  URL_CONTEXTPATH + "mbuser/loginByOpenNew.json";//接口说明：开放对象登录接口

    public static final String URL_DETAIL_INFO =  URL_CONTEXTPATH + "mbuser/auth/userbaseinfo.json";//完善资料接口
    public static final String URL_PROVINCE =  URL_CONTEXTPATH + "sysArea/getAreaList.json";//获取省份接口
    public static final String URL_YEAR =  URL_CONTEXTPATH + "age/agelist.json";//获取年份接口
    public static final String URL_PORTRAIT_LIST =  URL_CONTEXTPATH + "perUserstar/getMyStarByUidAndTid.json";//根据用户ID获取用户头像列表
    public static final String URL_SHENFEN_LIST =  URL_CONTEXTPATH + "mbUseridentity/getAllIdentityList.json";
    public static final String URL_UPLOAD_PIC =  URL_CONTEXTPATH + "tool/uploadpro.json";//接口说明：上传图片文件
    public static final String URL_UPLOAD_VOICE =  URL_CONTEXTPATH + "tool/uploadAudio.json";

    /**
     * Paths containing an "auth/" segment sit beside paths without it, such as
     * mbuser/onlineuser.json just below, so the segment has to be copied exactly when adding a
     * call.
     */
    public static final String URL_SET_ONLINE =  URL_CONTEXTPATH + "mbuser/auth/userstatus.json";//修改当前用户上下班接口
    public static final String URL_ZHAO_SHUI =  URL_CONTEXTPATH + "mbuser/onlineuser.json";
    public static final String URL_UPDATE_BANKINFO =  URL_CONTEXTPATH + "mbuser/auth/updateBankAcc.json";
    public static final String URL_MODIFY_PERSONAL_INFL =  URL_CONTEXTPATH + "mbuser/auth/editMbUser.json";

    public static final String URL_QUERYUSERADDRESS_AUCTION =  URL_CONTEXTPATH + "auction/auth/queryuseraddress.json";
    public static final String URL_QUERYOTHERUSERADDRESS_AUCTION =  URL_CONTEXTPATH + "auction/auth/queryotheraddress.json";

    /**
     * This group of evaluation endpoints all share the "evaluation/auth/" prefix and end in .html,
     * except deleteZY.json and applyrefund.json.
     */
    public static final String URL_SUBMIT_ZHANG_YAN =  URL_CONTEXTPATH + "evaluation/auth/zhangyan.html";
    public static final String URL_RELEASE_ZHANGYAN =  URL_CONTEXTPATH + "evaluation/auth/saveeva.html";
    public static final String URL_WEI_WAN_CHENG =  URL_CONTEXTPATH + "evaluation/auth/unfinish.html";
    public static final String URL_ZHANG_YAN_JI_LU =  URL_CONTEXTPATH + "evaluation/auth/myevaluation.html";//查询我的评估记录
    public static final String URL_RESELECT_ZHANG_YAN_REN =  URL_CONTEXTPATH + "evaluation/auth/changezy.html";//重新选择评估人
    public static final String URL_DELETE_UN_PAY_ZHANG_YAN =  URL_CONTEXTPATH + "evaluation/auth/deleteZY.json";
    public static final String URL_SHEN_QING_TUI_DAN =  URL_CONTEXTPATH + "evaluation/auth/applyrefund.json";
    public static final String URL_TIMES_LIST =  URL_CONTEXTPATH + "perKiln/getKilnListByTypeId.json";

    public static final String URL_SHARE_APP =  URL_CONTEXTPATH + "mbuser/shareUrl.json";
    /**
     * URL_GET_USERINFO_BY_ID further down holds the same string as this constant.
     */
    public static final String URL_GET_INFO_BY_ID =  URL_CONTEXTPATH + "mbuser/userinfo.json"; // 接口说明：获取用户基本资料

    public static final String URL_KIND =  URL_CONTEXTPATH + "zytype/getbypid.html";
    public static final String URL_SUBMIT_ORDER =  URL_CONTEXTPATH + "order/auth/saveorder.json";//提交下单
    public static final String URL_ADD_INFO =  URL_CONTEXTPATH + "evaluation/auth/fulleva.html";//补完资料接口
    public static final String URL_AFTER_COMMENT_SUCCESS =  URL_CONTEXTPATH + "look/looklistone.json";//评论成功后回跳页面折信息的接口
    public static final String URL_ALL_USER =  URL_CONTEXTPATH + "mbuser/alluser.json";//首页查询全部用户状态
    public static final String URL_TUI_KUAN =  URL_CONTEXTPATH + "wxpay/auth/refundOrder.json";
    public static final String URL_CHONGXIN_TI_XIAN =  URL_CONTEXTPATH + "/wxpay/auth/resend.html";
    public static final String URL_LING_HONG_BAO =  URL_CONTEXTPATH + "/reward/auth/savemoney.html";
    public static final String URL_TI_XIAN =  URL_CONTEXTPATH + "/wxpay/auth/sendRedpack.html";
    public static final String URL_CHANGE_PHONE =  URL_CONTEXTPATH + "mbuser/auth/updateUserMobile.json";
    /**
     * This address already carries the query parameter configtype=1, so any further parameters
     * must be joined with "&" rather than "?".
     */
    public static final String URL_CHECK_UPDATE =  URL_CONTEXTPATH + "autoUpdate/getVersion.json?configtype=1";
    public static final String URL_ABOUT_US =  URL_CONTEXTPATH + "sysText/three.json";
    public static final String URL_SHAN_CHANG =  URL_CONTEXTPATH + "mbuser/auth/editskill.json";
    public static final String URL_GET_CODE =  URL_CONTEXTPATH + "mbUserPer/getCode.json";
    public static final String URL_MY_RED_PACKE =  URL_CONTEXTPATH + "reward/auth/list.json";
    public static final String URL_DA_TI =  URL_CONTEXTPATH + "zyrecord/auth/answerquestion.json";
    public static final String URL_SHI_TI_LIE_BIAO = URL_CONTEXTPATH + "zyrecord/auth/questionlist.json";
    public static final String URL_MY_MESSAGE = URL_CONTEXTPATH + "sysMsg/auth/msglist.json";
    public static final String URL_SET_HAVE_READ = URL_CONTEXTPATH + "sysMsg/auth/msgRead.json";
    public static final String URL_AGREEMENT_AUCTION = URL_CONTEXTPATH + "mbuser/auth/doAuctionAgreement.json";
    public static final String URL_GET_ZHANG_YAN_STATUS =  URL_CONTEXTPATH + "evaluation/status.html";//查询是否有未完成的评估
    public static final String URL_CHOU_JIN_LIE_BIAO =  URL_CONTEXTPATH + "/withdraw/auth/mywithdraw.html";

    public static final String URL_UPDATE_EXPRESSADDR = URL_CONTEXTPATH + "auction/auth/saveuseraddress.json";
    /**
     * URL_QUERYUSERADDRESS_AUCTION above holds the same string as this constant.
     */
    public static final String URL_QUERY_EXPRESSADDR = URL_CONTEXTPATH + "auction/auth/queryuseraddress.json";//查询用户快递地址

    public static final String URL_COMMENT_DA_JIA_KAN = URL_CONTEXTPATH + "remark/auth/remarklook.json";//接口说明：获取评论显示内容
    public static final String URL_RELEASE_DAJIAKAN = URL_CONTEXTPATH + "look/auth/savelook.json";
    /**
     * The listing endpoints for this section and the auction section below take a "ByType" path,
     * while the user-specific auction lists use "ByUserID" paths.
     */
    public static final String URL_WE_SEE_LIST =URL_CONTEXTPATH + "look/getLookVoListByType.json";//「查询」断代信息列表
    public static final String URL_DA_JIA_KAN_JI_LU =URL_CONTEXTPATH + "look/auth/mylook.json";//查询「查询」申请记录
    public static final String URL_DA_JIA_LIE_BIAO = URL_CONTEXTPATH + "look/looklist.json";
    public static final String URL_DA_JIA_KAN_ADD_INFO = URL_CONTEXTPATH + "look/auth/fulllook.html";//补完「查询」资料
    public static final String URL_UNFINISHED_DA_JIA_KAN = URL_CONTEXTPATH + "look/auth/unfinish.html";//查询未完成的「查询」信息
    public static final String URL_DA_JIA_KAN_TUI_KUAN = URL_CONTEXTPATH + "wxpay/auth/lookRefundOrder.json";//申请退款
    public static final String URL_DELETE_DA_JIA_KAN = URL_CONTEXTPATH + "look/auth/delmylook.json";//删除我的查询申请
    public static final String URL_DA_JIA_KAN_SHEN_QING_TUI_KUAN = URL_CONTEXTPATH + "look/auth/applyrefund.json";//申请查询退款

    public static final String URL_SEND_AUCTION = URL_CONTEXTPATH + "auction/auth/sendLooktoAuction.json";
    public static final String URL_AUCTION_LIST = URL_CONTEXTPATH + "auction/getAuctionVoListByType.json";//「拍卖」列表
    public static final String URL_GO_AUCTION = URL_CONTEXTPATH + "auction/auth/goaction.json";//发起拍卖
    public static final String URL_SHARE_AUCTION = URL_CONTEXTPATH + "shareurl/auctionshare.json";
    public static final String URL_LOADGOODINFO_AUCTION = URL_CONTEXTPATH + "auction/auth/getAuctionByLookId.json";
    public static final String URL_UPDATE_AUCTION_STATUS = URL_CONTEXTPATH + "auction/auth/updateAuctionStatusByAuctionId.json";//更新拍卖状态
    public static final String URL_LOCKOUTUNLOCK_AUCTION = URL_CONTEXTPATH + "auction/auth/lockorUlockActionById.json";//锁定拍卖
    public static final String URL_SENDAUCTION_LIST = URL_CONTEXTPATH + "auction/getAuctionVoListByUserID.json";//接口说明：查询用户发起的拍卖列表
    public static final String URL_GOAUCTION_LIST = URL_CONTEXTPATH + "auction/getGoAuctionVoListByUserID.json";
    public static final String URL_SENDAPPNOTIFY_AUCTION = URL_CONTEXTPATH + "auction/auth/sendAppNotify.json";//接口说明：支付完成后调用微信支付返回的结果
    public static final String URL_DELETE_AUCTION = URL_CONTEXTPATH + "auction/auth/delmyauction.json";//删除拍卖
    public static final String URL_UNFINISHED_AUCTION = URL_CONTEXTPATH + "auction/auth/dofinishAuction.json";

    public static final String URL_TING_LIST =  URL_CONTEXTPATH + "listen/getListenVoListByType.json";
    public static final String URL_TING_YI_TING_JI_LU = URL_CONTEXTPATH + "listen/getMyListen.json";
    public static final String URL_TING_ADD_RECORD = URL_CONTEXTPATH + "listen/savelistenrecord.json";
    /**
     * Endpoint from which the client requests authorization before uploading a video.
     */
    public static final String URL_GET_VIDEO_UPLOAD_AUTH = URL_CONTEXTPATH + "getAuth/createUploadAuth.json";
    public static final String URL_GET_ZHANG_YAN_DETAIL = URL_CONTEXTPATH +"evaluation/detail.html";
    public static final String URL_PERLISTEN_CESHI = URL_CONTEXTPATH +"perListen/getKilnidAndKilnnameByLid.json";

    /**
     * Same string as URL_GET_INFO_BY_ID; the two names are interchangeable.
     */
    public static final String URL_GET_USERINFO_BY_ID = URL_CONTEXTPATH + "mbuser/userinfo.json";//  用户信息接口

    /**
     * The share endpoints in this group all sit under "shareurl/", as does URL_SHARE_AUCTION
     * above.
     */
    public static final String URL_SHARE_ZHANG_YAN_JIE_GUO =  URL_CONTEXTPATH + "shareurl/resultshare.json";// 分享评估结果接口
    public static final String URL_SHARE_HONG_BAO =  URL_CONTEXTPATH + "shareurl/hongbaoshare.json";//  分享红包邀请码
    public static final String URL_SHARE_DA_JIA_KAN =  URL_CONTEXTPATH + "shareurl/lookshare.json";//  分享「查询」结果
    public static final String URL_SHARE_TING_YI_TING =  URL_CONTEXTPATH + "shareurl/listenshare.json";

    /**
     * creates the cache sub directories and stores their paths
     */
    public static void init(Context context) {
        // getCacheDir returns the app-private cache directory for this context, and every path set
        // below is derived from it, so this line has to run first.
        CACHE_DIR = context.getCacheDir().getAbsolutePath();
        File imageDir = new File(CACHE_DIR, "image");
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists, so a second call to init just assigns the same paths again.
        imageDir.mkdirs();
        CACHE_IMAGE = imageDir.getAbsolutePath();
        // The alias is assigned only after CACHE_IMAGE, so both names end up with the same value.
        CACHE_DIR_IMAGE = CACHE_IMAGE;
        File tempDir = new File(CACHE_DIR, "temp");
        tempDir.mkdirs();
        // The "temp" subfolder is kept apart from "image", so files placed here for upload are
        // separate from cached images.
        CACHE_DIR_UPLOADING_IMG = tempDir.getAbsolutePath();
        File voiceDir = new File(CACHE_DIR, "voice");
        voiceDir.mkdirs();
        CACHE_VOICE = voiceDir.getAbsolutePath();
        File htmlDir = new File(CACHE_DIR, "html");
        htmlDir.mkdirs();
        // The "html" subfolder path is stored in ENVIROMENT_DIR_CACHE, the name spelled as the
        // field declares it.
        ENVIROMENT_DIR_CACHE = htmlDir.getAbsolutePath();
    }

    /**
     * The private constructor, together with the final class, means Constants is never
     * instantiated or subclassed; it only holds statics.
     */
    private Constants() {
    }

}
