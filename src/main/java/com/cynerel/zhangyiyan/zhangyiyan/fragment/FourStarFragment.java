/*
 * Builds the four-star variant of the rating list. It reuses the shared list layout, relabels the
 * star count, hides the fifth star and drives the list through ZhaoShuiUtils with the value 4.
 * onCreateView binds the views before initView, because initView reads the bound fields.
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

public class FourStarFragment extends BaseFragment {


    @Bind(R.id.tv_star_num)
    TextView tvStarNum;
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
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipeLayout;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;
    @Bind(R.id.activity_guide)
    LinearLayout activityGuide;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dajiakan, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // The label, the hidden fifth star and the value 4 below set this screen apart from the
        // five-star one, which leaves the label and all stars as laid out.
        tvStarNum.setText("四星");
        ivXing5.setVisibility(View.GONE);
        lvList.setFocusable(false);

        ZhaoShuiUtils zhaoShuiUtils = new ZhaoShuiUtils(getActivity(), lvList, 4, swipeLayout, tvPrice, ivZanwu);

        Bundle bundle = getArguments();
        // Without arguments, setType is never called; a bundle that lacks TYPE sets 0.
        if(bundle!=null){
            int type = bundle.getInt("TYPE");
            zhaoShuiUtils.setType(type);
        }

        // init runs last, so any type set above is applied first.
        zhaoShuiUtils.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
