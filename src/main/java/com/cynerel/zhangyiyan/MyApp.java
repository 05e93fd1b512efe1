/*
 * Application subclass that, on start, records screen size, initializes SPUtil, OkHttpUtils,
 * Constants, the "handongkeji.android.sysini" preferences and GalleryFinal, then registers Xiaomi
 * push if the user is logged in. Login state and profile fields live in those preferences:
 * setUserLogin writes them, notifies login observers and registers push, while logout clears the
 * flag and ticket and unregisters push. The static DemoHandler receives push events by message
 * code and starts the matching activity. Three observables relay login, zhang-yan and
 * unread-message changes to registered observers. Everything that reads preferences requires
 * onCreate to have run first.
 */
package com.cynerel.zhangyiyan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.lzy.okhttputils.OkHttpUtils;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJieGuoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.common.GlideImageLoader;
import com.cynerel.zhangyiyan.zhangyiyan.common.GlidePauseOnScrollListener;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.LoginStateObserver;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.LoginStateObsevable;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.MessageObserver;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.MessageObsevable;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.ZhangYanStateObserver;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.ZhangYanStateObsevable;
import com.cynerel.zhangyiyan.zhangyiyan.utils.LogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.SPUtil;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.LinkedHashMap;
import java.util.List;

public class MyApp extends Application {

    /**
     * These strings are preference keys, not values; each names one entry in
     * sysInitSharedPreferences, and the getters and setters below read and write through them.
     */
    private String Mobile = "mobile";
    private String UserName = "username";
    private String Userid = "userid";
    private String UserIsApply = "userisapply";
    private boolean mustCheckCode = false;



    private String lgoinState = "lgoinStat";
    private String Ticket = "ticket";
    private String Password = "password";
    private String Sex = "sex";
    private SharedPreferences sysInitSharedPreferences;
    /**
     * Keyed by the activity's simple class name, so registering a second instance of the same
     * class replaces the first entry.
     */
    private LinkedHashMap<String, BaseActivity> activitys = new LinkedHashMap<>();
    public static MyApp instance;
    /**
     * Static, so the pay type is shared process-wide; it starts as "1" and setOrderPayType
     * overwrites it.
     */
    public static String OrderPayType = "1";
    private PushAgent mPushAgent;

    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    {
        // Instance initializer that runs on every construction of MyApp, before onCreate, so the
        // WeChat platform is configured before any activity starts.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");

    }


    public boolean isMustCheckCode() {
        return mustCheckCode;
    }

