/*
 * Shows a listing screen with a three-star header. It inflates a layout, binds its views through
 * ButterKnife, hides the fourth and fifth star images, then hands the list, refresh layout, price
 * text and ivZanwu image to a ZhaoShuiUtils helper and starts it. The view fields hold views only
 * from onCreateView until onDestroyView.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ZhaoShuiUtils;

public class ThreeStarFragment extends BaseFragment {

    @Bind(R.id.iv_xing_1)
    ImageView ivXing1;
    @Bind(R.id.iv_xing_2)
    ImageView ivXing2;
    @Bind(R.id.iv_xing_3)
    ImageView ivXing3;
    @Bind(R.id.iv_xing_4)
    ImageView ivXing4;
    @Bind(R.id.iv_xing_5)
    ImageView ivXing5;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.activity_guide)
    LinearLayout activityGuide;
    @Bind(R.id.tv_star_num)
    TextView tv_star_num;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipeLayout;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dajiakan, container, false);
        // Binding has to come before initView, because initView reads the bound fields and they
        // are not yet assigned before this call.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        tv_star_num.setText("三星");
        ivXing5.setVisibility(View.GONE);
        ivXing4.setVisibility(View.GONE);
        lvList.setFocusable(false);//不抢占焦点
        ZhaoShuiUtils zhaoShuiUtils = new ZhaoShuiUtils(getActivity(),lvList,3,swipeLayout,tv_price,ivZanwu);
        Bundle args = getArguments();
        // With no arguments, setType is skipped and the helper keeps its own starting type. If a
        // Bundle is present but has no "TYPE" key, getInt returns 0, and 0 is passed on.
        if (args != null){
            int type = args.getInt("TYPE");
            zhaoShuiUtils.setType(type);
        }
        zhaoShuiUtils.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls the bound fields through the binder; if the view is created
        // again, onCreateView binds them anew.
        ButterKnife.unbind(this);
    }
}
