/*
 * Shows the same listing screen as ThreeStarFragment for two stars. After inflating the shared
 * layout and binding views, it labels the header, hides star images three to five, and builds a
 * ZhaoShuiUtils helper with the value 2 instead of 3 before starting it. The bound fields are
 * valid only between onCreateView and onDestroyView.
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

public class TwoStarFragment extends BaseFragment {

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
        // Fields must be bound before initView runs, because every step there dereferences them.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        tv_star_num.setText("二星");
        ivXing3.setVisibility(View.GONE);
        ivXing4.setVisibility(View.GONE);
        ivXing5.setVisibility(View.GONE);
        lvList.setFocusable(false);//不抢占焦点
        ZhaoShuiUtils zhaoShuiUtils = new ZhaoShuiUtils(getActivity(),lvList,2,swipeLayout,tv_price,ivZanwu);
        Bundle args = getArguments();
        // A missing Bundle skips setType entirely. A Bundle without "TYPE" still calls setType,
        // with getInt's default of 0.
        if (args != null){
            int type = args.getInt("TYPE");
            zhaoShuiUtils.setType(type);
        }
        zhaoShuiUtils.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; it nulls the bound fields, and a later onCreateView binds them again
        // to the new views.
        ButterKnife.unbind(this);
    }
}
