/*
 * Shows the signed-in user's withdrawal records in a paged list with pull-to-refresh and pull-up
 * load-more, and lets the user resend a withdrawal from a row. onCreate binds the views, initView
 * fills the header from the "unreword" intent extra, and setSwip posts the first load and
 * registers both gesture listeners. getDataFromServer posts the token and page parameters; its
 * callback either replaces or appends to the shared list field depending on isLoading, and
 * MyAdapter renders that field. reTiXian posts a resend request and, on success, resets the page
 * and calls setSwip again to reload.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.utils.DateUtil;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ChouJinBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TiXianBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyChouJinActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tuikuan)
    LinearLayout tuikuan;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.ib_more)
    ImageButton ibMore;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.lv_chou_jin)
    ListView lvChouJin;
    @Bind(R.id.activity_my_chpu_jin)
    LinearLayout activityMyChpuJin;
    @Bind(R.id.tv_reword)
    TextView tvReword;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanWu;

    /**
     * True only while a load-more request is in flight. The callback reads it to choose between
     * appending to the list and replacing it.
     */
    private boolean isLoading = false;
    /**
     * Page index sent to the server. Refresh sets it to 0, and load-more skips 1: from 0 the first
     * onLoad increments to 1 and bumps it to 2, then 3, 4 and so on.
     */
    private int currentpage=0;
    private int pageSize=25;
    /**
     * Shared with MyAdapter. A refresh replaces it with the server's list, which may be null, and
     * load-more appends to it.
     */
    private List<ChouJinBean.DataEntity> list = new ArrayList<>();
    private MyAdapter myAdapter=new MyAdapter();
    private View mListViewFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chpu_jin);
        ButterKnife.bind(this);
        initView();
        setSwip();
    }

    private void initView() {
        headTitle.setText("我的酬金");
        mListViewFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
        String unreword = getIntent().getStringExtra("unreword");
        // Double.parseDouble throws if the extra is absent (null) or not numeric, so callers must
        // pass it. For example "3.5" is displayed as "3.50" after the scale-2 HALF_UP rounding.
        double reword= Double.parseDouble(unreword);
        tvReword.setText("未领取酬金：" + new BigDecimal(reword).setScale(2, RoundingMode.HALF_UP) + "元");
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 首次加载数据，并设置下拉刷新与上拉加载更多
     */
    private void setSwip() {
        // post runs the Runnable on the UI thread once the layout is attached. The Thread wrapper
        // is never started; only its run() is invoked, which calls the inner Runnable.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = SystemHelper.isConnected(MyChouJinActivity.this);
                // When offline, no request is made and the empty-state image replaces the list.
                if (connected){
                    getDataFromServer();
                    swipe_layout.setRefreshing(true);
                }else {
                    ToastUtils.show(MyChouJinActivity.this, "请检查网络...", Toast.LENGTH_SHORT);
                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);
                }
            }
        }));
        // The listeners are registered again each time setSwip runs, including after a successful
        // resend.
        setOnRefresh();
        setOnLoadMore();
    }


    /**
     * 下拉刷新监听
     */
    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 0 and forces the callback into replace mode.
                currentpage=0;
                isLoading = false;
                getDataFromServer();
            }
        });
    }

    /**
     * 上拉加载更多监听
     */
    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                currentpage++;
                if (currentpage==1){
                    currentpage=2;
                }
                isLoading = true;
                // Pull-to-refresh is disabled during load-more so a refresh cannot start alongside
                // it; the callback re-enables it.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    private void getDataFromServer() {

        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("currentPage",currentpage+"");
        params.put("pageSize",pageSize+"");

        RemoteDataHandler.asyncPost("https://server.example/zhangyiyan//withdraw/auth/mywithdraw.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // The spinners are stopped and refresh is re-enabled before parsing, so they reset
                // even when the response is null or has an error status.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()){
                    swipe_layout.setRefreshing(false);
                }
                if (isLoading){
                    swipe_layout.setLoading(false);
                }

                if (json != null) {
                    Gson gson = new Gson();
                    ChouJinBean chouJinBean = gson.fromJson(json, ChouJinBean.class);
                    int status = chouJinBean.getStatus();
                    if (status==1){
                        if (isLoading){
                            // A null data page on load-more returns early, skipping the adapter
                            // update and the empty-view check below.
                            if (chouJinBean.getData() == null) {
                                ToastUtils.show(MyChouJinActivity.this, "没有更多数据了");
                                return;
                            }
                            // A short page marks the end. For example, 10 rows against a pageSize
                            // of 25 shows the toast, but those 10 rows are still appended.
                            if (chouJinBean.getData().size() < pageSize) {
                                ToastUtils.show(MyChouJinActivity.this, "没有更多数据了");
                            }
                            if (list != null) {
                                list.addAll(chouJinBean.getData());
                            }
                            myAdapter.notifyDataSetChanged();
                            isLoading = false;
                        }else {
                            // Replace mode stores the server's list directly and rebinds the same
                            // adapter instance, so getCount and getView read the new data.
                            list = chouJinBean.getData();
                            //显示加载中布局
                            lvChouJin.addFooterView(mListViewFooter);

                            lvChouJin.setAdapter(myAdapter);
                            // 隐藏加载中布局
                            lvChouJin.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // An empty or null result hides the list and shows the empty-state image.
                        // The same applies after load-more if the list is still empty.
                        if (list == null || list.size() == 0) {
                            swipe_layout.setVisibility(View.GONE);
                            ivZanWu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanWu.setVisibility(View.GONE);
                        }
                    }else {
                        ToastUtils.show(MyChouJinActivity.this,"服务器错误");
                    }

                } else {
                    ToastUtils.show(MyChouJinActivity.this,"服务器错误");
                }

            }
        });



    }



    /**
     * 重新提现
     */
    private void reTiXian(String systemno, int withdrawid, double withdrawsum) {
       // Converts the amount to cents with rounding rather than truncation. For example, 0.29*100
       // is 28.999999999999996, which rounds to 29; a plain cast would give 28.
       int price = (int) Math.round(withdrawsum*100);
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("price",price+"");
        params.put("sysno",systemno);
        params.put("withdrawid",withdrawid+"");

        // Logs the outgoing resend parameters: system number, withdrawal id and price in cents.
        Log.i("test111", "params: sysno=" + systemno + ", withdrawid=" + withdrawid + ", price=" + price);

        // A non-cancelable dialog blocks the screen until the response arrives. It is dismissed
        // first in the callback, whatever the outcome.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://server.example/zhangyiyan//wxpay/auth/resend.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "重新提现的Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    TiXianBean chouJinBean = gson.fromJson(json, TiXianBean.class);
                    // On success, the page is reset to 0 and setSwip reloads the list from the
                    // first page.
                    if (chouJinBean.getStatus()==1){
                        ToastUtils.show(MyChouJinActivity.this,"重新提现成功");
                        currentpage=0;
                        setSwip();
                    }else {
                        // Every non-success status and a null response show the same message.
                        ToastUtils.show(MyChouJinActivity.this,"系统账户余额不足，请稍后再试");
                    }
                }else {
                    ToastUtils.show(MyChouJinActivity.this,"系统账户余额不足，请稍后再试");
                }

            }
        });
    }

