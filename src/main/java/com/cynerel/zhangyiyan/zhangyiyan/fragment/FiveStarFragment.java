/*
 * Lists five-star entries. onCreateView inflates the shared list layout, binds the views and runs
 * initView, which hands the list, refresh layout, price text and empty image to ZhaoShuiUtils with
 * the value 5. An optional TYPE argument is passed on before init runs.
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

public class FiveStarFragment extends BaseFragment {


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
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipeLayout;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dajiakan,container,false);
        ButterKnife.bind(this,view);
        initView();

        return view;
    }

    private void initView() {
        lvList.setFocusable(false);

        ZhaoShuiUtils zhaoShuiUtils = new ZhaoShuiUtils(getActivity(), lvList, 5, swipeLayout, tv_price, ivZanwu);

        Bundle bundle = getArguments();
        if(bundle!=null){
            // A bundle without a TYPE key yields 0 from getInt, and that 0 is still passed to
            // setType; with no arguments at all, setType is not called.
            int type = bundle.getInt("TYPE");
            zhaoShuiUtils.setType(type);
        }

        // init runs after setType, so a type read from the arguments is in place before the helper
        // starts.
        zhaoShuiUtils.init();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
