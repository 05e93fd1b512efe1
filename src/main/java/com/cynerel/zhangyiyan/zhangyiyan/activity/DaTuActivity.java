/*
 * Shows pictures in a pager with a position header such as 2/5, and in edit mode lets the user
 * delete the shown picture. Each deletion sets the activity result to the list that is left, so
 * the result is current however the screen is closed; with no deletion, no result is set.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;

import java.util.ArrayList;

/**
 * 大图: the pictures of "JieGuoUrlsss" opened at "position". With "flag" = "jieguo" they are only shown; otherwise
 * (the pictures picked for an upload) 删除 takes the shown one out, and leaving answers the pictures left as
 * "jieGuoUrl".
 */
public class DaTuActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<String> pics;
    private ViewPager vpPics;
    private TextView headTitle;
    private ImageBroseActivity.PicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_tu);
        pics = getIntent().getStringArrayListExtra("JieGuoUrlsss");
        // A missing extra gives an empty pager with a blank header.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        setTitle("");
        headTitle = (TextView) findViewById(R.id.head_title);
        if (!"jieguo".equals(getIntent().getStringExtra("flag"))) {
            // The header's tv_login view is reused as the delete button and is made visible and
            // clickable only in edit mode, so onClick is reached only there.
            TextView tvDelete = (TextView) findViewById(R.id.tv_login);
            tvDelete.setText("删除");
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(this);
        }
        vpPics = (ViewPager) findViewById(R.id.vp_pics);
        adapter = new ImageBroseActivity.PicAdapter(pics, null);
        vpPics.setAdapter(adapter);
        vpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        vpPics.setCurrentItem(getIntent().getIntExtra("position", 0));
        showIndex();
    }

    private void showIndex() {
        // Pages count from 1 in the header: item 1 of 5 shows 2/5.
        headTitle.setText(pics.isEmpty() ? "" : (vpPics.getCurrentItem() + 1) + "/" + pics.size());
    }

    @Override
    public void onClick(View v) {//删除
        // Removes the picture at the pager's current index from pics, the list the adapter was
        // built on.
        pics.remove(vpPics.getCurrentItem());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("jieGuoUrl", pics));
        // Deleting the last picture closes the screen with an empty list as the result.
        if (pics.isEmpty()) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
            showIndex();
        }
    }
}
