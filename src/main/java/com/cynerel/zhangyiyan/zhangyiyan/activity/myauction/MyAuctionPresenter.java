/*
 * Shows one of two lists of the user's auctions: the auctions the user uploaded (type 1), or the
 * auctions the user took part in (any other type). Each list is loaded page by page from the
 * server into the shared field list and rendered by MyListViewAdapter. Pull-to-refresh, load-more
 * and RefreshObservable notifications all end in getDataFromServer. Its callback uses isLoading to
 * decide whether the new page replaces list or is appended to it, and then notifies the adapter.
 * Each row shows a button tied to the auction's status; its actions post a status change and then
 * call sendAuctionMsg to notify the other party. registerObserver and unRegisterObserver must be
 * called in pairs so that refresh requests stop reaching a presenter that is no longer shown.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.myauction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.AuctionListBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseDaJiaKanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TimesBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.OnPageRefreshListener;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.cynerel.zhangyiyan.zhangyiyan.common.RefreshObservable;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PaySuccessDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SupplyDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UserExpressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.AuctionCountDownLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MyAuctionPresenter implements OnPageRefreshListener {
    /**
     * Intent action string matched in AliPayReceiver.onReceive; any other action reaching the
     * receiver is ignored.
     */
    public static final String STATE_ALIPAY_SUCCESS = "state_alipay_successs";

    private AliPayReceiver alipayReceiver;

    /**
     * Broadcast receiver that turns the payment-success action into a call on the shared
     * PayCallback instance, so listeners registered there learn that payment finished.
     */
    class AliPayReceiver extends BroadcastReceiver {
        /**
         * Only an action equal to STATE_ALIPAY_SUCCESS triggers notifyPaySuccess; the switch has
         * no default, so any other action does nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("MyAuctionPresenter:", "MyAuctionPresenter回调");
            String action = intent.getAction();
            switch (action) {
                case STATE_ALIPAY_SUCCESS://支付宝成功
                    PayCallback.getInstance().notifyPaySuccess();
                    break;
            }
        }
    }

    /**
     * Created and shown by goAuction only after the server reports status 1.
     */
    private PaySuccessDialog paySuccessDialog;

    private ImageView ivZanWu;
    /**
     * Backing data for MyListViewAdapter. A fresh load replaces it with the server page (or an
     * empty list when the page is null), and load-more appends to it. getCount reads its size
     * directly, so it must not be null when the adapter is attached.
     */
    private List<AuctionListBean.DataEntity.PerAuctionEntity> list = new ArrayList<>();
    private List<TimesBean.DataBean> list1;
    private Context context;
    private RefreshLayout swipe_layout;
    private ListView listView;
    /**
     * Number of auctions requested per page; a load-more reply shorter than this triggers the "no
     * more data" toast.
     */
    private int pageSize = 5;
    /**
     * Page index sent as currentPage. refresh resets it to 0, and onLoad increments it but skips
     * 1, so the first load-more after a refresh asks for page 2.
     */
    private int currentpage;
    /**
     * Set only by onLoad and cleared in every callback path. It tells the shared callback to
     * append rather than replace, and to stop the load-more footer.
     */
    private boolean isLoading = false;
    /**
     * Chooses the endpoint in getDataFromServer and the button texts in getView: 1 is the
     * uploaded-by-me list, anything else the participated list. onRefresh also compares against
     * it.
     */
    private int type;

    private MyListViewAdapter myAdapter = new MyListViewAdapter();

    /**
     * Maps a row position to a marker value; every loaded row is stored with 1. getFlag reads it
     * and returns -1 for positions never stored.
     */
    private HashMap<Integer, Integer> stateMap= new HashMap<>();

    private String lookid;
    private String beUserID;
    private int kilnid;
    private int commentPosition = -1;
    private SupplyDialog<TimesBean.DataBean> supplyDialog = null;
    public AuctionListBean.DataEntity.PerAuctionEntity itemData;
    private PopupWindow popupwindow;
    private Handler updateBarHandler;
    private int flag = 0;
    private boolean onClickCancelButton = false;

    /**
     * Keeps the views that the list logic drives. The footer is inflated here once, with no
     * parent, so that every fresh load can briefly attach it before setAdapter.
     */
    public MyAuctionPresenter(int type, RefreshLayout swipe_layout, ListView lv, Context context, ImageView ivZanWu) {
        this.context = context;
        this.swipe_layout = swipe_layout;
        this.listView = lv;
        this.type = type;
        this.ivZanWu = ivZanWu;

        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    /**
     * Subscribes to RefreshObservable so that other screens can trigger onRefresh; pair with
     * unRegisterObserver to stop receiving those calls.
     */
    public void registerObserver() {
        RefreshObservable.getInstance().registerObserver(this);
    }

    public void unRegisterObserver() {
        RefreshObservable.getInstance().unregisterObserver(this);
    }

    /**
     * Entry point after construction: starts the first load and installs the refresh and load-more
     * listeners.
     */
    public void init() {
        setSwip();
    }

    /**
     * The posted runnable runs later on the UI thread, after the layout is attached. The two
     * listeners below are installed straight away, before that runnable runs.
     */
    private void setSwip() {
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                // When there is no connection, no request is made: a toast is shown and the list
                // is swapped for the empty-state image.
                boolean connected = SystemHelper.isConnected(context);
                if(connected) {
                    getDataFromServer();
                    // The spinner is turned on after the request is queued; the callback turns it
                    // off again through isRefreshing.
                    swipe_layout.setRefreshing(true);
                } else {
                    ToastUtils.show(context, "请检查网络...", 0L);

                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);
                }
            }
        }));

        setOnRefresh();
        setOnLoadMore();
    }

    /**
     * A pull gesture goes through the same refresh path as onRefresh(int), so both reset paging to
     * the first page.
     */
    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               refresh();
            }
        });
    }

    /**
     * Resets paging to 0 but leaves isLoading alone, so the callback replaces list only when no
     * load-more is pending.
     */
    public void refresh() {
        currentpage = 0;
        getDataFromServer();
    }

    /**
     * Each load-more advances the page and disables pull-to-refresh until the callback re-enables
     * it, so a pull cannot start during an append.
     */
    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Worked paging: after a refresh currentpage is 0; the first load-more gives 1,
                // which is bumped to 2; later calls request 3, 4 and so on.
                currentpage = currentpage + 1;

                if (currentpage == 1) {
                    currentpage = 2;
                }

                isLoading = true;
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    /**
     * Builds the paging parameters and posts to one of two list endpoints. The token is sent only
     * when non-empty, so a logged-out user still gets an unauthenticated request.
     */
    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", "" + currentpage);
        params.put("pageSize", "" + pageSize);
        String token = MyApp.getInstance().getUserTicket();
        if (!TextUtils.isEmpty(token)){
            params.put("token",token);
        }
        // Type 1 fetches auctions listed by the user; any other type fetches auctions the user
        // joined. The two callbacks below run the same steps.
        if (type == 1) {
            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/getAuctionVoListByUserID.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    swipe_layout.setEnabled(true);
                    if (swipe_layout.isRefreshing()) {
                        swipe_layout.setRefreshing(false);
                    }

                    if (isLoading) {
                        swipe_layout.setLoading(false);
                    }

                    if (json != null) {
                        Gson gson = new Gson();
                        AuctionListBean auctionListbean = gson.fromJson(json, AuctionListBean.class);
                        int status = auctionListbean.getStatus();
                        // Status 1 means success; any other status shows the server's message and
                        // clears isLoading.
                        if (status == 1) {
                            if (isLoading) {
                                // A null page on load-more means the end was reached. The method
                                // returns before the empty-state check, so the current rows stay
                                // visible.
                                if (auctionListbean.getData().getPerAuction() == null) {
                                    ToastUtils.show(context, "没有更多数据了");
                                    isLoading = false;
                                    return;
                                }

                                // A short page still gets appended; the toast only tells the user
                                // that this was the last page.
                                if (auctionListbean.getData().getPerAuction().size() < pageSize) {
                                    ToastUtils.show(context, "没有更多数据了");
                                }

                                if (list != null) {
                                    List<AuctionListBean.DataEntity.PerAuctionEntity> data1 = auctionListbean.getData().getPerAuction();
                                    // Markers are written before addAll, so list.size() is still
                                    // the old size. Example: 5 rows plus a 3-item page gives keys
                                    // 5, 6 and 7.
                                    for (int i = 0; i < data1.size(); i++) {
                                        stateMap.put(list.size() + i, 1);
                                    }
                                    list.addAll(auctionListbean.getData().getPerAuction());
                                }

                                myAdapter.notifyDataSetChanged();

                                isLoading = false;
                            } else {
                                // A fresh load replaces list outright, falling back to an empty
                                // list so getCount never sees null. Markers start again at key 0.
                                list = auctionListbean.getData().getPerAuction() != null ? auctionListbean.getData().getPerAuction() : new ArrayList<AuctionListBean.DataEntity.PerAuctionEntity>();
                                for (int i = 0; i < list.size(); i++) {
                                    stateMap.put(i, 1);
                                }
                                // Adding the footer before setAdapter makes the ListView wrap the
                                // adapter in a header and footer aware adapter. Removing it
                                // straight away leaves no visible footer.
                                listView.addFooterView(mListViewFooter);
                                listView.setAdapter(myAdapter);
                                listView.removeFooterView(mListViewFooter);
                                myAdapter.notifyDataSetChanged();
                            }
                            // An empty result shows the empty-state image. A non-empty one makes
                            // the swipe layout visible again, undoing the hidden state that
                            // setSwip sets when offline.
                            if (list == null || list.size() == 0) {
                                ivZanWu.setVisibility(View.VISIBLE);
                            } else {
                                swipe_layout.setVisibility(View.VISIBLE);
                                ivZanWu.setVisibility(View.GONE);
                            }
                        } else {
                            isLoading = false;
                            ToastUtils.show(context, auctionListbean.getMessage());
                        }
                    } else {
                        // A null body means the request failed; the message shown is a generic
                        // server error.
                        isLoading = false;
                        ToastUtils.show(context, "服务器错误");
                        Log.i("RemoteDataHandler", "json = null: \nhttp://app.server.example/zhangyiyan/auction/getAuctionVoListByType.json");
                    }
                }
            });
        } else {
            // Same flow as the type 1 branch, against the joined-auctions endpoint.
            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/getGoAuctionVoListByUserID.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    swipe_layout.setEnabled(true);
                    if (swipe_layout.isRefreshing()) {
                        swipe_layout.setRefreshing(false);
                    }

                    if (isLoading) {
                        swipe_layout.setLoading(false);
                    }

                    if (json != null) {
                        Gson gson = new Gson();
                        AuctionListBean auctionListbean = gson.fromJson(json, AuctionListBean.class);
                        int status = auctionListbean.getStatus();
                        // Same success handling as above: on load-more, stop on a null page, warn
                        // on a short page, and append with markers; otherwise replace list and
                        // reattach the adapter.
                        if (status == 1) {
                            if (isLoading) {
                                if (auctionListbean.getData().getPerAuction() == null) {
                                    ToastUtils.show(context, "没有更多数据了");
                                    isLoading = false;
                                    return;
                                }

                                if (auctionListbean.getData().getPerAuction().size() < pageSize) {
                                    ToastUtils.show(context, "没有更多数据了");
                                }

                                // Markers are written before addAll so the keys continue from the
                                // old size.
                                if (list != null) {
                                   List<AuctionListBean.DataEntity.PerAuctionEntity> data1 = auctionListbean.getData().getPerAuction();
                                    for (int i = 0; i < data1.size(); i++) {
                                        stateMap.put(list.size() + i, 1);
                                    }
                                    list.addAll(auctionListbean.getData().getPerAuction());
                                }

                                myAdapter.notifyDataSetChanged();

                                isLoading = false;
                            } else {
                                // Replaces the rows with the new page, or with an empty list when
                                // the page is null.
                                list = auctionListbean.getData().getPerAuction() != null ? auctionListbean.getData().getPerAuction() : new ArrayList<AuctionListBean.DataEntity.PerAuctionEntity>();
                                for (int i = 0; i < list.size(); i++) {
                                    stateMap.put(i, 1);
                                }
                                listView.addFooterView(mListViewFooter);
                                listView.setAdapter(myAdapter);
                                listView.removeFooterView(mListViewFooter);
                                myAdapter.notifyDataSetChanged();
                            }
                            // Toggles between the list and the empty-state image based on the
                            // final row count.
                            if (list == null || list.size() == 0) {
                                ivZanWu.setVisibility(View.VISIBLE);
                            } else {
                                swipe_layout.setVisibility(View.VISIBLE);
                                ivZanWu.setVisibility(View.GONE);
                            }
                        } else {
                            isLoading = false;
                            ToastUtils.show(context, auctionListbean.getMessage());
                        }
                    } else {
                        isLoading = false;
                        ToastUtils.show(context, "服务器错误");
                        Log.i("RemoteDataHandler", "json = null: \nhttp://app.server.example/zhangyiyan/auction/getAuctionVoListByType.json");
                    }
                }
            });
        }
    }

    /**
     * Maps a look's type id to the label shown before its period value: 1 gives kiln, 2 gives
     * period, 3 gives dynasty, and any other id falls back to period.
     */
    private String getTimeNameByType(int type) {
        String result;
        switch (type) {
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
        return  result;
    }

    /**
     * Called through RefreshObservable; it only reloads when the broadcast type equals this
     * presenter's type, so the uploaded list and the participated list refresh separately.
     */
    @Override
    public void onRefresh(int type) {
        if (this.type == type) {
            refresh();
        }
    }
    /**
     * Row view holder whose annotated fields ButterKnife fills from item_myauction_shou_ye when
     * the holder is built. tvShi is an AuctionCountDownLayout that getView feeds with timing data.
     */
    static class ViewHolder {
        @Bind(R.id.iv_hongbao)
        ImageView ivHongbao;
        @Bind(R.id.tv_shi)
        AuctionCountDownLayout tvShi;
        @Bind(R.id.tv_fen)
        TextView tvFen;
        @Bind(R.id.tv_miao)
        TextView tvMiao;
        @Bind(R.id.iv_share)
        ImageView ivShare;
        @Bind(R.id.gv_pics)
        OGridView gvPics;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_zhen)
        TextView tvZhen;
        @Bind(R.id.tv_fang)
        TextView tvFang;
        @Bind(R.id.tv_goodname)
        TextView tvGoodname;
        @Bind(R.id.tv_goodsize)
        TextView tvGoodsize;
        @Bind(R.id.tv_gooddesc)
        TextView tvGooddesc;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.video)
        ImageView video;
        @Bind(R.id.iv_talk)
        ImageView ivTalk;
        @Bind(R.id.tv_time_tag)
        TextView tvTimeTag;
        @Bind(R.id.tv_time_content)
        TextView tvTimeContent;
        @Bind(R.id.cs_params)
        ConstraintLayout csParams;
        @Bind(R.id.tv_youyiyan)
        TextView tvZhangyue;
        @Bind(R.id.fl_video)
        FrameLayout flVideo;
        @Bind(R.id.auction_btn)
        Button btnAuction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Formats through the realPercent string resource and then appends a percent sign. For
     * example, 75.0 becomes the resource's formatted text followed by "%".
     */
    private String getFormatPercent(double truePercent) {
        return context.getResources().getString(R.string.realPercent, truePercent).concat("%");
    }

    /**
     * Strips "%" and parses an integer. "75%" gives 75; an empty or null string gives 0; a value
     * such as "75.0%" fails to parse, is logged and gives 0.
     */
    private int getIntFromPercentString(String zhenPercent) {
        int i = 0;
        if (TextUtils.isEmpty(zhenPercent)) {
            return i;
        }

        String intString = zhenPercent.replace("%", "");
        try {
            i = Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Posts a withdrawal for auctionId behind a modal progress dialog. Only a reply with status 1
     * removes the row at position, the index captured when the row was bound.
     */
    private void deleteAuction(int auctionId, final int position) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionid", "" + auctionId);
        params.put("token", token);
        final ProgressDialog proDialog = new ProgressDialog(context);
        proDialog.setMsg("正在撤拍");
        proDialog.setCancelable(false);
        proDialog.show();
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/delmyauction.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The dialog is dismissed before the body is checked, so it closes whether or not
                // the request succeeded.
                proDialog.dismiss();
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    if (shanChangBean.getStatus() == 1) {
                        list.remove(position);
                        myAdapter.notifyDataSetChanged();
                        ToastUtils.show(context, "您已经成功撤拍！");
                    } else {
                        ToastUtils.show(context, "服务器错误");
                    }
                } else {
                    ToastUtils.show(context, "服务器错误");
                }
            }
        });
    }

    /**
     * Countdown length in milliseconds. It is a field shared by all rows and is rewritten while
     * each row is bound, just before it is passed to tvShi.
     */
    private int totalTime;

    /**
     * 根据是否有图片，展示图片列表或者单个视频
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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myauction_shou_ye, null, false);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final AuctionListBean.DataEntity.PerAuctionEntity dataEntityAuction = list.get(position);
            final AuctionListBean.DataEntity.PerAuctionEntity.PerLookEntity dataEntity = dataEntityAuction.getLooks().get(0);

            // Button state follows auctionstatus. Only actionable statuses enable the button and
            // attach a listener. Seller side (type 1): 21 opens the shipping-address dialog, 3
            // agrees to a return, and 32 confirms a returned item. Buyer side: 22 confirms receipt
            // or asks for a return, and 31 opens the return-address dialog.
            if (type==1){
                // 我上传的拍品
                if (dataEntityAuction.getAuctionstatus() == 1) {    //1 我上传拍品       正在拍卖中
                    holder.btnAuction.setText("正在拍卖中");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 21) {    //21我上传拍品  已成交 ，获取买家地址
                    holder.btnAuction.setText("已成交，获取快递地址");
                    holder.btnAuction.setEnabled(true);
                    holder.btnAuction.setOnClickListener(new View.OnClickListener() {//发货
                        @Override
                        public void onClick(View view) {
                            // Opens the express dialog for this auction with mode "2" and the
                            // buyer's user id.
                            UserExpressDialog dialog = new UserExpressDialog(context, dataEntityAuction.getAuctionid() + "", "2", dataEntityAuction.getBuyuserid() + "");
                            dialog.show();
                        }
                    });
                } else if (dataEntityAuction.getAuctionstatus() == 22) {    //22 我上传拍品     已发货，快递飞奔中
                    holder.btnAuction.setText("已发货，快递飞奔中...");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 23) {    //23 我上传拍品      买家已确认收货
                    holder.btnAuction.setText("买家已确认收货");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 3) {    //3 我上传拍品     买家申请退货
                    holder.btnAuction.setText("买家申请退货，请确认");
                    holder.btnAuction.setEnabled(true);
                    holder.btnAuction.setOnClickListener(new View.OnClickListener() {//同意退货
                        @Override
                        public void onClick(View view) {
                            // Agreeing to the return moves the auction to status 31. Only on
                            // success is the buyer notified, with notify type "5".
                            String token = MyApp.getInstance().getUserTicket();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", token);
                            params.put("auctionid", dataEntityAuction.getAuctionid() + "");
                            params.put("auctionstatus", "31");//同意退货
                            final ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.setCancelable(false);
                            progressDialog.setMsg("请稍等");
                            progressDialog.show();
                            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/updateAuctionStatusByAuctionId.json", params, context, false, new RemoteDataHandler.Callback() {
                                @Override
                                public void dataLoaded(ResponseData data) {
                                    progressDialog.dismiss();
                                    String json = data.getJson();
                                    if (json != null) {
                                        Gson gson = new Gson();
                                        ReleaseDaJiaKanBean releaseBean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                                        if (releaseBean.getStatus() == 1) {
                                            sendAuctionMsg(dataEntityAuction.getAuctionid() + "", dataEntityAuction.getBuyuserid() + "", "5");
                                            ToastUtils.show(context, "已经通知买家，同意退货!");
                                        } else {
                                            ToastUtils.show(context, "已经通知，" + releaseBean.getMessage());
                                        }
                                    } else {
                                        ToastUtils.show(context, "服务器错误");
                                    }
                                }
                            });
                        }
                    });
                } else if (dataEntityAuction.getAuctionstatus() == 31) {    //31 我上传拍品      退货中，买家准备快递
                    holder.btnAuction.setText("退货中，买家准备快递");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 32) {    //32 我上传拍品      买家已快递，等待收货
                    holder.btnAuction.setText("收到退货，请确认");
                    holder.btnAuction.setEnabled(true);
                    holder.btnAuction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A confirmation dialog stands between the tap and the request, so a
                            // stray tap cannot mark the return as received.
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("是否收到买家退货？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            String token = MyApp.getInstance().getUserTicket();
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("token", token);
                                            params.put("auctionid", dataEntityAuction.getAuctionid() + "");
                                            // Confirming receipt of the return moves the auction
                                            // to status 33. A reply with status 1 shows nothing;
                                            // only a failure or a null body shows a toast.
                                            params.put("auctionstatus", "33");//确认退货
                                            final ProgressDialog progressDialog = new ProgressDialog(context);
                                            progressDialog.setCancelable(false);
                                            progressDialog.setMsg("请稍等");
                                            progressDialog.show();
                                            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/updateAuctionStatusByAuctionId.json", params, context, false, new RemoteDataHandler.Callback() {
                                                @Override
                                                public void dataLoaded(ResponseData data) {
                                                    progressDialog.dismiss();
                                                    String json = data.getJson();
                                                    if (json != null) {
                                                        Gson gson = new Gson();
                                                        ReleaseDaJiaKanBean releaseBean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                                                        if (releaseBean.getStatus() != 1) {
                                                            ToastUtils.show(context, "已经通知," + releaseBean.getMessage());
                                                        }
                                                    } else {
                                                        ToastUtils.show(context, "服务器错误");
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    });
                } else if (dataEntityAuction.getAuctionstatus() == 33) {    //33 我上传拍品      已退货
                    holder.btnAuction.setText("退货成功");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 4) {    //4 我上传拍品        已流拍
                    holder.btnAuction.setText("已流拍");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 5) {    //5 我上传拍品        已撤拍
                    holder.btnAuction.setText("已撤拍");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 99) {    //99 我上传拍品    正在出价中
                    holder.btnAuction.setText("正在出价中");
                    holder.btnAuction.setEnabled(false);
                }
            }else { // 我参与的拍品
                if (dataEntityAuction.getAuctionstatus() == 1) {    //1 我参与拍品    正在拍卖中
                    holder.btnAuction.setText("正在拍卖中");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 21) {    //21我参与拍品  已成交，等待卖家发货
                    holder.btnAuction.setText("已成交，等待卖家发货");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 22) {    //22 我参与拍品    请确认收货或者退货
                    holder.btnAuction.setText("请确认收货或者退货");
                    holder.btnAuction.setEnabled(true);
                    holder.btnAuction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The positive button confirms receipt (status 23) and the negative
                            // button asks for a return (status 3). Dismissing the dialog by other
                            // means sends nothing.
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("是否确认收货或者退货？")
                                    .setPositiveButton("收货", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            String token = MyApp.getInstance().getUserTicket();
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("token", token);
                                            params.put("auctionid", dataEntityAuction.getAuctionid() + "");
                                            // On success the seller, taken from the first look's
                                            // foruserid, is notified with type "3".
                                            params.put("auctionstatus", "23");//收货
                                            final ProgressDialog progressDialog = new ProgressDialog(context);
                                            progressDialog.setCancelable(false);
                                            progressDialog.setMsg("请稍等");
                                            progressDialog.show();
                                            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/updateAuctionStatusByAuctionId.json", params, context, false, new RemoteDataHandler.Callback() {
                                                @Override
                                                public void dataLoaded(ResponseData data) {
                                                    progressDialog.dismiss();
                                                    String json = data.getJson();
                                                    if (json != null) {
                                                        Gson gson = new Gson();
                                                        ReleaseDaJiaKanBean releaseBean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                                                        if (releaseBean.getStatus() == 1) {
                                                            sendAuctionMsg(dataEntityAuction.getAuctionid() + "", dataEntity.getForuserid() + "", "3");
                                                        } else {
                                                            ToastUtils.show(context, "已经通知," + releaseBean.getMessage());
                                                        }
                                                    } else {
                                                        ToastUtils.show(context, "服务器错误");
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .setNegativeButton("退货", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            String token = MyApp.getInstance().getUserTicket();
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("token", token);
                                            params.put("auctionid", dataEntityAuction.getAuctionid() + "");
                                            // On success the seller is notified with type "4",
                                            // which sendAuctionMsg reports as a buyer-started
                                            // return.
                                            params.put("auctionstatus", "3");//申请退货
                                            final ProgressDialog progressDialog = new ProgressDialog(context);
                                            progressDialog.setCancelable(false);
                                            progressDialog.setMsg("请稍等");
                                            progressDialog.show();
                                            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/updateAuctionStatusByAuctionId.json", params, context, false, new RemoteDataHandler.Callback() {
                                                @Override
                                                public void dataLoaded(ResponseData data) {
                                                    progressDialog.dismiss();
                                                    String json = data.getJson();
                                                    if (json != null) {
                                                        Gson gson = new Gson();
                                                        ReleaseDaJiaKanBean releaseBean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                                                        if (releaseBean.getStatus() == 1) {
                                                            sendAuctionMsg(dataEntityAuction.getAuctionid() + "", dataEntity.getForuserid() + "", "4");
                                                        } else {
                                                            ToastUtils.show(context, "已经通知," + releaseBean.getMessage());
                                                        }
                                                    } else {
                                                        ToastUtils.show(context, "服务器错误");
                                                    }
                                                }
                                            });
                                        }
                                    }).show();
                        }
                    });
                } else if (dataEntityAuction.getAuctionstatus() == 23) {    //23 我参与拍品      已确认收货，拍品与描述一致
                    holder.btnAuction.setText("拍品与描述一致，我已经确认收货");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 3) {    //3 我参与拍品     我申请退货，待卖家确认
                    holder.btnAuction.setText("我申请退货，待卖家确认");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 31) {    //31 我参与拍品      卖家同意退货
                    holder.btnAuction.setText("同意退货，获取卖家地址");
                    holder.btnAuction.setEnabled(true);
                    holder.btnAuction.setOnClickListener(new View.OnClickListener() {//发货
                        @Override
                        public void onClick(View view) {
                            // Opens the express dialog in mode "4" with the seller's user id, so
                            // the buyer can send the item back.
                            UserExpressDialog dialog = new UserExpressDialog(context, dataEntityAuction.getAuctionid() + "", "4", dataEntity.getForuserid() + "");
                            dialog.show();
                        }
                    });
                } else if (dataEntityAuction.getAuctionstatus() == 32) {    //32 我参与拍品      退货已发，快递飞奔中
                    holder.btnAuction.setText("退货已发，快递飞奔中...");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 33) {    //33 我参与拍品      退货成功
                    holder.btnAuction.setText("退货成功");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 4) {    //4 我参与拍品        已流拍
                    holder.btnAuction.setText("已流拍");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 5) {    //5 我参与拍品        已撤拍
                    holder.btnAuction.setText("已撤拍");
                    holder.btnAuction.setEnabled(false);
                } else if (dataEntityAuction.getAuctionstatus() == 99) {    //99 我参与拍品    正在出价中
                    holder.btnAuction.setText("正在出价中");
                    holder.btnAuction.setEnabled(false);
                }
            }


            // A non-empty picture list shows a grid; otherwise the first look's cover image stands
            // in for a video, and tapping it plays the video.
            List<AuctionListBean.DataEntity.PerAuctionEntity.PicsEntity> pics = dataEntityAuction.getPics();
            if (pics != null && pics.size() != 0) {
                holder.gvPics.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                holder.flVideo.setVisibility(View.GONE);
                // A new GridViewAdapter is built on every bind, because a recycled row may hold
                // another auction's pictures.
                GridViewAdapter gridViewAdapter = new GridViewAdapter(pics);
                holder.gvPics.setAdapter(gridViewAdapter);
                holder.gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Collects every picture URL of this auction and opens the image browser
                        // at the tapped index i.
                        ArrayList<String> pics = new ArrayList<String>();
                        for (int j = 0; j < dataEntityAuction.getPics().size(); j++) {
                            pics.add(dataEntityAuction.getPics().get(j).getLookpic());
                        }
                        ImageBroseActivity.start(context, pics, i);
                    }
                });
            } else {
                Glide.with(context).load(dataEntity.getCoverpic()).into(holder.video);
                holder.gvPics.setVisibility(View.GONE);
                holder.video.setVisibility(View.VISIBLE);
                holder.flVideo.setVisibility(View.VISIBLE);
                holder.video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the shared Word flag before leaving for the video player; the cast
                        // requires that the presenter was given an Activity as its context.
                        Word.isBackFromDaTu = true;
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("path", dataEntity.getLookvideo());
                        ((Activity) context).startActivity(intent);
                    }
                });
            }

            // Worked example: 9,000,000 ms elapsed gives minute 150 and day 0, so the text reads 2
            // hours. 400 days gives year 1. Under a minute shows the just-posted text.
            long time = System.currentTimeMillis() - dataEntityAuction.getCreatetime();
            long minute = time / 1000 / 60;
            long day = (time / 1000 / 60 / 60 / 24);
            long year = day / 365;
            if (year >= 1) {
                holder.tvTime.setText(year + "年前   包邮");
            } else if (day > 0) {
                holder.tvTime.setText(day + "天前   包邮");
            } else {
                if (minute < 60) {
                    if (minute == 0) {
                        holder.tvTime.setText("刚刚发表   包邮");
                    } else {
                        holder.tvTime.setText(minute + "分钟前   包邮");
                    }
                } else {
                    long hour = minute / 60;
                    holder.tvTime.setText(hour + "小时前   包邮");
                }
            }

            // Duration code 1 gives 86,400,000 ms and code 3 gives 259,200,000 ms, both within int
            // range. Any status other than 1 forces 0, meaning no running countdown.
            if (dataEntityAuction.getAuctionduration() == 1) {
                totalTime = 1 * 24 * 60 * 60 * 1000;
            }
            if (dataEntityAuction.getAuctionduration() == 3) {
                totalTime = 3 * 24 * 60 * 60 * 1000;
            }
            if (dataEntityAuction.getAuctionstatus() != 1) {
                totalTime = 0;
            }
            // The countdown view gets the duration, the creation time and the red-packet image,
            // which it can update.
            holder.tvShi.setTimes(totalTime, dataEntityAuction.getCreatetime(), holder.ivHongbao);

            dataEntity.getIsShowResult();
            // Shows the label from getTimeNameByType and, next to it, the look's kiln name as the
            // value.
            holder.tvTimeTag.setText(getTimeNameByType(dataEntity.getTypeid()));
            holder.tvTimeContent.setText(dataEntity.getKilnname());

            holder.csParams.setVisibility(View.VISIBLE);
            int trueintegral = dataEntity.getTrueintegral();
            int falseintegral = dataEntity.getFalseintegral();

            // With no votes the division is skipped and both sides show "0%". Example: true 3 and
            // false 1 give 75.0 and 25.0 before formatting.
            if (trueintegral + falseintegral == 0) {
                holder.tvZhen.setText("0%");
                holder.tvFang.setText("0%");
            } else {
                double truePercent = trueintegral * 100.0 / (trueintegral + falseintegral);
                double falsePercent = falseintegral * 100.0 / (trueintegral + falseintegral);
                holder.tvZhen.setText(getFormatPercent(truePercent));
                holder.tvFang.setText(getFormatPercent(falsePercent));
            }

            int resultparam = dataEntity.getResultparam();
            // 1:开门,2:新坊,其他:有疑

            if (resultparam == 1) {
                holder.ivTalk.setImageResource(R.mipmap.kaimen);
            } else if (resultparam == 2) {
                holder.ivTalk.setImageResource(R.mipmap.xinfang);
            } else {
                holder.ivTalk.setImageResource(R.mipmap.youyiyan);
            }
            // Sharing requires an Activity context. The share text uses Math.floor of the fixed
            // price, which is a double, so 1299.5 appears as 1299.0.
            holder.ivShare.setVisibility(View.VISIBLE);
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity) context;
                    ShareAction umShareAction = new ShareAction(activity);
                    new ShareDialogUtils(activity, umShareAction, getShareUrl(dataEntityAuction.getAuctionid()), "掌一眼", "【掌一眼】 拍卖开始，快来捡漏,一口价:"+Math.floor(dataEntityAuction.getAuctionfixedprice())+"元就是您的！");
                }
            });

            holder.tvGoodname.setText(dataEntityAuction.getGoodname());
            holder.tvGoodsize.setText(dataEntityAuction.getGoodsize());
            holder.tvGooddesc.setText(dataEntityAuction.getGooddesc());
            // The withdraw control shows only when the first look's foruserid equals the logged-in
            // user id and the auction is still at status 1. Every other case hides it and makes it
            // non-clickable.
            if (dataEntity.getForuserid() != Integer.valueOf(MyApp.getInstance().getUserid())) {
                holder.tvDelete.setVisibility(View.INVISIBLE);
                holder.tvDelete.setClickable(false);
            } else {
                if (dataEntityAuction.getAuctionstatus() == 1) {
                    holder.tvDelete.setVisibility(View.VISIBLE);
                    holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The login check runs at tap time, since login state may change after
                            // the row is bound.
                            if (!MyApp.getInstance().isLogin()) {
                                ToastUtils.show(context, "还未登录");
                            } else {
                                deleteAuction(dataEntityAuction.getAuctionid(), position);
                            }

                        }
                    });
                } else {
                    holder.tvDelete.setVisibility(View.INVISIBLE);
                    holder.tvDelete.setClickable(false);
                }
            }
            return convertView;
        }
    }

    /**
     * Scans every key of stateMap and returns the value stored for position, or -1 when none is
     * stored. After a first page of 5 rows, position 3 gives 1 and position 7 gives -1.
     */
    private int getFlag(int position){
        int flag = -1;
        Set<Integer> keySet = stateMap.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while (iterator.hasNext()){
            String key = iterator.next().toString();
            if (Integer.parseInt(key)==position){
                flag = stateMap.get(Integer.parseInt(key));
            }
        }
        return flag;
    }

    /**
     * 拍品详情里面的gridview
     */
    static class GvViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapter for one auction's picture grid. A null list counts as zero cells, so getView is then
     * never asked for an item.
     */
    public class GridViewAdapter extends BaseAdapter {
        private List<AuctionListBean.DataEntity.PerAuctionEntity.PicsEntity> pics;

        public GridViewAdapter(List<AuctionListBean.DataEntity.PerAuctionEntity.PicsEntity> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics == null ? 0 : pics.size();
        }

        @Override
        public Object getItem(int i) {
            return pics.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            GvViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_auction, viewGroup, false);
                holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            AuctionListBean.DataEntity.PerAuctionEntity.PicsEntity picsEntity = pics.get(i);
            GvViewHolder finalHolder = holder;
            Activity activity;
            activity = (Activity) context;
            // Glide needs an Activity here, because the context is cast to Activity. A failed load
            // shows a flat grey drawable instead of the picture.
            Glide.with(activity)
                    .load(picsEntity.getLookpic())
                    .error(new ColorDrawable(0xffdfdfdf))
                    .into(finalHolder.ivDetail);
            return convertView;
        }
    }
    /**
     * 获取分享的路径
     *
     * @return share_url
     */
    private String getShareUrl(int auctionID) {
        // Builds the query from a HashMap, so the order of the pairs is not fixed and the string
        // ends with "&". An id of 42 gives both type=1 and auctionid=42, in either order.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("auctionid", auctionID + "");
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        return "http://app.server.example/zhangyiyan/shareurl/auctionshare.json?" + pkey;
    }
    /**
     * Footer view inflated in the constructor and briefly attached around setAdapter during each
     * fresh load.
     */
    private View mListViewFooter;
    /**
     * Auction id and fixed price read by goAuction when it sends the join request and builds the
     * payment dialog.
     */
    private int auctionID;
    private String auctionfixedPrice;
    /**
     * 参加拍卖
     */
    private void goAuction() {
        // Logged-out users are sent to the login screen and no request is made.
        if (!MyApp.getInstance().isLogin()) {
            MoveUtils.go(context, LoginActivity.class);
        } else {
            String token = MyApp.getInstance().getUserTicket();
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("auctionid", String.valueOf(auctionID));
            Log.i("goAuction", "参加拍卖:auctionid:" + auctionID);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMsg("正在参加拍卖");
            progressDialog.show();
            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/goaction.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    progressDialog.dismiss();
                    String json = data.getJson();
                    Log.i("test111", "参加拍卖json:" + json);
                    if (json != null) {
                        Gson gson = new Gson();
                        ReleaseDaJiaKanBean releaseBean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                        // On success the shared Word.orderType is set to 4 before the payment
                        // dialog opens with the stored price, auction id and beUserID.
                        if (releaseBean.getStatus() == 1) {
                            Word.orderType = 4;
                            paySuccessDialog = new PaySuccessDialog(context, null, auctionfixedPrice, auctionID,
                                    null, null, beUserID);
                            paySuccessDialog.show();
                        } else {
                            ToastUtils.show(context, "参拍失败," + releaseBean.getMessage());
                        }
                    } else {
                        ToastUtils.show(context, "服务器错误");
                    }
                }
            });
        }
    }
    /**
     * Posts a notification of type notifytype to userid about auctionid. On success it shows a
     * toast chosen by type: "1" means the sale closed, "2" shipped, "3" receipt confirmed, "4"
     * return started by the buyer, and "5" return agreed by the seller. Other types show nothing.
     */
    private void sendAuctionMsg(String auctionid,String userid,final String notifytype) {
        String token = MyApp.getInstance().getUserTicket();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("auctionid", auctionid);
        params.put("userid", userid);
        params.put("auctionsystype", notifytype);
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/auction/auth/sendAppNotify.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    ReleaseZhangYanBean releaseBean = gson.fromJson(json, ReleaseZhangYanBean.class);
                    if (releaseBean.getStatus() == 1) {
                        if (notifytype.equals("1")){
                            ToastUtils.show(context, "您送拍的拍品已经成交，请尽快安排快递!");
                        }else if (notifytype.equals("2")){
                            ToastUtils.show(context, "已经发货!请注意查收");
                        }else if (notifytype.equals("3")){
                            ToastUtils.show(context, "已经确认收货！");
                        }else if (notifytype.equals("4")){
                            ToastUtils.show(context, "买家发起退货！");
                        }else if (notifytype.equals("5")){
                            ToastUtils.show(context, "卖家已经同意退货！");
                        }

                    } else {
                        ToastUtils.show(context, "通知失败，请联系客服！");
                    }
                } else {
                    ToastUtils.show(context, "服务器错误");
                }
            }
        });
    }
}
