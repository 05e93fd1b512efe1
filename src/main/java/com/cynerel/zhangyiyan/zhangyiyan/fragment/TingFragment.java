package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.tingyiting.TingPresenter;
import com.cynerel.zhangyiyan.zhangyiyan.base.KindPagerFragment;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

/**
 * 听一听: one TingPresenter list of commentaries per category. A commentary playing stops when the user leaves
 * the tab, the category or the screen.
 */
public class TingFragment extends KindPagerFragment {

    private final SparseArray<TingPresenter> presenters = new SparseArray<>();

    @Override
    protected void initPage(int position, int typeid, RefreshLayout swipe_layout, ListView lv, ImageView ivZanwu) {
        TingPresenter presenter = new TingPresenter(typeid, swipe_layout, lv, getActivity(), ivZanwu);
        presenter.init();
        presenters.put(position, presenter);
    }

    @Override
    protected void refreshPage(int position) {
        TingPresenter presenter = presenters.get(position);
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void onKindSelected(int position) {
        stopPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlay();
        presenters.clear();
    }

    private void stopPlay() {
        for (int i = 0; i < presenters.size(); i++) {
            presenters.valueAt(i).stopPlay();
        }
    }
}
