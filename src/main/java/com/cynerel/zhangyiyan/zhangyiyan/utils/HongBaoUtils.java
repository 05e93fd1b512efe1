/*
 * Loads a paged list of red packets from the server into a ListView and shows either that list or
 * an empty-state image. The constructor hooks pull-to-refresh and load-more on the RefreshLayout.
 * Those listeners and refresh() reset or advance currentpage and call getDataFromServer, whose
 * callback replaces hongBaoList on a refresh or appends to it when isLoading is set. MyAdapter
 * reads hongBaoList directly and picks one of two row layouts by isOpen: 1 shows the amount, and 0
 * shows a claim button that opens a red-packet screen. The Context must be an Activity, because
 * the claim handler casts it to start activities.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.utils.DateUtil;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangyiYanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.HongBaoBean;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 红包的工具类
 */
public class HongBaoUtils {


    private static final String TAG = "HongBaoUtils";
    private Context context;
    /**
     * isOpen is sent as the isopen request parameter and also chooses the row layout in getView,
     * where only 0 and 1 are handled.
     */
    private int isOpen;
    private RefreshLayout swipe_layout;
    private ListView listView;
    private View mListViewFooter;
    private ImageView ivZanWu;

    public HongBaoUtils(ListView listView, int isOpen, RefreshLayout swipe_layout, Context context, ImageView ivZanWu) {
        this.swipe_layout = swipe_layout;
        this.context = context;
        this.isOpen = isOpen;
        this.listView = listView;
        this.ivZanWu = ivZanWu;
        // The footer is inflated once and reused each time the refresh branch of the callback
        // attaches the adapter.
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        // Fields declared further down, such as currentpage, pageSize and myAdapter, are
        // initialized before this constructor body runs, so the listeners registered here can use
        // them.
        setOnRefresh();
        setOnLoadMore();

    }

