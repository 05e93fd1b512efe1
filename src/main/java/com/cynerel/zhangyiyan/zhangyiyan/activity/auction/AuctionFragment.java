/*
 * Implements the KindPagerFragment hooks with AuctionPresenter. initPage builds one presenter per
 * started category page, registers its observer, initializes it and stores it by page position.
 * refreshPage reloads the stored presenter, and onDestroyView unregisters and drops all
 * presenters, so a recreated view starts with none.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.auction;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynerel.zhangyiyan.zhangyiyan.base.KindPagerFragment;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

/**
 * 掌一拍: one AuctionPresenter list of fixed-price lots per category. Each presenter stays registered (refresh
 * notices and the Alipay success broadcast) until the tab's views go.
 */
public class AuctionFragment extends KindPagerFragment {

    /**
     * Keyed by page position, not typeid; a position has no entry until its page is started.
     */
    private final SparseArray<AuctionPresenter> presenters = new SparseArray<>();

    @Override
    protected void initPage(int position, int typeid, RefreshLayout swipe_layout, ListView lv, ImageView ivZanwu) {
        AuctionPresenter presenter = new AuctionPresenter(typeid, swipe_layout, lv, getActivity(), ivZanwu);
        presenter.registerObserver();
        presenter.init();
        presenters.put(position, presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (int i = 0; i < presenters.size(); i++) {
            // Each presenter is unregistered before the clear, so none keeps receiving notices
            // after the view is gone.
            presenters.valueAt(i).unRegisterObserver();
        }
        presenters.clear();
    }

    @Override
    protected void refreshPage(int position) {
        AuctionPresenter presenter = presenters.get(position);
        // Null for pages never started and for categories with isuse 0, which never get a
        // presenter.
        if (presenter != null) {
            presenter.refresh();
        }
    }
}
