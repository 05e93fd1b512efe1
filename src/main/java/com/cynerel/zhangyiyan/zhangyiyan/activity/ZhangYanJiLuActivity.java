/*
 * Shows the signed-in user's appraisal records in a paged list with pull-to-refresh and load-more.
 * onCreate binds views, and setSwip posts a check of network and login that starts the first fetch
 * and installs the refresh and load listeners. Both listeners set currentpage and call
 * getDataFromServer, whose callback either replaces or extends the shared list field that the
 * adapter and click handler read. isLoading tells that callback whether the pending request was a
 * load-more. Tapping a row acts on the record's status: a toast, a retry dialog, or the result
 * screen.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.utils.DateUtil;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanJiLuBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ConnectionFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetSqurePic;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ImageUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhangYanJiLuActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.lv_zhangyanjilu)
    ListView lvZhangyanjilu;
    @Bind(R.id.tv_zhushi)
    TextView tvZhushi;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;
    @Bind(R.id.iv_zanwu)
    ImageView iv_zanwu;
    /**
     * Inflated once in onCreate; only attached around setAdapter in a non-load-more response.
     */
    private View mListViewFooter;
    /**
     * Sent as currentPage: 0 on the first load and on refresh, then 2, 3, … on load-more (see
     * onLoad), so page 1 is never requested.
     */
    private int currentpage = 0;
    /**
     * Sent to the server and also compared with the returned size to decide when to show the "no
     * more data" toast.
     */
    private int pageSize = 10;
    /**
     * True from onLoad until its response arrives; it makes the callback append instead of
     * replace, and stop the load spinner.
     */
    private boolean isLoading = false;
    /**
     * Inner adapter that reads the list field directly, so reassigning list is picked up without
     * building a new adapter.
     */
    private MyListViewAdapter myAdapter = new MyListViewAdapter();
    /**
     * Shared by the adapter and the item click handler; a first-page response replaces it
     * outright, so it can become null when the server sends no data.
     */
    private List<ZhangYanJiLuBean.DataEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_yan_ji_lu);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because initView uses the bound views.
        initView();
        // Ready before any response can arrive, since the first request is only started from the
        // runnable posted in setSwip.
        mListViewFooter = LayoutInflater.from(this).inflate(
                R.layout.listview_footer, null, false);

        setSwip();//控制SwipeRefreshLayout的加载刷新
    }

    private void setSwip() {
        // post runs the check on the UI thread after layout, so setRefreshing can show the
        // spinner; the Thread object only serves as a Runnable and is never started.
        swipe_layout.post(new Thread(new Runnable() {


            @Override
            public void run() {
                boolean connected = SystemHelper.isConnected(ZhangYanJiLuActivity.this);
                if (connected) {
                    // Without a login no request is made and the empty-state image replaces the
                    // list.
                    if (MyApp.getInstance().isLogin()) {
                        getDataFromServer();
                        swipe_layout.setRefreshing(true);
                    } else {
                        swipe_layout.setVisibility(View.GONE);
                        iv_zanwu.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(ZhangYanJiLuActivity.this, "请检查网络...", 0L);
                    swipe_layout.setVisibility(View.GONE);
                    iv_zanwu.setVisibility(View.VISIBLE);
                }
            }
        }));
        // 设置刷新的时候的操作
        setOnRefresh();

        // 设置加载更多时候的操作
        setOnLoadMore();
    }


    /**
     * 刷新
     */
    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Leaves isLoading false, so the callback replaces the whole list with page 0.
                currentpage = 0;
                getDataFromServer();
            }
        });
    }


    /**
     * 加载更多
     */
    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // Example: from 0 this gives 1, bumped to 2; the next load gives 3, and so on.
                // Refresh sets it back to 0.
                currentpage += 1;
                if (currentpage == 1) {
                    currentpage = 2;
                }
                isLoading = true;
                // Blocks pull-to-refresh while a load-more is pending; the callback re-enables it.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    private void getDataFromServer() {
        String token = MyApp.getInstance().getUserTicket();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // Both numbers go as strings in the form parameters.
        params.put("currentPage", currentpage + "");
        params.put("pageSize", pageSize + "");
        Log.i("test111", "currentPage:" + currentpage + ", pageSize:" + pageSize);

        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/evaluation/auth/myevaluation.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "掌眼记录的json:" + json);
                // The spinners are stopped before parsing, so they stop even when the response is
                // an error.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                // Captured and cleared at once so the flag applies only to this response.
                final boolean wasLoading = isLoading;
                isLoading = false;
                if (wasLoading) {
                    swipe_layout.setLoading(false);
                }
                if (json != null) {
                    Gson gson = new Gson();
                    ZhangYanJiLuBean zhangYanBean = gson.fromJson(json, ZhangYanJiLuBean.class);
                    int status = zhangYanBean.getStatus();
                    // Only status 1 is success; any other value shows an error toast and leaves
                    // the list as it was.
                    if (status == 1) {
                        if (wasLoading) {
                            // Null data on load-more returns here, leaving the list and the view
                            // visibility unchanged.
                            if (zhangYanBean.getData() == null) {
                                ToastUtils.show(ZhangYanJiLuActivity.this, "没有更多数据了");
                                return;
                            }
                            // A short page, e.g. 4 items with pageSize 10, is still appended but
                            // marks the end.
                            if (zhangYanBean.getData().size() < pageSize) {
                                ToastUtils.show(ZhangYanJiLuActivity.this, "没有更多数据了");
                            }
                            if (list != null) {
                                list.addAll(zhangYanBean.getData());
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            // On first load or refresh the server's list replaces the old one; the
                            // footer is attached only for the setAdapter call and detached right
                            // after.
                            list = zhangYanBean.getData();
                            lvZhangyanjilu.addFooterView(mListViewFooter);
                            lvZhangyanjilu.setAdapter(myAdapter);
                            lvZhangyanjilu.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // Runs after either branch, so an empty or null first page hides the list
                        // and shows iv_zanwu.
                        if (list == null || list.size() == 0) {
                            swipe_layout.setVisibility(View.GONE);
                            iv_zanwu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            iv_zanwu.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(ZhangYanJiLuActivity.this, "服务器错误");
                    }
                } else {
                    ToastUtils.show(ZhangYanJiLuActivity.this, "服务器错误");
                }

            }


        });


    }


    private void initView() {
        headTitle.setText("掌一眼记录");
        fanhui.setOnClickListener(this);
        // A separate adapter instance that also reads list; the first successful non-load-more
        // response swaps in myAdapter.
        lvZhangyanjilu.setAdapter(new MyListViewAdapter());
        lvZhangyanjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes list directly, as no header or footer stays attached.
                final ZhangYanJiLuBean.DataEntity dataEntity = list.get(position);

                int status = dataEntity.getStatus();
                // Status 0 shows a toast, 1 does nothing, 2 opens the retry dialog, 3 opens the
                // result screen; other values are ignored.
                switch (status) {
                    case 0://正在掌眼
                        ToastUtils.show(ZhangYanJiLuActivity.this, "正在掌眼");
                        break;
                    case 1:
                        break;
                    case 2://过期无回应
                        final ConnectionFailDialog connectionFailDialog = new ConnectionFailDialog(ZhangYanJiLuActivity.this);
                        connectionFailDialog.setEvaluationid(dataEntity.getEvaluationid() + "");
                        connectionFailDialog.setBeUserid(dataEntity.getBeuserid() + "");
                        connectionFailDialog.setType(dataEntity.getTypeid());
                        connectionFailDialog.show();
                        // When the dialog closes after a successful re-call, this screen closes
                        // too.
                        connectionFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (connectionFailDialog.isReCallSuccess) {
                                    finish();
                                }
                            }
                        });
                        break;
                    case 3://查看详情
                        Intent intent = new Intent(ZhangYanJiLuActivity.this, ZhangYanJieGuoActivity.class);
                        int evaluationid = dataEntity.getEvaluationid();
                        // The id is passed as a string, with fromWhere set to "message".
                        intent.putExtra("zhangyanID", evaluationid + "");
                        intent.putExtra("fromWhere", "message");
                        startActivity(intent);
                        break;

                }

            }
        });

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            default:
                break;
        }

    }


    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list, possible after a refresh with no data, shows zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // The click handler reads list itself, so getItem and getItemId are not relied on
            // here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // The ViewHolder is made once per inflated row and reused through the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ZhangYanJiLuActivity.this).inflate(R.layout.item_zhangyanjilu, viewGroup, false);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            ZhangYanJiLuBean.DataEntity dataEntity = list.get(position);

            //获取封面图的URL
            List<ZhangYanJiLuBean.DataEntity.PiclistEntity> piclist = dataEntity.getPiclist();
            String picUrl;
            // The first evaluation picture is preferred; the cover picture is used only when there
            // are none.
            if (piclist != null && piclist.size() != 0) {
                picUrl = piclist.get(0).getEvaluationpic();
            } else {
                picUrl = dataEntity.getCoverpic();
            }
            final ViewHolder finalHolder = holder;
            // Each bind gets a fresh token; if the row is recycled before its image arrives, the
            // tag no longer matches and the late bitmap is dropped.
            final Object loadTag = new Object();
            finalHolder.ivGudong.setTag(loadTag);
            // Clearing first keeps a recycled row from showing the previous record's picture while
            // loading.
            finalHolder.ivGudong.setImageDrawable(null);
            Glide.with(ZhangYanJiLuActivity.this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (finalHolder.ivGudong.getTag() != loadTag) {
                        return;
                    }
                    // Cropped to a 128-pixel centred square, then its corners are rounded with
                    // radius 5.
                    Bitmap centerSquareScaleBitmap = GetSqurePic.centerSquareScaleBitmap(resource, 128);
                    Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(centerSquareScaleBitmap, 5.0F);
                    finalHolder.ivGudong.setImageBitmap(roundedCornerBitmap);
                }
            });

            int status = dataEntity.getStatus();
            // Status 3 shows "fake" for result type 0 and "genuine" for 1; status 1 sets no text.
            switch (status) {
                case 0: //正在掌眼
                    holder.tvJieguo.setText("掌眼结果：正在掌眼");
                    break;
                case 1:
                    break;
                case 2://过期无回应
                    holder.tvJieguo.setText("掌眼结果：过期无回应");
                    break;
                case 3: //有结果了
                    if (dataEntity.getResulttype() == 0) {
                        holder.tvJieguo.setText("掌眼结果：仿");
                    }
                    if (dataEntity.getResulttype() == 1) {
                        holder.tvJieguo.setText("掌眼结果：真");
                    }
                    break;
            }

            holder.tvTime.setText("上传时间：" + DateUtil.getTime2(dataEntity.getCreatetime()));

            // The divider is hidden under the last row only.
            if (position == list.size() - 1) {
                holder.v_.setVisibility(View.GONE);
            } else {
                holder.v_.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Holds one row's bound views so getView binds them once per inflated layout.
     */
    static class ViewHolder {
        @Bind(R.id.iv_gudong)
        ImageView ivGudong;
        @Bind(R.id.tv_jieguo)
        TextView tvJieguo;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_jieguo)
        LinearLayout llJieguo;
        @Bind(R.id.v_)
        View v_;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
