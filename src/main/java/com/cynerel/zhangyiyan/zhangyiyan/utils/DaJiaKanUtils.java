/*
 * Drives a paged, pull-to-refresh feed of posts for one category `type`, rendering each post with
 * its pictures or video cover, age, countdown, true/fake percentages and a list of user remarks.
 * The constructor schedules the first load. Pull-to-refresh resets the page, and load-more
 * advances it and sets `isLoading`, which tells the shared request callback to append rows to
 * `list` instead of replacing it. `MyListViewAdapter` reads `list`, `totalTime` and the
 * per-position maps `hashMap1`/`hashMap2`/`stateMap` to show either a five-remark preview or the
 * full remark list. Posting a remark runs login and skill checks, then a popup, then
 * `sendCommentToServer`. On success `afterCommentSuccess` refetches that one post and patches its
 * row in place.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollListView;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaTuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanListBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanListBean.DataEntity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanListBean.DataEntity.PerlookEntity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanListBean.DataEntity.PerlookEntity.PicsEntity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SupplyDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ZhangYanZheDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.CountDownLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds the feed state shared by the network callbacks and the three adapters; `context` must be
 * an Activity, since several paths cast it to `Activity` for window access, Glide, starting
 * screens and sharing.
 */
public class DaJiaKanUtils {

    /**
     * Cast to `Activity` in `backgroundAlpha`, `GridViewAdapter`, the click handlers and sharing,
     * so a non-Activity context fails there with a ClassCastException.
     */
    private Context context;

    //下拉刷新，上接加载
    private View mListViewFooter;
    private RefreshLayout swipe_layout;
    private ListView listView;
    /**
     * Page sent as `currentPage`: refresh sets it to 0, and load-more increments it but jumps from
     * 1 to 2, so successive requests use 0, 2, 3, 4 and so on.
     */
    private int currentpage;
    /**
     * A load-more page returning fewer rows than this shows the "no more data" toast, but the rows
     * it did return are still appended.
     */
    private int pageSize = 5;
    /**
     * Set only by the load-more listener and cleared in the request callback, which reads it to
     * choose between appending and replacing `list`.
     */
    private boolean isLoading = false;
    /**
     * Sent with both list requests; in the comment handler the values 1, 2 and 3 select which of
     * the user's skill descriptions must be non-empty before commenting.
     */
    private int type;


    /**
     * Backing rows for `MyListViewAdapter`: replaced on a normal load, appended on load-more,
     * patched in place after a comment, and shortened by one on a successful delete.
     */
    private List<DaJiaKanListBean.DataEntity.PerlookEntity> list = new ArrayList<>();
    private MyListViewAdapter myAdapter = new MyListViewAdapter();
    /**
     * Per row position, the remarks shown in collapsed mode: all of them when there are five or
     * fewer, otherwise a copy of the first five; filled while rows are bound.
     */
    private HashMap<Integer, List<RemarksEntity>> hashMap1 = new HashMap<Integer, List<RemarksEntity>>();
    /**
     * Per row position, the full remark list, stored only for rows with more than five remarks;
     * its keys decide which rows the expand arrow toggles.
     */
    private HashMap<Integer, List<RemarksEntity>> hashMap2 = new HashMap<Integer, List<RemarksEntity>>();
    /**
     * Per row position, 1 for collapsed and 0 for expanded; every loaded row starts at 1, and the
     * arrow click flips it.
     */
    private HashMap<Integer, Integer> stateMap = new HashMap<Integer, Integer>();
    private PopupWindow popupwindow;
    private ImageView ivZanWu;
    /**
     * Countdown length in milliseconds derived from the server's minutes, e.g. 30 becomes 30 * 60
     * * 1000 = 1,800,000; passed to every row's `CountDownLayout`.
     */
    private int totalTime;
    private Handler updateBarHandler;
    private int commentPosition = -1;
    private List<RemarksEntity> commentRemark;
    private PerlookEntity perlookEntity = null;


