/*
 * Shows one tab of a paged feed of posts filtered by a numeric type, with pull-to-refresh and
 * load-more on a RefreshLayout and rows built by the inner MyListViewAdapter. On init it loads the
 * first page and, separately, a list of options for the type that backs a SupplyDialog. A comment
 * goes through four steps: the comment icon opens a popup with three choices, each choice sets the
 * field flag, the SupplyDialog choice sets kilnid, and sendCommentToServer posts the comment and
 * updates itemData in place. The shared state is the list, per-position maps that hold collapsed
 * or expanded remark lists, and the fields lookid, flag, kilnid and itemData, which must be set
 * before the post. While registered with RefreshObservable, broadcasts that match this type reload
 * the feed.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.SendAuctionActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanListBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReturnCommentBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TimesBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.OnPageRefreshListener;
import com.cynerel.zhangyiyan.zhangyiyan.common.RefreshObservable;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SupplyDialog;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.CountDownLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.DensityUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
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

public class WeeSeePresenter implements OnPageRefreshListener {

    /**
     * Remarks of the row whose comment popup was opened last; assigned in the comment click
     * handler together with itemData and commentPosition.
     */
    private List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> commentRemark;
    private final RefreshLayout swipe_layout;
    private final ListView listView;
    private final Context context;
    private final View mListViewFooter;
    /**
     * Sent as "type" to the list request and as "typeid" to the options request, picks the label
     * in getTimeNameByType, and filters onRefresh broadcasts.
     */
    private final int type;
    /**
     * Placeholder image shown when there is no network at start, or when a loaded page leaves the
     * list empty.
     */
    private final ImageView ivZanWu;
    /**
     * Page index sent as "currentPage". refresh resets it to 0 and load-more increments it but
     * skips 1, so the sequence is 0, 2, 3, 4 and so on.
     */
    private int currentpage;
    /**
     * Rows requested per page; a page that comes back shorter than this shows the no-more-data
     * toast.
     */
    private int pageSize = 5;
    /**
     * True from a load-more request until its response is handled; the callback uses it to append
     * to the list instead of replacing it.
     */
    private boolean isLoading = false;
    private List<DaJiaKanListBean.DataEntity.PerlookEntity> list = new ArrayList<>();
    private MyListViewAdapter myAdapter = new MyListViewAdapter();
    /**
     * Per row position, the remarks to show while collapsed: all of them when there are at most
     * five, otherwise the first five. Rebuilt on each getView.
     */
    private HashMap<Integer, List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity>> hashMap1 = new HashMap<>();
    /**
     * Per row position, the full remark list, filled only for rows with more than five remarks;
     * the arrow click handler toggles only positions present here.
     */
    private HashMap<Integer, List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity>> hashMap2 = new HashMap<>();
    /**
     * Per row position, 1 means collapsed (show hashMap1) and 0 means expanded (show hashMap2).
     * Every newly loaded position starts at 1.
     */
    private HashMap<Integer, Integer> stateMap = new HashMap<>();
    /**
     * Comment popup; initmPopupWindowView creates a new one on every commontDialogShow call.
     */
    private PopupWindow popupwindow;
    /**
     * Position of the row whose comment popup was opened last; -1 until a comment icon passes its
     * checks.
     */
    private int commentPosition = -1;
    /**
     * Id of the post being commented, kept as a string; set in initmPopupWindowView and sent by
     * sendCommentToServer.
     */
    private String lookid;
    /**
     * Milliseconds handed to each row's countdown; derived from the server's minute value, so 30
     * becomes 30*60*1000 = 1,800,000.
     */
    private int totalTime;
    /**
     * Option id picked in the SupplyDialog, set immediately before sendCommentToServer reads it.
     */
    private int kilnid;
    private Handler updateBarHandler;
    private List<TimesBean.DataBean> list1;
    /**
     * Stays null until the options request returns a non-empty list; while null, the popup choices
     * show showMessage as a toast instead of the dialog.
     */
    private SupplyDialog<TimesBean.DataBean> supplyDialog = null;
    /**
     * Verdict code sent as "remark": 1, 0 or 2 from the three popup rows. ListCommentAdapter maps
     * the same codes back to labels.
     */
    private int flag = 0;
    /**
     * Toast text used when supplyDialog is null. It keeps its initial text while the options
     * request is pending or returned no JSON, and is replaced when the server returns an empty
     * option list.
     */
    private String showMessage = "加载中...";
    /**
     * Row entity whose comment popup was opened; because it is the same object held in list,
     * sendCommentToServer writes the results into it and a rebind shows them.
     */
    public DaJiaKanListBean.DataEntity.PerlookEntity itemData;
    private DaJiaKanListBean.DataEntity.PerlookEntity perlookEntity = null;

    /**
     * Only stores the views and inflates the footer once for later use in getDataFromServer.
     * Nothing loads until init is called.
     */
    public WeeSeePresenter(int type, RefreshLayout swipe_layout, ListView lv, Context context, ImageView ivZanWu) {
        this.context = context;
        this.swipe_layout = swipe_layout;
        this.listView = lv;
        this.type = type;
        this.ivZanWu = ivZanWu;
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    /**
     * While registered, RefreshObservable delivers onRefresh calls here; pair each call with
     * unRegisterObserver.
     */
    public void registerObserver() {
        RefreshObservable.getInstance().registerObserver(this);
    }

    public void unRegisterObserver() {
        RefreshObservable.getInstance().unregisterObserver(this);
    }

    /**
     * Starts two independent asynchronous requests, the first feed page (with listener setup) and
     * the options list. Their callbacks may finish in either order.
     */
    public void init() {
        setSwip();
        initTimesSelectDialog();
    }

    /**
     * Posts the type to the options endpoint. When it returns a non-empty list, builds a
     * SupplyDialog titled with a prompt plus the type label and shows each option's name. Choosing
     * an option is the last step of the comment flow.
     */
    private void initTimesSelectDialog() {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeid", type + "");
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/perKiln/getKilnListByTypeId.json", params, context, true, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {

                String json = data.getJson();
                // Null or empty JSON leaves supplyDialog null and showMessage unchanged.
                if (!MyUtil.isStringNull(json)) {
                    Gson gson = new Gson();
                    TimesBean timesBean = gson.fromJson(json, TimesBean.class);
                    list1 = timesBean.getData();
                    if (list1 != null && list1.size() != 0) {
                        supplyDialog = new SupplyDialog<>(context, "请补充".concat(getTimeNameByType(type)));
                        supplyDialog.setDatas(list1, new SupplyDialog.OnStringProvider<TimesBean.DataBean>() {
                            @Override
                            public String getString(TimesBean.DataBean dataBean) {
                                return dataBean.getKilnname();
                            }
                        });

                        supplyDialog.setOnItemSelectedListener(new SupplyDialog.OnItemSelectedListener<TimesBean.DataBean>() {
                            @Override
                            public void onItemCallback(TimesBean.DataBean item) {
                                // kilnid must be stored first because sendCommentToServer reads
                                // the field, not a parameter.
                                kilnid = item.getKilnid();
                                sendCommentToServer();
                            }
                        });
                    } else {
                        // An empty or missing list leaves supplyDialog null, so the popup choices
                        // show this message instead.
                        showMessage = "时间未配置";
                    }
                }
            }
        });
    }

    private void setSwip() {
        // The Thread object is only used as a Runnable; post runs its run() on the UI thread once
        // the layout's queue reaches it, and no new thread is started.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a connection nothing is requested. The list is hidden and the
                // placeholder is shown, but the listeners below are still installed.
                boolean isConnected = SystemHelper.isConnected(context);
                if (isConnected) {
                    getDataFromServer();
                    swipe_layout.setRefreshing(true);
                } else {
                    ToastUtils.show(context, "请检查网络...", 0L);
                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);
                }
            }
        }));
        // These listeners are installed synchronously, before the posted first load runs.
        setOnRefresh();
        setOnLoadMore();
    }

    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Page 0 with isLoading false makes the callback replace the list instead of appending to it.
     * Also reached from the swipe gesture and from matching onRefresh broadcasts.
     */
    public void refresh() {
        currentpage = 0;
        getDataFromServer();
    }

    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Trace: after a refresh the page is 0, so the first load-more becomes 1 and is
                // forced to 2; the next gives 3.
                currentpage = currentpage + 1;
                if (currentpage == 1) {
                    currentpage = 2;
                }
                isLoading = true;
                // Disabling the layout blocks pull-to-refresh while the page is in flight; the
                // callback enables it again on every outcome.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    /**
     * Requests one page for this type and optionally adds the login token. The callback first
     * stops both spinners, then either appends (load-more) or replaces the list and adapter (first
     * load or refresh), and finally switches between the list and the placeholder.
     */
    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("currentPage", currentpage + "");
        params.put("pageSize", pageSize + "");
        String token = MyApp.getInstance().getUserTicket();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/getLookVoListByType.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                final String json = data.getJson();
                // Runs before any parsing, so the refresh and load indicators stop even when the
                // response is an error.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                if (isLoading) {
                    swipe_layout.setLoading(false);
                }

                // A null body clears isLoading and shows a generic error toast. An empty but
                // non-null body still goes to Gson.
                if (json != null) {
                    Gson gson = new Gson();
                    DaJiaKanListBean daJiaKanListbean = gson.fromJson(json, DaJiaKanListBean.class);
                    int status = daJiaKanListbean.getStatus();
                    if (status == 1) {
                        totalTime = daJiaKanListbean.getData().getTime();
                        // The server value is treated as minutes and converted to milliseconds for
                        // CountDownLayout.
                        totalTime = totalTime * 60 * 1000;

                        if (isLoading) {
                            // A load-more with no page at all shows the toast and returns without
                            // touching the list, the adapter or the placeholder.
                            if (daJiaKanListbean.getData().getPerlook() == null) {
                                ToastUtils.show(context, "没有更多数据了");
                                isLoading = false;
                                return;
                            }
                            // A short page still gets appended below; only a missing page stops
                            // early.
                            if (daJiaKanListbean.getData().getPerlook().size() < pageSize) {
                                ToastUtils.show(context, "没有更多数据了");
                            }
                            //上拉加载更多
                            if (list != null) {
                                List<DaJiaKanListBean.DataEntity.PerlookEntity> perlookList = daJiaKanListbean.getData().getPerlook();
                                // New keys continue from the current size, so this loop must run
                                // before addAll. Example: 5 rows plus 3 new give keys 5, 6 and 7,
                                // each set to 1.
                                for (int i = 0; i < perlookList.size(); i++) {
                                    stateMap.put(list.size() + i, 1);
                                }
                                list.addAll(daJiaKanListbean.getData().getPerlook());
                            }
                            myAdapter.notifyDataSetChanged();
                            isLoading = false;
                        } else {
                            // Replaces the list reference the adapter reads. A null page becomes
                            // an empty list so getCount stays valid.
                            list = daJiaKanListbean.getData().getPerlook();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                stateMap.put(i, 1);
                            }
                            // ListView wraps the adapter for header and footer support when a
                            // footer is present at setAdapter time. Removing the footer right
                            // after keeps that wrapping but shows no footer.
                            listView.addFooterView(mListViewFooter);
                            listView.setAdapter(myAdapter);
                            listView.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // An empty result shows the placeholder but leaves the swipe layout as it
                        // is. A non-empty result shows the swipe layout again, which undoes the
                        // offline hiding.
                        if (list == null || list.size() == 0) {
                            ivZanWu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanWu.setVisibility(View.GONE);
                        }
                    } else {
                        // A status other than 1 shows the server's message and keeps the current
                        // list.
                        isLoading = false;
                        ToastUtils.show(context, daJiaKanListbean.getMessage());
                    }
                } else {
                    isLoading = false;
                    ToastUtils.show(context, "服务器错误");
                    Log.i("RemoteDataHandler", "json = null: \nhttp://app.example/zhangyiyan/look/looklist.json");
                }
            }
        });
    }

    /**
     * Label for the option kind: type 1, 2 and 3 each have their own label, and any other type
     * falls back to the same label as 2. Used in the SupplyDialog title and in each row's tag.
     */
    private String getTimeNameByType(int type) {
        String result;
        switch (type) {
            case 1:result = "窑口";break;
            case 2:result = "时期";break;
            case 3:result = "朝代";break;
            default:result = "时期";break;
        }
        return result;
    }

    @Override
    public void onRefresh(int type) {
        // Broadcasts for other types are ignored, so each tab reloads only for its own type.
        if (this.type == type) {
            refresh();
        }
    }

    /**
     * Reads the outer list field on every call, so replacing that list in getDataFromServer takes
     * effect on the next notifyDataSetChanged. Rows get their data through list.get(position), not
     * through getItem.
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
            // A recycled view keeps its ViewHolder in the tag. Every branch below sets both
            // visible and hidden states, because a recycled view carries the previous row's
            // settings.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dajiakan_shou_ye, null, false);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final DaJiaKanListBean.DataEntity.PerlookEntity dataEntity = list.get(position);
            final List<DaJiaKanListBean.DataEntity.PerlookEntity.PicsEntity> pics = dataEntity.getPics();

            // The send-to-auction button appears only when the post's foruserid equals the
            // logged-in user id, which is parsed as an integer.
            if (dataEntity.getForuserid() == Integer.valueOf(MyApp.getInstance().getUserid())) {
                holder.tvSendAuction.setClickable(true);
                holder.tvSendAuction.setVisibility(View.VISIBLE);
                holder.tvSendAuction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isfinish is rounded to a whole number through DecimalFormat("0") before
                        // the comparison, so 0.6 counts as 1. Sending is allowed only when it is
                        // finished with resultparam 1; results 2 or 3 get one toast and anything
                        // else gets another.
                        if(Integer.parseInt(new DecimalFormat("0").format(dataEntity.getIsfinish())) ==1 && dataEntity.getResultparam() ==1) {
                            Intent intent = new Intent(context, SendAuctionActivity.class);
                            intent.putExtra("lookid", dataEntity.getLookid());
                            intent.putExtra("type", dataEntity.getTypeid());
                            // The context must be an Activity; every cast like this throws
                            // ClassCastException otherwise.
                            Activity activity = (Activity) context;
                            activity.startActivity(intent);
                        }else if(dataEntity.getResultparam()==2 || dataEntity.getResultparam() ==3){
                            ToastUtils.show(context,"该藏品不开门，无法送拍!");
                        }else {
                            ToastUtils.show(context, "该藏品正在点评中，请稍后送拍!");
                        }
                    }
                });
            } else {
                holder.tvSendAuction.setClickable(false);
                holder.tvSendAuction.setVisibility(View.INVISIBLE);
            }

            // A post with pictures shows the grid and hides the video cover; a post without
            // pictures loads its cover image and plays lookvideo on tap.
            if (pics != null && pics.size() != 0) {
                holder.gvPics.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                holder.flVideo.setVisibility(View.GONE);
                GridViewAdapter gridViewAdapter = new GridViewAdapter(pics);
                holder.gvPics.setAdapter(gridViewAdapter);
                holder.gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Rebuilds the URL list from the entity on each tap and opens the browser
                        // at the tapped index i.
                        ArrayList<String> pics = new ArrayList<String>();
                        for (int j = 0; j < dataEntity.getPics().size(); j++) {
                            pics.add(dataEntity.getPics().get(j).getLookpic());
                        }
                        ImageBroseActivity.start(context, pics, i);
                    }
                });
            } else {
                Glide.with(context).load(dataEntity.getCoverpic()).into(holder.video);
                holder.gvPics.setVisibility(View.GONE);
                holder.video.setVisibility(View.VISIBLE);
                holder.flVideo.setVisibility(View.VISIBLE);
                // 点击播放视频
                holder.video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the shared static flag Word.isBackFromDaTu before starting the
                        // player.
                        Word.isBackFromDaTu = true;
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("path", dataEntity.getLookvideo());
                        Activity activity = (Activity) context;
                        activity.startActivity(intent);
                    }
                });
            }

            // Relative time from createtime in milliseconds. Trace: 150 minutes gives dayDif 0 and
            // diffMin at least 60, so it shows 2 hours. 400 days gives yearDif 1. Under one minute
            // shows the just-posted text.
            long gotime = System.currentTimeMillis();
            long atime = dataEntity.getCreatetime();
            long diff = gotime - atime;
            long diffMin = diff / 1000 / 60;
            long diffHour = diff / 1000 / 60 / 60;
            long dayDif = diffHour / 24;
            long yearDif = dayDif / 365;
            if (yearDif >= 1) {
                holder.tvTime.setText(yearDif + "年前");
            } else if (dayDif > 0) {
                holder.tvTime.setText(dayDif + "天前");
            } else if (diffMin < 60) {
                if (diffMin == 0) {
                    holder.tvTime.setText("刚刚发表");
                } else {
                    holder.tvTime.setText(diffMin + "分钟前");
                }
            } else {
                // Recomputed from minutes; it gives the same value as the earlier diffHour.
                diffHour = diffMin / 60;
                holder.tvTime.setText(diffHour + "小时前");
            }
            // The countdown gets the period length and the creation time and also receives the
            // red-packet icon.
            holder.tvFen.setTimes(totalTime, dataEntity.getCreatetime(), holder.ivHongbao);
            final int isShowRemarkList = dataEntity.getIsShowRemarkList();
            final int isShowResult = dataEntity.getIsShowResult();
            // The result block (option label, percentages, verdict icon and share button) appears
            // only when both isShowRemarkList and isShowResult are 1.
            if (1 == isShowRemarkList && isShowResult == 1) {
                holder.tvTimeTag.setText(getTimeNameByType(type));
                holder.tvTimeContent.setText(dataEntity.getKilnname());

                holder.csParams.setVisibility(View.VISIBLE);
                int trueintegral = dataEntity.getTrueintegral();
                int falseintegral = dataEntity.getFalseintegral();
                // Guards the division; with no votes both shares show 0%. Example: 3 true and 1
                // false give 75.0 and 25.0, formatted by getFormatPercent.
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
                // resultparam 1 and 2 each have their own icon; every other value uses the third
                // icon.
                if (resultparam == 1) {
                    holder.ivTalk.setImageResource(R.mipmap.kaimen);
                } else if (resultparam == 2) {
                    holder.ivTalk.setImageResource(R.mipmap.xinfang);
                } else {
                    holder.ivTalk.setImageResource(R.mipmap.youyiyan);
                }
                holder.ivShare.setVisibility(View.VISIBLE);
                holder.ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = (Activity) context;
                        // Opens the share dialog with a URL built from the post id by getShareUrl
                        // and fixed title and body text.
                        new ShareDialogUtils(activity, new ShareAction(activity), getShareUrl(dataEntity.getLookid()), "掌一眼", "计时开始，火热点评，玩的就是心跳。下载吧，红包拿到手软！");
                    }
                });
            } else {
                holder.csParams.setVisibility(View.GONE);
                holder.ivShare.setVisibility(View.GONE);
            }

            // The comment entry area shows only when the remark list is visible and a user is
            // logged in.
            if (isShowRemarkList == 1 && MyApp.getInstance().isLogin()) {
                holder.llComment.setVisibility(View.VISIBLE);
            } else {
                holder.llComment.setVisibility(View.GONE);
            }

            // remarks must be non-null. 0 remarks hide the list and arrow; 1 to 5 are stored whole
            // in hashMap1 with no arrow; more than 5 store the first five in hashMap1 and all of
            // them in hashMap2, with the arrow shown.
            List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarks = dataEntity.getRemarks();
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
                List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> arrayList1 = new ArrayList<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity>();
                for (int i = 0; i < 5; i++) {
                    arrayList1.add(remarks.get(i));
                }
                hashMap1.put(position, arrayList1);
                hashMap2.put(position, remarks);
            }
            // A one-element array so the arrow listener can change the value; this local shadows
            // the verdict field flag. getFlag returns -1 for positions missing from stateMap,
            // which matches neither case, so no adapter is set.
            final int[] flag = new int[1];
            flag[0] = getFlag(position);
            switch (flag[0]) {
                case 0: {
                    // The expanded state uses the full list and the up arrow. A null list from
                    // hashMap2 gives ListCommentAdapter zero rows.
                    List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarksEntities = hashMap2.get(position);
                    holder.lvComment.setAdapter(new ListCommentAdapter(remarksEntities));
                    holder.ivJiantou.setImageResource(R.mipmap.shang);
                    break;
                }
                case 1: {
                    List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarksEntities1 = hashMap1.get(position);
                    holder.lvComment.setAdapter(new ListCommentAdapter(remarksEntities1));
                    holder.ivJiantou.setImageResource(R.mipmap.icon_pinglun_jiantou);
                    break;
                }
            }
            final ViewHolder finalHolder2 = holder;
            holder.lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Indexes the entity's full remark list; the displayed lists are prefixes of
                    // it, so index i points at the tapped remark in either state.
                    DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity remarksEntity = dataEntity.getRemarks().get(i);
                    int remarkuser = remarksEntity.getRemarkuser();
                    Intent intent = new Intent(context, OtherProfileActivity.class);
                    intent.putExtra("userid", String.valueOf(remarkuser));
                    intent.putExtra("ANTIQUE_TYPE", type);
                    context.startActivity(intent);
                }
            });

            // The delete button shows only when ismy is non-zero, and deleting still requires a
            // login at click time.
            if (dataEntity.getIsmy() == 0) {
                holder.tvDelete.setVisibility(View.INVISIBLE);
                holder.tvDelete.setClickable(false);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!MyApp.getInstance().isLogin()){
                            ToastUtils.show(context,"还未登录");
                        }else {
                            deleteDaJiaKan(dataEntity.getLookid(), position);
                        }
                    }
                });
            }
            final ViewHolder finalHolder1 = holder;
            // Not logged in opens login, and incomplete info opens the profile editor. Otherwise
            // the remarks are scanned for the current user id; if none matches, the row's entity,
            // position and remarks are recorded before the popup opens.
            holder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyApp.getInstance().isLogin()) {
                        MoveUtils.go(context, LoginActivity.class);
                    } else if (!MyApp.getInstance().isInfoComplete()) {
                        ToastUtils.showCenter(context, "请先完善信息再评论!");
                        context.startActivity(new Intent(context, PersonalInfoActivity.class));
                    } else {
                        boolean isCommented = false;
                        List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarks1 = dataEntity.getRemarks();
                        // 判断该用户是否已经评论
                        for (int i = 0; i < remarks1.size(); i++) {
                            DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity remarksEntity = remarks1.get(i);
                            String remarkuser = remarksEntity.getRemarkuser() + "";
                            String userid = MyApp.getInstance().getUserid();

                            // Compares as strings, so the int remarkuser is turned into text
                            // before it is compared with the stored user id.
                            if (userid.equals(remarkuser)) {
                                ToastUtils.show(context, "已经评论过该条大家看");
                                isCommented = true;
                            }
                        }
                        if (!isCommented) {
                            itemData = dataEntity;
                            commentPosition = position;
                            commentRemark = remarks1;

                            // The popup is anchored to this row's comment icon and carries the
                            // post id into lookid.
                            commontDialogShow(finalHolder1.ivComment, dataEntity.getLookid());
                        }
                    }
                }
            });
            holder.llJiantou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when this position is a key of hashMap2, that is, a row with more
                    // than five remarks.
                    Set<Integer> keySet = hashMap2.keySet();

                    Iterator<Integer> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        if (next == position) {
                            // Trace: collapsed 1 becomes 0, expanded. The value is written to
                            // stateMap and the adapter is notified, so the next getView binds
                            // hashMap2 and the up arrow.
                            if(flag[0] ==0){
                                flag[0] = 1;
                                finalHolder2.ivJiantou.setImageResource(R.mipmap.icon_pinglun_jiantou);
                            }else{
                                flag[0] = 0;
                                finalHolder2.ivJiantou.setImageResource(R.mipmap.shang);
                            }
                            stateMap.put(position, flag[0]);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, posts the post id with the token, and on status 1
     * removes the entry at the position captured when the row was bound. Any other status or a
     * null body shows a generic error and keeps the row.
     */
    private void deleteDaJiaKan(int lookId, final int position) {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("lookid", lookId + "");
        params.put("token", token);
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

    /**
     * A new instance is made on each row bind and holds that row's picture list; a null list gives
     * zero cells.
     */
    public class GridViewAdapter extends BaseAdapter {

        private List<DaJiaKanListBean.DataEntity.PerlookEntity.PicsEntity> pics;

        public GridViewAdapter(List<DaJiaKanListBean.DataEntity.PerlookEntity.PicsEntity> pics) {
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            GvViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_dajiakan, viewGroup, false);
                holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            DaJiaKanListBean.DataEntity.PerlookEntity.PicsEntity picsEntity = pics.get(position);

            final GvViewHolder finalHolder = holder;
            Activity activity = (Activity) context;
            // Loads each picture with Glide into the recycled cell, using a ColorDrawable as the
            // error placeholder.
            Glide.with(activity).load(picsEntity.getLookpic()).error(new ColorDrawable(0xffdfdfdf)).into(finalHolder.ivDetail);

            return convertView;
        }

    }

    /**
     * ButterKnife fills the annotated field from the cell view in the constructor.
     */
    static class GvViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds one feed row's views, looked up once by ButterKnife when the row is inflated and
     * reused through the view tag.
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
        @Bind(R.id.tv_sendauction)
        TextView tvSendAuction;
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
        @Bind(R.id.tv_time_tag)
        TextView tvTimeTag;
        @Bind(R.id.tv_time_content)
        TextView tvTimeContent;
        @Bind(R.id.cs_params)
        ConstraintLayout csParams;
        @Bind(R.id.ll_comment)
        LinearLayout llComment;
        @Bind(R.id.tv_youyiyan)
        TextView tvZhangyue;
        @Bind(R.id.fl_video)
        FrameLayout flVideo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 分享的Url
     */
    private String getShareUrl(int lookID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("lookid", lookID + "");
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                pkey = pkey + key + "=" + params.get(key) + "&";
            }
        }
        return "http://app.example/zhangyiyan/shareurl/lookshare.json?" + pkey;
    }

    /**
     * 加载评论的弹窗
     */
    private void commontDialogShow(ImageView imageView, int lookId) {
        initmPopupWindowView(R.layout.dialog_dajiakan_comment, lookId);
        if (popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            popupwindow.showAsDropDown(imageView, -DensityUtils.dp2px(context, 220), -DensityUtils.dp2px(context, 39));
        }
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Sets the hosting Activity window's alpha, which ranges from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {

        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);

    }

    /**
     * Records lookid, wires the three choice rows and creates the popup at 200dp by 39dp. Each row
     * highlights its own icon, stores its verdict code in flag (1, 0 or 2), opens the SupplyDialog
     * or shows showMessage, and closes the popup.
     */
    private void initmPopupWindowView(int layoutId, int lookId) {
        lookid = lookId + "";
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
                flag = 1;

                // The SupplyDialog selection then sets kilnid and submits the comment, so flag
                // must be set before the dialog opens.
                if (supplyDialog != null) {
                    supplyDialog.show();
                }else{
                    ToastUtils.show(context,showMessage);
                }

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
                flag = 0;
                if (supplyDialog != null) {
                    supplyDialog.show();
                }else{
                    ToastUtils.show(context,showMessage);
                }
                if (popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        });
        ll_youyiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zhen.setImageResource(R.mipmap.weixuanzhong);
                iv_fang.setImageResource(R.mipmap.weixuanzhong);
                iv_youyiyan.setImageResource(R.mipmap.selected);
                flag = 2;
                if (supplyDialog != null) {
                    supplyDialog.show();
                }else{
                    ToastUtils.show(context,showMessage);
                }
                if (popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        });
        int width = DensityUtils.dp2px(context, 200);
        int height = DensityUtils.dp2px(context, 39);
        popupwindow = new PopupWindow(customView, width, height, false);
        // A background drawable lets PopupWindow handle outside touches; together with
        // outside-touchable and focusable, a tap elsewhere dismisses it.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(true);
        popupwindow.setFocusable(true);
    }


    /**
     * 提交评论信息到服务器
     */
    private void sendCommentToServer() {
        String token = MyApp.getInstance().getUserTicket();
        // Without a token nothing is sent; only a toast appears.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(context, "暂未登录");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("remark", flag + "");
            params.put("lookid", lookid);
            params.put("kilnid", kilnid + "");
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMsg("评论中...");
            dialog.show();
            RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/remark/auth/remarklook.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    final String json = data.getJson();
                    dialog.dismiss();

                    if (json != null) {
                        Gson gson = new Gson();
                        ReturnCommentBean returnCommentBean = gson.fromJson(json, ReturnCommentBean.class);
                        if (returnCommentBean.getStatus() == 1) {
                            ToastUtils.show(context, "评论成功");
                            ReturnCommentBean.DataBean returnData = returnCommentBean.getData();
                            List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarks = returnData.getRemarks();

                            // itemData is the list element bound to the row, so these setters
                            // update what getView reads next.
                            itemData.setRemarks(remarks);
                            itemData.setIsShowRemarkList(returnData.getIsShowRemarkList());
                            itemData.setIsShowResult(returnData.getIsShowResult());
                            itemData.setTrueintegral(returnData.getTrueintegral());
                            itemData.setFalseintegral(returnData.getFalseintegral());
                            itemData.setResultparam(returnData.getResultparam());
                            itemData.setKilnid(returnData.getKilnid());
                            itemData.setKilnname(returnData.getKilnname());
                            myAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.show(context, returnCommentBean.getMessage());
                        }
                    } else {
                        ToastUtils.show(context, "服务器错误");
                    }
                }
            });
        }
    }

    /**
     * 评论之后重新加载刚才那条大家看并刷新listView
     */
    private void afterCommentSuccess(String lookid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("currentPage", 1 + "");
        params.put("pageSize", 10 + "");
        params.put("lookid", lookid);
        String token = MyApp.getInstance().getUserTicket();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(context, "还未登录");
        } else {
            params.put("token", token);
            RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/look/looklistone.json", params, context, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    final String json = data.getJson();
                    if (json != null) {
                        Gson gson = new Gson();
                        DaJiaKanListBean daJiaKanListbean = gson.fromJson(json, DaJiaKanListBean.class);
                        if (daJiaKanListbean.getStatus() == 1) {
                            DaJiaKanListBean.DataEntity dataEntity = daJiaKanListbean.getData();
                            DaJiaKanListBean.DataEntity.PerlookEntity newPerlook = dataEntity.getPerlook().get(0);
                            for (int i = 0; i < list.size(); i++) {
                                int lookId = list.get(i).getLookid();
                                // The string id is parsed on each iteration; a non-numeric lookid
                                // throws NumberFormatException here.
                                if (lookId == Integer.parseInt(lookid)) {
                                    DaJiaKanListBean.DataEntity.PerlookEntity perlookEntity = list.get(i);
                                    perlookEntity.setRemarks(newPerlook.getRemarks());
                                    perlookEntity.setTruepercent(newPerlook.getTruepercent());
                                    perlookEntity.setFalsepercent(newPerlook.getFalsepercent());
                                    perlookEntity.setUnpercent(newPerlook.getUnpercent());
                                }
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(context, daJiaKanListbean.getMessage());
                        }
                    } else {
                        ToastUtils.show(context, "服务器错误");
                    }
                }
            });
        }
    }

    /**
     * 返回带百分号的字符串
     */
    private String getFormatPercent(double percent) {
        return context.getResources().getString(R.string.realPercent, percent).concat("%");
    }

    /**
     * 从百分号中提取数字
     */
    private int getIntFromPercentString(String zhenPercent) {
        if (TextUtils.isEmpty(zhenPercent)) {
            return 0;
        }

        zhenPercent = zhenPercent.replace("%", "");
        int result = 0;
        try {
            result = Integer.parseInt(zhenPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Binds one row per remark in the list it was given; a null or empty list gives zero rows.
     */
    class ListCommentAdapter extends BaseAdapter {

        private List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> arrayList;

        public ListCommentAdapter(List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public int getCount() {
            return arrayList == null || arrayList.size() == 0 ? 0 : arrayList.size();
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
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, viewGroup, false);
                CommentViewHolder holder = new CommentViewHolder(convertView);
                convertView.setTag(holder);
            }
            CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
            DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity remarksEntity = arrayList.get(position);

            String kilnname = remarksEntity.getKilnname();
            // A missing option name shows as blank, so a recycled view does not keep the old text.
            holder.tvTimes.setText(MyUtil.isStringNull(kilnname) ? "" : kilnname);

            int remarkuser = remarksEntity.getRemarkuser();
            // Both colors are set explicitly: the current user's own remark gets white and others
            // get the other color, because views are recycled.
            convertView.setBackgroundColor(TextUtils.equals(MyApp.getInstance().getUserid(), String.valueOf(remarkuser)) ? Color.WHITE : 0xfff3f3f5);

            int remark = remarksEntity.getRemark();
            // Uses the same codes as the field flag that sendCommentToServer posts as "remark".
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

            // Star counts 1 to 5 show that many stars. The count labels are 1, 2, 5, 10 and 20
            // over N, not the star count itself; other values leave the recycled views unchanged.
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

    /**
     * Holds one remark row's views, bound by ButterKnife when the row is inflated.
     */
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
        @Bind(R.id.tv_times)
        TextView tvTimes;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Scans stateMap's keys for position and returns its value, or -1 when absent. The string
     * round trip compares the same integer, so the result equals a direct lookup that defaults to
     * -1.
     */
    private int getFlag(int position) {
        int flag = -1;
        Set<Integer> keySet = stateMap.keySet();

        Iterator<Integer> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            if (Integer.parseInt(key) == position) {
                flag = stateMap.get(Integer.parseInt(key));
            }
        }
        return flag;
    }
}
