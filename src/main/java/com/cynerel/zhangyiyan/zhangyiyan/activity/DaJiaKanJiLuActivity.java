/*
 * Shows the signed-in user's own "大家看" records as a paged, pull-to-refresh list and lets the user
 * open media, share, send a record to auction and delete finished records. Data flows from
 * getDataFromServer into the shared list, which MyListViewAdapter renders row by row. Each row
 * nests a picture grid (GridViewAdapter) and a comment list (ListCommentAdapter). A comment list
 * shows five remarks or all of them, chosen through the position-keyed maps hashMap1, hashMap2 and
 * stateMap, which the row's arrow toggles. currentpage and isLoading tell the shared network
 * callback whether a response replaces the list or is appended to it.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollGridView;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollListView;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.OtherProfileActivity;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanJiLuBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetSqurePic;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyUtil;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DaJiaKanJiLuActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.lv_ji_lu)
    ListView lvJiLu;
    @Bind(R.id.swipe_layout)
    RefreshLayout swipe_layout;
    @Bind(R.id.activity_da_jia_kan_ji_lu)
    LinearLayout activityDaJiaKanJiLu;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;
    /**
     * One-based page number sent to the server; refresh resets it to 1 and load-more increments
     * it.
     */
    private int currentpage = 1;
    /**
     * Page size sent with each request; a load-more reply with fewer rows than this is treated as
     * the last page.
     */
    private int pageSize = 15;
    /**
     * Row position to the remarks shown when the row is collapsed: all remarks if there are five
     * or fewer, otherwise the first five. Filled during getView, not from the network reply.
     */
    private HashMap<Integer, List<DaJiaKanJiLuBean.DataEntity.RemarksEntity>> hashMap1 = new HashMap<Integer, List<DaJiaKanJiLuBean.DataEntity.RemarksEntity>>();
    /**
     * Row position to the full remarks list, filled only for rows with more than five remarks;
     * used for the expanded view and to decide whether an arrow click applies to a row.
     */
    private HashMap<Integer, List<DaJiaKanJiLuBean.DataEntity.RemarksEntity>> hashMap2 = new HashMap<Integer, List<DaJiaKanJiLuBean.DataEntity.RemarksEntity>>();
    /**
     * Row position to display state: 1 means collapsed (first five remarks) and 0 means expanded
     * (all remarks). New rows are always seeded with 1 when data arrives.
     */
    private HashMap<Integer, Integer> stateMap = new HashMap<>();
    private View mListViewFooter;
    /**
     * True while a load-more request is in flight; the shared response callback uses it to append
     * instead of replacing the list.
     */
    private boolean isLoading = false;
    /**
     * Backing data for myAdapter; refresh replaces the reference, while load-more and delete
     * change it in place.
     */
    private List<DaJiaKanJiLuBean.DataEntity> list = new ArrayList<DaJiaKanJiLuBean.DataEntity>();
    private MyListViewAdapter myAdapter = new MyListViewAdapter();
    /**
     * Built once by the first showDeleteDialog call and reused on later calls, as guarded by
     * isFirst.
     */
    private AlertDialog alertDialog = null;
    private View dialogView = null;
    private Boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_jia_kan_ji_lu);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it uses the injected views.
        initView();
    }
    private void initView() {
        headTitle.setText("大家看记录");
        // A separate adapter instance over the same list field; the first successful refresh
        // replaces it with myAdapter, which load-more and delete then notify.
        lvJiLu.setAdapter(new MyListViewAdapter());
        fanhui.setOnClickListener(this);
        //加载列表的脚布局
        mListViewFooter = LayoutInflater.from(this).inflate(
                R.layout.listview_footer, null, false);
        setSwip();
    }
    /**
     * Triggers the first load once and then installs the refresh and load-more listeners.
     */
    private void setSwip() {
        // post runs the Thread's run() on the UI thread after the layout is attached; it does not
        // start a new thread, so the view calls inside are made on the main thread.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = SystemHelper.isConnected(DaJiaKanJiLuActivity.this);
                // Without a connection, or without a signed-in user, the list is hidden and the
                // empty image is shown, and no request is sent.
                if (connected) {
                    boolean login = MyApp.getInstance().isLogin();
                    if(login){
                        getDataFromServer();
                        // The spinner is turned on here and turned off in the response callback,
                        // where isRefreshing() is checked.
                        swipe_layout.setRefreshing(true);
                    }else{
                        swipe_layout.setVisibility(View.GONE);
                        ivZanwu.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(DaJiaKanJiLuActivity.this, "请检查网络...", 0L);
                    swipe_layout.setVisibility(View.GONE);
                    ivZanwu.setVisibility(View.VISIBLE);
                }
            }
        }));
        setOnRefresh();
        setOnLoadMore();
    }
    // 设置刷新
    private void setOnRefresh() {
        swipe_layout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to page 1 with isLoading still false makes the callback take
                        // the replace branch.
                        currentpage = 1;
                        getDataFromServer();
                    }
                });
    }
    // 设置加载更多
    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Starting from page 1, the first load-more asks for page 2. The check below also
                // keeps load-more from ever asking for page 1 if currentpage was not yet advanced.
                currentpage = currentpage + 1;
                if (currentpage == 1) {
                    currentpage = 2;
                }
                isLoading = true;
                // Pull-to-refresh is disabled during load-more so a refresh reply cannot overlap
                // it; the callback enables it again.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });

    }

    /**
     * Posts the token, currentpage and pageSize. One callback serves both refresh and load-more,
     * and isLoading picks the path. Spinners are stopped first on every reply, including failures.
     */
    private void getDataFromServer() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("currentPage", "" + currentpage);
        params.put("pageSize", "" + pageSize);
        String url = "https://api.service.example/zhangyiyan/look/auth/mylook.json";
        RemoteDataHandler.asyncPost(url, params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test", "大家看记录的json:" + json);
                // Done before parsing, so the refresh and loading indicators are reset even when
                // the reply is null or reports an error.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                if (isLoading) {
                    swipe_layout.setLoading(false);
                }
                if (json != null) {
                    Gson gson = new Gson();
                    DaJiaKanJiLuBean daJiaKanBean = gson.fromJson(json, DaJiaKanJiLuBean.class);
                    int status = daJiaKanBean.getStatus();
                    if (status == 1) {
                        // Load-more path: the new page is appended to the existing list.
                        if (isLoading) {
                            // A null data array on load-more ends paging with a toast; returning
                            // here leaves the list and its visibility as they were.
                            if (daJiaKanBean.getData() == null) {
                                ToastUtils.show(DaJiaKanJiLuActivity.this, "没有更多数据了");
                                isLoading = false;
                                return;
                            }
                            // A short page still gets appended below; the toast only tells the
                            // user no further page is expected. Example: 9 rows with pageSize 15
                            // shows the toast and appends 9.
                            if (daJiaKanBean.getData().size() < pageSize) {
                                ToastUtils.show(DaJiaKanJiLuActivity.this, "没有更多数据了");
                            }
                            if (list != null) {
                                List<DaJiaKanJiLuBean.DataEntity> data1 = daJiaKanBean.getData();

                                // Keys continue from the current size before addAll. Example: with
                                // 15 rows and 10 new ones, keys 15 to 24 are set to 1, so new rows
                                // start collapsed.
                                for (int i = 0; i < data1.size(); i++) {
                                    //新加载的条目默认只显示前5条评论
                                    stateMap.put(list.size() + i, 1);
                                }
                                list.addAll(daJiaKanBean.getData());

                            }
                            myAdapter.notifyDataSetChanged();
                            isLoading = false;
                        } else {
                            // Refresh path: the list is replaced outright, and a null array
                            // becomes an empty list so getCount works.
                            list = daJiaKanBean.getData();
                            if (list == null) {
                                list = new ArrayList<DaJiaKanJiLuBean.DataEntity>();
                            }
                            // Positions 0 to size-1 are reset to collapsed. Keys beyond the new
                            // size from an earlier, longer list stay in stateMap.
                            for (int i = 0; i < list.size(); i++) {
                                stateMap.put(i, 1);
                            }
                            // Adding a footer before setAdapter makes ListView wrap the adapter so
                            // footers can be changed later. Removing it right away keeps it from
                            // showing.
                            lvJiLu.addFooterView(mListViewFooter);
                            lvJiLu.setAdapter(myAdapter);
                            lvJiLu.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // Runs after both paths and swaps the list with the empty image when no
                        // rows remain.
                        if (list == null || list.size() == 0) {
                            swipe_layout.setVisibility(View.GONE);
                            ivZanwu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanwu.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-1 status clears the load-more flag so the next reply is treated
                        // correctly, and shows the server's message.
                        isLoading = false;
                        ToastUtils.show(DaJiaKanJiLuActivity.this, daJiaKanBean.getMessage());
                    }

                } else {
                    // A null JSON body is treated as a server failure; the spinners were already
                    // stopped above.
                    isLoading = false;
                    ToastUtils.show(DaJiaKanJiLuActivity.this, "服务器错误");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back control is registered with this listener, in initView.
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }
    /**
     * Builds a share link from a HashMap, so the order of type and lookid follows HashMap
     * iteration and the string ends with a trailing "&". Example: lookID 42 gives
     * "type=1&lookid=42&" or the same pairs reversed, appended after "?".
     */
    private String getShareUrl(int lookID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type","1");
        params.put("lookid",lookID+"");
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                pkey = pkey + key + "=" + params.get(key) + "&";
            }
        }
        String pshow = "http://api.service.example/zhangyiyan/shareurl/lookshare.json" + "?" + pkey;
        return pshow;

    }

    /**
     * Fills the realPercent string resource with the value and appends "%". Example: 75.0 yields
     * the resource's rendering of 75.0 followed by "%".
     */
    private String getFormatPercent(double truePercent) {
        String trueString = getResources().getString(R.string.realPercent, truePercent).concat("%");//加载百分号
        return trueString;
    }
    /**
     * 弹出删除大家看的dialog
     *
     * @param lookid    大家看记录id
     * @param position  记录在列表中的位置
     */
    private void showDeleteDialog(int lookid, int position) {
        // The dialog and its view are built only on the first call. Later calls just update the
        // pending lookid and position and show the same dialog again.
        if (isFirst) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            dialogView = View.inflate(this, R.layout.dialog_delete_dajiakan, null);
            alertDialog = normalDialog.create();
            alertDialog.setView(dialogView);
            alertDialog.setCancelable(false);
            alertDialog.show();
            deleteLookid = lookid;
            deletePosition = position;
            isFirst = false;
        } else {
            deleteLookid = lookid;
            deletePosition = position;
            alertDialog.show();
        }

        // Listeners are set again on every call. The yes handler reads the fields, not the
        // arguments, so it always deletes the most recently requested row.
        View tv_yes = dialogView.findViewById(R.id.tv_yes);
        View tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed right after the request starts; deleteDaJiaKan shows its own progress
                // dialog until the reply arrives.
                deleteDaJiaKan(deleteLookid, deletePosition);
                alertDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Pending delete target, written by showDeleteDialog and read by the confirm button handler.
     */
    private int deleteLookid;
    private int deletePosition;

    /**
     * 删除大家看记录
     *
     * @param lookId 大家看记录的记录id
     */
    private void deleteDaJiaKan(int lookId, final int position) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("lookid", lookId + "");
        params.put("token", token);
        // The progress dialog cannot be cancelled, so the user waits for the reply; it is
        // dismissed first in the callback whatever the outcome.
        final ProgressDialog proDialog = new ProgressDialog(this);
        proDialog.setMsg("正在删除");
        proDialog.setCancelable(false);
        proDialog.show();
        RemoteDataHandler.asyncPost("https://api.service.example/zhangyiyan/look/auth/delmylook.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                proDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "删除大家看json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    // Only a status of 1 removes the row, by its list index at the time the dialog
                    // was opened. stateMap and the remark maps keep their position keys.
                    if (shanChangBean.getStatus() == 1) {
                        list.remove(position);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(DaJiaKanJiLuActivity.this, "服务器错误");
                    }
                } else {
                    ToastUtils.show(DaJiaKanJiLuActivity.this, "服务器错误");
                }
            }
        });

    }


    /**
     * Holds the views of one item_dajiakan row, bound once per inflated view and reused through
     * the view tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_zhen)
        TextView tvZhen;
        @Bind(R.id.tv_fang)
        TextView tvFang;
        @Bind(R.id.tv_sendauction)
        TextView tvSendAuction;
        @Bind(R.id.tv_youyiyan)
        TextView tvYouyiyan;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.gv_pics)
        NoScrollGridView gvPics;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.lv_comment)
        NoScrollListView lvComment;
        @Bind(R.id.ll_jiantou)
        LinearLayout llJiantou;
        @Bind(R.id.iv_jiantou)
        ImageView iv_jiantou;
        @Bind(R.id.iv_video)
        ImageView iv_video;
        @Bind(R.id.cs_params)
        ConstraintLayout csParams;
        @Bind(R.id.iv_talk)
        ImageView ivTalk;
        @Bind(R.id.tv_time_tag)
        TextView tvTimeTag;
        @Bind(R.id.tv_time_content)
        TextView tvTimeContent;
        @Bind(R.id.fl_video)
        FrameLayout fl_video;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Renders one record's pictures as square thumbnails in the row's grid.
     */
    public class GridViewAdapter extends BaseAdapter {

        private List<DaJiaKanJiLuBean.DataEntity.PicsEntity> pics;

        public GridViewAdapter(List<DaJiaKanJiLuBean.DataEntity.PicsEntity> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            // pics comes straight from the record, so getCount needs a non-null list.
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are placeholders; clicks are resolved by index in the row's
            // grid listener.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(DaJiaKanJiLuActivity.this).inflate(R.layout.item_gv_dajiakan, parent, false);
                GvViewHolder holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            }
            GvViewHolder holder = (GvViewHolder) convertView.getTag();
            DaJiaKanJiLuBean.DataEntity.PicsEntity picsEntity = pics.get(position);
            final GvViewHolder finalHolder = holder;
            // Each bind starts a new Glide bitmap load. When it arrives, the bitmap goes through
            // GetSqurePic.centerSquareScaleBitmap with 180 before it is set on the holder's image
            // view.
            Glide.with(DaJiaKanJiLuActivity.this).load(picsEntity.getLookpic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = GetSqurePic.centerSquareScaleBitmap(resource, 180);
                    finalHolder.ivDetail.setImageBitmap(bitmap);
                }
            });
            return convertView;
        }


    }
    /**
     * Builds each record row: the auction button, media, relative time, the params block, the
     * collapsible comments and the delete button. It reads the activity's list and the
     * position-keyed maps.
     */
    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Rows are recycled. Every visibility and listener set below is set on both branches
            // of each condition so stale state from another position is overwritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(DaJiaKanJiLuActivity.this).inflate(R.layout.item_dajiakan, viewGroup, false);
                final ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final DaJiaKanJiLuBean.DataEntity dataEntity = list.get(position);
            // The send-to-auction button is shown and clickable only when the record's foruserid
            // equals the signed-in user's id. For other rows it is made invisible but still takes
            // up its space.
            if (dataEntity.getForuserid() == Integer.valueOf(MyApp.getInstance().getUserid())) {
                holder.tvSendAuction.setClickable(true);
                holder.tvSendAuction.setVisibility(View.VISIBLE);
                holder.tvSendAuction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isfinish is formatted with no decimals and parsed back to an int;
                        // DecimalFormat rounds half-even, so 1.0 gives 1. Auction opens only for
                        // isfinish 1 with resultparam 1. Resultparam 2 or 3 shows one toast, and
                        // any other case shows the still-under-review toast. Example: isfinish 0
                        // with resultparam 1 gets the under-review toast.
                        int status = Integer.parseInt(new DecimalFormat("0").format(dataEntity.getIsfinish()));
                        if (status == 1 && dataEntity.getResultparam() == 1) {
                            Intent intent = new Intent(DaJiaKanJiLuActivity.this, SendAuctionActivity.class);
                            intent.putExtra("lookid", dataEntity.getLookid());
                            intent.putExtra("type", dataEntity.getTypeid());
                            startActivity(intent);
                        } else if (dataEntity.getResultparam() == 2 || dataEntity.getResultparam() == 3) {
                            ToastUtils.show(DaJiaKanJiLuActivity.this,"该藏品不开门，无法送拍!");
                        } else {
                            ToastUtils.show(DaJiaKanJiLuActivity.this, "该藏品正在点评中，请稍后送拍!");
                        }
                    }
                });
            } else {
                holder.tvSendAuction.setClickable(false);
                holder.tvSendAuction.setVisibility(View.INVISIBLE);
            }
            // A new grid adapter is made on every bind, because the recycled grid may hold another
            // record's pictures.
            List<DaJiaKanJiLuBean.DataEntity.PicsEntity> pics = dataEntity.getPics();
            holder.gvPics.setAdapter(new GridViewAdapter(pics));
            holder.gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayList<String> pics = new ArrayList<String>();
                    // Collects every picture URL so the browser opens at the tapped index i with
                    // the full set to page through.
                    for (int i2 = 0; i2 < dataEntity.getPics().size(); i2++) {
                        pics.add(dataEntity.getPics().get(i2).getLookpic());
                    }
                    ImageBroseActivity.start(DaJiaKanJiLuActivity.this, pics, i);
                }
            });
            // A non-empty video path shows the cover image in place of the grid. Glide falls back
            // to the zanwuwangluo image if the cover fails to load.
            if (!TextUtils.isEmpty(dataEntity.getLookvideo())) {
                holder.iv_video.setVisibility(View.VISIBLE);
                holder.gvPics.setVisibility(View.GONE);
                String coverpic = dataEntity.getCoverpic();
                Log.i("test111", "coverpic:" + coverpic);
                Glide.with(DaJiaKanJiLuActivity.this).load(coverpic).error(R.mipmap.zanwuwangluo).into(holder.iv_video);
            } else {
                holder.iv_video.setVisibility(View.GONE);
                holder.gvPics.setVisibility(View.VISIBLE);
            }
            // Set on every row, but it can only fire where iv_video is visible, which is rows with
            // a video.
            holder.iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DaJiaKanJiLuActivity.this, VideoPlayActivity.class);
                    intent.putExtra("path", dataEntity.getLookvideo());
                    startActivity(intent);
                }
            });
            // Elapsed milliseconds since createtime, truncated to whole minutes, hours and days;
            // years are whole 365-day spans of days.
            long createTime = System.currentTimeMillis() - dataEntity.getCreatetime();
            long minute = createTime / 1000 / 60;
            long hour = createTime / 1000 / 60 / 60;
            long day = createTime / 1000 / 60 / 60 / 24;
            long year = day / 365;
            // Checks run from the largest unit down. Example: 90 minutes gives minute 90, hour 1
            // and day 0, which skips the year, day and minute branches and shows "1小时前". 400 days
            // shows "1年前", and under one minute shows "刚刚发表".
            if (year >= 1) {
                holder.tvTime.setText(year + "年前");
            } else if (day > 0) {
                holder.tvTime.setText(day + "天前");
            } else if (minute < 60) {
                if (minute == 0) {
                    holder.tvTime.setText("刚刚发表");
                } else {
                    holder.tvTime.setText(minute + "分钟前");
                }
            } else {
                holder.tvTime.setText(hour + "小时前");
            }
            dataEntity.getIsShowResult();
            dataEntity.getIsShowRemarkList();
            final String kilnid = dataEntity.getKilnid();
            String kilnname = dataEntity.getKilnname();
            int resultparam = dataEntity.getResultparam();
            // Without both a kiln name and a kiln id, the share icon and params block are hidden.
            // Otherwise the label, the ratio, the verdict icon and the share action are filled.
            if (MyUtil.isStringNull(kilnname) || MyUtil.isStringNull(kilnid)) {
                holder.ivComment.setVisibility(View.GONE);
                holder.csParams.setVisibility(View.GONE);
            } else {
                holder.tvTimeTag.setText(getTimeNameByType(dataEntity.getTypeid()));
                holder.tvTimeContent.setText(dataEntity.getKilnname());

                holder.csParams.setVisibility(View.VISIBLE);
                    int trueintegral = dataEntity.getTrueintegral();
                    int falseintegral = dataEntity.getFalseintegral();
                    // A zero total would divide by zero, so both sides show "0%" directly.
                    if (trueintegral + falseintegral == 0) {
                        holder.tvZhen.setText("0%");
                        holder.tvFang.setText("0%");
                    } else {
                        // Each side's share of the combined score. Example: 3 and 1 give 75.0 and
                        // 25.0.
                        double truePercent = trueintegral * 100.0 / (trueintegral + falseintegral);
                        double falsePercent = falseintegral * 100.0 / (trueintegral + falseintegral);
                        holder.tvZhen.setText(getFormatPercent(truePercent));
                        holder.tvFang.setText(getFormatPercent(falsePercent));
                    }
                    //设置小图标

                    if (resultparam == 1) {
                        holder.ivTalk.setImageResource(R.mipmap.kaimen);
                    } else if (resultparam == 2){
                        holder.ivTalk.setImageResource(R.mipmap.xinfang);
                    }else{
                        holder.ivTalk.setImageResource(R.mipmap.youyiyan);
                    }

                    holder.ivComment.setVisibility(View.VISIBLE);

                    // Shares this record's link, built by getShareUrl from its lookid, through
                    // ShareDialogUtils.
                    holder.ivComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ShareDialogUtils(DaJiaKanJiLuActivity.this, new ShareAction(DaJiaKanJiLuActivity.this), getShareUrl(dataEntity.getLookid()), "掌一眼", "万众点评，全息鉴定，智能数据。下载吧，红包拿到手软！");
                        }
                    });
            }
            holder.lvComment.setVisibility(View.VISIBLE);
            List<DaJiaKanJiLuBean.DataEntity.RemarksEntity> remarks = dataEntity.getRemarks();
            // Collapsed data is stored for every row. Full data is stored only when there are more
            // than five remarks, and only then is the arrow shown. Example: 8 remarks puts the
            // first 5 in hashMap1 and all 8 in hashMap2.
            if (remarks.size() <= 5) {
                hashMap1.put(position, remarks);
                holder.llJiantou.setVisibility(View.GONE);
            } else {
                holder.llJiantou.setVisibility(View.VISIBLE);
                List<DaJiaKanJiLuBean.DataEntity.RemarksEntity> remarksEntities = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    remarksEntities.add(remarks.get(i));
                }
                hashMap1.put(position, remarksEntities);

                hashMap2.put(position, remarks);
            }
            // A one-element array so the arrow's anonymous listener can change the state it was
            // bound with. getFlag returns -1 for a position missing from stateMap, which matches
            // neither case below, so no comment adapter is set then.
            final int[] flag2 = {getFlag(position)};
            List<DaJiaKanJiLuBean.DataEntity.RemarksEntity> remarksEntities2;
            switch (flag2[0]) {
                case 0:
                    remarksEntities2 = hashMap2.get(position);
                    holder.lvComment.setAdapter(new ListCommentAdapter(remarksEntities2));
                    holder.iv_jiantou.setImageResource(R.mipmap.shang);
                    break;
                case 1:
                    remarksEntities2 = hashMap1.get(position);
                    holder.lvComment.setAdapter(new ListCommentAdapter(remarksEntities2));
                    holder.iv_jiantou.setImageResource(R.mipmap.icon_pinglun_jiantou);
                    break;
            }
            holder.lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Index i in the shown list equals the index in the full remarks, because the
                    // collapsed list is a prefix of it. The tapped remark's author profile opens
                    // with this record's type.
                    DaJiaKanJiLuBean.DataEntity.RemarksEntity remarksEntity = dataEntity.getRemarks().get(i);
                    int remarkuser = remarksEntity.getRemarkuser();
                    Intent intent = new Intent(DaJiaKanJiLuActivity.this, OtherProfileActivity.class);
                    intent.putExtra("userid", String.valueOf(remarkuser));
                    intent.putExtra("ANTIQUE_TYPE", dataEntity.getTypeid());
                    startActivity(intent);
                }
            });
            //isfinish为1时才可以删除
            if (dataEntity.getIsfinish() != 1) {
                // The delete button appears only when isfinish equals 1, and its handler captures
                // this row's lookid and position.
                holder.tvDelete.setVisibility(View.GONE);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(dataEntity.getLookid(), position);
                    }
                });
            }

            final ViewHolder finalHolder = holder;
            // Toggles between collapsed and expanded. The row reacts only if its position is a key
            // of hashMap2, which means it has more than five remarks. Writing stateMap and
            // notifying rebinds the row, and getView then picks hashMap1 or hashMap2 from the
            // stored flag.
            holder.llJiantou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Set<Integer> integers = hashMap2.keySet();
                    Iterator<Integer> iterator = integers.iterator();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        if (next == position) {
                            // 0 (expanded) becomes 1 (collapsed) with the down arrow, and 1
                            // becomes 0 with the up arrow.
                            if (flag2[0] == 0) {
                                flag2[0] = 1;
                                finalHolder.iv_jiantou.setImageResource(R.mipmap.icon_pinglun_jiantou);
                            } else {
                                flag2[0] = 0;
                                finalHolder.iv_jiantou.setImageResource(R.mipmap.shang);
                            }
                            stateMap.put(position, flag2[0]);//点击图标后,更新stateMap里的值
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Scans stateMap's keys for i and returns its stored flag, giving the same result as
     * stateMap.get(i). It returns -1 when i has no entry.
     */
    private int getFlag(int i) {
        Set<Integer> integers = stateMap.keySet();
        Iterator<Integer> iterator1 = integers.iterator();
        int flag2 = -1;
        while (iterator1.hasNext()) {
            Integer next = iterator1.next();
            String string = next.toString();
            if (Integer.parseInt(string) == i) {
                Integer integer = stateMap.get(Integer.parseInt(string));
                flag2 = integer;
            }
        }
        return flag2;
    }
    /**
     * Renders the comments of one record; which list it gets, five remarks or all of them, is
     * decided by MyListViewAdapter from stateMap.
     */
    class ListCommentAdapter extends BaseAdapter {

        private List<DaJiaKanJiLuBean.DataEntity.RemarksEntity> list;

        public ListCommentAdapter(List<DaJiaKanJiLuBean.DataEntity.RemarksEntity> remarks) {
            this.list = remarks;

        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = LayoutInflater.from(DaJiaKanJiLuActivity.this).inflate(R.layout.item_comment, viewGroup, false);
                CommentViewHolder holder = new CommentViewHolder(convertView);
                convertView.setTag(holder);
            }
            CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
            DaJiaKanJiLuBean.DataEntity.RemarksEntity remarksEntity = list.get(position);
            int starnum = remarksEntity.getStarnum();
            String kilnname = remarksEntity.getKilnname();
            holder.tvTimes.setText(MyUtil.isStringNull(kilnname) ? "" : kilnname);
            int remarkuser = remarksEntity.getRemarkuser();
            // The current user's own remark gets a white background and other remarks a light grey
            // one, so recycled views are always repainted.
            if (TextUtils.equals(MyApp.getInstance().getUserid(), String.valueOf(remarkuser))) {
                convertView.setBackgroundColor(0xffffffff);
            } else {
                convertView.setBackgroundColor(0xfff3f3f5);
            }
            // starnum 1 to 5 shows that many star icons and the matching count text. Any other
            // value leaves the stars and text as the recycled view had them.
            switch (starnum) {
                case 1:
                    holder.ivXing1.setVisibility(View.VISIBLE);
                    holder.ivXing2.setVisibility(View.INVISIBLE);
                    holder.ivXing3.setVisibility(View.INVISIBLE);
                    holder.ivXing4.setVisibility(View.INVISIBLE);
                    holder.ivXing5.setVisibility(View.INVISIBLE);
                    holder.tvCount1.setText("1/N");
                    break;
                case 2:
                    holder.ivXing1.setVisibility(View.VISIBLE);
                    holder.ivXing2.setVisibility(View.VISIBLE);
                    holder.ivXing3.setVisibility(View.INVISIBLE);
                    holder.ivXing4.setVisibility(View.INVISIBLE);
                    holder.ivXing5.setVisibility(View.INVISIBLE);
                    holder.tvCount1.setText("2/N");
                    break;
                case 3:
                    holder.ivXing1.setVisibility(View.VISIBLE);
                    holder.ivXing2.setVisibility(View.VISIBLE);
                    holder.ivXing3.setVisibility(View.VISIBLE);
                    holder.ivXing4.setVisibility(View.INVISIBLE);
                    holder.ivXing5.setVisibility(View.INVISIBLE);
                    holder.tvCount1.setText("5/N");
                    break;
                case 4:
                    holder.ivXing1.setVisibility(View.VISIBLE);
                    holder.ivXing2.setVisibility(View.VISIBLE);
                    holder.ivXing3.setVisibility(View.VISIBLE);
                    holder.ivXing4.setVisibility(View.VISIBLE);
                    holder.ivXing5.setVisibility(View.INVISIBLE);
                    holder.tvCount1.setText("10/N");
                    break;
                case 5:
                    holder.ivXing1.setVisibility(View.VISIBLE);
                    holder.ivXing2.setVisibility(View.VISIBLE);
                    holder.ivXing3.setVisibility(View.VISIBLE);
                    holder.ivXing4.setVisibility(View.VISIBLE);
                    holder.ivXing5.setVisibility(View.VISIBLE);
                    holder.tvCount1.setText("20/N");
                    break;
            }
            int remark = remarksEntity.getRemark();
            // Maps the remark verdict code 0, 1 or 2 to its label; other codes leave the previous
            // text.
            switch (remark) {
                case 0:
                    holder.textView2.setText("仿");
                    break;
                case 1:
                    holder.textView2.setText("真");
                    break;
                case 2:
                    holder.textView2.setText("有一眼");
                    break;

            }
            return convertView;
        }
    }
    /**
     * Holds the views of one item_comment row; ivZhaoshui and rvIcon are bound but not set in the
     * shown binding code.
     */
    static class CommentViewHolder {
        @Bind(R.id.iv_zhaoshui)
        ImageView ivZhaoshui;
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
        @Bind(R.id.textView2)
        TextView textView2;
        @Bind(R.id.tv_times)
        TextView tvTimes;
        @Bind(R.id.tv_count1)
        TextView tvCount1;
        @Bind(R.id.rv_icon)
        RelativeLayout rvIcon;
        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Chooses the label shown before kilnname from the record's typeid; unknown types get the same
     * label as type 2.
     */
    private String getTimeNameByType(int typeId) {
        String result;
        switch (typeId) {
            case 1:
                result = "窑口";
                break;
            case 2:
                result = "时期";
                break;
            case 3:
                result = "朝代";
                break;
            default:
                result = "时期";
        }
        return result;
    }
    /**
     * Holds the single image view of a picture grid cell.
     */
    static class GvViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
