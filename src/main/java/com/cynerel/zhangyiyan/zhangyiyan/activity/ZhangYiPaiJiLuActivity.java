/*
 * Keeps two pages in one layout and switches their visibility from a TabLayout instead of using a
 * ViewPager. Each page gets its own MyAuctionPresenter, built on first show from the page's
 * RefreshLayout, ListView and empty-state image; later showings call refresh on the existing
 * presenter. Index 0 of both arrays is the send page and index 1 the take page.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.activity.myauction.MyAuctionPresenter;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

/**
 * 掌一拍记录: two tabs, the lots I consigned (MyAuctionPresenter type 1) and the lots I took part in (type 2).
 * Each list loads the first time its tab is shown and again when its tab is chosen anew.
 */
public class ZhangYiPaiJiLuActivity extends BaseActivity {

    /**
     * Indexed by tab position; the code assumes exactly two entries, since showPage hides the page
     * at 1 - position.
     */
    private final View[] pages = new View[2];
    /**
     * Null until its page is first shown; a non-null entry means init() has already run.
     */
    private final MyAuctionPresenter[] presenters = new MyAuctionPresenter[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_yi_pai_ji_lu);
        setTitle("掌一拍记录");
        pages[0] = findViewById(R.id.page_send);
        pages[1] = findViewById(R.id.page_take);

        TabLayout tbClass = (TabLayout) findViewById(R.id.tb_class);
        tbClass.addTab(tbClass.newTab().setText("我送拍的"));
        tbClass.addTab(tbClass.newTab().setText("我参拍的"));
        // Reselecting the current tab does nothing, so a list reloads only when the user switches
        // to it from the other tab.
        tbClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added was selected before this listener existed, so onTabSelected never
        // fires for it and page 0 is shown directly.
        showPage(0);
    }

    private void showPage(int position) {
        pages[position].setVisibility(View.VISIBLE);
        // 1 - position maps 0 to 1 and 1 to 0, hiding the other page.
        pages[1 - position].setVisibility(View.GONE);
        if (presenters[position] == null) {
            View page = pages[position];
            // The presenter type is position + 1: tab 0 gives type 1 and tab 1 gives type 2.
            presenters[position] = new MyAuctionPresenter(position + 1, (RefreshLayout) page.findViewById(R.id.swipe_layout),
                    (ListView) page.findViewById(R.id.lv_ji_lu), this, (ImageView) page.findViewById(R.id.iv_zanwu));
            presenters[position].init();
        } else {
            presenters[position].refresh();
        }
    }
}
