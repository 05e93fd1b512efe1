package com.cynerel.zhangyiyan.zhangyiyan.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Params;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A main-screen tab (大家看, 掌一拍, 听一听) with one list page per antique category: the "KIND_LIST" argument,
 * else Word.kindBean. Each page is a RefreshLayout with a ListView and an empty-state image; the subclass puts
 * its presenter on a page the first time the page is shown, and refreshes the shown page on refresh().
 * A category not open yet (isuse 0) only shows the empty-state image.
 */
public abstract class KindPagerFragment extends BaseFragment {

    protected ViewPager vgClass;
    /**
     * Never null; it is an empty list when there are no categories.
     */
    protected List<KindBean.DataEntity> kinds = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    /**
     * started[i] turns true once page i has been set up; the array is re-made with the same length
     * as kinds.
     */
    private boolean[] started;

    /** Builds and starts the presenter of page position (category typeid) on the page's views. */
    protected abstract void initPage(int position, int typeid, RefreshLayout swipe_layout, ListView lv, ImageView ivZanwu);

    /** Reloads the presenter of page position, if it has one. */
    protected abstract void refreshPage(int position);

    /** Called when the user turns to page position. */
    protected void onKindSelected(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kind_pager, container, false);
        TabLayout tbClass = (TabLayout) view.findViewById(R.id.tb_class);
        vgClass = (ViewPager) view.findViewById(R.id.vg_class);

        // A "KIND_LIST" argument takes precedence over Word.kindBean.
        List<KindBean.DataEntity> list = getArguments() == null ? null
                : getArguments().<KindBean.DataEntity>getParcelableArrayList(Params.KIND_LIST);
        if (list == null && Word.kindBean != null) {
            list = Word.kindBean.getData();
        }
        kinds = list == null ? new ArrayList<KindBean.DataEntity>() : list;
        // onCreateView can run again for the same fragment, so the pages are rebuilt instead of
        // added to.
        pages.clear();
        for (int i = 0; i < kinds.size(); i++) {
            // One page view per category, all inflated up front. The adapter adds and removes
            // these same views, so a page keeps its list when it scrolls out.
            pages.add(inflater.inflate(R.layout.page_kind_list, vgClass, false));
        }
        // A new array, so a recreated view sets up its pages again.
        started = new boolean[kinds.size()];

        vgClass.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's object is its view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return kinds.get(position).getTypename();
            }
        });
        // Elevation 16 (pixels) lifts the tab bar above the pages.
        ViewCompat.setElevation(tbClass, 16);
        tbClass.setupWithViewPager(vgClass);
        // Fixed mode gives every tab an equal share of the width.
        tbClass.setTabMode(TabLayout.MODE_FIXED);
        vgClass.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page is started before onKindSelected, so the subclass sees it set up.
                startPage(position);
                onKindSelected(position);
            }
        });
        // Page 0 gets no onPageSelected, so it is started here; onKindSelected is not called for
        // it.
        if (!kinds.isEmpty()) {
            startPage(0);
        }
        return view;
    }

    private void startPage(int position) {
        // Each page is set up at most once per view.
        if (started[position]) {
            return;
        }
        started[position] = true;
        View page = pages.get(position);
        RefreshLayout swipe_layout = (RefreshLayout) page.findViewById(R.id.swipe_layout);
        ImageView ivZanwu = (ImageView) page.findViewById(R.id.iv_zanwu);
        KindBean.DataEntity kind = kinds.get(position);
        // A closed category never gets a presenter, so refreshPage finds none for it.
        if (kind.getIsuse() == 0) {//该功能未开启
            swipe_layout.setVisibility(View.GONE);
            ivZanwu.setVisibility(View.VISIBLE);
        } else {
            initPage(position, kind.getTypeid(), swipe_layout, (ListView) page.findViewById(R.id.lv_ji_lu), ivZanwu);
        }
    }

    /** Reloads the page shown; MainActivity calls it when its tab is chosen. */
    public void refresh() {
        // Without the isEmpty check, started[] would be indexed while empty; a page not yet
        // started has nothing to reload.
        if (vgClass != null && !kinds.isEmpty() && started[vgClass.getCurrentItem()]) {
            refreshPage(vgClass.getCurrentItem());
        }
    }
}
