/*
 * Shows the logged-in user's listen records as a paged list with pull-to-refresh and load-more,
 * fetching each page from a remote JSON service and parsing it with Gson into list. onCreate binds
 * the views, then setSwip runs the first fetch and installs the refresh and load listeners, whose
 * responses replace or extend list. MyListViewAdapter renders each record as a video cover or an
 * image grid with a voice clip. One MediaPlayer, the tpid row marker and a 300 ms Timer driving
 * AudioAnimationHandler play clips and animate the speaker icon; onDestroy releases the player.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TingYiTingListBean;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetSqurePic;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyUtil;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 听一听记录
 */

public class TingYiTingJiLuActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.head_title)
    TextView headTitle;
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
    @Bind(R.id.activity_ting_yi_ting_ji_lu)
    LinearLayout activityTingYiTingJiLu;
    @Bind(R.id.iv_zanwu)
    ImageView ivZanwu;


    private Context context;
    /**
     * Page number sent as currentPage. It starts at 0, so the first request asks for page 0;
     * refresh sets it to 1, and load-more increments it, jumping from 0 or 1 straight to 2.
     */
    private int currentpage;
    /**
     * Sent with every request; a load-more page shorter than this is treated as the last one and
     * triggers the no-more-data toast.
     */
    private int pageSize = 15;
    /**
     * True from the start of a load-more until its response is handled; dataLoaded uses it to
     * choose between appending to list and replacing it.
     */
    private boolean isLoading = false;
    /**
     * Records behind the list rows; replaced as a whole on refresh, appended to on load-more.
     */
    private List<TingYiTingListBean.DataEntity.PerlistenEntity> list = new ArrayList<>();
    /**
     * The adapter the response handler installs on lvJiLu and notifies after each change to list.
     */
    private MyListViewAdapter myAdapter = new MyListViewAdapter();
    private List<TingYiTingListBean.DataEntity.PerlistenEntity.NumsEntity> nlist = new ArrayList<>();
    private int listenNum = 0;
    private int isFree = 0;
    private int isPay = 0;
    /**
     * Counts animation ticks; set back to 0 whenever a clip is paused or the timer is stopped for
     * a distant row.
     */
    private int i = 0;
    /**
     * Footer view inflated once in initView and reused by every refresh response.
     */
    private View mListViewFooter;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Current icon frame, cycled through 0, 1 and 2 by the timer task.
     */
    private int index = 1;
    private AudioAnimationHandler audioAnimationHandler = null;
    private String mp3Url = null;
    /**
     * One player shared by every row, so starting one clip replaces whichever clip was loaded
     * before.
     */
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private String showtype = "";
    /**
     * Position of the row whose clip was last loaded, or -1 when none is loaded or preparing
     * failed; getView compares each position with it to decide how to draw the voice area.
     */
    private int tpid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_yi_ting_ji_lu);
        // Views must be bound before initView, which uses headTitle, lvJiLu and swipe_layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headTitle.setText("听一听记录");
        lvJiLu.setAdapter(new MyListViewAdapter());
        fanhui.setOnClickListener(this);
        // Inflated without a parent so it can be attached to lvJiLu later with addFooterView.
        mListViewFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
        setSwip();

    }

    private void setSwip() {
        // post runs this later on the UI thread through the view's queue; the Thread object only
        // serves as the Runnable and is never started.
        swipe_layout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = SystemHelper.isConnected(TingYiTingJiLuActivity.this);
                // Without a connection, or without a logged-in user, no request is sent and the
                // empty-state image ivZanwu takes the list's place.
                if (connected) {
                    if (MyApp.getInstance().isLogin()) {
                        getDataFromServer();
                        // The spinner is turned off again in dataLoaded when the response arrives.
                        swipe_layout.setRefreshing(true);
                    } else {
                        swipe_layout.setVisibility(View.GONE);
                        ivZanwu.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.show(TingYiTingJiLuActivity.this, "请检查网络...", 0L);
                    swipe_layout.setVisibility(View.GONE);
                    ivZanwu.setVisibility(View.VISIBLE);
                }
            }
        }));
        // The listeners are installed right away, before the posted first fetch has run.
        setOnRefresh();
        setOnLoadMore();
    }

    private void setOnRefresh() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh replaces the records behind the rows, so a clip still playing is
                // paused first.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                currentpage = 1;
                getDataFromServer();
            }
        });
    }

    private void setOnLoadMore() {
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                currentpage++;
                // Example: after the first load with page 0, the first load-more turns 0 into 1
                // and then into 2, so page 1 is never requested by load-more from that state.
                if (currentpage == 1) {
                    currentpage = 2;
                }
                isLoading = true;
                // Pull-to-refresh stays disabled while a page loads; dataLoaded enables it again
                // at the start of every response.
                swipe_layout.setEnabled(false);
                getDataFromServer();
            }
        });
    }


    /**
     * 请求网络
     */
    private void getDataFromServer() {
        // The user ticket goes out as the token parameter, together with the current page and the
        // page size.
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("currentPage", currentpage + "");
        params.put("pageSize", pageSize + "");
        RemoteDataHandler.asyncPost("https://app.service.example/zhangyiyan/listen/getMyListen.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test", "听一听记录的json:" + json);
                // The indicators are reset before the body is inspected, so a null body or an
                // error status still clears the spinner and the loading state.
                swipe_layout.setEnabled(true);
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                if (isLoading) {
                    swipe_layout.setLoading(false);
                }
                if (json != null) {
                    Gson gson = new Gson();
                    TingYiTingListBean tingYiTingListBean = gson.fromJson(json, TingYiTingListBean.class);
                    int status = tingYiTingListBean.getStatus();
                    // Status 1 means success; any other status shows the server's message and
                    // leaves list unchanged.
                    if (status == 1) {
                        // 上啦加载更多
                        if (isLoading) {
                            // A load-more response without data ends loading here and returns
                            // before the empty-state check below.
                            if (tingYiTingListBean.getData() == null) {
                                ToastUtils.show(TingYiTingJiLuActivity.this, "没有更多数据了");
                                isLoading = false;
                                return;
                            }
                            // A short page is still appended; the toast only tells the user
                            // nothing follows it. Example: with pageSize 15, a page of 9 records
                            // shows the toast and adds 9 rows.
                            if (tingYiTingListBean.getData().getPerlisten() == null || tingYiTingListBean.getData().getPerlisten().size() < pageSize) {
                                ToastUtils.show(TingYiTingJiLuActivity.this, "没有更多数据了");
                            }
                            if (list != null && tingYiTingListBean.getData().getPerlisten() != null) {
                                list.addAll(tingYiTingListBean.getData().getPerlisten());
                            }
                            myAdapter.notifyDataSetChanged();
                            isLoading = false;
                        } else {
                            // A first load or refresh replaces list with the page's records, which
                            // may be null; the check below then treats null like an empty list.
                            list = tingYiTingListBean.getData() == null ? new ArrayList<TingYiTingListBean.DataEntity.PerlistenEntity>() : tingYiTingListBean.getData().getPerlisten();
                            lvJiLu.addFooterView(mListViewFooter);
                            lvJiLu.setAdapter(myAdapter);
                            lvJiLu.removeFooterView(mListViewFooter);
                            myAdapter.notifyDataSetChanged();
                        }
                        // A null or empty list hides the list and shows ivZanwu; any records bring
                        // the list back.
                        if (list == null || list.size() == 0) {
                            swipe_layout.setVisibility(View.GONE);
                            ivZanwu.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.setVisibility(View.VISIBLE);
                            ivZanwu.setVisibility(View.GONE);
                        }
                    } else {
                        isLoading = false;
                        ToastUtils.show(TingYiTingJiLuActivity.this, tingYiTingListBean.getMessage());
                    }
                } else {
                    isLoading = false;
                    ToastUtils.show(TingYiTingJiLuActivity.this, "服务器错误");
                }
            }
        });
    }


    /**
     * Only fanhui is registered with this listener, in initView, and tapping it closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }

    /**
     * Renders each record of list; getCount is list.size(), so list must be non-null whenever the
     * ListView asks for rows.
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

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            listenNum = 0;
            final ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is passed in, and its
            // ViewHolder is stored as the tag so later calls reuse the looked-up views.
            if (convertView == null) {
                convertView = LayoutInflater.from(TingYiTingJiLuActivity.this).inflate(R.layout.item_ting_yi_ting, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TingYiTingListBean.DataEntity.PerlistenEntity dataEntity = list.get(position);
            // isPay and isFree are activity fields overwritten for every row drawn; this same call
            // reads them further down to pick the status text.
            isPay = dataEntity.getIsPay();
            isFree = dataEntity.getIsfree();

            holder.listen_title.setText(dataEntity.getListentitle());
            final String summary = dataEntity.getVideosummary();
            List<TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity> pics = dataEntity.getPics();
            // A fresh grid adapter is set on each bind, because a recycled row may have shown
            // another record's pictures.
            holder.gvPics.setAdapter(new GridViewAdapter(pics));
            holder.gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The image viewer gets every picture URL of this record and opens at the
                    // tapped index i.
                    ArrayList<String> pics = new ArrayList<String>();
                    for (int j = 0; j < dataEntity.getPics().size(); j++) {
                        pics.add(dataEntity.getPics().get(j).getListenpic());
                    }
                    ImageBroseActivity.start(TingYiTingJiLuActivity.this, pics, i);
                }
            });
            //显示视频
            if (!(TextUtils.isEmpty(dataEntity.getLookvideo()))) {//视频不为空
                // showtype is a shared field set per row and read below by the listen count and
                // status texts: 看 for records with a video, 听 for the rest.
                showtype = "看";
                final String coverpic = dataEntity.getCoverpic();
                Log.i("test111", "coverpic:" + coverpic);
                // A cover that fails to load falls back to the zanwuwangluo image.
                Glide.with(TingYiTingJiLuActivity.this).load(coverpic).error(R.mipmap.zanwuwangluo).into(holder.iv_video);
                holder.text_summary.setText("" + summary);
                holder.fl_video.setVisibility(View.VISIBLE);
                holder.iv_video.setVisibility(View.VISIBLE);
                holder.gvPics.setVisibility(View.GONE);
                holder.ll_yuyin.setVisibility(View.GONE);
                holder.ll_summary.setVisibility(View.VISIBLE);
                holder.iv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TingYiTingJiLuActivity.this, VideoPlayActivity.class);
                        intent.putExtra("path", dataEntity.getLookvideo());
                        startActivity(intent);
                    }
                });
            } else {//不显示视频
                showtype = "听";
                // Each visibility is set in both branches, so a recycled row never keeps the
                // layout of the other record type.
                holder.fl_video.setVisibility(View.GONE);
                holder.gvPics.setVisibility(View.VISIBLE);
                holder.ll_yuyin.setVisibility(View.VISIBLE);
                holder.ll_summary.setVisibility(View.GONE);
            }

            long currentTimeMillis = System.currentTimeMillis();
            long updateTime = dataEntity.getCreatetime();
            // Age in milliseconds since createtime. Example: 90 minutes gives timeminutes 90,
            // timehour 1 and timedays 0, so the last branch shows 1小时前; 30 hours gives timedays 1
            // and 1天前; under one minute gives 刚刚发表.
            long time = currentTimeMillis - updateTime;
            long timeminutes = (time / 1000) / 60;
            long timehour = ((time / 1000) / 60) / 60;
            long timedays = timehour / 24;
            long timeyear = timedays / 365;
            if (timeyear >= 1) {
                holder.tvTime.setText(timeyear + "年前");
            } else if (timedays > 0) {
                holder.tvTime.setText(timedays + "天前");
            } else if (timeminutes < 60) {
                if (timeminutes == 0) {
                    holder.tvTime.setText("刚刚发表");
                } else {
                    holder.tvTime.setText(timeminutes + "分钟前");
                }
            } else {
                // Reached only for ages from 60 minutes up to under 24 hours, so timehour here is
                // 1 to 23.
                timehour = timeminutes / 60;
                holder.tvTime.setText(timehour + "小时前");
            }

            //听类型
            listenNum = dataEntity.getListennum();
            // The count text pairs the record's listennum with showtype from above. A video record
            // therefore reads with 看 and an audio record with 听.
            holder.tingguo_num.setText(listenNum + "人" + showtype + "过");
            //显示语音
            if (tpid != position) {
                holder.tv_yuyin_time.setVisibility(View.GONE);
                holder.text_status.setVisibility(View.VISIBLE);
                holder.time_sign.setVisibility(View.GONE);
                if(Math.abs(tpid-position)>=3){
                    holder.iv_yuyin.setImageResource(R.mipmap.icon_xiangqiang_yuyin3);
                    stopTimer();
                    i = 0;
                }
            } else if (tpid == position) {
                holder.tv_yuyin_time.setVisibility(View.VISIBLE);
                holder.text_status.setVisibility(View.GONE);
                holder.time_sign.setVisibility(View.VISIBLE);
                // For the row in tpid, the animation is restarted against this holder's icon,
                // since after recycling a different view may be showing that position.
                playAudioAnimation(holder.iv_yuyin);
            }
            final ViewHolder holder1 = holder;
            holder.ll_yuyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("cofe", "position:" + position);
                    // Tapping a different row loads and plays its clip; tapping the row in tpid
                    // toggles that clip.
                    if (tpid != position) {
                        tpid = position;
                        holder1.tv_yuyin_time.setVisibility(View.VISIBLE);
                        holder1.text_status.setVisibility(View.GONE);
                        holder1.time_sign.setVisibility(View.VISIBLE);
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            // Pausing and seeking to 0 rewinds the shared player, and i is reset
                            // so the tick count starts over.
                            mediaPlayer.seekTo(0);
                            i = 0;
                        }
                        try {
                            // reset puts the player back to its idle state so setDataSource is
                            // accepted even while it still holds the previous row's clip.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(dataEntity.getResultaffix());
                            // prepare is synchronous, so getDuration below already returns the
                            // clip length in milliseconds.
                            mediaPlayer.prepare();
                            // Example: 125000 ms gives 125 s, which splits into 2 minutes and 5
                            // seconds and shows as 2:05. A seconds value of 0 is raised to 1, so
                            // 120000 ms shows 2:01.
                            int yuyin_time = mediaPlayer.getDuration() / 1000;
                            int yuyin_minute = yuyin_time / 60;
                            int yuyin_second = yuyin_time - (yuyin_minute * 60);
                            if (yuyin_second == 0) {
                                yuyin_second = 1;
                            }
                            if (yuyin_second < 10) {
                                holder1.tv_yuyin_time.setText(yuyin_minute + ":" + "0" + yuyin_second);
                            } else {
                                holder1.tv_yuyin_time.setText(yuyin_minute + ":" + yuyin_second);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a load failure tpid goes back to -1, so the next tap on any row,
                            // this one included, tries to load again.
                            tpid = -1;
                            return;
                        }
                        // start runs only after prepare has succeeded.
                        mediaPlayer.start();
                        playAudioAnimation(holder1.iv_yuyin);
                    } else {
                        // Same row: a playing clip is paused and rewound, and a paused one starts
                        // again with the animation.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(0);
                            i = 0;
                        } else {
                            mediaPlayer.start();
                            playAudioAnimation(holder1.iv_yuyin);
                        }
                    }
                }
            });
            // The free flag is checked before the paid flag; when neither is 1, this code does not
            // set either status label.
            if (isFree == 1) {
                holder.text_status.setText("专业点评免费" + showtype);
                holder.text_status1.setText("专业点评免费" + showtype);
            } else if (isPay == 1) {
                holder.text_status.setText("专业点评已开通");
                holder.text_status1.setText("专业点评已开通");
            }
            // 显示窑口/时期信息
            final String kilnid = dataEntity.getKilnid();
            final String kilnname = dataEntity.getKilnname();
            final int resultparam = dataEntity.getResultparam();
            // Without both a kiln id and a kiln name, the share icon and the category block are
            // hidden.
            if (MyUtil.isStringNull(kilnname) || MyUtil.isStringNull(kilnid)) {
                holder.ivComment.setVisibility(View.GONE);
                holder.csParams.setVisibility(View.GONE);
            } else {
                holder.tvTimeTag.setText(getTimeNameByType(dataEntity.getTypeid()));
                // Type 4 shows only the tag and hides the content text.
                if (dataEntity.getTypeid() == 4) {
                    holder.tvTimeContent.setVisibility(View.GONE);
                } else {
                    holder.tvTimeContent.setVisibility(View.VISIBLE);
                    holder.tvTimeContent.setText(dataEntity.getKilnname());
                }
                holder.csParams.setVisibility(View.VISIBLE);
                // resultparam picks the verdict icon: 1 and 2 each have their own image, and any
                // other value falls back to youyiyan.
                if (resultparam == 1) {
                    holder.ivTalk.setImageResource(R.mipmap.kaimen);
                } else if (resultparam == 2) {
                    holder.ivTalk.setImageResource(R.mipmap.xinfang);
                } else {
                    holder.ivTalk.setImageResource(R.mipmap.youyiyan);
                }
                holder.ivComment.setVisibility(View.VISIBLE);
                // 分享
                holder.ivComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the share dialog with a link built by getShareUrl from this
                        // record's listenid.
                        new ShareDialogUtils(TingYiTingJiLuActivity.this, new ShareAction(TingYiTingJiLuActivity.this), getShareUrl(dataEntity.getListenid()), "掌一眼", "听专业点评，看专业讲解，涨姿势！老窑瓷、明清瓷、古玉、杂项应有尽有！");
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the views of one inflated row; the constructor binds them with ButterKnife against
     * that row view.
     */
    static class ViewHolder {
        @Bind(R.id.gv_pics)
        NoScrollGridView gvPics;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_youyiyan)
        TextView tvYouyiyan;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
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
        @Bind(R.id.tingguo_num)
        TextView tingguo_num;
        @Bind(R.id.ll_yuyin)
        LinearLayout ll_yuyin;
        @Bind(R.id.iv_yuyin)
        ImageView iv_yuyin;
        @Bind(R.id.tv_yuyin_time)
        TextView tv_yuyin_time;
        @Bind(R.id.text_status)
        TextView text_status;
        @Bind(R.id.time_sign)
        TextView time_sign;
        @Bind(R.id.text_status1)
        TextView text_status1;
        @Bind(R.id.listen_title)
        TextView listen_title;
        @Bind(R.id.ll_summary)
        LinearLayout ll_summary;
        @Bind(R.id.text_summary)
        TextView text_summary;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 图片网格适配器
     */
    public class GridViewAdapter extends BaseAdapter {
        /**
         * Picture entities of one record; getCount reads its size, so the list passed in must be
         * non-null.
         */
        private List<TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity> pics; // 大家看图片url

        public GridViewAdapter(List<TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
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
            GvViewHolder holder;
            if (convertView == null) {
                // Grid cells are recycled like list rows, with the GvViewHolder kept as the view
                // tag.
                convertView = LayoutInflater.from(TingYiTingJiLuActivity.this).inflate(R.layout.item_gv_dajiakan, viewGroup, false);
                holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            TingYiTingListBean.DataEntity.PerlistenEntity.PicsEntity picsEntity = pics.get(position);
            final GvViewHolder finalHolder = holder;
            // Glide decodes the picture as a Bitmap. The target passes it through
            // GetSqurePic.centerSquareScaleBitmap with 180, then puts it into this cell's captured
            // image view.
            Glide.with(TingYiTingJiLuActivity.this).load(picsEntity.getListenpic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    resource = GetSqurePic.centerSquareScaleBitmap(resource, 180);
                    finalHolder.ivDetail.setImageBitmap(resource);
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for one grid cell, bound with ButterKnife against the cell view.
     */
    static class GvViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps typeid to the tag label: 1 to 4 each have their own label, and any other value gets the
     * same label as 2.
     */
    private String getTimeNameByType(int type) {
        String result;
        switch (type) {
            case 1: // 窑口
                result = "窑口";
                break;
            case 2: // 时期
                result = "时期";
                break;
            case 3: // 朝代
                result = "朝代";
                break;
            case 4: // 杂项
                result = "杂项";
                break;
            default:
                result = "时期";
                break;
        }
        return result;
    }


    /**
     * 分享的url
     */
    private String getShareUrl(int listenID) {
        // Builds the query from a HashMap, so the order of type and listenid follows HashMap
        // iteration and every pair ends with &. Example: listenID 42 yields the pairs type=1& and
        // listenid=42& after the ?.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("listenid", listenID + "");
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        return "http://app.service.example/zhangyiyan/shareurl/listenshare.json" + "?" + pkey;
    }

    /**
     * 声音动画
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void playAudioAnimation(ImageView imageView) {
        // Any running timer is cancelled first, so only one animation ticks at a time.
        stopTimer();
        mTimer = new Timer();
        // Message 3 makes the previous handler put its row's icon back to the resting frame before
        // that handler is replaced.
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        audioAnimationHandler = new AudioAnimationHandler(imageView);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so icon changes go as messages to the handler, which
                // was created here on the UI thread and applies them there.
                i++;
                float f = (i * 300) / 1000;
                if (mediaPlayer.isPlaying()) {
                    // Example: from index 1 the frames go 2, 0, 1, 2 and onward while the player
                    // plays; once it stops, message 3 resets the icon and the task stops its own
                    // timer.
                    index = (index + 1) % 3;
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
        // The first tick runs immediately, then one follows every 300 ms.
        mTimer.schedule(mTimerTask, 0, 300);
    }

    /**
     * Applies frame messages to one row's icon: what 0, 1 and 2 select the three speaker frames,
     * and 3 or any other value shows the last frame.
     */
    class AudioAnimationHandler extends Handler {

        ImageView imageView = null;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin2);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin3);
                    break;
                default:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin3);
                    break;
            }
        }
    }

    private void stopTimer() {
        // The Timer and its task are both cancelled and dropped, so calling this again or with
        // nothing running does nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player when the screen closes; valid also when nothing was played.
        super.onDestroy();
        mediaPlayer.release();
    }
}
