/*
 * Shows a record list or an empty-state image, depending on a shared category setting.
 * onCreateView inflates the layout, binds the three view fields and then calls initView, so the
 * fields are bound before initView reads them. When the shared Word.kindBean is absent, or its
 * first entry is switched off, the list area is hidden and the image is shown. Otherwise the views
 * are handed to DaJiaKanUtils.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.DaJiaKanUtils;

import java.util.List;

public class DaLaoYaoCiFragment extends BaseFragment {



    @Bind(R.id.lv_ji_lu)
    ListView lvJiLu;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;

    private DaJiaKanUtils daJiaKanUtils;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_da_gaoguyu, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    public void initView(){
        if(Word.kindBean == null){
            swipe_layout.setVisibility(View.GONE);
            ivZanwu.setVisibility(View.VISIBLE);
        }else{
            List<KindBean.DataEntity> data = Word.kindBean.getData();
            // Reads the isuse flag of the entry at index 0, so the list must hold at least one
            // entry; a value of 0 hides the list.
            int isuse = data.get(0).getIsuse();
            if(isuse == 0){//该功能未开启
                swipe_layout.setVisibility(View.GONE);
                ivZanwu.setVisibility(View.VISIBLE);

            }else{
                // Keeps the helper in a field; it receives 1 as its first argument, plus the
                // refresh layout, list, activity and empty image.
                daJiaKanUtils = new DaJiaKanUtils(1,swipe_layout,lvJiLu,getActivity(),ivZanwu);

            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("test111","dalaoyaociFragment:onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed, after the superclass has run.
        ButterKnife.unbind(this);
    }
}
