/*
 * Builds the same list-or-empty-image screen as its neighbour, but keyed to the third category
 * entry and set up on resume rather than at view creation. onCreateView only inflates and binds.
 * onResume calls initView unless the shared flag Word.isBackFromDaTu is set; in that case it
 * clears the flag and leaves the current views as they are.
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
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.DaJiaKanUtils;

public class DaQingTongQiFragment extends BaseFragment{

    @Bind(R.id.lv_ji_lu)
    ListView lvJiLu;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;
    @Bind(R.id.iv_zanwu)
    ImageView iv_zanwu;
    private DaJiaKanUtils daJiaKanUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_da_gaoguyu,container,false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void initView() {
        if(Word.kindBean == null){
            swipe_layout.setVisibility(View.GONE);
            iv_zanwu.setVisibility(View.VISIBLE);

        }else{
            // Reads index 2, so the shared list must hold at least three entries; 3 is passed as
            // the helper's first argument below.
            KindBean.DataEntity dataEntity = Word.kindBean.getData().get(2);
            int isuse = dataEntity.getIsuse();
            if(isuse == 0){
                swipe_layout.setVisibility(View.GONE);
                iv_zanwu.setVisibility(View.VISIBLE);
            }else{
                daJiaKanUtils = new DaJiaKanUtils(3,swipe_layout,lvJiLu,getActivity(),iv_zanwu);

            }
        }

    }
    @Override
    public void onResume() {
        super.onResume();
            // Acts as a one-shot skip: after one resume with the flag true, the flag is false, so
            // the next resume creates a new helper through initView.
            if(Word.isBackFromDaTu){
                Word.isBackFromDaTu = false;
            }else{
                initView();
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