    private int currentpage = 1;
    /**
     * A page shorter than pageSize means the server has no further items. For example, 7 rows
     * returned for pageSize 20 shows the no-more-data toast.
     */
    private int pageSize = 20;

    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1, so the callback replaces the
                // whole list instead of appending.
                currentpage = 1;
                getDataFromServer();
            }
        });
    }

    public void refresh() {
        // post runs the wrapper's run() on the UI thread, and that call runs the inner Runnable,
        // so the visibility and spinner changes below happen on the main thread.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = SystemHelper.isConnected(context);
                if (connected) {
                    // A logged-out user gets the empty-state image and no request is made.
                    if (MyApp.getInstance().isLogin()) {
                        currentpage = 1;
                        getDataFromServer();
                        // The spinner is switched on after the request is issued, and dataLoaded
                        // switches it off when the response arrives.
                        swipe_layout.setRefreshing(true);
                    } else {
                        swipe_layout.setVisibility(View.GONE);
                        ivZanWu.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(context, "请检查网络...", 0L);
                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);

                }

            }
        }));
    }

    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                //页码数加1
                currentpage++;
                isLoading = true;
                // Pull-to-refresh is disabled while a page loads, so a refresh cannot reset
                // currentpage in the middle of a request. dataLoaded enables it again.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    //加载更多
    private boolean isLoading = false;
    /**
     * Starts empty. A refresh replaces it with the server list, which may be null, and each
     * load-more grows it through addAll.
     */
    private List<HongBaoBean.DataEntity> hongBaoList = new ArrayList<>();
    private MyAdapter myAdapter = new MyAdapter();

    private void getDataFromServer() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // All values are sent as strings. For example, the second page sends currentPage=2 and
        // pageSize=20.
        params.put("isopen", isOpen + "");
        params.put("currentPage", currentpage + "");
        params.put("pageSize", pageSize + "");


        String url = "https://app.example/zhangyiyan/reward/auth/list.json";
        RemoteDataHandler.asyncPost(url, params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i(TAG, "dataLoaded: " + json);
                // These resets run before the JSON is checked, so the spinner and the load state
                // stop even when the response is empty or an error.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                // isLoading is what separates a load-more response from a refresh response in the
                // branches below.
                if (isLoading) {
                    swipe_layout.setLoading(false);
                }
                if (json != null) {
                    Gson gson = new Gson();
                    //这里是解析数据的代码
                    HongBaoBean hongBaoBean = gson.fromJson(json, HongBaoBean.class);
                    // Only status 1 counts as success. Any other value shows a server-error toast
                    // and leaves the list as it was.
                    int status = hongBaoBean.getStatus();
                    if (status == 1) {
                        if (isLoading) {
                            // When a loaded page has null data, the method returns early. This
                            // skips the empty-state check below.
                            if (hongBaoBean.getData() == null) {
                                ToastUtils.show(context, "没有更多数据了");
                                isLoading = false;
                                return;
                            }
                            // The toast only reports the end of the data; the short page is still
                            // appended below.
                            if (hongBaoBean.getData().size() < pageSize) {
                                ToastUtils.show(context, "没有更多数据了");
                            }
                            if (hongBaoList != null) {
                                hongBaoList.addAll(hongBaoBean.getData());
                            }
                            myAdapter.notifyDataSetChanged();
                            isLoading = false;
                        } else {
                            // A refresh replaces the list outright, so rows from earlier pages are
                            // dropped and the next load-more asks for page 2.
                            hongBaoList = hongBaoBean.getData();
                            // Adding a footer before setAdapter makes ListView wrap the adapter so
                            // footers can be added after it is set, as older Android versions
                            // require. Removing the footer right after keeps it hidden.
                            listView.addFooterView(mListViewFooter);
                            listView.addFooterView(mListViewFooter);
                            listView.setAdapter(myAdapter);
                            listView.removeFooterView(mListViewFooter);
                            listView.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // A null or empty list swaps the list for the empty-state image, and a
                        // non-empty one swaps it back.
                        if (hongBaoList == null || hongBaoList.size() == 0) {
                            swipe_layout.setVisibility(View.GONE);
                            ivZanWu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanWu.setVisibility(View.GONE);
                        }

                    } else {
                        isLoading = false;
                        ToastUtils.show(context, "服务器错误");
                    }


                } else {
                    isLoading = false;
                    ToastUtils.show(context, "服务器错误");
                }
            }
        });

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // hongBaoList is null after a refresh that returned no data, and then the count is 0.
            return hongBaoList == null ? 0 : hongBaoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // isOpen is fixed for each instance, so a recycled view always carries the holder type
            // this branch expects.
            if (isOpen == 1) {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_red_packet, null, false);
                    HongBaoUtils.ViewHolder viewHolder = new HongBaoUtils.ViewHolder(view);
                    view.setTag(viewHolder);
                }
                ViewHolder holder = (ViewHolder) view.getTag();
                HongBaoBean.DataEntity dataEntity = hongBaoList.get(i);
                long createtime = dataEntity.getCreatetime();
                double rewardprice = dataEntity.getRewardprice();
                // The amount is the double's string form after a plus sign. For example, 5.0 shows
                // as "+5.0".
                holder.tvMoney.setText("+" + rewardprice);
                holder.tvTime.setText(DateUtil.getTime1(createtime));
                // The divider v_hongbao is hidden only on the last row. With 20 rows, only index
                // 19 has no divider.
                if (i == (hongBaoList.size() - 1)) {
                    holder.v_hongbao.setVisibility(View.GONE);
                } else {
                    holder.v_hongbao.setVisibility(View.VISIBLE);
                }
            }
            if (isOpen == 0) {
                if (view == null) {
                    // Inflating against the parent with attachToRoot false gives the row its
                    // layout params without adding it to the list.
                    view = LayoutInflater.from(context).inflate(R.layout.item_red_packet1, viewGroup, false);
                    ViewHolder1 viewHolder = new ViewHolder1(view);
                    view.setTag(viewHolder);
                }
                ViewHolder1 holder = (ViewHolder1) view.getTag();
                // The entry is final so the click listener can read it. The listener is replaced
                // on every bind, so a recycled row always opens its current item.
                final HongBaoBean.DataEntity dataEntity = hongBaoList.get(i);
                long createtime = dataEntity.getCreatetime();

                holder.tvTime.setText(DateUtil.getTime1(createtime));
                holder.tvLingqu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int rewardtype = dataEntity.getRewardtype();
                        // Type 1 opens the screen with a plain startActivity. Reward types other
                        // than 1 and 2 make the click do nothing.
                        if (rewardtype == 1) {//掌上颜红包
                            Intent intent = new Intent(context, ZhangyiYanHongBaoActivity.class);
                            intent.putExtra("money", dataEntity.getRewardprice() + "");
                            intent.putExtra("moneyID", dataEntity.getRewardid() + "");
                            Activity activity = (Activity) context;
                            activity.startActivity(intent);
                        }

                        // Request code 100 lets the hosting Activity's onActivityResult recognise
                        // this return, and fromWhere tells the opened screen where it was launched
                        // from.
                        if (rewardtype == 2) {//给大家的红包
                            Intent intent = new Intent(context, DaJiaKanHongBaoActivity.class);
                            intent.putExtra("money", dataEntity.getRewardprice() + "");
                            intent.putExtra("moneyID", dataEntity.getRewardid() + "");
                            intent.putExtra("fromWhere", "utils");
                            ((Activity) context).startActivityForResult(intent, 100);
                        }
                    }
                });

                if (i == (hongBaoList.size() - 1)) {
                    holder.v_hongbao.setVisibility(View.GONE);
                } else {
                    holder.v_hongbao.setVisibility(View.VISIBLE);
                }
            }

            return view;
        }
    }


    static class ViewHolder1 {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_lingqu)
        TextView tvLingqu;
        @Bind(R.id.v_hongbao)
        View v_hongbao;


        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * ViewHolder is the holder for isOpen 1 rows, bound the same way as ViewHolder1 but with the
     * amount text and the row's parent layout.
     */
    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.rv_parent)
        LinearLayout rvParent;
        @Bind(R.id.v_hongbao)
        View v_hongbao;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
