/*
 * Shows the message list for the user's token, with pull-to-refresh, paged load-more and a button
 * on each message. onResume and a pull both reset to page 0 and call getDataFromServer. Load-more
 * moves the page forward and sets isLoading, which the reply callback reads to choose between
 * appending rows and replacing the whole list. The adapter draws rows straight from the shared
 * list field. Its button handlers open a follow-up screen, call setHaveRead, or both; a successful
 * setHaveRead updates the button and the list entry at that position. When there is no network or
 * the list is empty, the list area is hidden and a placeholder image is shown.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.MessageBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类名：MessageActivity.class
 */
public class MessageActivity extends BaseActivity {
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
    @Bind(R.id.lv_message)
    ListView lvMessage;
    @Bind(R.id.activity_message)
    LinearLayout activityMessage;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanWu;
    /**
     * Wraps the list and supplies both the pull-to-refresh and the load-more callbacks that
     * setSwip registers.
     */
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;
    /**
     * Page number sent to the server; set to 0 for a fresh load and moved forward only by
     * load-more.
     */
    private int currentpage = 0;//当前页
    private int pageSize = 20;//每页最多显示条数
    /**
     * Set only by load-more and cleared in the reply callback, so a reply counts as an appended
     * page only when it answers a load-more request.
     */
    private boolean isLoading = false;// 标记当前是否正在加载
    private MyAdapter myAdapter = new MyAdapter();
    /**
     * Backing data for the adapter; a fresh load replaces this reference with the server's list,
     * which may be null, and load-more appends to it.
     */
    private List<MessageBean.DataEntity> list = new ArrayList<>();
    /**
     * Inflated once in initView and attached only around setAdapter in the fresh-load branch.
     */
    private View mListViewFooter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding has to follow setContentView because the binder looks the views up in the
        // inflated layout; initView and setSwip then rely on the bound fields.
        ButterKnife.bind(this);

