/*
 * Runs a screen with two tabbed lists, each paired with its own RefreshLayout and placeholder
 * image, and switches between them. onCreate inflates the layout, binds the views, then calls
 * initView, which wires the click handlers, builds one HongBaoUtils per list and picks the
 * starting tab. currentPage is the shared state: initView and onClick write it, and onResume reads
 * it to redraw that tab. Because onResume also runs after onCreate, the chosen tab is drawn on
 * first display and again on every return to the screen.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.HongBaoUtils;

public class MyRedPacket extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.ll_yilingqu)
    LinearLayout llYilingqu;
    @Bind(R.id.ll_wei)
    LinearLayout llWei;
    @Bind(R.id.lv_yilingqu)
    ListView lvYilingqu;
    @Bind(R.id.lv_weilingqu)
    ListView lvWeilingqu;
    @Bind(R.id.activity_my_red_packet)
    LinearLayout activityMyRedPacket;
    @Bind(R.id.tv_yilingqu)
    TextView tvYilingqu;
    @Bind(R.id.v_yilingqu)
    View vYilingqu;
    @Bind(R.id.tv_weilingqu)
    TextView tvWeilingqu;
    @Bind(R.id.v_weilingqu)
    View vWeilingqu;
    @Bind(R.id.swipe_yilingqu)
    RefreshLayout swipe_yilingqu;
    @Bind(R.id.swipe_weilingqu)
    RefreshLayout swipe_weilingqu;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;
    @Bind(R.id.iv_zanwu1)
    ImageView ivZanwu1;
    /**
     * Each helper is built in initView around one ListView, one RefreshLayout and one ImageView,
     * and changeView and onClick call its refresh method.
     */
    private HongBaoUtils hongBaoUtilsYilingqu;
    private HongBaoUtils hongBaoUtilsWei;
    /**
     * 1 selects the yilingqu tab and 0 the wei tab, which are the only two values changeView acts
     * on.
     */
    private int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        // Binding must come before initView, because initView dereferences the bound fields right
        // away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        llWei.setOnClickListener(this);
        llYilingqu.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        headTitle.setText("我的红包");
        String where = getIntent().getStringExtra("where");

        // The images are crossed over: the yilingqu helper gets ivZanwu1 and the wei helper gets
        // ivZanwu. The second argument, 1 or 0, matches the page number of the tab each helper
        // serves.
        hongBaoUtilsYilingqu = new HongBaoUtils(lvYilingqu,1,swipe_yilingqu,this,ivZanwu1);
        hongBaoUtilsWei = new HongBaoUtils(lvWeilingqu,0,swipe_weilingqu,this,ivZanwu);
        // A "where" extra opens the unclaimed tab, otherwise the claimed tab is shown
        if(TextUtils.isEmpty(where)){
            Log.i("test1","where为空");
            currentPage=1;
        }else{
            Log.i("test1","where不为空");
            currentPage=0;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing here calls changeView, so the visible list is refreshed on every resume, not
        // just the first.
        changeView(currentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fanhui:
                finish();
                break;
            // Writing currentPage before changeView means a later onResume stays on the tab the
            // user picked.
            case R.id.ll_yilingqu:
                currentPage=1;
                changeView(1);
                hongBaoUtilsYilingqu.refresh();
                break;
            case R.id.ll_wei:
                currentPage=0;
                changeView(0);
                hongBaoUtilsWei.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * The two branches mirror each other. The selected tab gets the accent text colour, the other
     * gets grey, and only the selected tab's indicator view, list and RefreshLayout are shown. Any
     * page other than 0 or 1 leaves the screen unchanged.
     */
    private void changeView(int page){
        if(page==1){
            lvYilingqu.setVisibility(View.VISIBLE);
            lvWeilingqu.setVisibility(View.GONE);
            tvYilingqu.setTextColor(Color.parseColor("#D15402"));
            tvWeilingqu.setTextColor(Color.parseColor("#666666"));
            vYilingqu.setVisibility(View.VISIBLE);
            vWeilingqu.setVisibility(View.GONE);
            swipe_weilingqu.setVisibility(View.GONE);
            swipe_yilingqu.setVisibility(View.VISIBLE);
            hongBaoUtilsYilingqu.refresh();
            // This hides ivZanwu, the image handed to the wei helper, and leaves the yilingqu
            // helper's ivZanwu1 as it was.
            ivZanwu.setVisibility(View.GONE);
        }
        if(page==0){
            lvYilingqu.setVisibility(View.GONE);
            lvWeilingqu.setVisibility(View.VISIBLE);
            tvYilingqu.setTextColor(Color.parseColor("#666666"));
            tvWeilingqu.setTextColor(Color.parseColor("#D15402"));
            vYilingqu.setVisibility(View.GONE);
            vWeilingqu.setVisibility(View.VISIBLE);
            swipe_yilingqu.setVisibility(View.GONE);
            swipe_weilingqu.setVisibility(View.VISIBLE);
            // In the same way, this hides the yilingqu helper's ivZanwu1 while the wei tab is
            // shown.
            ivZanwu1.setVisibility(View.GONE);
            hongBaoUtilsWei.refresh();
        }
    }
}
