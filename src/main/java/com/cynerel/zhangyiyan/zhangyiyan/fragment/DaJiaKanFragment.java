/*
 * Hosts a fixed three-page pager of category fragments, titled by a TabLayout. onCreateView binds
 * the views, fills the fragment list, wires the adapter and tabs, and then, if the user has a
 * ticket, asks the server for an unfinished item. A status of -110 opens a prompt dialog carrying
 * that item's look id. Selecting a page writes the shared static Word.lookType. It also checks the
 * matching entry of the shared Word.kindBean and shows a notice when that category is not in use.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UnfinishedDaJiaKanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog3;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 大家看页面
 */

public class DaJiaKanFragment extends BaseFragment {


    public SimpleFragmentPagerAdapter pagerAdapter;

    /**
     * Page order is list order: index 0, 1 and 2 map to the three fragments added in initData.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    @Bind(R.id.tb_class)
    TabLayout tbClass;
    @Bind(R.id.activity_guide)
    LinearLayout activityGuide;
    @Bind(R.id.vg_class)
    ViewPager vgClass;

    /**
     * Read by position in getPageTitle, so it needs at least PAGE_COUNT entries.
     */
    private String[] tabTitles = {"老窑瓷", "明清瓷", "古玉"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_dajiakan2, container, false);
        // The bound tab and pager fields are used by initView, so binding must come first.
        ButterKnife.bind(this, view);

        initView();
        return view;

    }


    private void initView() {

        // The fragment list is filled before the adapter that reads it is attached.
        initData();
        setAdapter();


        // Runs after the pager is set up, so the prompt can show over a ready page.
        getUnFinishedDaJiaKan();

    }

    /**
     * 获取未完成的大家看,进行弹窗提示
     */
    private void getUnFinishedDaJiaKan() {

        String token = MyApp.getInstance().getUserTicket();
        // With no ticket (null or empty), no request is made and nothing is shown.
        if ((!TextUtils.isEmpty(token))) {

            HashMap<String, String> params = new HashMap();
            params.put("token", token);

            RemoteDataHandler.asyncPost("https://app.antiques.example/zhangyiyan/look/auth/unfinish.html", params, getActivity(), false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {

                    String json = data.getJson();

                    Log.i("test111", "未完成大家看的json:" + json);

                    // A null body, or any status other than -110, is silently ignored.
                    if (json != null) {
                        Gson gson = new Gson();
                        UnfinishedDaJiaKanBean unfinishBean = gson.fromJson(json, UnfinishedDaJiaKanBean.class);
                        int status = unfinishBean.getStatus();

                        if (status == -110) {//未完成大家看

                            //提示弹窗
                            UpLoadFailDialog3 uploadFailDialog3 = new UpLoadFailDialog3(getActivity());

                            // The look id comes from data.perlook and is passed to the dialog
                            // before it is shown.
                            uploadFailDialog3.setLookid(unfinishBean.getData().getPerlook().getLookid());

                            uploadFailDialog3.show();

                        }
                    }
                }
            });


        }
    }

    //设置适配器和翻页监听
    private void setAdapter() {
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager());
        vgClass.setAdapter(pagerAdapter);
        ViewCompat.setElevation(tbClass, 16);
        // Tabs are built from the adapter's count and titles, so this must follow setAdapter.
        tbClass.setupWithViewPager(vgClass);
        // Fixed mode shares the width equally among the three tabs.
        tbClass.setTabMode(TabLayout.MODE_FIXED);

        vgClass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based position to a 1-based type: page 0 gives 1, page 2 gives 3.
                Word.lookType = position + 1;

                // Skipped until the kind list has been stored elsewhere.
                if (Word.kindBean != null) {
                    List<KindBean.DataEntity> kindData = Word.kindBean.getData();
                    // The kind entries are indexed by page position, so their order must match the
                    // tab order.
                    int isuse = kindData.get(position).getIsuse();
                    // isuse 0 only shows a notice; the page is still selected.
                    if (isuse==0){
                        ToastUtils.showZhengZaiKaiTong(getActivity());
                    }


                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initData() {

        fragmentArrayList.add(new DaLaoYaoCiFragment());
        fragmentArrayList.add(new DaGaoGuYuFragment());
        fragmentArrayList.add(new DaQingTongQiFragment());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the fragment's view is gone.
        ButterKnife.unbind(this);
    }

    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {


        /**
         * Must match the fragment list size and the tabTitles length, since both are indexed by
         * position.
         */
        final int PAGE_COUNT = 3;


        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when it has
            // no fragment yet for that position.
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


}