//ListView适配器
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so the view never calls list.get on a null list.
            return list!=null&&list.size()!=0 ? list.size():0;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId carry no data; getView reads rows by position straight from
            // list.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated only when none is offered for reuse. The holder is stored
            // in the view's tag so recycled rows skip the findViewById work.
            if (view==null){
                view = LayoutInflater.from(MyChouJinActivity.this).inflate(R.layout.item_chou_jin, null, false);
                MyViewHolder holder = new MyViewHolder(view);
                view.setTag(holder);

            }
            //取出holder
            MyViewHolder holder = (MyViewHolder) view.getTag();
            //设置数据给holder

            final ChouJinBean.DataEntity dataEntity = list.get(i);

            // Status 1 shows the amount prefixed with "+" and hides the resend text. Any other
            // status shows the resend text instead.
            if (dataEntity.getStatus()==1){
                holder.tvChoujin.setVisibility(View.GONE);
                holder.tvChoujin1.setVisibility(View.VISIBLE);
                holder.tvChoujin1.setText("+"+dataEntity.getWithdrawsum());
            }else {
                holder.tvChoujin.setVisibility(View.VISIBLE);
                holder.tvChoujin1.setVisibility(View.GONE);
            }
            // The listener is reattached on every bind and captures this row's entity, so a
            // recycled view resends the record it currently shows. The click is only reachable
            // when the text is visible, which is for non-1 statuses.
            holder.tvChoujin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String systemno = dataEntity.getSystemno();
                    int withdrawid = dataEntity.getWithdrawid();
                    double withdrawsum = dataEntity.getWithdrawsum();
                    reTiXian(systemno,withdrawid,withdrawsum);
                }
            });

            //处理时间
            long createtime = dataEntity.getCreatetime();
            // The raw createtime long is passed to DateUtil.getTime1 for display.
            holder.tvTime1.setText(DateUtil.getTime1(createtime));
            return view;
        }
    }



    /**
     * Static so it holds no reference to the activity. ButterKnife fills its fields from the row
     * view passed to the constructor.
     */
    static class MyViewHolder {
        @Bind(R.id.tv_time1)
        TextView tvTime1;
        @Bind(R.id.tv_choujin)
        TextView tvChoujin;
        @Bind(R.id.tv_choujin1)
        TextView tvChoujin1;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
