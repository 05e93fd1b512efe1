/*
 * Fires the callback each time a list or grid stops scrolling with its last item on screen.
 */
package com.cynerel.zhangyiyan;

import android.widget.AbsListView;

/**
 * 列表/网格滑到底部停下时回调 AutoLoadCallBack.execute()，用于加载下一页。
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

    public interface AutoLoadCallBack {
        void execute();
    }

    private final AutoLoadCallBack callBack;

    public AutoLoadListener(AutoLoadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count check keeps empty lists out, where a last visible position of -1 would equal
        // count - 1; with 20 items, stopping with position 19 shown fires the callback.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            callBack.execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
