/*
 * Turns the GuidePictureBean extra into a list of adpic strings, then either leaves at once or
 * shows the pictures in a ViewPager through ImageBroseActivity.PicAdapter. The enter view's
 * visibility follows whether the current page is the last, and goMain starts MainActivity and
 * finishes this screen.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.GuidePictureBean;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;

import java.util.ArrayList;

/**
 * First-launch intro: the guide pictures GuideActivity hands over as "pics1", one per page; 进入 on the last
 * page goes on to MainActivity. Without pictures it goes on at once.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> pics = new ArrayList<>();
        GuidePictureBean guideBean = (GuidePictureBean) getIntent().getSerializableExtra("pics1");
        // A null bean or null data leaves pics empty, which takes the early exit below.
        if (guideBean != null && guideBean.getData() != null) {
            for (GuidePictureBean.DataEntity dataEntity : guideBean.getData()) {
                pics.add(dataEntity.getAdpic());
            }
        }
        // Returning before setContentView means no layout is inflated, and finish() in goMain
        // closes this screen.
        if (pics.isEmpty()) {
            goMain();
            return;
        }
        setContentView(R.layout.activity_splash);
        final View tvEnter = findViewById(R.id.tv_enter);
        // ViewPager does not call onPageSelected for the first page, so visibility is set here:
        // with one picture, page 0 is already the last.
        tvEnter.setVisibility(pics.size() == 1 ? View.VISIBLE : View.GONE);
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain();
            }
        });
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new ImageBroseActivity.PicAdapter(pics, null));
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For 3 pictures, positions 0 and 1 hide the enter view and position 2 shows it.
                tvEnter.setVisibility(position == pics.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * finish() removes this screen, so Back from MainActivity does not return to the guide.
     */
    private void goMain() {
        MoveUtils.go(this, MainActivity.class);
        finish();
    }
}
