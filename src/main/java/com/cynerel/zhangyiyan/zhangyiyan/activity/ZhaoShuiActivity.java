/*
 * Shows a four-tab screen of star levels (five down to two) built from a TabLayout linked to a
 * ViewPager of prebuilt fragments. onCreate binds the views, then initView reads the intent extras
 * and sets the header, then initData builds the fragments, then setAdapter attaches them and picks
 * the first page. That page comes from the startNum extra when it is given. Otherwise it comes
 * from a user-info request whose callback sets the shared Word.userinfo. The back and refund
 * buttons are handled in onClick.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserDetailBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.FiveStarFragment;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.FourStarFragment;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.ThreeStarFragment;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.TwoStarFragment;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.TuiKuanUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>描述：找水界面，通过TABLAYOUT+VIEWPAGER+FRAGMENT切换</p>
 */
public class ZhaoShuiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind(this) and stay
     * null until then.
     */
    @Bind(R.id.activity_zhao_shui)
    LinearLayout activityZhaoShui;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.ib_more)
    ImageButton ibMore;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;


    /**
     * Created only on the request branch of setAdapter, so onDestroy must null-check it.
     */
    private ProgressDialog mDialog;
    public SimpleFragmentPagerAdapter pagerAdapter;
    @Bind(R.id.tuikuan)
    LinearLayout tuikuan;

    @Bind(R.id.tb_class)
    TabLayout tbClass;
    @Bind(R.id.vg_class)
    ViewPager vgClass;
    /**
     * Filled by initData in the same order as tabTitles, so page i shows the fragment for 5 - i
     * stars.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private String[] tabTitles = new String[]{"五星", "四星", "三星", "二星",};

    private String evaluationid;
    //传给各星级页面的类型
    private int mType;
    /**
     * Stays at -1 when the extra is absent, which makes setAdapter fetch user info instead of
     * using this value.
     */
    private int startNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views. initData must come before
        // setAdapter so the list holds all four fragments before the adapter asks for them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_shui);
        ButterKnife.bind(this);
        initView();
        initData();
        setAdapter();
    }

    private void initView() {
        headTitle.setText("找谁");
        fanhui.setOnClickListener(this);
        tuikuan.setOnClickListener(this);
        Intent intent = getIntent();
        String isTuiKuan = intent.getStringExtra("isTuiKuan");
        evaluationid = intent.getStringExtra("evaluationid");
        mType = intent.getIntExtra("TYPE", 1);
        startNum = intent.getIntExtra("startNum", -1);
        Word.evaluationid = evaluationid;
        // Only the exact value "tuikuan" swaps the back button for the refund button; a missing
        // extra leaves the default layout.
        if (isTuiKuan != null && isTuiKuan.equals("tuikuan")) {
            tuikuan.setVisibility(View.VISIBLE);
            fanhui.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // The same Bundle object is given to all four fragments, so each one receives the same
        // TYPE value (1 when the intent gave none).
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", mType);

        final FiveStarFragment fiveStarFragment = new FiveStarFragment();
        fiveStarFragment.setArguments(bundle);
        fragmentArrayList.add(fiveStarFragment);
        final FourStarFragment fourStarFragment = new FourStarFragment();
        fourStarFragment.setArguments(bundle);
        fragmentArrayList.add(fourStarFragment);
        final ThreeStarFragment threeStarFragment = new ThreeStarFragment();
        threeStarFragment.setArguments(bundle);
        fragmentArrayList.add(threeStarFragment);
        final TwoStarFragment twoStarFragment = new TwoStarFragment();
        twoStarFragment.setArguments(bundle);
        fragmentArrayList.add(twoStarFragment);
    }

    private void setAdapter() {
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        vgClass.setAdapter(pagerAdapter);
        tbClass.setupWithViewPager(vgClass);
        // With a fixed mode, all four tabs share the width instead of scrolling.
        tbClass.setTabMode(TabLayout.MODE_FIXED);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        if (startNum != -1) {
            // Maps a star count to a page and clamps it to 0..3. For example, startNum 5 gives
            // page 0 (五星) and 2 gives page 3 (二星), while 1 gives 4, clamped to 3, and 7 gives -2,
            // clamped to 0.
            int page = 5 - startNum;
            if (page < 0) {
                page = 0;
            }
            if (page > 3) {
                page = 3;
            }
            vgClass.setCurrentItem(page);
        } else {
            mDialog = new ProgressDialog(ZhaoShuiActivity.this);
            mDialog.setMsg("加载中...");
            RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/mbuser/auth/userbaseinfo.json", params, this, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    // Dismissed before the result is checked, so the dialog closes on success, on
                    // a failure status and when json is null.
                    mDialog.dismiss();
                    if (json != null) {
                        Gson mGson = new Gson();
                        UserDetailBean userDetailBean = mGson.fromJson(json, UserDetailBean.class);
                        int status = userDetailBean.getStatus();
                        // A status of 1 is treated as success; any other status shows the server's
                        // message instead.
                        if (status == 1) {
                            UserDetailBean.DataEntity.UserinfoEntity userinfo = userDetailBean.getData().getUserinfo();
                            // 这里先设置全局的 userinfo
                            Word.userinfo = userinfo;
                            // The switch reads the shared Word.evaluationType, not this activity's mType
                            // from the intent, so the tab chosen here follows whatever Word.evaluationType
                            // holds at callback time.
                            switch (Word.evaluationType) {
                                case 1:
                                    // Only 2 to 5 stars have a tab, mapped to pages 3 down to 0;
                                    // for example, 4 stars gives page 1 (四星). Other values, and
                                    // any evaluationType besides 1, 2 or 3, leave the current page
                                    // as it is.
                                    int userstar = Word.userinfo.getUserstar();
                                    if (userstar > 1 && userstar < 6) {
                                        vgClass.setCurrentItem(5 - userstar);
                                    }

                                    break;
                                case 2:
                                    // Same mapping as case 1, but read from the jade skill star
                                    // field.
                                    int jadeskillstar = Word.userinfo.getJadeskillstar();
                                    if (jadeskillstar > 1 && jadeskillstar < 6) {
                                        vgClass.setCurrentItem(5 - jadeskillstar);
                                    }
                                    break;
                                case 3:
                                    // Same mapping again, read from the bronze skill star field.
                                    int bronzeskillstar = Word.userinfo.getBronzeskillstar();
                                    if (bronzeskillstar > 1 && bronzeskillstar < 6) {
                                        vgClass.setCurrentItem(5 - bronzeskillstar);
                                    }
                                    break;
                            }
                        } else {
                            ToastUtils.show(ZhaoShuiActivity.this, userDetailBean.getMessage());
                        }
                    } else {
                        ToastUtils.show(ZhaoShuiActivity.this, "获取个人信息失败");
                    }
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed, for example when the
        // request has not returned yet.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * viewpager适配器
     */

    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must equal both the size of fragmentArrayList and the length of tabTitles. A larger
         * value would make getItem or getPageTitle index past the end.
         */
        final int PAGE_COUNT = 4;

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData rather than new ones. FragmentPagerAdapter
            // calls this only for positions whose fragment its FragmentManager does not hold yet.
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tuikuan:

                // Concatenating with "" turns a null evaluationid into the text "null". Both the
                // refund and back views are passed in, so TuiKuanUtils works on them directly.
                new TuiKuanUtils("" + evaluationid, ZhaoShuiActivity.this, tuikuan, fanhui);
                break;
        }
    }
}
