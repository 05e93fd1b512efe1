/*
 * A fragment page that shows a pull-to-refresh record list, or a placeholder image when there is
 * nothing to show. onCreateView inflates and binds the views, and each onResume rebuilds the
 * content through initView unless Word.isBackFromDaTu is set. In that case the flag is cleared and
 * the current list is kept. initView reads the shared Word.kindBean: if it is null, or its entry
 * at index 1 has isuse 0, the list is hidden and the placeholder shown. Otherwise a new
 * DaJiaKanUtils receives 2 and the three views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.DaJiaKanUtils;

/**
 * 大家看小页面-高古玉
 */

public class DaGaoGuYuFragment extends BaseFragment {

    @Bind(R.id.lv_ji_lu)
    ListView lvJiLu;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;


    private DaJiaKanUtils daJiaKanUtils;
    @Bind(R.id.iv_zanwu)
    ImageView iv_zanwu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_da_gaoguyu, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Runs after binding, because onResume only comes after onCreateView, so the bound views are
     * present here.
     */
    private void initView() {

        if (Word.kindBean == null) {
            swipe_layout.setVisibility(View.GONE);
            iv_zanwu.setVisibility(View.VISIBLE);
        } else {
            // get(1) needs getData to hold at least two entries; a shorter list throws here.
            int isuse = Word.kindBean.getData().get(1).getIsuse();
            if (isuse == 0) {
                swipe_layout.setVisibility(View.GONE);
                iv_zanwu.setVisibility(View.VISIBLE);
            } else {
                daJiaKanUtils = new DaJiaKanUtils(2, swipe_layout, lvJiLu, getActivity(), iv_zanwu);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();


        if (Word.isBackFromDaTu) {
            // Clearing the flag means only the first resume after it was set skips the rebuild.
            Word.isBackFromDaTu = false;
        } else {
            initView();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that, after the view is destroyed, the fragment keeps no
        // references to it.
        ButterKnife.unbind(this);
    }
}
