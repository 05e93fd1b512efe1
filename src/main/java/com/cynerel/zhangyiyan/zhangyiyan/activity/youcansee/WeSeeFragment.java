/*
 * Shows the 大家看 feed as paged lists, one page per category, on top of KindPagerFragment, which
 * calls initPage, refreshPage and onKindSelected by pager position. Presenters are stored by that
 * position, so a refresh reaches the presenter built for the same page. Word.lookType is shared
 * static state that tracks the selected page, and getCurrentType falls back to it until the pager
 * and categories exist. When the view is created and a user ticket is present, the fragment asks
 * the server for an unfinished post and may open a dialog.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.KindPagerFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UnfinishedDaJiaKanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog3;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

/**
 * 大家看: one WeeSeePresenter list per category. Word.lookType follows the category shown (position + 1), and a
 * paid post whose pictures never arrived is offered again through UpLoadFailDialog3.
 */
public class WeSeeFragment extends KindPagerFragment {

    /**
     * Keyed by pager position, not typeid, because refreshPage receives only the position.
     */
    private final SparseArray<WeeSeePresenter> presenters = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reset to 1 on each view creation, which is position 0 under the position + 1 rule in
        // onKindSelected.
        Word.lookType = 1;
        getUnFinishedDaJiaKan();
        return view;
    }

    @Override
    protected void initPage(int position, int typeid, RefreshLayout swipe_layout, ListView lv, ImageView ivZanwu) {
        WeeSeePresenter presenter = new WeeSeePresenter(typeid, swipe_layout, lv, getActivity(), ivZanwu);
        presenter.init();
        presenters.put(position, presenter);
    }

    @Override
    protected void refreshPage(int position) {
        WeeSeePresenter presenter = presenters.get(position);
        // This is null when initPage has not yet run for that position, and then the refresh is
        // skipped.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void onKindSelected(int position) {
        // For example, position 2 gives lookType 3.
        Word.lookType = position + 1;
        // An isuse of 0 still switches the page and only shows a toast.
        if (kinds.get(position).getIsuse() == 0) {
            ToastUtils.showZhengZaiKaiTong(getActivity());
        }
    }

    /** The category (typeid) shown; a new post goes to it. */
    public int getCurrentType() {
        // Before the pager or categories exist, the result is lookType (position + 1), not a
        // typeid read from the list.
        if (vgClass == null || kinds.isEmpty()) {
            return Word.lookType;
        }
        return kinds.get(vgClass.getCurrentItem()).getTypeid();
    }

    /**
     * 获取未完成的大家看,进行弹窗提示
     */
    private void getUnFinishedDaJiaKan() {
        String token = MyApp.getInstance().getUserTicket();
        // With no ticket, no request is made and no dialog can appear.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        RemoteDataHandler.asyncPost("https://app.antiques.example/zhangyiyan/look/auth/unfinish.html", params, getActivity(), false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "未完成大家看的json:" + json);
                // The response can arrive after the fragment has left its activity, and the dialog
                // needs that activity.
                if (json != null && getActivity() != null) {
                    UnfinishedDaJiaKanBean unfinishBean = new Gson().fromJson(json, UnfinishedDaJiaKanBean.class);
                    // Only status -110 opens the dialog, and it reads the lookid from
                    // data.perlook; any other status is ignored.
                    if (unfinishBean.getStatus() == -110) {//未完成大家看
                        UpLoadFailDialog3 uploadFailDialog3 = new UpLoadFailDialog3(getActivity());
                        uploadFailDialog3.setLookid(unfinishBean.getData().getPerlook().getLookid());
                        uploadFailDialog3.show();
                    }
                }
            }
        });
    }
}
