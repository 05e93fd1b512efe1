/*
 * Shows one record fetched by an id taken from the launching intent: a grid of pictures, an
 * optional video cover, and three choice rows. onCreate binds the views, reads the ids (two
 * extra-key schemes, chosen by whether "fromWhere" is set) and posts a detail request. That
 * request's callback fills the grid, the video cover and the fields typeid, overtime and status1.
 * onClick then reads those fields to gate the three rows: two rows open AddInfoActivity, and the
 * third confirms through ZhangYanDialog before posting a result itself. Expired or ended records
 * go through setHaveRead, whose callback finishes the activity.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollGridView;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.SubmitZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanDetailBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ZhangYanDialog;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetSqurePic;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhangYanActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.gv_pics_)
    NoScrollGridView gvPics;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.iv_zhen)
    ImageView ivZhen;
    @Bind(R.id.ll_zhen)
    LinearLayout llZhen;
    @Bind(R.id.iv_fang)
    ImageView ivFang;
    @Bind(R.id.ll_fang)
    LinearLayout llFang;
    @Bind(R.id.iv_kan_bu_liao)
    ImageView ivKanBuLiao;
    @Bind(R.id.ll_kan_bu_liao)
    LinearLayout llKanBuLiao;
    @Bind(R.id.activity_zhang_yan)
    RelativeLayout activityZhangYan;
    @Bind(R.id.tv_zhuyi)
    TextView tvZhuyi;
    /**
     * Record id, sent as "evaluationid" by both the detail and submit requests and forwarded to
     * AddInfoActivity.
     */
    private String zhangyanID;
    /**
     * Message id sent as "msgid" by setHaveRead; when "fromWhere" is empty it is read from the
     * "orderstatus" extra instead.
     */
    private String messageID;
    private String fromWhere;
    private String videoaffix;
    private ProgressDialog progressDialog;
    /**
     * Set from the intent only in the "fromWhere" branch, then replaced by the detail response's
     * value converted to text.
     */
    private String typeid;
    /**
     * Compared directly with System.currentTimeMillis(), so it holds epoch milliseconds; it stays
     * 0 until the detail response arrives.
     */
    private long overtime;
    /**
     * Record status from the detail response; the row handlers accept only 0 and treat any other
     * value as ended.
     */
    private int status1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_yan);
        // Binding must come before initView, because the @Bind fields are null until then.
        ButterKnife.bind(this);
        Log.i("test111", "打开了掌眼界面");
        initView();
        // Runs after initView so the listeners exist before the request's callback can fill the
        // fields they read.
        initData();
    }

    private void initView() {
        headTitle.setText("掌眼");
        fanhui.setOnClickListener(this);
        llFang.setOnClickListener(this);
        llKanBuLiao.setOnClickListener(this);
        llZhen.setOnClickListener(this);
        ivVideo.setOnClickListener(this);

    }

    private void initData() {
        Intent intent = getIntent();
        fromWhere=intent.getStringExtra("fromWhere");
        // An empty or missing "fromWhere" selects the "orderstatus"/"orderid" keys; otherwise the
        // "zhangyanID"/"messageID"/"typeid" keys are used.
        if (TextUtils.isEmpty(fromWhere)){
            messageID=intent.getStringExtra("orderstatus");
            zhangyanID=intent.getStringExtra("orderid");
        } else {
            zhangyanID = intent.getStringExtra("zhangyanID");
            messageID=intent.getStringExtra("messageID");
            typeid=intent.getStringExtra("typeid");
        }
        Log.i("test111", "zhangyanID:" + zhangyanID);
        Log.i("test111", "messageID:" + messageID);
        getZhangYanDetail();
    }

    private void getZhangYanDetail() {
        HashMap<String, String> params = new HashMap<>();
        //封装请求的数据
        params.put("evaluationid",zhangyanID);
        // Kept in a field so the callback below can dismiss it; setCancelable(false) keeps it up
        // until the response returns.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/evaluation/detail.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111","获取掌眼详情的Json:"+json);
                // A null body means no usable response, so only the generic error toast is shown
                // and the view stays empty.
                if (json!=null){
                    Gson gson=new Gson();
                    ZhangYanDetailBean zhanYanDetailBean = gson.fromJson(json, ZhangYanDetailBean.class);
                    // Only status 1 fills the screen; any other status shows the server's message.
                    if (zhanYanDetailBean.getStatus()==1){
                        ZhangYanDetailBean.DataEntity dataEntity=zhanYanDetailBean.getData();
                        //取出数据中的typeID
                        typeid=dataEntity.getTypeid()+"";
                        //取出超时时间
                        overtime=dataEntity.getOvertime();
                        status1=dataEntity.getStatus();
                        //设置图片picsGV
                        final List<ZhangYanDetailBean.DataEntity.PiclistEntity> piclist = dataEntity.getPiclist();
                        Log.i("test111","piclist.size:"+piclist.size());
                        gvPics.setAdapter(new GridViewAdapter(piclist));
                        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ArrayList<String> pics = new ArrayList<String>();
                                for (int x = 0; x < piclist.size(); x++) {
                                    pics.add(piclist.get(x).getEvaluationpic());
                                }
                                ImageBroseActivity.start(ZhangYanActivity.this, pics, position);

                            }
                        });
                        videoaffix = dataEntity.getVideoaffix();

                        // Only null hides the video; an empty string still counts as present and
                        // loads a cover.
                        if (videoaffix!=null){
                            Log.i("test111","videoaffix != null");
                            Glide.with(ZhangYanActivity.this).load(dataEntity.getCoverpic()).asBitmap().error(R.mipmap.zanting).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The cover is cropped to a centred square with side 210
                                    // before display, matching the grid thumbnails.
                                    Bitmap bitmap = GetSqurePic.centerSquareScaleBitmap(resource, 210);
                                    ivVideo.setImageBitmap(bitmap);

                                }
                            });

                        } else {
                            //如果没有视频
                            ivVideo.setVisibility(View.GONE);
                        }

                    } else {
                        String message=zhanYanDetailBean.getMessage();
                        ToastUtils.show(ZhangYanActivity.this,message);
                    }
                } else {
                    ToastUtils.show(ZhangYanActivity.this,"服务器错误");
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
            case R.id.ll_zhen:
                Log.i("test111","ll_zhen");
                // Expiry is checked before status, so an expired record reports expiry even if it
                // has also ended; both branches mark the message read, which then closes the
                // screen.
                if (System.currentTimeMillis() > overtime) {
                    //超时了
                    ToastUtils.show(ZhangYanActivity.this,"该掌眼已过期");
                    setHaveRead();
                    // Leaving the switch here skips the tab change and the navigation below.
                    break;
                } else if (status1!=0){
                    //说明该订单已经结束了
                    ToastUtils.show(ZhangYanActivity.this,"该掌眼已结束");
                    setHaveRead();

                    break;
                }
                //切换底部Tab
                changeTab(0);
                Intent intentZhen = new Intent(this, AddInfoActivity.class);
                // This row sends resulttype "1", the next sends "0", and the third row posts "2"
                // itself through sendDataToServer.
                intentZhen.putExtra("resulttype", "1");
                intentZhen.putExtra("evaluationid",zhangyanID);
                intentZhen.putExtra("messageID",messageID);
                intentZhen.putExtra("typeid",typeid);
                startActivity(intentZhen);
                break;
            case R.id.ll_fang:
                Log.i("test111","ll_fang");

                //超时了
                if (System.currentTimeMillis() > overtime) {
                    ToastUtils.show(ZhangYanActivity.this,"该掌眼已过期");
                    setHaveRead();

                    break;
                } else if (status1!=0){
                    //说明该订单已经结束了
                    ToastUtils.show(ZhangYanActivity.this,"该掌眼已结束");
                    setHaveRead();
                    break;
                }
                changeTab(1);
                Intent intentFang = new Intent(this, AddInfoActivity.class);
                intentFang.putExtra("resulttype", "0");
                intentFang.putExtra("evaluationid",zhangyanID);
                intentFang.putExtra("messageID",messageID);
                intentFang.putExtra("typeid",typeid);
                startActivity(intentFang);
                break;
            case R.id.iv_video:
                // Reached only when a video exists, since ivVideo is set to GONE otherwise and
                // gone views get no clicks.
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("path", videoaffix);
                startActivity(intent);
                break;
            case R.id.ll_kan_bu_liao:
                Log.i("test111","ll_kan_bu_liao");
                //超时了
                if (System.currentTimeMillis() > overtime) {
                    ToastUtils.show(ZhangYanActivity.this,"该掌眼已过期");
                    setHaveRead();
                    break;
                } else if (status1!=0){
                    //说明该订单已经结束了
                    ToastUtils.show(ZhangYanActivity.this,"该掌眼已结束");
                    setHaveRead();
                    break;
                }
                changeTab(2);
                // The dismiss listener reads the dialog's isSureClicked flag after it closes, so
                // the dialog must set that flag before dismissing.
                final ZhangYanDialog dialog=new ZhangYanDialog(this);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        //dialog消失之后，判断是否点击了确定
                        if (dialog.isSureClicked==1){
                            sendDataToServer();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Posts resulttype "2" for the current record with the user's token; the callback either marks
     * the message read or closes the screen.
     */
    private void sendDataToServer() {
        Log.i("test111","sendDataToServer：");
        HashMap<String, String> params = new HashMap<String, String>();
        //封装请求的数据
        params.put("token",MyApp.getInstance().getUserTicket());
        params.put("evaluationid",zhangyanID);
        params.put("resulttype","2");
        ProgressDialog dialog = new ProgressDialog(this);
        dialog=new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setMsg("正在提交");
        Log.i("test111","evaluationid："+zhangyanID);
        // Copied to a final local because dialog is reassigned above, and the anonymous callback
        // can capture only an effectively final variable.
        final ProgressDialog finalDialog = dialog;
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/evaluation/auth/zhangyan.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                finalDialog.dismiss();
                String json = data.getJson();
                Log.i("test111","提交信息的Json:"+json);
                if (json!=null) {
                    Gson gson=new Gson();
                    SubmitZhangYanBean submitBean = gson.fromJson(json, SubmitZhangYanBean.class);
                    int status = submitBean.getStatus();
                    // -103 is handled as success and goes through setHaveRead, which finishes the
                    // activity; -111 finishes at once without marking the message read; any other
                    // status only shows a toast and keeps the screen open.
                    if (status==-103) {
                        ToastUtils.show(ZhangYanActivity.this,"提交成功");
                        setHaveRead();
                    } else if(status==-111) {
                        ToastUtils.show(ZhangYanActivity.this,"该掌眼已结束");
                        finish();
                    }else {
                        ToastUtils.show(ZhangYanActivity.this,"提交失败");
                    }
                } else {
                    ToastUtils.show(ZhangYanActivity.this,"提交失败");
                }
            }
        });


    }

    /**
     * Posts the message id with the token and, in the callback, finishes the activity whatever the
     * outcome, so every caller ends the screen once the response returns.
     */
    private void setHaveRead(){
        String token = myApp.getUserTicket();
        HashMap<String, String> params=new HashMap<String, String>();
        params.put("token", token);
        params.put("msgid",messageID);
        Log.i("test111", "msgid:" + messageID);
        ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMsg("正在标记为已读");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Same final copy as in sendDataToServer, so the callback can dismiss this dialog.
        final ProgressDialog finalProgressDialog = progressDialog;
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/sysMsg/auth/msgRead.json",params,this,
                false,new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                finalProgressDialog.dismiss();
                String json=data.getJson();
                Log.i("test111","标记为已读Json:"+json);
                if (json!=null) {
                    Gson gson=new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    // A non-1 status shows the server's message; the activity still finishes
                    // below.
                    if (shanChangBean.getStatus()!=1) {
                        ToastUtils.show(ZhangYanActivity.this,shanChangBean.getMessage());
                    } else{
                        Log.i("test111","标记为已读成功");
                    }
                } else {
                    ToastUtils.show(ZhangYanActivity.this,"标记已读失败");
                }

                // Finishing here rather than in the callers keeps the screen open, behind the
                // non-cancelable dialog, until the request completes.
                finish();
            }
        });

    }

    /**
     * Marks row i (0, 1 or 2, in the order zhen, fang, kan_bu_liao) as selected and the other two
     * as unselected; any other value leaves the icons unchanged.
     */
    private void changeTab(int i) {
        switch (i) {
            case 0:
                ivZhen.setImageResource(R.mipmap.selected);
                ivFang.setImageResource(R.mipmap.weixuanzhong);
                ivKanBuLiao.setImageResource(R.mipmap.weixuanzhong);
                break;
            case 1:
                ivZhen.setImageResource(R.mipmap.weixuanzhong);
                ivFang.setImageResource(R.mipmap.selected);
                ivKanBuLiao.setImageResource(R.mipmap.weixuanzhong);

                break;
            case 2:
                ivZhen.setImageResource(R.mipmap.weixuanzhong);
                ivFang.setImageResource(R.mipmap.weixuanzhong);
                ivKanBuLiao.setImageResource(R.mipmap.selected);
                break;
            default:
                break;
        }
    }



    /**
     * Feeds the picture grid from the detail response's list; the grid's click handler uses only
     * the position, so the getItem and getItemId stubs are not relied on here.
     */
    public class GridViewAdapter extends BaseAdapter{

        private List<ZhangYanDetailBean.DataEntity.PiclistEntity> piclist;

        public GridViewAdapter(List<ZhangYanDetailBean.DataEntity.PiclistEntity> piclist) {
            this.piclist = piclist;
        }

        @Override
        public int getCount() {
            // One cell per picture entry; an empty list gives an empty grid.
            return piclist.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the recycled row and its ViewHolder from the tag, inflating and tagging a new
            // one only when none is offered.
            if (convertView==null) {
                convertView=LayoutInflater.from(ZhangYanActivity.this).inflate(R.layout.item_zhangyan_1,parent,false);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder= (ViewHolder) convertView.getTag();
            }
            final ZhangYanDetailBean.DataEntity.PiclistEntity piclistEntity = piclist.get(position);
            final ViewHolder finalHolder = holder;
            // The URL is trimmed before loading; the SimpleTarget receives the decoded bitmap so
            // it can be cropped before display, and on failure Glide shows the error drawable
            // instead.
            Glide.with(getApplicationContext()).load(piclistEntity.getEvaluationpic().trim()).asBitmap().error(R.mipmap.zanting).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    finalHolder.pic.setImageBitmap(resource);
                    // The raw bitmap set just above is replaced by a centred 210-pixel square.
                    Bitmap bitmap = GetSqurePic.centerSquareScaleBitmap(resource, 210);
                    finalHolder.pic.setImageBitmap(bitmap);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the row's picture view, looked up once by ButterKnife when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.pic)
        ImageView pic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
