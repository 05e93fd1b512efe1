/*
 * Drives one tab of the listen feed: it pages items of one type from the server into a ListView
 * inside a RefreshLayout, renders each row, and plays a row's commentary audio. The host calls the
 * constructor, then init, which posts the first load, wires pull-down refresh and pull-up
 * load-more, and fetches the two prices shown on unpaid rows. registerObserver lets
 * RefreshObservable reload this type, while stopPlay and unRegisterObserver undo playback and
 * registration. All rows share one MediaPlayer; tpid records which position it holds, and a Timer
 * posts ticks to an AudioAnimationHandler that moves that row's play icon and progress bar on the
 * main thread.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.tingyiting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.JiaGeBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TingYiTingListBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TingYiTingRecordBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Mystar;
import com.cynerel.zhangyiyan.zhangyiyan.common.OnPageRefreshListener;
import com.cynerel.zhangyiyan.zhangyiyan.common.RefreshObservable;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayTingDialog;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnPageRefreshListener so RefreshObservable can broadcast a refresh request carrying a
 * type; all paging and playback state lives in the fields below and is shared by every row the
 * adapter binds.
 */
public class TingPresenter implements OnPageRefreshListener {

    private RefreshLayout swipe_layout;
    private ListView listView;
    private Context context;
    /**
     * Page number sent as currentPage. It starts at the int default 0, so the first load posted by
     * setSwip asks for page 0; pull-down and refresh() set it to 1, and load-more moves it
     * forward.
     */
    private int currentpage;
    private int pageSize = 5;
    /**
     * True from the moment a pull-up load-more request is sent until its response is handled;
     * getDataFromServer reads it to decide whether the response is appended to list or replaces
     * it.
     */
    private boolean isLoading = false;
    /**
     * Backing data for MyListViewAdapter: replaced by a non-load-more response and appended to by
     * a load-more response; the adapter reads this field on every call, so reassigning it is
     * enough for the adapter to see the new data.
     */
    private List<TingYiTingListBean.DataEntity.PerlistenEntity> list = new ArrayList<>();
    private MyListViewAdapter myAdapter = new MyListViewAdapter();
    /**
     * Category sent with every list request, compared in onRefresh to filter broadcasts, and
     * mapped to a row label by getTimeNameByType.
     */
    private int type;
    //听！的点击数
    private int listenNum = 0;
    // 是否已经支付:1,支付了，0:未支付
    private int isPay = 0;
    //判断是否免费得:1:免费，0：不免费
    private int isFree = 0;
    /**
     * price1 and price2 stay null until getPrice's response arrives; that callback then notifies
     * the adapter so unpaid rows are redrawn with the prices.
     */
    private String price1;//第一个价格。语音收费金额
    private String price2;//第二个价格。观看支付
    /**
     * Overwritten with the picture list of each row as getView binds it, so it only describes the
     * row currently being bound.
     */
    private List<TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity> pics = new ArrayList<>();
    public Mystar mystar;
    private View mListViewFooter;//加载更多
    private PayTingDialog payTingDialog;
    private ImageView ivZanWu;
    /**
     * Tick counter advanced by the timer task and reset to 0 when getView rebinds a row far from
     * the one playing.
     */
    private int i = 0;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Flips between 0 and 1 on each timer tick while audio plays; the value becomes the message
     * code, so the handler alternates the two play icons.
     */
    private int index = 1;
    private AudioAnimationHandler audioAnimationHandler = null;
    /**
     * One player for the whole list; starting another row's audio resets it, so at most one row's
     * commentary plays at a time.
     */
    final MediaPlayer mediaPlayer=new MediaPlayer();
    /**
     * Set per row in getView: "看" when the row has no pictures and shows a video cover, "听" when
     * it has pictures and an audio bar; it is appended to the status text and picks which price an
     * unpaid row shows.
     */
    private String showtype="";
    /**
     * Position of the row whose audio is loaded into mediaPlayer, or -1 when none is; it chooses
     * between preparing new audio and toggling pause in the play click handler.
     */
    private int tpid=-1;
    private int width = 0;
    /**
     * yuyin_time and play_time are whole seconds, because both are filled by integer millisecond
     * division by 1000 before widening to double.
     */
    private double yuyin_time = 0;//语音播放总时间
    private double play_time = 0;//已经播放的时间
    /**
     * Full bar width in pixels used to scale progress: with play_time 30 and yuyin_time 60 the
     * played part becomes (int)(0.5 * 447) = 223 pixels wide.
     */
    private double iv_playbar_width = 447;//进度条总长度

