/*
 * Extends SwipeRefreshLayout with load-more. After a layout it finds the first ListView among its
 * descendants and becomes its scroll listener. A load is tried when scrolling settles, while the
 * user scrolls, and when an upward drag ends. loadIfAtBottom checks that no load or refresh is
 * running and that the last adapter row is visible, then sets loading, which adds the footer, and
 * calls onLoad; setLoading(false) removes the footer and allows the next trigger.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cynerel.zhangyiyan.R;

/**
 * 下拉刷新、上拉加载更多：包住一个 ListView，滑到底部时自动回调 OnLoadListener.onLoad()，
 * 直到调用 setLoading(false) 之前不会再次回调。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * System touch slop in pixels; an upward drag must exceed it to count as a pull-up.
     */
    private final int touchSlop;
    /**
     * Inflated once with no parent, then added to or removed from the list as loading changes.
     */
    private final View footer;
    /**
     * Found in onLayout, so it is null before the first layout, and until then setLoading changes
     * only the flag.
     */
    private ListView listView;
    private OnLoadListener onLoadListener;
    /**
     * Blocks repeated onLoad calls: set true just before onLoad and cleared only by
     * setLoading(false).
     */
    private boolean loading;
    /**
     * Last state reported by the list; onScroll uses it to ignore scroll callbacks while idle.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Raw Y at ACTION_DOWN, compared with the raw Y at ACTION_UP.
     */
    private float downY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * true 时在列表底部显示加载中的 footer；false 时去掉它，之后可再次触发加载。
     */
    public void setLoading(boolean loading) {
        // The early return keeps the footer from being added twice or removed when it is not
        // there.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        // Before the list is found the flag still changes, but no footer is shown, and onLayout
        // does not add it later.
        if (listView == null) {
            return;
        }
        if (loading) {
            listView.addFooterView(footer);
        } else {
            listView.removeFooterView(footer);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout until a list is found, then stops, so a ListView added
        // afterwards is never picked up.
        if (listView == null) {
            listView = findListView(this);
            if (listView != null) {
                // This replaces any scroll listener already set on the list.
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * Depth-first: a child is checked before its own descendants, and an earlier child's whole
     * subtree before any later sibling.
     */
    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 列表放在别的容器里时，下拉刷新要看列表本身是否还能往上滚。
     */
    @Override
    public boolean canChildScrollUp() {
        if (listView != null) {
            // -1 asks whether the list can still scroll toward its top; false lets the pull-down
            // gesture start a refresh.
            return listView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getRawY is relative to the screen, so the distance is not affected by the view
                // moving during the gesture.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 列表不满一屏时不会滚动，上拉的手势本身也算滑到底部
                if (downY - ev.getRawY() > touchSlop) {
                    // Example: with a touchSlop of 8, a drag from 900 to 880 gives 20 > 8, so a
                    // load is tried; a downward drag gives a negative difference and is ignored.
                    loadIfAtBottom();
                }
                break;
        }
        // Every event is still passed on to SwipeRefreshLayout; this method only observes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // A fling that comes to rest on the last row triggers a load here, even if onScroll did
        // not.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadIfAtBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 只响应用户的滚动，布局时的 onScroll 不触发加载
        if (scrollState != SCROLL_STATE_IDLE) {
            loadIfAtBottom();
        }
    }

    private void loadIfAtBottom() {
        // Also skipped during a pull-down refresh, so a load and a refresh never start together.
        if (onLoadListener == null || loading || isRefreshing() || listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // With 10 rows the last index is 9, so the load starts only when getLastVisiblePosition()
        // returns 9; an empty adapter never loads.
        if (adapter == null || adapter.getCount() == 0
                || listView.getLastVisiblePosition() != adapter.getCount() - 1) {
            return;
        }
        // Loading is set before onLoad, so a setLoading(false) made inside onLoad clears the flag
        // and is not overwritten afterwards.
        setLoading(true);
        onLoadListener.onLoad();
    }
}