        initView();
        setSwip();

    }

    /**
     * 当再次跳转到本页面时，就刷新界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("test111", "messageActivity:onResume");
        // The work is posted to the refresh layout so it runs on the UI thread after layout. Only
        // the Runnable's run() is used, and the Thread wrapper is never started. The request
        // starts again from the first page.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                // With no connection no request is made; the list area is hidden and the
                // placeholder shown instead.
                boolean connected = SystemHelper.isConnected(MessageActivity.this);
                Log.i("test111", "messageActivity:connected：" + connected);
                if (connected) {
                    currentpage = 0;
                    getDataFromServer();
                    // The spinner is turned on after the request is queued; the reply callback
                    // turns it off only if it is still spinning.
                    swipe_layout.setRefreshing(true);
                } else {
                    ToastUtils.show(MessageActivity.this, "请检查网络...", 0L);
                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);
                }
            }
        }));

    }

    private void initView() {
        headTitle.setText("即时消息");
        // Inflated with no parent, so it belongs to no view until the fresh-load branch adds it to
        // the list.
        mListViewFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置下拉刷新和加载更多
     */
    private void setSwip() {
        setOnRefresh();
        setOnLoadMore();
    }

    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends page 0, and because isLoading stays false, the reply replaces the list
                // rather than appending to it.
                currentpage = 0;
                getDataFromServer();
            }
        });
    }

    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: after a refresh currentpage is 0. The first load-more makes it 1, which
                // is turned into 2, and later ones send 3, 4 and so on, so page 1 is never
                // requested.
                currentpage++;
                if (currentpage == 1) {
                    currentpage = 2;
                }
                isLoading = true;
                // Pull-to-refresh is switched off while a page loads and switched back on at the
                // start of the reply callback.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getDataFromServer() {
        Log.i("test111", "getDataFromServer");
        // Each request carries the token, the page and the page size, the last two as decimal
        // strings, for example currentPage "2" and pageSize "20".
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("currentPage", "" + currentpage);
        params.put("pageSize", "" + pageSize);
        // One callback handles both fresh loads and load-more replies; it tells them apart by
        // isLoading.
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/sysMsg/auth/msglist.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "消息列表的json:" + json);
                // The refresh gesture, spinner and load-more state are reset before the JSON is
                // checked, so they are cleared on every reply, including server errors and the
                // early return below.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                // Copied to a local because the field is cleared on the next line while the
                // branches below still need its value.
                boolean loadingMore = isLoading;
                isLoading = false;
                if (loadingMore) {
                    swipe_layout.setLoading(false);
                }
                if (json != null) {
                    Gson gson = new Gson();
                    MessageBean messageBean = gson.fromJson(json, MessageBean.class);
                    int status = messageBean.getStatus();
                    if (status == 1) {
                        if (loadingMore) {
                            // A load-more reply without data stops here, leaving the list and the
                            // empty-state views as they were.
                            if (messageBean.getData() == null) {
                                ToastUtils.show(MessageActivity.this, "没有更多数据了");
                                return;
                            }
                            // A short page, for example 7 items when pageSize is 20, shows the
                            // no-more notice, but those 7 items are still appended.
                            if (messageBean.getData().size() < pageSize) {
                                ToastUtils.show(MessageActivity.this, "没有更多数据了");
                            }
                            if (list != null) {
                                list.addAll(messageBean.getData());
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            // The reply's list is taken as-is; if it is null, getCount reports
                            // zero rows and the empty-state branch below runs.
                            list = messageBean.getData();
                            // On older Android versions ListView wraps its adapter for footers
                            // only if a footer is present when setAdapter is called. The footer is
                            // therefore attached just for that call and removed right after, so it
                            // stays hidden.
                            lvMessage.addFooterView(mListViewFooter);
                            lvMessage.setAdapter(myAdapter);
                            lvMessage.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // Checked after either branch, so an empty first page hides the list and
                        // shows the placeholder, and any non-empty result shows the list again.
                        if (list == null || list.size() == 0) {
                            Log.i("test111", "list == null || list.size() == 0");
                            swipe_layout.setVisibility(View.GONE);
                            ivZanWu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanWu.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(MessageActivity.this, "服务器错误");
                    }
                } else {
                    ToastUtils.show(MessageActivity.this, "服务器错误");
                }
            }
        });
    }

    /**
     * 当标记为已读时
     *
     * @param messageID 消息ID
     * @param tvClick   点击控件
     * @param position  此消息的位置
     */
    private void setHaveRead(String messageID, final TextView tvClick, final int position) {
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("msgid", messageID);
        Log.i("test111", "params:" + params.toString());
        // A dialog the user cannot cancel is shown for the whole call and is dismissed first in
        // the callback, whatever the reply holds.
        final ProgressDialog progressDialog = new ProgressDialog(MessageActivity.this);
        progressDialog.setMsg("正在标记为已读");
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/sysMsg/auth/msgRead.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "标记为已读Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    int status = shanChangBean.getStatus();
                    if (status == 1) {
                        Log.i("test", "标记为已读成功");
                        // On success both the visible button and the list entry at position are
                        // marked read, so the row keeps its read look when the adapter draws it
                        // again.
                        tvClick.setBackgroundResource(R.drawable.rect_jizhang1);
                        list.get(position).setMsgstatus(1);
                    } else {
                        // For any status other than 1, the server's own message is shown and
                        // nothing is marked read.
                        ToastUtils.show(MessageActivity.this, shanChangBean.getMessage());
                    }
                } else {
                    ToastUtils.show(MessageActivity.this, "标记已读失败");
                }
            }
        });
    }


    /**
     * Reads the activity's list field on each call, so calling notifyDataSetChanged after that
     * list is changed or replaced is enough to redraw the rows.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in; its holder is stored as
            // the view's tag and read back when the view is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(MessageActivity.this).inflate(R.layout.item_message, null, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder = (MyViewHolder) convertView.getTag();
            final MessageBean.DataEntity dataEntity = list.get(position);
            holder.tvMsg.setText(dataEntity.getMsgcontent());
            int msgstatus = dataEntity.getMsgstatus();// 消息状态（0未读 1已读）
            // The button background follows the read state, and setHaveRead sets the read
            // background directly after a successful call.
            if (msgstatus == 0) {
                holder.tvClick.setBackgroundResource(R.drawable.rect_jizhang);
            }
            if (msgstatus == 1) {
                holder.tvClick.setBackgroundResource(R.drawable.rect_jizhang1);
            }
            // Types 1, 2 and 4 all get the same viewing label; only type 3 gets the action label.
            switch (dataEntity.getMsgtype()) {
                case 1:
                    holder.tvClick.setText("去查看");
                    break;
                case 2:
                    holder.tvClick.setText("去查看");
                    break;
                case 3:// 掌眼
                    holder.tvClick.setText("去掌眼");
                    break;
                case 4:// 掌眼结果
                    holder.tvClick.setText("去查看");
                    break;
            }
            // Copied into a final local so the click listener can reach this row's button.
            final MyViewHolder finalHolder = holder;

            holder.tvClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test111", "tvClick：点击了");
                    int msgtype = dataEntity.getMsgtype();
                    Log.i("test111", "msgtype：" + msgtype);
                    // By type: 1 shows a notice and marks the message read, 2 does nothing, 3
                    // opens the action screen unless the message is already read or past its
                    // deadline, and 4 opens the result screen and marks the message read only if
                    // it is unread.
                    switch (msgtype) {
                        case 1:
                            ToastUtils.show(MessageActivity.this, "涉及资金以及货物物流，请到<我->掌一拍记录>中查看进展并及时处理！");
                            // 点击过，就标记为已读
                            setHaveRead(dataEntity.getMsgid() + "", finalHolder.tvClick, position);
                            break;
                        case 2:

                            break;
                        case 3:// 掌眼
                            if (dataEntity.getMsgstatus() == 1) {// 如果消息状态为 已读，说明当前的掌言已完成，不应该再跳转的
                                ToastUtils.show(MessageActivity.this, "该掌眼已完成");
                                return;
                            }
                            // 判断当前消息是否过期
                            long overtime = dataEntity.getOvertime();
                            // Both values are compared as milliseconds, so overtime must use the
                            // same epoch-millisecond scale; for example, overtime 1000 with a
                            // current time of 1500 counts as expired.
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis > overtime) {// 当前时间大于截止时间
                                // 此掌言已过期
                                ToastUtils.show(MessageActivity.this, "该掌眼已过期");
                                // 点击过期，就标记为已读
                                setHaveRead(dataEntity.getMsgid() + "", finalHolder.tvClick, position);
                                return;
                            }
                            // 点击事件跳转到掌眼界面
                            Intent intent = new Intent(MessageActivity.this, ZhangYanActivity.class);
                            // The target id and the message id are passed as strings, together
                            // with the fixed marker fromWhere set to message.
                            intent.putExtra("zhangyanID", dataEntity.getTargetid() + "");
                            intent.putExtra("messageID", dataEntity.getMsgid() + "");
                            intent.putExtra("fromWhere", "message");
                            startActivity(intent);
                            break;
                        case 4:// 掌眼结果
                            Log.i("test111", "结果");
                            // 点击事件跳转到掌眼结果界面
                            Intent intentJieGuo = new Intent(MessageActivity.this, ZhangYanJieGuoActivity.class);
                            intentJieGuo.putExtra("zhangyanID", dataEntity.getTargetid() + "");
                            intentJieGuo.putExtra("messageID", dataEntity.getMsgid() + "");
                            intentJieGuo.putExtra("fromWhere", "message");
                            startActivity(intentJieGuo);
                            Log.i("test111", "dataEntity.getMsgstatus():" + dataEntity.getMsgstatus());
                            // The screen opens either way; the mark-read request is sent after
                            // startActivity, and only for unread messages.
                            if (dataEntity.getMsgstatus() == 0) {
                                setHaveRead(dataEntity.getMsgid() + "", finalHolder.tvClick, position);
                            }
                            break;
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's two views; it is static, so it keeps no reference to the activity.
     */
    static class MyViewHolder {
        @Bind(R.id.tv_click)
        TextView tvClick;
        @Bind(R.id.tv_msg)
        TextView tvMsg;

        /**
         * Binds both fields from the given row view, once for each inflated row.
         */
        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
