/*
 * Fragment that shows three image entries, each of which opens JinJieActivity with a different
 * "type" extra. onCreateView inflates the layout, binds the three image views, and then initView
 * registers the fragment as their click listener. After that it checks the shared Word.kindBean.
 * When that is null, it shows a toast and sets fixed background images. Every click first checks
 * MyApp's login state, and a logged-out user is sent to LoginActivity instead. onDestroyView
 * releases the bound views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.activity.JinJieActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.List;

public class JinJieFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jinjie, container, false);
        // Binding must come before initView, because initView dereferences the three image fields,
        // which are null until bind runs.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        ivGaoguyu.setOnClickListener(this);
        ivLaoyaoci.setOnClickListener(this);
        ivQingtongqi.setOnClickListener(this);
        getLeiBieFromServer();
    }

    private void getLeiBieFromServer() {
        // Word.kindBean is static state held outside this fragment. A null value means no category
        // data is available, so each image gets a fixed mipmap background.
        if(Word.kindBean==null){
            ToastUtils.show(getContext(),"未获取到可用类别");
            ivLaoyaoci.setBackgroundResource(R.mipmap.laoyaoci22);
            ivGaoguyu.setBackgroundResource(R.mipmap.gaoguyu);
            ivQingtongqi.setBackgroundResource(R.mipmap.qingtongqi);
        }else{
            List<KindBean.DataEntity> data1 = Word.kindBean.getData();
            for(int i =0;i<data1.size();i++){
                KindBean.DataEntity dataEntity = data1.get(i);
                dataEntity.getTypeid();
                dataEntity.getIsuse();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three image fields to null through the generated binder, so nothing may touch
        // them after the view is gone.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.iv_laoyaoci)
    ImageView ivLaoyaoci;
    @Bind(R.id.iv_gaoguyu)
    ImageView ivGaoguyu;
    @Bind(R.id.iv_qingtongqi)
    ImageView ivQingtongqi;

    @Override
    public void onClick(View v) {
        // Type codes do not follow layout order: laoyaoci sends 1, qingtongqi sends 2 and gaoguyu
        // sends 3. Each case repeats the same check, starting JinJieActivity when logged in and
        // opening LoginActivity otherwise.
        switch (v.getId()) {
            case R.id.iv_laoyaoci:
                if (MyApp.getInstance().isLogin()) {
                    Intent intent= new Intent(getActivity(), JinJieActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_gaoguyu:
                if (MyApp.getInstance().isLogin()) {
                    Intent intent= new Intent(getActivity(), JinJieActivity.class);
                    intent.putExtra("type",3 );
                    startActivity(intent);
                } else {
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_qingtongqi:
                if (MyApp.getInstance().isLogin()) {
                    Intent intent= new Intent(getActivity(), JinJieActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    MoveUtils.go(getActivity(), LoginActivity.class);
                }
                break;
        }
    }
}
