/*
 * Builds a FragmentPagerAdapter over the category list in Word.kindBean, creating a
 * PortraitFragment for each category's typeid and the signed-in user id. It then links the
 * TabLayout to the pager so each tab is titled with its category name. The list and the user id
 * are read once in onCreate and captured by the adapter.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.profile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.List;

/**
 * 自我介绍: the signed-in user's own portrait, one PortraitFragment per category of Word.kindBean (as
 * OtherProfileActivity shows one for another user).
 */
public class MyProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        setTitle("自我介绍");
        // With no category list, the toast is shown and the pager never gets an adapter, leaving
        // the screen empty under its title.
        if (Word.kindBean == null) {
            ToastUtils.show(this, "获取类别列表失败");
            return;
        }
        final List<KindBean.DataEntity> kinds = Word.kindBean.getData();
        // Read once here, so every page is built for the user signed in when the screen opened.
        final String userid = MyApp.getInstance().getUserid();
        ViewPager vgClass = (ViewPager) findViewById(R.id.vg_class);
        vgClass.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position
                // yet, so each PortraitFragment is created once per position while the fragment
                // manager keeps it.
                return PortraitFragment.newInstance(kinds.get(position).getTypeid(), userid);
            }

            @Override
            public int getCount() {
                return kinds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return kinds.get(position).getTypename();
            }
        });
        ((TabLayout) findViewById(R.id.tb_class)).setupWithViewPager(vgClass);
    }
}
