/*
 * Shows the user's profile tab. It swaps between a logged-in panel and a logged-out panel, fills
 * in avatar, nickname, total reward, a 1–5 star row, unread dots and the cache size, and sends
 * each row's tap to its screen. onCreateView binds the views, wires the clicks and calls
 * setIsLogin. When logged in, setIsLogin calls getUserInfo, which posts the token and writes the
 * reply into the views, the static Word.userinfo, Mystar and MyApp's info-complete flag. Login,
 * logout, message and activity data-change events come through observers registered in
 * onAttach/onCreateView and removed in onDetach/onDestroyView, so they can arrive while the views
 * are unbound.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.AboutUsActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MessageActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MyChouJinActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MyRedPacket;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ShuiZaiZhangYiYanActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.TingYiTingJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYiPaiJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserDetailBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Mystar;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.LoginStateObserver;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.MessageObserver;
import com.cynerel.zhangyiyan.zhangyiyan.ui.PictureLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.CacheManager;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyUtil;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Besides being the click listener, the fragment is itself a LoginStateObserver. Its own onLogin
 * does nothing, and its onLogout resets the panels; the inner loginStateObserver handles the
 * refresh on login.
 */
public class WodeFragment extends BaseFragment implements View.OnClickListener,LoginStateObserver{
    @Bind(R.id.ll_not_login)  LinearLayout  llNotLogin;
    @Bind(R.id.iv_xing_1) ImageView ivXing1;
    @Bind(R.id.iv_xing_2) ImageView ivXing2;
    @Bind(R.id.iv_xing_3) ImageView ivXing3;
    @Bind(R.id.iv_xing_4) ImageView ivXing4;
    @Bind(R.id.iv_xing_5) ImageView ivXing5;
    @Bind(R.id.ll_login)  LinearLayout  llLogin;
    @Bind(R.id.tv_hongdian)
    TextView tvHongdian;
    @Bind(R.id.ll_message) LinearLayout  llMessage;
    @Bind(R.id.ll_wodehongbao) LinearLayout  llWodehongbao;
    @Bind(R.id.ll_zhangyiyanjilu) LinearLayout  llZhangyiyanjilu;
    @Bind(R.id.ll_dajiakan) LinearLayout  llDajiakan;
    @Bind(R.id.ll_tingyiting) LinearLayout  llTingyiting;
    @Bind(R.id.ll_zhangyipaijilu) LinearLayout  llZhangyipaijilu;
    @Bind(R.id.ll_yaoqinghaoyou)  LinearLayout  llYaoqinghaoyou;
    @Bind(R.id.ll_zhangyiyan) LinearLayout llZhangyiyan;
    @Bind(R.id.textView) TextView textView;
    @Bind(R.id.ll_clear_cache) LinearLayout llClearCache;
    @Bind(R.id.ll_about_us) LinearLayout llAboutUs;
    @Bind(R.id.iv_my_icon) PictureLayout  iv_my_icon;
    @Bind(R.id.tv_user_nick) TextView tv_user_nick ;
    @Bind(R.id.tv_size) TextView tvSize ;
    @Bind(R.id.tv_zong_chou_jin) TextView tv_zong_chou_jin ;
    @Bind(R.id.ll_wodechoujin) LinearLayout llWodechoujin ;
    @Bind(R.id.tv_hongdian2) TextView  tvHongdian2;
    @Bind(R.id.ll_logout) LinearLayout llLogout;
    /**
     * Pending reward from the last successful getUserInfo. It stays 0.0 until one succeeds, so the
     * reward screen opened before that gets the extra "0.0".
     */
    private double unrecreward;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        // Binding must come before initView, which dereferences the bound fields directly.
        ButterKnife.bind(this,view);
        initView();
        // Set here and never reset in this class, so onResume only skips its refresh before the
        // first view has been created.
        created = true;
        // Paired with the unregister in onDestroyView, so the fragment's own onLogout only runs
        // while the views are bound.
        MyApp.getInstance().registerLoginStateObserver(this);
        return view;
    }

    private boolean created = false;

    private MainActivity mainActivity;
    private Mystar mystar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException; the
        // reference is kept for the matching unregister in onDetach.
        mainActivity = (MainActivity) context;
        // These three registrations live from attach to detach, which can outlast the view. Their
        // callbacks therefore null-check the views before touching them.
        mainActivity.registerEnterpriceChangeObserve(observer);
        myApp.registerLoginStateObserver(loginStateObserver);
        myApp.registerMessageObserver(messageObserver);
    }

    /**
     * Runs from the inner logout callback. The null check skips the work when the views are not
     * bound; unlike onLogout below, it leaves llLogout visible.
     */
    private void setUnLogin(){
        if(llLogin!=null){
            llLogin.setVisibility(View.GONE);
            llNotLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notified by MainActivity. Each change reruns setIsLogin, which also starts a fresh user-info
     * request when logged in.
     */
    DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            setIsLogin();
        }
    };

    /**
     * Registered with myApp alongside the fragment itself, so a logout reaches both setUnLogin and
     * the fragment's onLogout.
     */
    LoginStateObserver loginStateObserver = new LoginStateObserver(){

        @Override
        public void onLogin() {
            setIsLogin();
        }

        @Override
        public void onLogout() {
            setUnLogin();
        }
    };

    /**
     * Toggles the message dot. INVISIBLE keeps the dot's layout space, so the row does not shift
     * when it appears.
     */
    MessageObserver messageObserver = new MessageObserver(){

        @Override
        public void hasUnReadMessage() {
            if(tvHongdian!=null){
                tvHongdian.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void noUnReadMessage() {
            if(tvHongdian!=null){
                tvHongdian.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Relies on onAttach having set mainActivity; it unregisters the same three observer instances
     * registered there.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.unregisterEnterpriceChangeObserve(observer);
        myApp.unregisterLoginStateObserver(loginStateObserver);
        myApp.unregisterMessageObserver(messageObserver);
    }

    /**
     * Shows the cached avatar at once if an earlier fetch filled Word.userinfo, then calls
     * setIsLogin, so each resume while logged in sends a new user-info request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(created){
            if(Word.userinfo != null){
                iv_my_icon.setImageView(Word.userinfo.getUserpic());
            }
            setIsLogin();
        }
    }

    /**
     * Returns early when the views are not bound. Logged in shows the logged-in panel and the
     * logout row, then fetches user info; logged out shows the login prompt but leaves llLogout's
     * visibility as it was.
     */
    private void setIsLogin(){
        if(llLogin==null){
            return;
        }
        boolean isLogin = MyApp.getInstance().isLogin();
        if(isLogin){//如果已经登陆
            llNotLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            getUserInfo();
        }else{
            llNotLogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the stored ticket as "token" and handles the reply asynchronously. Only a reply with
     * status 1 changes any state; other statuses are ignored without a message.
     */
    private void getUserInfo() {
        String token = myApp.getUserTicket();
        HashMap<String,String> params = new HashMap<>();
        params.put("token" ,token );
        RemoteDataHandler.asyncPost("https://app.service.example/zhangyiyan/mbuser/auth/userbaseinfo.json",
                params, getActivity(), false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        // A null body is the only case that shows the server-error toast.
                        if(json!=null){
                            Gson gson = new Gson();
                            UserDetailBean userDetailBean = gson.fromJson(json, UserDetailBean.class);
                            int status = userDetailBean.getStatus();
                            if(status==1){
                                UserDetailBean.DataEntity.UserinfoEntity userinfo = userDetailBean.getData().getUserinfo();
                                String fromplacename = userinfo.getFromplacename();
                                String useridentity = userinfo.getUseridentity();
                                String usermobile =userinfo.getUsermobile();
                                // Marks the profile incomplete if MyUtil.isStringNull reports any
                                // of place, identity or mobile as empty. The flag is complete only
                                // when all three pass.
                                if(MyUtil.isStringNull(fromplacename)||MyUtil.isStringNull(useridentity)||MyUtil.isStringNull(usermobile)){
                                    MyApp.getInstance().saveInfoCompeleteState(false);
                                }else{
                                    MyApp.getInstance().saveInfoCompeleteState(true);

                                }
                                // Static shared state. onClick checks it before opening the
                                // personal-info screen, and onResume reads the avatar from it.
                                Word.userinfo = userinfo;
                                unrecreward = userinfo.getUnrecreward();
                                String pic = userinfo.getUserpic();
                                myApp.saveUserPic(userinfo.getUserpic());
                                // Guards only the avatar, name and reward updates; the star and
                                // dot updates further down rely on the ivXing1 check instead.
                                if(iv_my_icon!=null){
                                    iv_my_icon.setImageView(pic);
                                    // The "" prefix turns a null username into the text "null".
                                    // The nickname set at the end of this callback replaces this
                                    // text anyway.
                                    tv_user_nick.setText(""+userinfo.getUsername());
                                    tv_zong_chou_jin.setText(userinfo.getUserreward() + "元");
                                }
                                int userstar = userinfo.getUserstar();
                                int jadeskillstar = userinfo.getJadeskillstar();
                                int bronzeskillstar = 	userinfo.getBronzeskillstar();
                                // The rating shown is the highest of the three star values. For
                                // example, bronze 2, jade 4 and user 1 give maxStar 4.
                                List<Integer> nums = new ArrayList<>();
                                nums.add(bronzeskillstar);
                                nums.add(jadeskillstar);
                                nums.add(userstar);
                                int maxStar = Collections.max(nums);

                                // Stored before the view check, so Mystar is updated even when the
                                // views are already unbound.
                                Mystar.setMyStar(maxStar);
                                // Returning here also skips the message dots and the nickname
                                // below when the view is gone.
                                if(ivXing1==null){
                                    return;
                                }
                                // Lights the first maxStar stars and hides the rest; maxStar 4
                                // shows stars 1–4 and hides 5. A value outside 1–5, such as 0,
                                // matches no case and leaves the stars as they were.
                                switch (maxStar){
                                    case 1:
                                        ivXing1.setVisibility(View.VISIBLE);
                                        ivXing2.setVisibility(View.INVISIBLE);
                                        ivXing3.setVisibility(View.INVISIBLE);
                                        ivXing4.setVisibility(View.INVISIBLE);
                                        ivXing5.setVisibility(View.INVISIBLE);
                                        break;
                                    case 2:
                                        ivXing1.setVisibility(View.VISIBLE);
                                        ivXing2.setVisibility(View.VISIBLE);
                                        ivXing3.setVisibility(View.INVISIBLE);
                                        ivXing4.setVisibility(View.INVISIBLE);
                                        ivXing5.setVisibility(View.INVISIBLE);
                                        break;
                                    case 3:
                                        ivXing1.setVisibility(View.VISIBLE);
                                        ivXing2.setVisibility(View.VISIBLE);
                                        ivXing3.setVisibility(View.VISIBLE);
                                        ivXing4.setVisibility(View.INVISIBLE);
                                        ivXing5.setVisibility(View.INVISIBLE);
                                        break;
                                    case 4:
                                        ivXing1.setVisibility(View.VISIBLE);
                                        ivXing2.setVisibility(View.VISIBLE);
                                        ivXing3.setVisibility(View.VISIBLE);
                                        ivXing4.setVisibility(View.VISIBLE);
                                        ivXing5.setVisibility(View.INVISIBLE);
                                        break;
                                    case 5:
                                        ivXing1.setVisibility(View.VISIBLE);
                                        ivXing2.setVisibility(View.VISIBLE);
                                        ivXing3.setVisibility(View.VISIBLE);
                                        ivXing4.setVisibility(View.VISIBLE);
                                        ivXing5.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // 0 hides the message dot, and any other value shows it; this
                                // overrides whatever messageObserver last set.
                                int hasmsg = userDetailBean.getData().getHasmsg();
                                if(hasmsg==0){
                                    tvHongdian.setVisibility(View.INVISIBLE);
                                }else{
                                    tvHongdian.setVisibility(View.VISIBLE);
                                }
                                // Same rule for the reward dot: 0 hides it, anything else shows
                                // it.
                                int hasreward = userDetailBean.getData().getHasreward();
                                if(hasreward ==0 ){
                                    tvHongdian2.setVisibility(View.INVISIBLE);
                                }else{
                                    tvHongdian2.setVisibility(View.VISIBLE);
                                }

                                // Overwrites the username set earlier with the user's nickname, so
                                // the nickname is what ends up on screen.
                                tv_user_nick.setText(userinfo.getUsernick());

                            }
                        }else{
                            ToastUtils.show(getContext(),"服务器错误");
                        }
                    }
                });

    }

    /**
     * Routes every row to the shared onClick, then fills in the cache size and the login state.
     */
    private void initView() {
        llNotLogin.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llWodehongbao.setOnClickListener(this);
        llZhangyiyanjilu.setOnClickListener(this);
        llDajiakan.setOnClickListener(this);
        llTingyiting.setOnClickListener(this);
        llZhangyipaijilu.setOnClickListener(this);
        llYaoqinghaoyou.setOnClickListener(this);
        llZhangyiyan.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        iv_my_icon.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        llWodechoujin.setOnClickListener(this);
        // The logout row is hidden when the view is created while logged out; setIsLogin shows it
        // again after a later login.
        if(!MyApp.getInstance().isLogin()){
            llLogout.setVisibility(View.GONE);
        }
        llLogout.setOnClickListener(this);
        setHuanCun();
        setIsLogin();

    }

    /**
     * If reading the size throws, the label shows an empty string instead of a stale value.
     */
    private void setHuanCun() {
        String totalCacheSize = "";
        try {
            totalCacheSize = CacheManager.getTotalCacheSize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSize.setText(""+totalCacheSize);
    }


    /**
     * Unregisters before unbinding, so the fragment's onLogout never runs against unbound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApp.getInstance().unregisterLoginStateObserver(this);
        ButterKnife.unbind(this);
    }

    /**
     * Most record and wallet rows open their screen when logged in and the login screen otherwise.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_not_login:
                MoveUtils.go(getActivity(), LoginActivity.class);
                break;
            case R.id.ll_message:
                if(MyApp.getInstance().isLogin()){
                    MoveUtils.go(getActivity(), MessageActivity.class);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_yaoqinghaoyou:
                // The share dialog gets the link from getShareUrl plus a fixed title and
                // description.
                new ShareDialogUtils(getActivity(),new ShareAction(getActivity()),getShareUrl(),"掌一眼","古玩鉴定神器，共享大智慧，体验未来。下载吧，红包拿到手软！");
                break;
            case R.id.ll_zhangyiyan:
                MoveUtils.go(getActivity(), ShuiZaiZhangYiYanActivity.class);
                break;
            // Both the panel and the avatar open the personal-info screen only after a user-info
            // fetch has filled Word.userinfo; until then they show a toast.
            case R.id.ll_login:
                if(Word.userinfo==null){
                    ToastUtils.show(getContext(),"未获取到用户信息");
                    return;
                }
                Intent intent = new Intent(getActivity(),PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_my_icon:
                if(Word.userinfo==null){
                    ToastUtils.show(getContext(),"未获取到用户信息");
                    return;
                }
                MoveUtils.go(getActivity(), PersonalInfoActivity.class);
                break;
            case R.id.ll_wodehongbao:
                if(MyApp.getInstance().isLogin()){
                    MoveUtils.go(getActivity(), MyRedPacket.class);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_wodechoujin:
                if(MyApp.getInstance().isLogin()){
                    Intent intent1 = new Intent(getActivity(), MyChouJinActivity.class);
                    // The pending reward is passed as text under the key "unreword"; 12.5 becomes
                    // "12.5".
                    intent1.putExtra("unreword",""+unrecreward);
                    startActivity(intent1);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_zhangyiyanjilu:
                if(MyApp.getInstance().isLogin()){
                    MoveUtils.go(getActivity(), ZhangYanJiLuActivity.class);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_dajiakan:
                if(MyApp.getInstance().isLogin()){
                    MoveUtils.go(getActivity(), DaJiaKanJiLuActivity.class);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_tingyiting:
                if(MyApp.getInstance().isLogin()){
                    MoveUtils.go(getActivity(), TingYiTingJiLuActivity.class);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_zhangyipaijilu:
                if(MyApp.getInstance().isLogin()){
                    MoveUtils.go(getActivity(), ZhangYiPaiJiLuActivity.class);
                }else{
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.ll_clear_cache:
                // Clears the cache and then reads the size again, so the label shows what is left
                // after clearing.
                CacheManager.clearAllCache(getContext());
                String totalCacheSize = "";
                try {
                    totalCacheSize = CacheManager.getTotalCacheSize(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvSize.setText(""+totalCacheSize);
                break;
            case R.id.ll_about_us:
                MoveUtils.go(getActivity(), AboutUsActivity.class);
                break;
            case R.id.ll_logout:
                // Acts only while logged in and asks for confirmation first. The panels are not
                // changed here; they update only when the logout callbacks run.
                if(MyApp.getInstance().isLogin()){
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确定退出么？")
                            .setNegativeButton("取消",null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyApp.getInstance().logout();
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * Builds the query string from the map. With its single entry the result is the shareUrl
     * endpoint followed by "?type=1&", trailing ampersand included.
     */
    private String getShareUrl() {
        HashMap<String,String> params = new HashMap<>();
        params.put("type","1");
        String pkey="";
        if(params!=null){
            for(String key:params.keySet()){
                pkey=pkey+key+"="+params.get(key)+"&";
            }
        }
        return "http://app.service.example/zhangyiyan/mbuser/shareUrl.json"+"?"+pkey;
    }

    /**
     * Left empty because the inner loginStateObserver already calls setIsLogin on login.
     */
    @Override
    public void onLogin() {

    }


    /**
     * Dereferences the views without null checks. That holds only because this observer is
     * registered in onCreateView and removed in onDestroyView before unbinding.
     */
    @Override
    public void onLogout() {
        llLogout.setVisibility(View.GONE);
        llNotLogin.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
    }
}