    /**
     * `ivZanWu` is the placeholder swapped in for the refresh layout when there is no network or
     * no data.
     */
    public DaJiaKanUtils(int type, RefreshLayout swipeRefreshLayout, ListView lv, Context context, ImageView ivZanWu) {
        this.context = context;
        this.swipe_layout = swipeRefreshLayout;
        this.listView = lv;
        this.type = type;
        this.ivZanWu = ivZanWu;
        //加载listview尾部页面
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        setSwip();

    }

    /**
     * `post` queues the Runnable on the UI thread once the layout is attached; the `Thread`
     * wrapper only serves as a Runnable and is never started, so the request is issued from the UI
     * thread.
     */
    private void setSwip() {
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = SystemHelper.isConnected(context);
                // With a connection the first load starts and the spinner shows; without one the
                // list is hidden behind the placeholder and no request is made.
                if (connected) {
                    getDataFromServer();
                    swipe_layout.setRefreshing(true);
                } else {
                    ToastUtils.show(context, "请检查网络...", 0L);


                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);
                }

            }
        }));
        //下拉刷新监听
        setOnRefresh();
        //上拉加载
        setOnLoadMore();

    }

    private void setOnRefresh() {

        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page while `isLoading` stays false makes the callback replace
                // `list` rather than append.
                currentpage = 0;
                getDataFromServer();
            }
        });
    }

    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // From 0 the first load-more yields 1, which is bumped to 2; later loads go to 3,
                // 4 and so on, and a refresh restarts the sequence at 0.
                currentpage++;
                if (currentpage == 1) {
                    currentpage = 2;
                }
                // The flag marks this request as append mode; disabling the layout blocks a
                // pull-to-refresh until the callback re-enables it.
                isLoading = true;
                swipe_layout.setEnabled(false);
                getDataFromServer();

            }
        });
    }

    /**
     * 访问网络数据，填充适配器
     */
    private void getDataFromServer() {

            // 开始请求服务器进行数据填充
            HashMap<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put("currentPage", currentpage + "");
            params.put("pageSize", pageSize + "");
            // The token is added only when present, so the feed loads for logged-out users too.
            String token = MyApp.getInstance().getUserTicket();
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }

            // One callback serves initial load, refresh and load-more; it tells them apart only by
            // the captured `isLoading` value.
            RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/looklist.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {


                    String json = data.getJson();
                    //关闭刷新
                    swipe_layout.setEnabled(true);
                    if (swipe_layout.isRefreshing())
                        swipe_layout.setRefreshing(false);
                    // Captured before clearing so the flag is ready for the next load while this
                    // callback still knows which mode it is in.
                    final boolean loadingMore = isLoading;
                    isLoading = false;
                    if (loadingMore) {
                        swipe_layout.setLoading(false);

                    }
                    if (json != null) {
                        Gson gson = new Gson();

                        DaJiaKanListBean daJiaKanListbean = gson.fromJson(json, DaJiaKanListBean.class);
                        int status = daJiaKanListbean.getStatus();
                        if (status == 1) {
                            // Refreshed on every successful load, so rows bound afterwards use the
                            // latest countdown length.
                            totalTime = daJiaKanListbean.getData().getTime() * 60 * 1000;
                            //数据处理
                            if (loadingMore) {
                                // A missing page ends here, before the placeholder check;
                                // `currentpage` has already advanced, so the next load-more asks
                                // for the page after it.
                                if (daJiaKanListbean.getData().getPerlook() == null) {
                                    ToastUtils.show(context, "没有更多数据了");
                                    return;
                                }
                                if (daJiaKanListbean.getData().getPerlook().size() < pageSize) {
                                    ToastUtils.show(context, "没有更多数据了");

                                }
                                if (list != null) {
                                    List<PerlookEntity> perlookList = daJiaKanListbean.getData().getPerlook();
                                    // New rows start collapsed at keys continuing from the current
                                    // size: with 10 rows and 5 new ones, keys 10 through 14 are
                                    // set to 1.
                                    for (int i = 0; i < perlookList.size(); i++) {
                                        stateMap.put(list.size() + i, 1);
                                    }
                                    list.addAll(daJiaKanListbean.getData().getPerlook());

                                }
                                myAdapter.notifyDataSetChanged();

                            } else {
                                // A null page becomes an empty list so `getCount` and the
                                // placeholder check can use `size()`.
                                list = daJiaKanListbean.getData().getPerlook();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    stateMap.put(i, 1);
                                }

                                // Adding a footer before `setAdapter` makes the ListView wrap the
                                // adapter in a header/footer adapter, so footers can be added
                                // later; older platform versions allow `addFooterView` only before
                                // an adapter is set.
                                listView.addFooterView(mListViewFooter);
                                listView.setAdapter(myAdapter);
                                listView.removeFooterView(mListViewFooter);
                                myAdapter.notifyDataSetChanged();

                            }

                            // Shows the placeholder when nothing is loaded; after a load-more
                            // `list` already holds earlier rows, so the list stays visible.
                            if (list == null || list.size() == 0) {
                                swipe_layout.setVisibility(View.GONE);
                                ivZanWu.setVisibility(View.VISIBLE);
                            } else {
                                swipe_layout.setVisibility(View.VISIBLE);
                                ivZanWu.setVisibility(View.GONE);
                            }


                        } else {

                            // Any status other than 1 shows the server's own message and leaves
                            // the current rows untouched.
                            ToastUtils.show(context, daJiaKanListbean.getMessage());

                        }


                    } else {//服务器错误
                        ToastUtils.show(context, "服务器错误");
                        Log.i("RemoteDataHandler", "json = null: \nhttp://app.example/zhangyiyan/look/looklist.json");

                    }

                }
            });


    }

    /**
     * Strips "%" and parses, e.g. "63%" gives 63; empty input gives 0, and text that is not an
     * integer, such as "63.5", is caught and also gives 0.
     */
    private int getIntFromPercentString(String zhenPercent) {
        if (TextUtils.isEmpty(zhenPercent)) {
            return 0;
        }
        zhenPercent = zhenPercent.replace("%", "");
        int i = 0;
        try {
            i = Integer.parseInt(zhenPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }


    //删除大家看帖子
    private void deleteDaJiaKan(int lookId, final int position) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("lookid", lookId + "");
        params.put("token", token);

        // Non-cancelable, so the user waits until the response arrives; the dialog is dismissed
        // first in the callback whatever the result.
        final ProgressDialog proDialog = new ProgressDialog(context);
        proDialog.setMsg("正在删除");
        proDialog.setCancelable(false);
        proDialog.show();


        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/auth/delmylook.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                proDialog.dismiss();
                String json = data.getJson();


                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    if (shanChangBean.getStatus() == 1) {
                        list.remove(position);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(context, "服务器错误");
                    }

                } else {

                    ToastUtils.show(context, "服务器错误");

                }

            }
        });


    }

    //分享
    private String getShareUrl(int lookID) {

        HashMap<String, String> params = new HashMap<>();

        params.put("type", "1");
        params.put("lookid", lookID + "");
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        String infoUrl = "http://app.example/zhangyiyan/shareurl/lookshare.json?"
                + pkey;
        return infoUrl;
    }

    /**
     * Each call builds a new popup bound to this `lookId`; the offsets move the 284dp-wide popup
     * 270dp left and up by its own 39dp height relative to the icon.
     */
    private void commontDialogShow(ImageView imageView, final int lookId) {
        //初始化评论选择窗口
        initmPopupWindowView(R.layout.dialog_dajiakan_comment, lookId);
        if (popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            popupwindow.showAsDropDown(imageView, -DensityUtils.dp2px(context, 270f), -DensityUtils.dp2px(context, 39f));
        }
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Alpha runs from 0.0 (transparent) to 1.0 (opaque) and applies to the whole Activity window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * The three options send remark codes 1 (真), 0 (仿) and 2 (有一眼), the same codes
     * `ListCommentAdapter` turns back into labels; each marks itself selected, posts, then closes
     * the popup.
     */
    private void initmPopupWindowView(int layoutId, final int lookId) {

        // 获取自定义布局的视图
        View customView = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout ll_zhen = (LinearLayout) customView.findViewById(R.id.ll_zhen);
        LinearLayout ll_fang = (LinearLayout) customView.findViewById(R.id.ll_fang);
        LinearLayout ll_youyiyan = (LinearLayout) customView.findViewById(R.id.ll_youyiyan);
        final ImageView iv_zhen = (ImageView) customView.findViewById(R.id.iv_zhen);
        final ImageView iv_fang = (ImageView) customView.findViewById(R.id.iv_fang);
        final ImageView iv_youyiyan = (ImageView) customView.findViewById(R.id.iv_youyiyan);


        ll_zhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zhen.setImageResource(R.mipmap.selected);
                iv_fang.setImageResource(R.mipmap.weixuanzhong);
                iv_youyiyan.setImageResource(R.mipmap.weixuanzhong);
                sendCommentToServer(lookId + "", 1);
                if (popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        });
        ll_fang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zhen.setImageResource(R.mipmap.weixuanzhong);
                iv_fang.setImageResource(R.mipmap.selected);
                iv_youyiyan.setImageResource(R.mipmap.weixuanzhong);
                sendCommentToServer(lookId + "", 0);
                if (popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        });
        ll_youyiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_zhen.setImageResource(R.mipmap.weixuanzhong);
                iv_fang.setImageResource(R.mipmap.weixuanzhong);
                iv_youyiyan.setImageResource(R.mipmap.selected);
                sendCommentToServer(lookId + "", 2);
                if (popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        });
        // 创建PopupWindow实例
        int width = DensityUtils.dp2px(context, 284f);
        int height = DensityUtils.dp2px(context, 39f);
        // Size comes from dp converted to pixels, so it scales with screen density.
        popupwindow = new PopupWindow(customView, width, height, false);
        // 设置背景
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置可以触摸弹出框以外的区域
        popupwindow.setOutsideTouchable(true);
        // 设置可以获取焦点
        popupwindow.setFocusable(true);
    }

    /**
     * Without a token only a toast is shown; on status 1 the post's remarks are refetched and the
     * supplement dialog opens at once, without waiting for that refetch.
     */
    private void sendCommentToServer(final String lookid, int remark) {
        final String token = MyApp.getInstance().getUserTicket();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(context, "暂未登录");

        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("remark", remark + "");
            params.put("lookid", lookid);


            RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/remark/auth/remarklook.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();


                    if (json != null) {
                        Gson gson = new Gson();
                        ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                        if (shanChangBean.getStatus() == 1) {
                            ToastUtils.show(context, "评论成功");
                            afterCommentSuccess(lookid);
                            SupplyDialog<String> dialog = new SupplyDialog<String>(context, "请补充时期");
                            context.getResources().getStringArray(R.array.times);
                            dialog.show();

                        } else {
                            ToastUtils.show(context, shanChangBean.getMessage());
                        }

                    } else {

                        ToastUtils.show(context, "服务器错误");

                    }

                }
            });


        }


    }

    /**
     * Asks the single-post endpoint for this `lookid` and copies the first returned post's remarks
     * and three percentages onto the matching row, keeping the row object so the per-position maps
     * still line up.
     */
    private void afterCommentSuccess(final String lookid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        params.put("lookid", lookid);

        String token = MyApp.getInstance().getUserTicket();
        // Without a token nothing is fetched and the row keeps its old remarks.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(context, "还未登录");
        } else {
            params.put("token", token);


            RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/looklistone.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {


                    String json = data.getJson();

                    if (json != null) {
                        Gson gson = new Gson();

                        DaJiaKanListBean daJiaKanListbean = gson.fromJson(json, DaJiaKanListBean.class);
                        int status = daJiaKanListbean.getStatus();
                        if (status == 1) {
                            //数据处理


                            DataEntity newData = daJiaKanListbean.getData();
                            PerlookEntity newPerlook = newData.getPerlook().get(0);
                            //用最新的评论和占比更新对应条目
                            for (int i = 0; i < list.size(); i++) {
                                int currentLookId = list.get(i).getLookid();
                                // `lookid` came from an int in `initmPopupWindowView`, so it
                                // always parses; every row with a matching id is updated.
                                if (currentLookId == Integer.parseInt(lookid)) {
                                    PerlookEntity perlookEntity = list.get(i);

                                    perlookEntity.setRemarks(newPerlook.getRemarks());
                                    perlookEntity.setTruepercent(newPerlook.getTruepercent());
                                    perlookEntity.setFalsepercent(newPerlook.getFalsepercent());
                                    perlookEntity.setUnpercent(newPerlook.getUnpercent());

                                }
                            }


                            // Rebinding recomputes the preview and full remark maps for each row
                            // from the updated remarks.
                            myAdapter.notifyDataSetChanged();


                        } else {

                            ToastUtils.show(context, daJiaKanListbean.getMessage());

                        }


                    } else {//服务器错误
                        ToastUtils.show(context, "服务器错误");

                    }

                }
            });
        }
    }


    /**
     * 帖子图片网格的适配器
     */
    public class GridViewAdapter extends BaseAdapter {
        private List<PicsEntity> pics;

        public GridViewAdapter(List<PicsEntity> pics) {
            this.pics = pics;
        }


        @Override
        public int getCount() {
            // A null picture list counts as zero cells.
            return pics == null ? 0 : pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GvViewHolder gvHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_dajiakan, parent, false);

                gvHolder = new GvViewHolder(convertView);
                convertView.setTag(gvHolder);

            } else {
                gvHolder = (GvViewHolder) convertView.getTag();
            }

            PicsEntity picsEntity = pics.get(position);

            // Glide tied to the Activity follows its lifecycle; a failed load shows a plain
            // light-grey fill.
            Glide.with((Activity) context)
                    .load(picsEntity.getLookpic())
                    .error(new ColorDrawable(0xffdfdfdf))
                    .into(gvHolder.ivDetail);

            return convertView;
        }
    }

    //gvHolder
    static class GvViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 评论列表的适配器
     */
    class ListCommentAdapter extends BaseAdapter {
        private List<RemarksEntity> arrayList;

        public ListCommentAdapter(List<RemarksEntity> arrayList) {
            this.arrayList = arrayList;

        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows.
            if (arrayList != null && arrayList.size() != 0) {

                return arrayList.size();
            }
            return 0;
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
            CommentViewHolder holder;
            // New rows store their holder in the tag, and the tag is read back for both new and
            // recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, viewGroup, false);

                holder = new CommentViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder = (CommentViewHolder) convertView.getTag();
            RemarksEntity remarksEntity = arrayList.get(position);
            int remarkuser = remarksEntity.getRemarkuser();

            //判断是否时自己评价
            if (TextUtils.equals(MyApp.getInstance().getUserid(), String.valueOf(remarkuser))) {
                convertView.setBackgroundColor(0xffffffff);
            } else {
                convertView.setBackgroundColor(0xfff3f3f5);
            }

            int remark = remarksEntity.getRemark();

            // Codes other than 0, 1 and 2 leave the label unchanged, so a recycled row keeps its
            // previous text.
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


            // Shows the first `starnum` stars and hides the rest with INVISIBLE so the row keeps
            // its width; values outside 1 to 5 change nothing, leaving a recycled row's stars as
            // they were.
            int starnum = remarksEntity.getStarnum();

            if (starnum == 1) {
                holder.ivXing1.setVisibility(View.VISIBLE);
                holder.ivXing2.setVisibility(View.INVISIBLE);
                holder.ivXing3.setVisibility(View.INVISIBLE);
                holder.ivXing4.setVisibility(View.INVISIBLE);
                holder.ivXing5.setVisibility(View.INVISIBLE);
                holder.tvCount1.setText("1/N");
            }
            if (starnum == 2) {
                holder.ivXing1.setVisibility(View.VISIBLE);
                holder.ivXing2.setVisibility(View.VISIBLE);
                holder.ivXing3.setVisibility(View.INVISIBLE);
                holder.ivXing4.setVisibility(View.INVISIBLE);
                holder.ivXing5.setVisibility(View.INVISIBLE);
                holder.tvCount1.setText("2/N");
            }

            if (starnum == 3) {
                holder.ivXing1.setVisibility(View.VISIBLE);
                holder.ivXing2.setVisibility(View.VISIBLE);
                holder.ivXing3.setVisibility(View.VISIBLE);
                holder.ivXing4.setVisibility(View.INVISIBLE);
                holder.ivXing5.setVisibility(View.INVISIBLE);
                holder.tvCount1.setText("5/N");
            }
            if (starnum == 4) {
                holder.ivXing1.setVisibility(View.VISIBLE);
                holder.ivXing2.setVisibility(View.VISIBLE);
                holder.ivXing3.setVisibility(View.VISIBLE);
                holder.ivXing4.setVisibility(View.VISIBLE);
                holder.ivXing5.setVisibility(View.INVISIBLE);
                holder.tvCount1.setText("10/N");
            }
            if (starnum == 5) {
                holder.ivXing1.setVisibility(View.VISIBLE);
                holder.ivXing2.setVisibility(View.VISIBLE);
                holder.ivXing3.setVisibility(View.VISIBLE);
                holder.ivXing4.setVisibility(View.VISIBLE);
                holder.ivXing5.setVisibility(View.VISIBLE);
                holder.tvCount1.setText("20/N");
            }

            return convertView;
        }
    }

    //commentViewHolder
    static class CommentViewHolder {
        @Bind(R.id.iv_zhaoshui)
        ImageView ivZhaoshui;
        @Bind(R.id.tv_count1)
        TextView tvCount1;
        @Bind(R.id.rv_icon)
        RelativeLayout rvIcon;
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

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 大家看帖子列表的适配器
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dajiakan_shou_ye, null, false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // New rows store their holder in the tag, and it is read back for both new and
            // recycled rows.
            holder = (ViewHolder) convertView.getTag();
            final ViewHolder finalHolder = holder;

            final PerlookEntity dataEntity = list.get(position);
            List<PicsEntity> pics = dataEntity.getPics();
            // Posts without pictures show the video cover, which opens the player; posts with
            // pictures show the grid instead.
            if (pics == null || pics.size() == 0) {
                Glide.with(context)
                        .load(dataEntity.getCoverpic())
                        .into(holder.video);
                holder.gvPics.setVisibility(View.GONE);
                holder.video.setVisibility(View.VISIBLE);


                holder.video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the shared flag before leaving this screen, as the picture viewer
                        // path does too.
                        Word.isBackFromDaTu = true;
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("path", dataEntity.getLookvideo());
                        ((Activity) context).startActivity(intent);
                    }
                });

            } else {
                holder.gvPics.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);

                GridViewAdapter gridViewAdapter = new GridViewAdapter(pics);
                holder.gvPics.setAdapter(gridViewAdapter);
                holder.gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Collects every picture URL of the post and opens the viewer at the
                        // tapped index `i`.
                        ArrayList<String> pics = new ArrayList<>();
                        for (int j = 0; j < dataEntity.getPics().size(); j++) {
                            pics.add(dataEntity.getPics().get(j).getLookpic());
                        }
                        Word.isBackFromDaTu = true;
                        Intent intent = new Intent(context, DaTuActivity.class);
                        intent.putStringArrayListExtra("JieGuoUrlsss", pics);
                        intent.putExtra("flag", "jieguo");
                        intent.putExtra("position", i);
                        ((Activity) context).startActivity(intent);
                    }
                });


            }


            // Picks the largest unit that fits: 400 days gives "1年前", 3 days "3天前", 30 minutes
            // "30分钟前", and 90 minutes has day 0 and minute 90, giving 90 / 60 = "1小时前".
            long time = System.currentTimeMillis() - dataEntity.getCreatetime();
            long minute = time / 1000 / 60;
            long day = time / 1000 / 60 / 60 / 24;
            long year = day / 365;
            if (year >= 1) {
                holder.tvTime.setText(year + "年前");
            } else if (day > 0) {
                holder.tvTime.setText(day + "天前");
            } else if (minute < 60) {
                holder.tvTime.setText(minute + "分钟前");
            } else {
                long hour = minute / 60;
                holder.tvTime.setText(hour + "小时前");

            }

            // The countdown uses the shared `totalTime` and the post's creation time, and also
            // receives the red-packet icon.
            holder.tvFen.setTimes(totalTime, dataEntity.getCreatetime(), holder.ivHongbao);

            // Drops the leading label character before display and parsing, e.g. "真63%" becomes
            // "63%" and then 63.
            String zhenPercent = dataEntity.getTruepercent().replace("真", "");
            holder.tvZhen.setText(zhenPercent);
            String fangPercent = dataEntity.getFalsepercent().replace("仿", "");
            holder.tvFang.setText(fangPercent);
            int zp = getIntFromPercentString(zhenPercent);
            int fp = getIntFromPercentString(fangPercent);

            // True share is checked first: 80 shows kaimen; true 50 with fake 52 shows xinfang;
            // true exactly 78 with fake 51 or less falls through to youyiyan.
            if (zp > 78) {//开门见真
                holder.ivTalk.setImageResource(R.mipmap.kaimen);
            } else if (fp > 51) {//鑫仿新做
                holder.ivTalk.setImageResource(R.mipmap.xinfang);
            } else {//有一眼
                holder.ivTalk.setImageResource(R.mipmap.youyiyan);
            }


            /**
             * 评论区
             */

            final List<RemarksEntity> remarks = dataEntity.getRemarks();

            // No remarks hides both list and arrow; one to five shows them all with no arrow; more
            // than five shows a five-item preview plus the expand arrow.
            if (remarks.size() == 0) {


                holder.lvComment.setVisibility(View.GONE);
                holder.llJiantou.setVisibility(View.GONE);

            } else if (remarks.size() <= 5 && remarks.size() > 0) {
                holder.lvComment.setVisibility(View.VISIBLE);
                holder.llJiantou.setVisibility(View.GONE);

                hashMap1.put(position, remarks);
            } else if (remarks.size() > 5) {
                holder.llJiantou.setVisibility(View.VISIBLE);
                holder.lvComment.setVisibility(View.VISIBLE);

                // A copy, so the preview stays a separate list from the full one stored in
                // `hashMap2`.
                List<RemarksEntity> arrayList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    arrayList.add(remarks.get(i));
                }
                hashMap1.put(position, arrayList);
                hashMap2.put(position, remarks);


            }

            // A one-element array lets the arrow's click listener change the flag it captured,
            // since an anonymous class can only capture effectively final locals.
            final int[] flags = {getFlag(position)};
            // A flag of 0 shows the full list with the up arrow and 1 shows the preview; -1, for a
            // position missing from `stateMap`, sets no adapter, so a recycled list keeps its old
            // one.
            switch (flags[0]) {
                case 0:
                    List<RemarksEntity> remarksEntities = hashMap2.get(position);
                    ListCommentAdapter listCommentAdapter = new ListCommentAdapter(remarksEntities);
                    holder.lvComment.setAdapter(listCommentAdapter);
                    holder.ivJiantou.setImageResource(R.mipmap.shang);
                    break;
                case 1:
                    List<RemarksEntity> previewRemarks = hashMap1.get(position);
                    ListCommentAdapter commentAdapter = new ListCommentAdapter(previewRemarks);
                    holder.lvComment.setAdapter(commentAdapter);
                    holder.ivJiantou.setImageResource(R.mipmap.icon_pinglun_jiantou);
                    break;
            }

            // Indexes the post's full remark list; in preview mode the visible rows are its first
            // five, so the index matches either way.
            holder.lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    ZhangYanZheDialog zhangYanZheDialog = new ZhangYanZheDialog(context,
                            dataEntity.getRemarks().get(i).getRemarkuser(), type);
                    zhangYanZheDialog.show();
                }
            });

            /**
             * 删除只属于这个用户看帖子的条目
             */
            if (dataEntity.getIsmy() == 0) {
                holder.tvDelete.setVisibility(View.INVISIBLE);
                holder.tvDelete.setClickable(false);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);

                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!MyApp.getInstance().isLogin()) {
                            ToastUtils.show(context, "还未登录");
                        } else {

                            deleteDaJiaKan(dataEntity.getLookid(), position);
                        }
                    }
                });
            }

            /**
             * 开始评论
             */

            holder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //判断用户是否登录
                    if (!MyApp.getInstance().isLogin()) {
                        MoveUtils.go(context, LoginActivity.class);
                    } else {
                        if (Word.userinfo == null) {
                            return;
                        }

                        String laoYaoCi = Word.userinfo.getKilnskilldes();
                        String gaoGuYu = Word.userinfo.getJadeskilldes();
                        String qingTongQi = Word.userinfo.getBronzeskilldes();
                        if (type == 1 && TextUtils.isEmpty(laoYaoCi)) {
                            ToastUtils.show(context, "您没有老窑瓷的擅长，不能进行评论");

                        } else if (type == 2 && TextUtils.isEmpty(gaoGuYu)) {
                            ToastUtils.show(context, "您没有高古玉的擅长，不能进行评论");

                        } else if (type == 3 && TextUtils.isEmpty(qingTongQi)) {
                            ToastUtils.show(context, "您没有青铜器的擅长，不能进行评论");

                        } else {
                            //判断该用户是否评价过
                            boolean isCommented = false;
                            // Scans every remark for one by the current user; any match blocks a
                            // second remark on this post.
                            List<RemarksEntity> remarks1 = dataEntity.getRemarks();
                            for (int i = 0; i < remarks1.size(); i++) {
                                RemarksEntity remarksEntity = remarks1.get(i);
                                String remarkuser = remarksEntity.getRemarkuser() + "";
                                String userid = MyApp.getInstance().getUserid();
                                if (userid.equals(remarkuser)) {
                                    ToastUtils.show(context, "已经评论过该条大家看");
                                    isCommented = true;
                                }
                            }
                            if (!isCommented) {//初始化评论
                                // Records the row and its remarks before the popup opens for this
                                // post's id.
                                commentPosition = position;
                                commentRemark = remarks1;
                                commontDialogShow(finalHolder.ivComment, dataEntity.getLookid());

                            }
                        }


                    }


                }
            });


            holder.llJiantou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only positions present in `hashMap2`, i.e. rows with more than five remarks,
                    // react to the arrow.
                    Set<Integer> keySet = hashMap2.keySet();
                    Iterator<Integer> it = keySet.iterator();
                    while (it.hasNext()) {
                        Integer next = it.next();
                        if (next == position) {

                            if (flags[0] == 0) {
                                flags[0] = 1;
                                finalHolder.ivJiantou.setImageResource(R.mipmap.icon_pinglun_jiantou);
                            } else {
                                flags[0] = 0;
                                finalHolder.ivJiantou.setImageResource(R.mipmap.shang);
                            }
                            // Storing the new state in `stateMap` lets the rebind from
                            // `notifyDataSetChanged` show the other list, since `getView` reads
                            // the state from there.
                            stateMap.put(position, flags[0]);


                            notifyDataSetChanged();
                        }
                    }

                }
            });

            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the share dialog with a URL built from this post's id, titled with
                    // fixed app and section names.
                    Activity activity = (Activity) context;
                    // 分享
                    ShareAction shareAction = new ShareAction(activity);
                    new ShareDialogUtils(activity, shareAction, getShareUrl(dataEntity.getLookid()), "掌一眼", "大家看");
                }
            });


            return convertView;
        }
    }


    /**
     * Holder for one post row's views; all fields are bound by ButterKnife from the row layout.
     */
    static class ViewHolder {
        @Bind(R.id.iv_hongbao)
        ImageView ivHongbao;
        @Bind(R.id.tv_fen)
        CountDownLayout tvFen;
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
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.lv_comment)
        NoScrollListView lvComment;
        @Bind(R.id.iv_jiantou)
        ImageView ivJiantou;
        @Bind(R.id.ll_jiantou)
        LinearLayout llJiantou;
        @Bind(R.id.video)
        ImageView video;
        @Bind(R.id.iv_talk)
        ImageView ivTalk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Linear scan over the keys that amounts to a lookup with default -1: with stateMap {0: 1, 1:
     * 0}, position 1 gives 0 and position 7 gives -1.
     */
    private int getFlag(int position) {
        int flag = -1;
        Set<Integer> keySet = stateMap.keySet();
        Iterator<Integer> it = keySet.iterator();
        while (it.hasNext()) {
            String next = it.next().toString();
            if (Integer.parseInt(next) == position) {
                flag = stateMap.get(Integer.parseInt(next));
            }
        }
        return flag;
    }
}