    public TingPresenter(int type, RefreshLayout swipe_layout, ListView lv, Context context, ImageView ivZanWu) {
        this.context = context;
        this.swipe_layout = swipe_layout;
        this.listView = lv;
        this.type = type;
        this.ivZanWu = ivZanWu;
        // Inflated once and reused by getDataFromServer's add-then-remove step around setAdapter.
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    public void registerObserver() {
        // Pair every call with unRegisterObserver, otherwise the singleton keeps a reference to
        // this presenter and its Context.
        RefreshObservable.getInstance().registerObserver(this);
    }

    public void unRegisterObserver() {
        RefreshObservable.getInstance().unregisterObserver(this);
    }

    /**
     * setSwip must run here so the refresh and load listeners are installed; getPrice runs in
     * parallel with the first list request, and whichever returns second triggers the final
     * redraw.
     */
    public void init() {
        setSwip();
        getPrice();
    }

    /** Stops the commentary being played (its tab or screen went away); a later tap prepares it again. */
    public void stopPlay() {
        stopTimer();
        if (audioAnimationHandler != null) {
            // Code 2 falls to the handler's default branch, which puts the previously bound row's
            // icon back to the idle image.
            audioAnimationHandler.sendEmptyMessage(2);
        }
        mediaPlayer.reset();
        tpid = -1;
    }

    private void setSwip() {
        // The Thread object is only used as a Runnable: post runs its run() on the main thread
        // after the layout is attached, which calls the inner runnable; no new thread is started.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isNetWorkConnected = SystemHelper.isConnected(context);
                if (isNetWorkConnected) {
                    //有网络,就去加载数据
                    getDataFromServer();
                    // The spinner is turned on after the request is issued; dataLoaded turns it
                    // off when the response arrives.
                    swipe_layout.setRefreshing(true);
                } else {
                    //没网络就弹出网络错误toast
                    ToastUtils.show(context, "请检查网络...", 0L);
                    // Without a network no request is made, so the list stays hidden and the
                    // empty-state image is shown.
                    swipe_layout.setVisibility(View.GONE);
                    ivZanWu.setVisibility(View.VISIBLE);
                }

            }
        }));
        setOnRefresh();
        setOnLoadMore();
    }

    /**
     * A pull-down restarts paging at page 1 and replaces the list, since isLoading stays false for
     * this request.
     */
    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentpage = 1;
                getDataFromServer();
            }
        });
    }

    /**
     * Called by onRefresh and by a payment dialog's dismissal; it replaces the list from page 1
     * and leaves any playing audio alone.
     */
    public void refresh() {
        currentpage = 1;
        getDataFromServer();
    }

    private void setOnLoadMore() {
        //设置上拉加载
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Moves to the next page, skipping page 1: after the initial load at page 0, the
                // first pull-up gives 0 + 1 = 1, which is bumped to 2; after a refresh at page 1,
                // a pull-up gives 2 directly.
                currentpage++;
                if (currentpage == 1) {
                    currentpage = 2;
                }
                isLoading = true;
                // Pull-down is disabled while more pages load, so a refresh cannot overlap;
                // dataLoaded re-enables it on every response.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }

    /**
     * Posts type, page and page size, plus the user token when one exists, and applies the
     * response in dataLoaded: spinner and loading states are cleared first, then the parsed items
     * are appended or replace list depending on isLoading.
     */
    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("currentPage", currentpage + "");
        params.put("pageSize", pageSize + "");
        String token = MyApp.getInstance().getUserTicket();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        RemoteDataHandler.asyncPost("https://app.host.example/zhangyiyan/listen/getListenVoListByType.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111","听一听列表的json:"+json);
                //只要访问一次服务器后，app底就可以取消了小圆圈
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                // Only a load-more request switched on the footer loading state, so only then is
                // it switched off.
                if (isLoading) {
                    swipe_layout.setLoading(false);
                }
                if (json != null) {
                    Gson gson = new Gson();
                    // Parsed with Gson into TingYiTingListBean; status 1 means success, and any
                    // other status shows the server's message and clears isLoading.
                    TingYiTingListBean tingYiTingListBean = gson.fromJson(json, TingYiTingListBean.class);
                    int status = tingYiTingListBean.getStatus();
                    if (status == 1) {
                        //加载更多
                        if (isLoading) {
                            // A null page ends load-more with a toast; the early return also skips
                            // the visibility update below, so the current list stays on screen.
                            if (tingYiTingListBean.getData().getPerlisten() == null) {
                                ToastUtils.show(context, "没有更多数据了");
                                isLoading = false;
                                return;
                            }
                            // A short page means the end was reached, but its items are still
                            // appended: with pageSize 5 and 3 items returned, the toast shows and
                            // the 3 items are added.
                            if (tingYiTingListBean.getData().getPerlisten().size() < pageSize) {
                                //说明没有更多数据了
                                ToastUtils.show(context, "没有更多数据了");
                            }
                            if (list != null) {
                                list.addAll(tingYiTingListBean.getData().getPerlisten());
                            }
                            myAdapter.notifyDataSetChanged();
                            isLoading = false;
                        } else {
                            // A fresh load replaces the list with the server's, using an empty
                            // list when the server sent none so getCount never sees null.
                            list = tingYiTingListBean.getData().getPerlisten();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Adding a footer before setAdapter makes ListView wrap the adapter in
                            // its header/footer wrapper; removing the footer right after keeps
                            // that wrapper while showing no footer.
                            listView.addFooterView(mListViewFooter);
                            listView.setAdapter(myAdapter);
                            listView.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // Whenever a successful response leaves the list empty, the list is hidden
                        // and the empty-state image shown instead.
                        if (list == null || list.size() == 0) {
                            swipe_layout.setVisibility(View.GONE);
                            ivZanWu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanWu.setVisibility(View.GONE);
                        }
                    } else {
                        isLoading = false;
                        ToastUtils.show(context, tingYiTingListBean.getMessage());
                    }
                } else {
                    isLoading = false;
                    ToastUtils.show(context, "服务器错误");
                    // The log text names a different endpoint from the one this method requests.
                    Log.i("RemoteDataHandler", "json = null: \nhttp://app.host.example/zhangyiyan/look/looklist.json");
                }
            }
        });
    }


    /**
     * Maps the tab type to the row label: 1, 2 and 3 each get their own label, and any other value
     * falls back to the label used for 2.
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
        return result;
    }

    /**
     * Broadcasts reach every registered presenter; only the one whose type matches reloads, so
     * other tabs keep their list and page.
     */
    @Override
    public void onRefresh(int type) {
        if (this.type == type) {
            refresh();
        }
    }

    /**
     * Rows are read straight from list by position; getItem and getItemId return fixed values and
     * are not used for binding.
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

        /**
         * Required because getView calls playAudioAnimation, which carries the same API
         * annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Reset before binding; the row's own count is read from its item further down.
            listenNum = 0;
            ViewHolder holder;
            // Reuses a recycled row view and its holder from the tag, so every visibility and
            // listener must be set on each bind or the previous row's state would remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tingyiting_shou_ye, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TingYiTingListBean.DataEntity.PerlistenEntity dataEntity = list.get(position);
            // isPay and isFree are shared fields overwritten here per row, so they describe this
            // row only until the next getView call.
            isPay = dataEntity.getIsPay();
            isFree = dataEntity.getIsfree();
            final String summary = dataEntity.getVideosummary();
            holder.listen_title.setText(dataEntity.getListentitle());
            pics = dataEntity.getPics();
            // A row without pictures is shown as a video cover with its summary; a row with
            // pictures shows a picture grid plus the audio play button and progress bar.
            if (pics == null || pics.size() == 0) {
                showtype = "看";
                Log.i("cofe", "没有图片，放视频封面");
                Glide.with(context).load(dataEntity.getCoverpic()).into(holder.video);
                holder.text_summary.setText("" + summary);
                holder.gvPics.setVisibility(View.GONE);
                holder.video.setVisibility(View.VISIBLE);
                holder.flVideo.setVisibility(View.VISIBLE);
                holder.iv_tingplay.setVisibility(View.GONE);
                holder.playbar.setVisibility(View.GONE);
                holder.ll_summary.setVisibility(View.VISIBLE);
            } else {
                showtype = "听";
                Log.i("cofe", "有图片，放图片");
                holder.gvPics.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                holder.flVideo.setVisibility(View.GONE);
                holder.iv_tingplay.setVisibility(View.VISIBLE);
                holder.playbar.setVisibility(View.VISIBLE);
                holder.ll_summary.setVisibility(View.GONE);
                // A new grid adapter is built on every bind, because the recycled grid may still
                // hold another row's pictures.
                GridViewAdapter gridViewAdapter = new GridViewAdapter(pics);
                holder.gvPics.setAdapter(gridViewAdapter);
                holder.gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Collects every picture URL of this row and opens the browser at the
                        // tapped index, so swiping in the browser covers the whole row.
                        ArrayList<String> pics = new ArrayList<String>();
                        for (int j = 0; j < dataEntity.getPics().size(); j++) {
                            pics.add(dataEntity.getPics().get(j).getListenpic());
                        }
                        ImageBroseActivity.start(context, pics, i);
                    }
                });
            }
            // Age is shown in one unit: for example 400 days gives "1年前", 90 minutes gives hours 1
            // and "1小时前", and under one minute gives "刚刚发表".
            listenNum = dataEntity.getListennum();
            long createTime = dataEntity.getCreatetime();
            long currentTimeMillis = System.currentTimeMillis();
            long timeIntervalMillis = currentTimeMillis - createTime;
            // createtime is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds.
            long timeIntervalMinutes = timeIntervalMillis / 1000 / 60;
            long timeIntervalHours = timeIntervalMillis / 1000 / 60 / 60;
            long timeIntervalDays = timeIntervalHours / 24;
            long timeIntervalYears = timeIntervalDays / 365;
            if (timeIntervalYears >= 1){
                holder.tvTime.setText(timeIntervalYears+"年前");
            } else if (timeIntervalDays > 0){
                holder.tvTime.setText(timeIntervalDays+"天前");
            } else {
                if (timeIntervalMinutes < 60){
                    if (timeIntervalMinutes == 0){
                        holder.tvTime.setText("刚刚发表");
                    } else {
                        holder.tvTime.setText(timeIntervalMinutes+"分钟前");
                    }
                } else {
                    long hour = (timeIntervalMinutes) / 60;
                    holder.tvTime.setText(hour+"小时前");
                }
            }
            // A recycled row for another position, three or more rows from the playing one, gets
            // the idle icon and the timer is stopped, so a reused view does not keep animating;
            // with tpid -1, positions from 2 upward take this path.
            if (tpid != position) {
                if (Math.abs(tpid - position) >= 3) {
                    holder.iv_tingplay.setImageResource(R.mipmap.icon_tingplay);
                    stopTimer();
                    i = 0;
                }
            } else {
                // The playing row may have been rebound to a different view, so the animation is
                // restarted against this holder's views.
                if (tpid == position && mediaPlayer.isPlaying()) {
                    playAudioAnimation(holder.iv_tingplay, holder.iv_hasplay, holder.iv_playdot);
                }
            }
            // Final copy so the click listener below can hand this row's views to
            // playAudioAnimation.
            final ViewHolder holder1 = holder;

            //听一听播放点击事件
            holder.iv_tingplay.setOnClickListener(new View.OnClickListener() {
                // Requires a login and complete profile, then either loads new audio or toggles
                // pause, and on every tap that gets past those checks posts a listen record.
                @Override
                public void onClick(View v) {
                    //没有登录,提示先登录
                    if (!MyApp.getInstance().isLogin()){
                        MoveUtils.go(context, LoginActivity.class);
                        return;
                    }
                    // 这里判断是否有个人信息. 没有则需要先完善信息.
                    if (!MyApp.getInstance().isInfoComplete()) {
                        ToastUtils.showCenter(context, "请先完善信息再观看!");
                        context.startActivity(new Intent(context, PersonalInfoActivity.class));
                        return;
                    }
                    Log.i("cofe","position:"+position);
                    // A different row was tapped: the current audio is paused, the player reset,
                    // and this row's audio prepared synchronously on the main thread before
                    // playback starts.
                    if (tpid != position) {
                        tpid = position;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                        }
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(dataEntity.getResultaffix());
                            mediaPlayer.prepare();
                            // Integer division leaves whole seconds: a duration of 65432 ms gives
                            // 65.0, which the handler uses as the denominator of the progress bar.
                            double time = mediaPlayer.getDuration() / 1000;
                            yuyin_time = time ;
                            Log.i("cofe","总时长:"+yuyin_time+"秒");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a load failure the row is forgotten and the method returns before
                            // posting a record, so the next tap tries to prepare again.
                            tpid = -1;
                            return;
                        }
                        mediaPlayer.start();
                        playAudioAnimation(holder1.iv_tingplay, holder1.iv_hasplay, holder1.iv_playdot);
                    } else {
                        // Same row again: a tap pauses when playing and resumes otherwise,
                        // restarting the animation so the icon and bar track playback.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                        } else {
                            mediaPlayer.start();
                            playAudioAnimation(holder1.iv_tingplay, holder1.iv_hasplay, holder1.iv_playdot);
                        }
                    }
                    // Sends token, item id and Mystar.getMyStar(); the response is only logged, so
                    // a failed record does not affect playback.
                    HashMap<String, String> params = new HashMap<>();
                    String token = MyApp.getInstance().getUserTicket();
                    params.put("token", token);
                    params.put("listenid", dataEntity.getListenid() + "");
                    params.put("maxstar", Mystar.getMyStar() + "");
                    RemoteDataHandler.asyncPost("https://app.host.example/zhangyiyan/listen/savelistenrecord.json", params, context, false, new RemoteDataHandler.Callback() {
                        @Override
                        public void dataLoaded(ResponseData data) {
                            String json = data.getJson();
                            Log.i("cofe", "添加听一听记录的json:" + json);
                            if (json != null) {
                                Gson gson = new Gson();
                                TingYiTingRecordBean tingYiTingRecordBean = gson.fromJson(json, TingYiTingRecordBean.class);
                                int status = tingYiTingRecordBean.getStatus();
                                if (status == 1) {
                                    Log.i("cofe", "添加记录成功");
                                } else if (status == -1) {
                                    Log.i("cofe", "添加记录失败,已经听过了");
                                } else {
                                    Log.i("cofe", "未知错误");
                                }
                            }
                        }
                    });
                }
            });
            //无图片时观看视频
            holder.video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //没有登录,提示先登录
                    if (!MyApp.getInstance().isLogin()){
                        MoveUtils.go(context, LoginActivity.class);
                        return;
                    }
                    // 这里判断是否有个人信息. 没有则需要先完善信息.
                    if (!MyApp.getInstance().isInfoComplete()) {
                        ToastUtils.showCenter(context, "请先完善信息再观看!");
                        context.startActivity(new Intent(context, PersonalInfoActivity.class));
                        return;
                    }
                    // Any audio playing in the list is paused before the video screen opens.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    }
                    // Word.isBackFromDaTu is set before leaving, for code that runs when the user
                    // comes back from the video screen.
                    Word.isBackFromDaTu=true;
                    Intent intent=new Intent(context,VideoPlayActivity.class);
                    intent.putExtra("path",dataEntity.getLookvideo());
                    // The cast means this presenter must be built with an Activity as its Context.
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    HashMap<String, String> params = new HashMap<>();
                    String token = MyApp.getInstance().getUserTicket();
                    params.put("token", token);
                    params.put("listenid", dataEntity.getListenid() + "");
                    params.put("maxstar", Mystar.getMyStar() + "");
                    RemoteDataHandler.asyncPost("https://app.host.example/zhangyiyan/listen/savelistenrecord.json", params, context, false, new RemoteDataHandler.Callback() {
                        @Override
                        public void dataLoaded(ResponseData data) {
                            String json = data.getJson();
                            Log.i("cofe", "添加听一听记录的json:" + json);
                            if (json != null) {
                                Gson gson = new Gson();
                                TingYiTingRecordBean tingYiTingRecordBean = gson.fromJson(json, TingYiTingRecordBean.class);
                                int status = tingYiTingRecordBean.getStatus();
                                // Here status -1 is logged as success, while the audio handler
                                // logs it separately.
                                if (status == 1 || status == -1) {
                                    Log.i("cofe", "添加记录成功");
                                } else {
                                    Log.i("cofe", "添加记录失败");
                                }
                            }
                        }
                    });
                }
            });
            //构置四种显示状态
            Log.i("cofe", "postion:" + position + ",isFree:" + isFree + ",isPay" + isPay);
            holder.tingguo_num.setText("" + listenNum);
            // Status order: a free row wins over payment state, then unpaid, then paid; free rows
            // show the extra details only when a user token exists.
            if (isFree == 1) {
                holder.text_status.setText("专业点评免费" + showtype);
                holder.text_status1.setText("专业点评免费" + showtype);
                String token = MyApp.getInstance().getUserTicket();
                if (!TextUtils.isEmpty(token)) {
                    holder.tvTimeTag.setVisibility(View.VISIBLE);
                    holder.tvTimeContent.setVisibility(View.VISIBLE);
                    holder.tvZhangyue.setVisibility(View.VISIBLE);
                    holder.ivTalk.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTimeTag.setVisibility(View.GONE);
                    holder.tvTimeContent.setVisibility(View.GONE);
                    holder.tvZhangyue.setVisibility(View.GONE);
                    holder.ivTalk.setVisibility(View.GONE);
                }
            } else if (isPay == 0) {
                // Audio rows show price1 and video rows show price2, each as loaded by getPrice.
                if (showtype.equals("听")) {
                    holder.text_status.setText("专业点评" + price1 + "元" + showtype);
                    holder.text_status1.setText("专业点评" + price1 + "元" + showtype);
                } else if (showtype.equals("看")) {
                    holder.text_status.setText("专业点评" + price2 + "元" + showtype);
                    holder.text_status1.setText("专业点评" + price2 + "元" + showtype);
                    Log.i("cofe", "position:" + position + "price:" + price2);
                }
                holder.tvTimeTag.setVisibility(View.GONE);
                holder.tvTimeContent.setVisibility(View.GONE);
                holder.tvZhangyue.setVisibility(View.GONE);
                holder.ivTalk.setVisibility(View.GONE);
                // Replaces the play listener set above, so an unpaid row's button opens the
                // payment dialog for the audio price instead of playing.
                holder.iv_tingplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //没有登录,提示先登录
                        if (!MyApp.getInstance().isLogin()){
                            MoveUtils.go(context, LoginActivity.class);
                            return;
                        }
                        // 这里判断是否有个人信息. 没有则需要先完善信息.
                        if (!MyApp.getInstance().isInfoComplete()) {
                            ToastUtils.showCenter(context, "请先完善信息再观看!");
                            context.startActivity(new Intent(context, PersonalInfoActivity.class));
                            return;
                        }
                        // Word.orderType is set to 3 before the dialog opens, for the payment flow
                        // to read.
                        Word.orderType = 3;
                        Log.i("cofe", "点的是：" + dataEntity.getListenid());
                        payTingDialog = new PayTingDialog(context, price1, dataEntity.getListenid(), 1);
                        payTingDialog.show();
                        // The dialog cannot be cancelled with back; dismissal reloads the list
                        // only when the dialog's refresh flag is set.
                        payTingDialog.setCancelable(false);
                        payTingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                Log.i("cofe", "refresh:" + payTingDialog.refresh);
                                if (payTingDialog.refresh) {
                                    refresh();
                                }
                            }
                        });

                    }
                });
                // Replaces the video listener set above: unpaid video rows open the dialog with
                // price2 and mode 2 instead of the player.
                holder.video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //没有登录,提示先登录
                        if (!MyApp.getInstance().isLogin()){
                            MoveUtils.go(context, LoginActivity.class);
                            return;
                        }
                        // 这里判断是否有个人信息. 没有则需要先完善信息.
                        if (!MyApp.getInstance().isInfoComplete()) {
                            ToastUtils.showCenter(context, "请先完善信息再观看!");
                            context.startActivity(new Intent(context, PersonalInfoActivity.class));
                            return;
                        }
                        Word.orderType = 3;
                        Log.i("cofe", "点的是：" + dataEntity.getListenid());
                        payTingDialog = new PayTingDialog(context, price2, dataEntity.getListenid(), 2);
                        payTingDialog.show();
                        payTingDialog.setCancelable(false);
                        payTingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (payTingDialog.refresh) {
                                    refresh();
                                }
                            }
                        });
                    }
                });
            } else if (isPay == 1) {
                // Paid rows show the opened status and always show the extra details, whether or
                // not a token exists.
                holder.text_status.setText("专业点评已开通");
                holder.text_status1.setText("专业点评已开通");
                holder.tvTimeTag.setVisibility(View.VISIBLE);
                holder.tvTimeContent.setVisibility(View.VISIBLE);
                holder.tvZhangyue.setVisibility(View.VISIBLE);
                holder.ivTalk.setVisibility(View.VISIBLE);
                holder.tingguo_num.setText("" + listenNum);
            }
            // The label comes from the tab type and the content from the item's kiln name.
            holder.tvTimeTag.setText(getTimeNameByType(type));
            holder.tvTimeContent.setText(dataEntity.getKilnname());
            Log.i("cofe",(getTimeNameByType(type)+dataEntity.getKilnname()));
            holder.csParams.setVisibility(View.VISIBLE);
            int resultparam = dataEntity.getResultparam();
            Log.i("cofe","掌曰"+resultparam);
            // Result code 1 and 2 pick their own icons; any other value, including a missing one,
            // gets the default icon.
            if (resultparam==1){
                holder.ivTalk.setImageResource(R.mipmap.kaimen);
            }else if (resultparam==2){
                holder.ivTalk.setImageResource(R.mipmap.xinfang);
            }else {
                //默认有掌曰
                holder.ivTalk.setImageResource(R.mipmap.youyiyan);
            }
            holder.ivShare.setVisibility(View.VISIBLE);
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing pauses audio first, as opening the video screen does.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    }
                    Activity activity = (Activity) context;
                    ShareAction action = new ShareAction(activity);
                    // 分享
                    new ShareDialogUtils(activity, action, getShareUrl(dataEntity.getListenid()), "掌一眼", "听专业点评，看专业讲解，涨姿势！老窑瓷、明清瓷、古玉、杂项应有尽有！");
                }
            });
            return convertView;
        }
    }

    /**
     * Builds a query string from a HashMap, so key order follows the map's iteration rather than
     * insertion and a trailing "&" remains, for example type=1&listenid=12& in either order.
     */
    private String getShareUrl(int listenID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("listenid", "" + listenID);
        String pkey = "";
        if (params != null) {
            Set<String> keyset = params.keySet();
            for (String key : keyset) {
                pkey = pkey + key + "=" + params.get(key) + "&";
            }
        }
        return "http://app.host.example/zhangyiyan/shareurl/listenshare.json" + "?" + pkey;
    }

    /**
     * Created in playAudioAnimation on the main thread, so it is bound to the main looper and the
     * timer thread's messages are applied to the views on the UI thread; it holds the views of the
     * one row whose audio is playing.
     */
    class AudioAnimationHandler extends Handler {
        ImageView iv_tingplay;//听！播放状态图标
        ImageView iv_hasplay;//已经播放进度条
        ImageView iv_playdot;//实时播放进度点

        public AudioAnimationHandler(ImageView iv_tingplay, ImageView iv_hasplay, ImageView iv_playdot) {
            this.iv_tingplay = iv_tingplay;
            this.iv_hasplay = iv_hasplay;
            this.iv_playdot = iv_playdot;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast assumes the progress dot sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_playdot.getLayoutParams();
            switch (msg.what) {
                // Codes 0 and 1 come from the timer while audio plays and alternate the icon; both
                // resize the played part of the bar and move the dot 75 pixels further right, so
                // at 30 of 60 seconds the dot's margin is 223 + 75 = 298.
                case 0:
                    iv_tingplay.setImageResource(R.mipmap.icon_tingplay);
                    setLayoutWidth(iv_hasplay, (int) (play_time / yuyin_time * iv_playbar_width));
                    layoutParams.leftMargin = (int) (play_time / yuyin_time * iv_playbar_width) + 75;
                    iv_playdot.setLayoutParams(layoutParams);
                    iv_playdot.requestLayout();
                    break;
                case 1:
                    iv_tingplay.setImageResource(R.mipmap.icon_ting);
                    setLayoutWidth(iv_hasplay, (int) (play_time / yuyin_time * iv_playbar_width));
                    layoutParams.leftMargin = (int) (play_time / yuyin_time * iv_playbar_width) + 75;
                    iv_playdot.setLayoutParams(layoutParams);
                    iv_playdot.requestLayout();
                    break;
                // Codes 2 and 3 both land here and restore the idle icon without touching the bar.
                default:
                    width = 0;
                    iv_tingplay.setImageResource(R.mipmap.icon_tingplay);
                    break;
            }
        }
    }

    /**
     * Moves the animation to the given row: the old timer is stopped, the old handler told to
     * reset its icon, and a new handler and timer are created that tick every 300 ms from now.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void playAudioAnimation(ImageView iv_tingplay,ImageView iv_hasplay,ImageView iv_playdot) {
        stopTimer();
        mTimer = new Timer();
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 2;
            audioAnimationHandler.sendMessage(msg);
        }
        audioAnimationHandler = new AudioAnimationHandler(iv_tingplay,iv_hasplay,iv_playdot);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                i++;
                float time_100 = i * 500  / 1000;
                // Progress is sampled from the player on the timer thread and converted to whole
                // seconds.
                play_time = mediaPlayer.getCurrentPosition() / 1000;
                if (mediaPlayer.isPlaying()) {
                    index = (index + 1) % 2;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                    stopTimer();
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 300);
    }


    /**
     * Cancels the timer and its task and clears both fields; calling it when nothing is scheduled
     * does nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Feeds one row's picture grid; a null list counts as no pictures.
     */
    public class GridViewAdapter extends BaseAdapter {
        private List<TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity> pics;

        public GridViewAdapter(List<TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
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

        /**
         * Loads each picture with Glide, showing a flat grey drawable when loading fails; Glide is
         * bound to the Activity obtained by casting the presenter's context.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GvViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_dajiakan, parent, false);
                holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity picsEntity = pics.get(position);
            GvViewHolder finalHolder = holder;
            Activity activity = (Activity) context;
            Glide.with(activity)
                    .load(picsEntity.getListenpic())
                    .error(new ColorDrawable(0xffdfdfdf))
                    .into(finalHolder.ivDetail);
            return convertView;
        }
    }

    /**
     * 听一听
     */
    static class ViewHolder {
        /**
         * Row views bound by ButterKnife from the inflated item layout; every required id must
         * exist in that layout or binding fails when the holder is created.
         */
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
        @Bind(R.id.tingguo_num)
        TextView tingguo_num;
        @Bind(R.id.text_status)
        TextView text_status;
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
        LinearLayout csParams;
        @Bind(R.id.ll_comment)
        LinearLayout llComment;
        @Bind(R.id.tv_youyiyan)
        TextView tvZhangyue;
        @Bind(R.id.fl_video)
        FrameLayout flVideo;
        @Bind(R.id.ll_yuyin)
        LinearLayout ll_yuyin;
        @Bind(R.id.iv_yuyin)
        ImageView iv_yuyin;
        @Bind(R.id.tv_yuyin_time)
        TextView tv_yuyin_time;
        @Bind(R.id.time_sign)
        TextView time_sign;
        @Bind(R.id.ll_summary)
        LinearLayout ll_summary;
        @Bind(R.id.text_summary)
        TextView text_summary;
        @Bind(R.id.text_status1)
        TextView text_status1;
        @Bind(R.id.listen_title)
        TextView listen_title;
        @Bind(R.id.iv_tingplay)
        ImageView iv_tingplay;
        @Bind(R.id.playbar)
        RelativeLayout playbar;
        @Bind(R.id.iv_hasplay)
        ImageView iv_hasplay;
        @Bind(R.id.iv_playdot)
        ImageView iv_playdot;
        @Bind(R.id.iv_playbar)
        ImageView iv_playbar;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class GvViewHolder {
        /**
         * Holds the single image of one picture grid cell.
         */
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fetches the price list with no parameters and keeps the two entries whose names match
     * exactly: the audio price goes to price1 and the video price to price2, other entries are
     * ignored, and a name that never appears leaves its price null.
     */
    private void getPrice() {
        HashMap<String, String> params = new HashMap<>();
        RemoteDataHandler.asyncPost("https://app.host.example/zhangyiyan/price/list.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    JiaGeBean jiaGeBean = gson.fromJson(json, JiaGeBean.class);
                    if (jiaGeBean.getStatus() == 1) {
                        List<JiaGeBean.DataEntity> jiaGeList = jiaGeBean.getData();
                        if (jiaGeList != null && jiaGeList.size() != 0) {
                            for (int i = 0; i < jiaGeList.size(); i++) {
                                JiaGeBean.DataEntity dataEntity = jiaGeList.get(i);
                                if (dataEntity.getPricename().equals("听一听语音收费金额")) {
                                    price1 = dataEntity.getPrice() + "";
                                    Log.i("cofe", "听一听语音收费金额:" + price1);
                                } else if (dataEntity.getPricename().equals("听一听视频收费金额")) {
                                    price2 = dataEntity.getPrice() + "";
                                    Log.i("cofe", "听一听视频收费金额:" + price2);
                                }
                            }
                            // The adapter is notified after the loop so rows already shown pick up
                            // whichever prices were found.
                            myAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(context, "暂无价格");
                        }
                    } else {
                        ToastUtils.show(context, "服务器错误");
                    }
                } else {
                    ToastUtils.show(context, "服务器错误");
                }

            }
        });
    }

    //设置控件的宽
    public static void setLayoutWidth(ImageView iv, int width) {
        // The LayoutParams class depends on the parent, so the parent type is checked before the
        // cast; for any other parent type the width is left unchanged.
        if (iv.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) iv.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = width;// 控件的宽强制设置
            iv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
            iv.requestLayout();
        } else if (iv.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = width;// 控件的宽强制设置
            iv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
            iv.requestLayout();
        } else if (iv.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = width;// 控件的宽强制设置
            iv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
            iv.requestLayout();
        }
    }
}