    public static final String TAG = "MyApp";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // On Android N and later, installs a VM policy from a fresh builder, replacing the default
        // policy so file URIs in intents do not trip the platform's exposure check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // Screen size is captured first so the static getters return real values once onCreate
        // finishes; before that they return 0.
        DisplayMetrics dm = SystemHelper.getScreenInfo(MyApp.this);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // instance must be set and init() must run before isLogin(), because isLogin reads
        // sysInitSharedPreferences, which init assigns.
        instance = this;
        init();
        LogUtils.setDebug(true);
        Log.i("test111", "获取友盟推送实例：");
        // Only logged-in users register for push at startup; a user who logs in later is
        // registered through setUserLogin.
        if (isLogin()){
            getAliasAndDeviceToken();
        }

    }
    /**
     * 为小米推送注册handler
     */
    private void initXiaoMi(){
        // The handler is created once and bound to the application context, so it outlives any
        // activity and can start activities from push callbacks.
        if (sHandler == null) {
            sHandler = new DemoHandler(getApplicationContext());
        }
        // Application.onCreate runs in each process of the app, so push registration is limited to
        // the main process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        // Every method is empty, so all MiPush SDK log output is discarded.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) { }

            @Override
            public void log(String content, Throwable t) { }

            @Override
            public void log(String content) { }
        };

        Logger.setLogger(this, newLogger);
    }

    /**
     * Returns true only when a running process has this pid and a process name equal to the
     * package name, which is the case only in the main process.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static MainActivity sMainActivity = null;

    /**
     * Remains null until initXiaoMi first runs, so getHandler returns null for a user who has not
     * logged in since start.
     */
    private static DemoHandler sHandler = null;
    public static DemoHandler getHandler() {
        return sHandler;
    }


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first runs
     * initXiaoMi, which is onCreate's thread or the thread calling setUserLogin.
     */
    public static class DemoHandler extends Handler {

        private Context context;

        public DemoHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the registration result in arg1 (1 success, 0 failure). On success
            // with a logged-in user, the alias is the userid plus "Zhangyiyan" (userid "42" gives
            // "42Zhangyiyan"), and the accept time 0:00 to 23:59 covers the whole day.
            if (msg.what == 1) {
                if (msg.arg1 == 1) {
                    Log.i("test111", "handler小米推送注册成功");
                    // 注册成功
                    if (MyApp.getInstance().isLogin()) {
                        String alias = MyApp.getInstance().getUserid() + "Zhangyiyan";
                        MiPushClient.setAlias(context, alias, null);
                        Log.i("test111", "添加别名: " + alias);
                        MiPushClient.setAcceptTime(context, 0, 0, 23, 59, null);
                    }
                }
                if(msg.arg1 == 0){
                    Log.i("test111", "handler小米推送注册失败");
                }
            }
            // what 2 expects obj as a comma-separated string with at least six fields: id, type,
            // messageID, rewardid, price, typeid; fewer fields throw
            // ArrayIndexOutOfBoundsException. For example, "7,3,12,0,0,2" opens ZhangYanActivity
            // with zhangyanID 7, messageID 12 and typeid 2. Types other than 1, 3, 4 and 5 do
            // nothing.
            if(msg.what == 2){
                Log.i("test111", "handler:点击通知栏的消息");
                Log.i("test111", "msg.obj:" + msg.obj);
                String[] split = ((String)msg.obj).split(",");
                String id = split[0];
                String type = split[1];
                String messageID = split[2];
                String rewardid = split[3];
                String price = split[4];
                String typeid = split[5];
                //跳转到相应的页面
                if(type.equals("3")){
                    Intent intent = new Intent(context,ZhangYanActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because context is the application
                    // context, not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("zhangyanID",id);
                    intent.putExtra("messageID",messageID);
                    intent.putExtra("fromWhere","notify");
                    intent.putExtra("typeid",typeid);
                    context.startActivity(intent);

                }
                if(type.equals("4")) {
                    Intent intent = new Intent(context,ZhangYanJieGuoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("zhangyanID",id);
                    intent.putExtra("messageID",messageID);
                    intent.putExtra("fromWhere","notify");
                    context.startActivity(intent);
                }
                if(type.equals("5")){
                    Intent intent = new Intent(context,DaJiaKanHongBaoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("rewardid",rewardid);
                    intent.putExtra("price",price);
                    intent.putExtra("fromWhere","xiaomi");
                    context.startActivity(intent);
                }
                // Type "1" sets Word.isDaJiaKan, broadcasts PUBLISH_COMPLETE and opens
                // MainActivity with page 1.
                if(type.equals("1")){
                    Word.isDaJiaKan = true;
                    Intent intent = new Intent(context,MainActivity.class);
                    intent.putExtra("page",1);
                    context.sendBroadcast(new Intent("PUBLISH_COMPLETE"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            // what 4 is only logged; no state changes.
            if(msg.what == 4){
                Log.i("hw111", "MyAPP：handler:华为获取token成功");
            }
            // what 5 strips two characters from each end before splitting, so a string shorter
            // than four characters throws. Only five fields are read, with no typeid. For example,
            // "xx7,4,12,0,0xx" becomes "7,4,12,0,0", and type "4" opens ZhangYanJieGuoActivity
            // with zhangyanID 7 and messageID 12.
            if(msg.what == 5){
                // 去掉首尾各两个字符后按逗号拆分
                String content =(String)msg.obj;
                String content1 = content.substring(2, content.length() - 2);
                Log.i("test111",content1);
                String[] split = content1.split(",");
                String id = split[0];
                String type = split[1];
                String messageID = split[2];
                String rewardid = split[3];
                String price = split[4];
                //跳转到相应的页面
                if(type.equals("3")){
                    Intent intent = new Intent(context,ZhangYanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("zhangyanID",id);
                    intent.putExtra("messageID",messageID);
                    intent.putExtra("fromWhere","notify");
                    context.startActivity(intent);
                }
                if(type.equals("4")) {
                    Intent intent = new Intent(context,ZhangYanJieGuoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("zhangyanID",id);
                    intent.putExtra("messageID",messageID);
                    intent.putExtra("fromWhere","notify");
                    context.startActivity(intent);
                }
                if(type.equals("5")){
                    Intent intent = new Intent(context,DaJiaKanHongBaoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("rewardid",rewardid);
                    intent.putExtra("price",price);
                    intent.putExtra("fromWhere","xiaomi");
                    context.startActivity(intent);
                }
                Log.i("test111","type:"+type);
                // Unlike the what 2 branch, this sends no PUBLISH_COMPLETE broadcast and no page
                // extra.
                if(type.equals("1")){
                    Log.i("test111","type.equals(1)");
                    Word.isDaJiaKan = true;
                    Intent intent = new Intent(context,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }
    /**
     * 有无新消息的Observerable
     */
    private MessageObsevable messageObsevable = new MessageObsevable();

    /**
     * Forwards to messageObsevable, so every registered MessageObserver hears the unread state
     * change.
     */
    public void setHasMessAge(){
        messageObsevable.hasUnReadMessage();
    }
    public void setNoMessAge(){
        messageObsevable.noUnReadMessage();
    }


    /**
     * 登录状态改变的Observerable
     */
    private LoginStateObsevable mObserverable = new LoginStateObsevable();

    /**
     * Observers registered here are notified by setUserLogin and logout; callers should unregister
     * to keep the observable from holding finished activities.
     */
    public void registerLoginStateObserver(LoginStateObserver observer) {
        mObserverable.registerObserver(observer);
        Log.i(TAG, "registerLoginStateObserver: " + observer);
    }

    public void unregisterLoginStateObserver(LoginStateObserver observer) {
        mObserverable.unregisterObserver(observer);
    }

    /**
     * 掌眼状态改变的Observerable
     */
    private ZhangYanStateObsevable zhangYanStateObsevable = new ZhangYanStateObsevable();

    public void registerZhangYanObserver(ZhangYanStateObserver observer) {
        zhangYanStateObsevable.registerObserver(observer);
    }

    public void unregisterZhangYanObserver(ZhangYanStateObserver observer) {
        zhangYanStateObsevable.unregisterObserver(observer);
    }

    public void registerMessageObserver(MessageObserver observer){
        messageObsevable.registerObserver(observer);
    }

    public void unregisterMessageObserver(MessageObserver observer){
        messageObsevable.unregisterObserver(observer);
    }



    /**
     * Pairs with closeActivity and getActivityByTAG, which look activities up by the same
     * simple-name key.
     */
    public void openActivity(BaseActivity activity) {
        activitys.put(activity.getClass().getSimpleName(), activity);
    }

    /**
     * 根据activity 关闭
     *
     * @param activityTAG
     */
    public void closeActivity(String activityTAG) {

        // Finishes the activity if one is stored, then removes the key either way, so an unknown
        // tag is a no-op.
        BaseActivity baseActivity = activitys.get(activityTAG);
        if (baseActivity != null)
            baseActivity.finish();
        activitys.remove(activityTAG);

    }

    public BaseActivity getActivityByTAG(String TAG) {
        BaseActivity baseActivity = activitys.get(TAG);
        return baseActivity;
    }

    /**
     * Order matters: SPUtil, OkHttpUtils and Constants are set up before the login preferences,
     * and the preferences must exist before any getter or isLogin call.
     */
    private void init() {
        // 初始化缓存
        SPUtil.init(this);
        // 初始化网络请求框架OkHttpUtils
        OkHttpUtils.init(this);
        //初始化基础信息
        Constants.init(this);
        sysInitSharedPreferences = getSharedPreferences("handongkeji.android.sysini", MODE_PRIVATE);
        // 初始化GalleryFinal
        initGalleryFinal();
    }

    /**
     * 初始化GalleryFinal
     */
    private void initGalleryFinal() {
        // Picker configuration enables camera, edit, square crop, rotate and preview, and loads
        // images with Glide.
        ThemeConfig theme = ThemeConfig.DEFAULT;
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .build();
        GalleryFinal.init(coreConfig);
    }


    /**
     * 登录时调用，保存用户登录信息
     *
     * @param mobile
     * @param userName
     * @param ticket
     * @return
     */
    public boolean setUserLogin(String mobile, String userName, String ticket, String userid, String password, String sex, String userisapply) {
        // All profile fields go into one editor and are committed synchronously. Observers are
        // notified and push registration starts whatever commit returns; the return value reports
        // only whether the write succeeded.
        SharedPreferences.Editor edit = sysInitSharedPreferences.edit();
        edit.putString(Mobile, mobile);
        edit.putString(UserName, userName);
        edit.putString(Ticket, ticket);
        edit.putString(Userid, userid);
        edit.putBoolean(lgoinState, true);
        // The password argument is not stored; any earlier stored password entry is removed
        // instead.
        edit.remove(Password);
        edit.putString(Sex, sex);
        edit.putString(UserIsApply, userisapply);
        boolean commit = edit.commit();
        mObserverable.notifyLogin();
        getAliasAndDeviceToken();
        return commit;
    }

    /**
     * Only starts push registration; the alias is set later in DemoHandler once the what 1 success
     * message arrives.
     */
    private void getAliasAndDeviceToken() {
        initXiaoMi();
    }

    /**
     * flag 1 calls notifyZhangYiYan, flag 0 calls notifyZhengZaiZhangYan, and any other value
     * notifies no one.
     */
    public void setZhangYanState(int flag) {
        if (flag == 1) {
            zhangYanStateObsevable.notifyZhangYiYan();
        }
        if (flag == 0) {
            zhangYanStateObsevable.notifyZhengZaiZhangYan();
        }
    }


    public String getUserPic() {
        // Returns null until saveUserPic has stored a value; saveUserPic writes asynchronously
        // through apply.
        String userpic = sysInitSharedPreferences.getString("userpic", null);
        return userpic;
    }

    public void saveUserPic(String userpic) {
        sysInitSharedPreferences.edit().putString("userpic", userpic).apply();
    }

    /**
     * 判断是否登录，注销用户登录信息
     *
     * @return
     */
    public boolean logout() {
        // Returns false without changes when the user is not logged in. Otherwise it unregisters
        // push, clears the login flag, removes the ticket (a null string removes the key), and
        // returns the commit result. The userid, mobile and name entries stay stored.
        boolean z = false;
        if (isLogin()) {

            MiPushClient.unregisterPush(this);
            z = sysInitSharedPreferences.edit().putBoolean(lgoinState, false).putString(Ticket, null).commit();
            mObserverable.notifyLogout();
        }
        return z;
    }

    /**
     * 单例模式获取对象
     *
     * @return
     */
    public static MyApp getInstance() {
        // Callers must run after onCreate; a MyApp created here has no base context and no
        // preferences loaded.
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    // 判断是否登录
    public boolean isLogin() {
        boolean isLogin = sysInitSharedPreferences.getBoolean(lgoinState, false);
        return isLogin;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files are
        // loadable by the time onCreate and init use them.
        MultiDex.install(this);
    }

    /**
     * 获取Ticket
     *
     * @return String
     */
    public String getUserTicket() {

        // Getter defaults when unset: ticket "", username "", mobile "-1", userid "-1",
        // userisapply "0", sex "-1".
        return sysInitSharedPreferences.getString(Ticket, "");
    }

    public String getUserName() {
        return sysInitSharedPreferences.getString(UserName, "");
    }

    public String getMobile() {
        String number = sysInitSharedPreferences.getString(Mobile, "-1");
        return number;
    }

    public String getUserid() {
        String userId = sysInitSharedPreferences.getString(Userid, "-1");
        return userId;
    }

    public String getUserIsApply() {
        String userisapply = sysInitSharedPreferences.getString(UserIsApply, "0");
        return userisapply;
    }

    public String getSex() {
        String sex = sysInitSharedPreferences.getString(Sex, "-1");
        return sex;
    }

    private static final String INFO_COMPLETE = "INFO_COMPLETE";

    public boolean isInfoComplete() {
        // Defaults to false until saveInfoCompeleteState writes a value, which it commits
        // synchronously.
        return sysInitSharedPreferences.getBoolean(INFO_COMPLETE, false);
    }

    public void saveInfoCompeleteState(boolean state) {
        sysInitSharedPreferences.edit().putBoolean(INFO_COMPLETE, state).commit();
    }

    /**
     * These single-field setters commit synchronously, return the commit result, and notify no
     * observer.
     */
    public boolean setSex(String sex) {
        SharedPreferences.Editor edit = sysInitSharedPreferences.edit();
        edit.putString(Sex, sex);
        boolean commit = edit.commit();
        return commit;
    }

    public boolean setUserName(String userName) {
        SharedPreferences.Editor edit = sysInitSharedPreferences.edit();
        edit.putString(UserName, userName);
        boolean commit = edit.commit();
        return commit;
    }

    public boolean setNumber(String num) {
        SharedPreferences.Editor edit = sysInitSharedPreferences.edit();
        edit.putString(Mobile, num);
        boolean commit = edit.commit();
        return commit;
    }

    public boolean setUserIsApply(String userisapply) {
        SharedPreferences.Editor edit = sysInitSharedPreferences.edit();
        edit.putString(UserIsApply, userisapply);
        boolean commit = edit.commit();
        return commit;
    }

    public static int screenWidth;
    public static int screenHeight;

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public void setOrderPayType(String orderpaytype) {
        // Writes the static field through the instance, so the new pay type is seen by every
        // caller of getOrderPayType.
        this.OrderPayType = orderpaytype;
    }

    public String getOrderPayType() {
        return OrderPayType;
    }
    public static SparseArray<Class> clazzs = new SparseArray<>();


}
