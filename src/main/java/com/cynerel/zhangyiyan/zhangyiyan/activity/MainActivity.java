/*
 * Hosts the app's five-page main screen: a non-swiping pager switched by a bottom tab bar, with a
 * title bar and a camera button for uploads. On creation it registers broadcast and app-level
 * observers, checks the network and runtime permissions, and asks the server for the category
 * list; only when that request answers does initView build the fragments, so tabs do nothing
 * before then. Tab clicks, the "page" intent extra and the broadcast receiver all switch pages
 * through the same click handler. The media results from onActivityResult and the camera button
 * all lead to the upload activity.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.handongkeji.autoupdata.CheckVersion;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.widget.NetUtils;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollViewPager;
import com.cynerel.zhangyiyan.zhangyiyan.activity.auction.AuctionFragment;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.WeSeeFragment;
import com.cynerel.zhangyiyan.zhangyiyan.adapter.QFragmentPagerAdapter;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SelectPhotoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.XDialog;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.TingFragment;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.WodeFragment;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.ZhangYiYanFragment;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.LoginStateObserver;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.MessageObserver;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.ZhangYanStateObserver;
import com.cynerel.zhangyiyan.zhangyiyan.service.MyService;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements LoginStateObserver {


    /**
     * ButterKnife fills these bound views in onCreate; the server callback checks progressBar for
     * null before touching any of them.
     */
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.ll_service)
    LinearLayout llService;
    @Bind(R.id.ll_order)
    LinearLayout llOrder;

    @Bind(R.id.imgview)
    ImageView imgview;
    @Bind(R.id.tv_mg)
    TextView tvMg;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.ll_auction)
    LinearLayout llauction;
    @Bind(R.id.ll_my)
    LinearLayout llMy;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.tv_title_main)
    TextView tv_title_main;
    @Bind(R.id.iv_camera)
    ImageView iv_camera;
    @Bind(R.id.ag_msgcount)
    TextView ag_msgcount;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Kept so tab clicks and broadcasts can call refresh on the live instance; stays null until
     * initView runs.
     */
    private AuctionFragment auctionFragment;


    private PushAgent mPushAgent;
    /**
     * Listens for the publish-complete and remote-login broadcasts; registered in onCreate and
     * unregistered in onDestroy.
     */
    private StateReceiver stateReceiver;
    private WeSeeFragment weSeeFragment;
    private TingFragment tingFragment;

    /**
     * Added to this activity's own observable in onCreate and removed in onDestroy; onChanged only
     * calls through to the base class.
     */
    DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
        }


    };


    /**
     * Shows or hides the unread-message badge; INVISIBLE keeps the badge's layout space, so the
     * tab bar does not shift.
     */
    MessageObserver messageObserver = new MessageObserver() {
        @Override
        public void hasUnReadMessage() {
            ag_msgcount.setVisibility(View.VISIBLE);//消息的小红点
        }

        @Override
        public void noUnReadMessage() {
            ag_msgcount.setVisibility(View.INVISIBLE);
        }
    };


    /**
     * The order pages are added in initView sets the pager indices 0 to 4, which onClick and
     * onNewIntent use for the five tabs.
     */
    private ArrayList<Fragment> fragments;
    private QFragmentPagerAdapter adapter;
    private LinearLayout lastTab;
    private List<KindBean.DataEntity> kindList;


    /**
     * Holds the observers added through registerEnterpriceChangeObserve.
     */
    private DataSetObservable observable = new DataSetObservable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Raises the bottom bar with a 10-pixel elevation so it casts a shadow over the pager.
        ViewCompat.setElevation(bottomLayout,10f);
        myApp.registerLoginStateObserver(this);
        CheckVersion.checkUrl = "https://app.server.example/zhangyiyan/autoUpdate/getVersion.json?configtype=1";
        CheckVersion.update(MainActivity.this);

        stateReceiver = new StateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PUBLISH_COMPLETE");
        filter.addAction("state_remote_login");
        // Both action strings must match the cases in StateReceiver.onReceive, or the broadcast is
        // received and then ignored.
        registerReceiver(stateReceiver, filter);
        registerEnterpriceChangeObserve(observer);
        myApp.registerZhangYanObserver(zhangYanStateObserver);
        myApp.registerMessageObserver(messageObserver);

        //检查网络状态
        boolean net = NetUtils.isNet(this);
        // Only informs the user with a custom centered toast; startup carries on and the category
        // request is still sent.
        if (!net) {
            Toast to = new Toast(this);
            View view = LayoutInflater.from(this).inflate(R.layout.pop_net_error, null);
            to.setView(view);
            to.setGravity(Gravity.CENTER, 0, 50);
            to.setDuration(Toast.LENGTH_SHORT);
            to.show();
        }

        //申请运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.ACCESS_NETWORK_STATE
            };
            checkPermissions(mPermissionList);
        }
        // The pager is not built until this request answers, on success or on failure.
        getLerBieFromServer();
    }

    /**
     * Filters out permissions that are already granted and sends one batched request with code 123
     * for the rest; if every permission is granted, no dialog appears.
     */
    private void checkPermissions(String[] mPermissionList) {
        List<String> list = new ArrayList<>();
        for (String permission : mPermissionList) {
            int i = ActivityCompat.checkSelfPermission(this, permission);
            if (i != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        if (list.size() > 0) {
            ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 123);
        }
    }

    /**
     * Posts parentid "0" to fetch the top-level categories. The result goes to kindList, which
     * feeds the fragment arguments, and to the shared Word.kindBean, which the camera button reads
     * later.
     */
    private void getLerBieFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentid", "0");
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/zytype/getbypid.html", params, MainActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // A null progressBar means the views are no longer bound, so the whole response is
                // dropped, initView included.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    String json = data.getJson();
                    if (json != null) {
                        Gson gson = new Gson();
                        KindBean kindBean = gson.fromJson(json, KindBean.class);
                        int status = kindBean.getStatus();
                        // Only status 1 counts as success; on any other status the server message
                        // is shown and kindList and Word.kindBean keep their previous values.
                        if (1 == status) {
                            kindList = kindBean.getData();
                            Word.kindBean = kindBean;
                        } else {
                            ToastUtils.show(MainActivity.this, kindBean.getMessage());
                        }
                    } else {
                        tv_title_main.setText("掌一眼");
                        ToastUtils.show(MainActivity.this, "获取类别列表失败");
                    }
                    // Runs on every non-null-view path, so the pages are built even when the
                    // category list failed to load; the fragments then get whatever kindList
                    // holds, possibly null.
                    initView();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MyService.isRun acts as a static running flag, so returning to this screen does not
        // start the service twice; it is started only for a logged-in user.
        if (!MyService.isRun && myApp.isLogin()) {
            startService(new Intent(this, MyService.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEnterpriceChangeObserve(observer);
        myApp.unregisterZhangYanObserver(zhangYanStateObserver);
        myApp.unregisterMessageObserver(messageObserver);
        unregisterReceiver(stateReceiver);
        // Clears the launched flag so that other code reading Word.isAPPLanched sees the main
        // screen as gone.
        Word.isAPPLanched = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        //选择的图片
        if (requestCode == 0 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            Intent intent = new Intent(MainActivity.this, UpLoadPicAndVideoActivity.class);
            intent.putStringArrayListExtra("pics", images);
            intent.putExtra("relesaeWhat","dajiakan");

            startActivity(intent);
        }

        //视频
        if (requestCode == 3 && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            Intent intent = new Intent(MainActivity.this, UpLoadPicAndVideoActivity.class);
            intent.putExtra("relesaeWhat","dajiakan");

            intent.putExtra("videoPath", stringArrayListExtra.get(0));
            startActivity(intent);
        }

        //视频
        if (requestCode == 4 && data != null) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            Cursor c = cr.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                String videoPath = c.getString(0);
                Intent intent = new Intent(MainActivity.this, UpLoadPicAndVideoActivity.class);
                intent.putExtra("relesaeWhat","dajiakan");

                intent.putExtra("videoPath", videoPath);
                startActivity(intent);
            }
        }
    }

    /**
     * Shown after a remote-login logout: the cancel button only closes the dialog, and the confirm
     * button opens login and then closes it.
     */
    private void showLoginagainDialog() {
        final XDialog dialog = new XDialog(this, R.layout.dialog_remind_login);
        dialog.setText(R.id.tv_title, "账号已在其它地方登录！");
        dialog.setText(R.id.tv_msg, "是否重新登录？");
        dialog.setText(R.id.btn_register, "取消");
        dialog.setText(R.id.btn_login, "确定");
        dialog.setOnClickListener(R.id.btn_register, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.btn_login, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MoveUtils.goLogin(MainActivity.this);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Inner class, so it can reach the fragments and views of the enclosing activity.
     */
    class StateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "PUBLISH_COMPLETE":
                    // A finished publish refreshes the "everyone sees" feed on page 1 so the new
                    // post appears.
                    if (weSeeFragment != null) {
                        weSeeFragment.refresh();
                    }
                    break;
                case "state_remote_login":
                    // Acts only while still logged in, so a repeated remote-login broadcast after
                    // logout does nothing. The order is: toast, logout, return home, then ask to
                    // log in again.
                    if (MyApp.getInstance().isLogin()) {
                        ToastUtils.show(MainActivity.this, "你的账号已在其他地方登录！");
                        MyApp.getInstance().logout();
                        MoveUtils.goHome(MainActivity.this);
                        showLoginagainDialog();
                    }
                    break;
            }

        }

    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }

    public void registerEnterpriceChangeObserve(DataSetObserver observer) {
        observable.registerObserver(observer);
    }


    public void unregisterEnterpriceChangeObserve(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }


    /**
     * Builds the pager only once the categories are known. Page 1, 2 and 3 fragments get the
     * category list under "KIND_LIST"; all three receive the same Bundle object, and each put
     * writes the same list to the same key.
     */
    private void initView() {
        tv_title_main.setText("掌一眼");
        // Marks the first tab as selected and records it as lastTab; changePage stays a no-op
        // until lastTab is set here.
        llService.setSelected(true);
        lastItem = 0;
        lastTab = llService;
        fragments = new ArrayList<>();
        fragments.add(new ZhangYiYanFragment());
        weSeeFragment = new WeSeeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("KIND_LIST", (ArrayList<? extends Parcelable>) kindList);
        weSeeFragment.setArguments(args);
        fragments.add(weSeeFragment);
        auctionFragment = new AuctionFragment();
        args.putParcelableArrayList("KIND_LIST", (ArrayList<? extends Parcelable>) kindList);
        auctionFragment.setArguments(args);
        fragments.add(auctionFragment);
        tingFragment = new TingFragment();
        args.putParcelableArrayList("KIND_LIST", (ArrayList<? extends Parcelable>) kindList);
        tingFragment.setArguments(args);
        fragments.add(tingFragment);
        fragments.add(new WodeFragment());

        adapter = new QFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count (5) keeps every fragment alive, so switching tabs never
        // recreates one and loses its state.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(adapter);
        //根据传入的page切换页面
        Intent intent = getIntent();
        // Only page 1 is honored at first launch; later intents with other pages go through
        // onNewIntent.
        if (intent != null) {
            int page = intent.getIntExtra("page", -1);
            if (page == 1) {
                llOrder.performClick();
            }
        }

        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploading needs the categories from the server. Word.lookType is used as a
                // 1-based position: lookType 2 reads entry 1 of the data list, and an isuse of 0
                // for it makes the button do nothing.
                if (Word.kindBean == null) {
                    ToastUtils.show(MainActivity.this, "获取可用类别失败");
                } else {
                    List<KindBean.DataEntity> dataList = Word.kindBean.getData();
                    int isUse = dataList.get(Word.lookType - 1).getIsuse();
                    if (isUse != 0) {

                        // Next check: a logged-out user is sent to login, and a user with
                        // incomplete info is sent to the personal info screen with a centered
                        // toast.
                        if (!MyApp.getInstance().isLogin()) {
                            //当用户未登录时
                            MoveUtils.go(MainActivity.this, LoginActivity.class);
                        } else {
                            if (!MyApp.getInstance().isInfoComplete()) {
                                ToastUtils.showCenter(MainActivity.this, "请先完善信息再上传!");
                                startActivity(new Intent(MainActivity.this, PersonalInfoActivity.class));
                            } else if (MyApp.getInstance().isLogin()) {
                                if (weSeeFragment == null) {
                                    Log.i("test111", "大家看");
                                } else {
                                    // Opens the upload screen with an empty picture list and the
                                    // category type currently shown in the "everyone sees"
                                    // fragment.
                                    ArrayList<String> images = new ArrayList<>();
                                    Intent intent = new Intent(MainActivity.this, UpLoadPicAndVideoActivity.class);
                                    intent.putStringArrayListExtra("pics", images);
                                    intent.putExtra("TYPE", weSeeFragment.getCurrentType());
                                    intent.putExtra("relesaeWhat","dajiakan");

                                    startActivity(intent);
                                }
                            } else {
                                //当用户未登录时
                                MoveUtils.go(MainActivity.this, LoginActivity.class);
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * Opens the photo picker; on success, only the first PhotoInfo is passed on, serialized under
     * "camer" inside a Bundle stored as the "Bundle" extra; on failure a toast is shown.
     */
    private void showDialog() {
        final SelectPhotoDialog selectDialog = new SelectPhotoDialog(9, false,MainActivity.this,
                0,new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        Intent intent = new Intent(MainActivity.this, UpLoadPicAndVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("camer", resultList.get(0));
                        intent.putExtra("Bundle", bundle);
                        intent.putExtra("relesaeWhat","dajiakan");

                        startActivity(intent);
                        ToastUtils.show(MainActivity.this, "处理成功");
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        ToastUtils.show(MainActivity.this, "处理失败");
                    }
                });
        selectDialog.show();
    }






    /**
     * Every tab goes through here, including the performClick calls from initView and onNewIntent.
     * Each case switches the page, sets the title, and shows the camera only on page 1. Pages 1, 2
     * and 3 also refresh their fragment on every selection.
     */
    @OnClick({R.id.ll_service, R.id.ll_order, R.id.ll_auction, R.id.ll_message, R.id.ll_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service:
                changePage(0, llService);
                // Uses isZhangYan instead of a fixed title, so returning to page 0 shows the
                // latest state set by zhangYanStateObserver.
                tv_title_main.setText(isZhangYan);
                iv_camera.setVisibility(View.GONE);
                break;
            case R.id.ll_order:
                changePage(1, llOrder);
                tv_title_main.setText("大家看");
                iv_camera.setVisibility(View.VISIBLE);
                if (weSeeFragment != null) {
                    weSeeFragment.refresh();
                }
                break;
            case R.id.ll_auction:
                changePage(2, llauction);
                tv_title_main.setText("掌一拍");
                iv_camera.setVisibility(View.GONE);
                if (auctionFragment != null) {
                    auctionFragment.refresh();
                }
                break;
            case R.id.ll_message:
                changePage(3, llMessage);
                tv_title_main.setText("听一听");
                iv_camera.setVisibility(View.GONE);
                if (tingFragment != null) {
                    tingFragment.refresh();
                }
                break;
            case R.id.ll_my:
                changePage(4, llMy);
                tv_title_main.setText("我的");
                iv_camera.setVisibility(View.GONE);
                break;
        }

    }

    private int lastItem = 0;

    /**
     * viewpager切换指定fragment
     * @param position
     * @param currentTab
     */
    private void changePage(int position, LinearLayout currentTab) {
        if (lastTab != null) {
            lastTab.setSelected(false);
            currentTab.setSelected(true);
            viewpager.setCurrentItem(position, false);
            lastTab = currentTab;
        }
    }


    /**
     * Uptime in milliseconds of the last back press that showed the exit hint; 0 until the first
     * press.
     */
    private long p = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 1500 ms to exit. Example: a press at uptime 10000 stores p
        // and shows a hint; a second press at 11200 gives 1200 < 1500, so the service stops, the
        // flags are cleared and the activity finishes. A second press at 12000 (2000 apart) only
        // resets p.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long uptimeMillis = SystemClock.uptimeMillis();
            if ((uptimeMillis - p) < 1500) {
                stopService(new Intent(this, MyService.class));
                MyService.isRun = false;
                Word.isAPPLanched = false;
                finish();
            } else {
                p = SystemClock.uptimeMillis();
                ToastUtils.show(this, "再按一次退出");
            }
        } else {
            // Other keys go to the default handling; back itself is always consumed by returning
            // true, so the system never closes the activity on a single press.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    /**
     * Title for page 0; zhangYanStateObserver switches it between its two texts.
     */
    private String isZhangYan = "掌一眼";
    /**
     * Always stores the new title, but shows it at once only when page 0 is visible; on other
     * pages onClick picks it up later, when tab 0 is selected.
     */
    ZhangYanStateObserver zhangYanStateObserver = new ZhangYanStateObserver() {
        @Override
        public void onZhengZaiZhangYan() {
            isZhangYan = "正在掌眼";
            if (0 == viewpager.getCurrentItem()) {
                tv_title_main.setText(isZhangYan);
            }
        }

        @Override
        public void onZhangYiYan() {
            isZhangYan = "掌一眼";
            if (0 == viewpager.getCurrentItem()) {
                tv_title_main.setText(isZhangYan);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one and not the
        // launching intent.
        setIntent(intent);
        int page = intent.getIntExtra("page", -1);
        // Pages outside 0 to 4 are ignored. Each valid page is reached through its tab's
        // performClick, so the title, camera visibility and refresh match a real tap.
        if (page < 0 || page >= 5) return;
        switch (page) {
            case 0:
                llService.performClick();
                break;
            case 1:
                llOrder.performClick();
                break;
            case 2:
                llauction.performClick();
                break;
            case 3:
                llMessage.performClick();
                break;
            case 4:
                llMy.performClick();
                break;
        }
    }
}
