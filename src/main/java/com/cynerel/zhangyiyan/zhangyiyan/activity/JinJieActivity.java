/*
 * An exam screen that loads one category's questions from a server and shows them one at a time.
 * The user picks one of three answers and submits it, and the next question appears only after the
 * server accepts the answer. onCreate binds the views, initView reads the category, and
 * getDataFromServer fills shiTiList and the score before calling setData to render the question at
 * index. The click handler stores the choice in myDaAn, and "next" calls sendResultToServer, which
 * adjusts the shown score and, on success, resets the choice, increments index and calls setData
 * again.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import android.widget.ScrollView;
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
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShiTiBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.utils.GetSqurePic;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JinJieActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.tuikuan)
    LinearLayout tuikuan;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.ib_more)
    ImageButton ibMore;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.tv_fenshu)
    TextView tvFenshu;
    @Bind(R.id.gv_pic)
    NoScrollGridView gvPic;
    @Bind(R.id.iv_zhen)
    ImageView ivZhen;
    @Bind(R.id.ll_zhen)
    LinearLayout llZhen;
    @Bind(R.id.iv_fang)
    ImageView ivFang;
    @Bind(R.id.ll_fang)
    LinearLayout llFang;
    @Bind(R.id.iv_fang_qi)
    ImageView ivFangQi;
    @Bind(R.id.ll_fang_qi)
    LinearLayout llFangQi;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.vv_shipin)
    ImageView vv_shipin;
    @Bind(R.id.iv_zanwu)
    ImageView iv_zanwu;
    @Bind(R.id.sl_shiti)
    ScrollView sl_shiti;
    @Bind(R.id.tv_jifen_miaoshu)
    TextView tv_jifen_miaoshu;
    /**
     * Correct result type of the current question, copied from getResulttype in setData and
     * compared with myDaAn when submitting.
     */
    private int daAn = -1;
    /**
     * Position in shiTiList of the question on screen. It only grows after the server accepts an
     * answer, so a failed submit keeps the user on the same question.
     */
    private int index=0;
    /**
     * Null until the question list has loaded.
     */
    private List<ShiTiBean.DataEntity.QuestionsEntity> shiTiList;
    /**
     * The user's choice: -2 means nothing picked, 1 is ll_zhen, 0 is ll_fang and 2 is ll_fang_qi.
     * It goes back to -2 after each accepted submission.
     */
    private int myDaAn=-2;
    /**
     * Score from the server, then changed locally: +1 for a match, -0.5 for a mismatch, unchanged
     * for choice 2. For example, 3.0 followed by a wrong answer shows "2.5分".
     */
    private double jifen;
    private void initView(){
        // A missing extra gives 1. The three checks are separate ifs, but each matches a different
        // value, so at most one of them runs. Any other value keeps the layout's texts but is
        // still sent to the server.
        type = getIntent().getIntExtra("type", 1);
        if (type==1){
            headTitle.setText("老窑瓷考场");
            tv_jifen_miaoshu.setText("老窑瓷积分：");
        }if (type==3){
            headTitle.setText("明清瓷考场");
            tv_jifen_miaoshu.setText("明清瓷积分：");
        }if (type==2){
            headTitle.setText("古玉考场");
            tv_jifen_miaoshu.setText("古玉积分：");
        }
        llFang.setOnClickListener(this);
        llZhen.setOnClickListener(this);
        llFangQi.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        // Called last because the request reads the type set above.
        getDataFromServer();
    }

    /**
     * 获取数据
     */
    private void getDataFromServer() {
        // The request carries the app's user ticket as token and the category as type.
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", ""+type);
        params.put("token", token);
        final ProgressDialog progressDialog = new ProgressDialog(JinJieActivity.this);
        progressDialog.setMsg("正在加载");
        // Not cancelable, so the screen is blocked until the callback dismisses the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.exam-service.example/zhangyiyan/zyrecord/auth/questionlist.json", params, JinJieActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Dismissed first so the dialog closes on every response path.
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "试题json:" + json);
                if (json!=null){
                    Gson gson=new Gson();
                    ShiTiBean shitiBean = gson.fromJson(json, ShiTiBean.class);
                    // Only status 1 counts as success. A null body or any other status shows the
                    // empty image and hides the question area and the bottom buttons.
                    if (shitiBean.getStatus()==1){
                        ShiTiBean.DataEntity data1 = shitiBean.getData();
                        shiTiList = data1.getQuestions();
                         jifen = data1.getJifen();
                        // The score is shown even when the question list turns out empty.
                        tvFenshu.setText(jifen+"分");
                        if (shiTiList==null||shiTiList.size()==0){
                            iv_zanwu.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.GONE);
                            sl_shiti.setVisibility(View.GONE);
                        }else {
                            iv_zanwu.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            sl_shiti.setVisibility(View.VISIBLE);
                            setData();
                        }
                    }else {
                        iv_zanwu.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.GONE);
                        sl_shiti.setVisibility(View.GONE);
                    }

                }else {
                    iv_zanwu.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    sl_shiti.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Video path of the current question; null means there is no video.
     */
    private String shiPin;
    /**
     * Id of the current question, sent with the answer.
     */
    private long evaluationid;
    /**
     * When index has passed the end of the list, this only shows a toast and leaves the last
     * question on screen.
     */
    private void setData() {
        if (index<shiTiList.size()){
            ShiTiBean.DataEntity.QuestionsEntity questionsEntity = shiTiList.get(index);
            daAn = questionsEntity.getResulttype();
            shiPin = questionsEntity.getVideoaffix();
            evaluationid = questionsEntity.getEvaluationid();
            final List<ShiTiBean.DataEntity.QuestionsEntity.PiclistEntity> piclist = questionsEntity.getPiclist();
            // A new adapter for each question replaces the previous question's pictures.
            gvPic.setAdapter(new GridViewAdapter(piclist));
            //设置点击图片放大事件
            gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The full URL list is rebuilt on each tap so the image browser can page
                    // through all pictures, opening at the tapped one.
                    ArrayList<String> pics = new ArrayList<String>();
                    for (int j = 0; j < piclist.size(); j++) {
                        pics.add(piclist.get(j).getEvaluationpic());
                    }
                    ImageBroseActivity.start(JinJieActivity.this, pics, position);
                }
            });
            // The video cover and its click target appear only when the question has a video path.
            if (shiPin==null){
                vv_shipin.setVisibility(View.GONE);
            }else{
                vv_shipin. setVisibility(View.VISIBLE);
                Log.i("test111","url:"+questionsEntity.getCoverpic());
                Glide.with(JinJieActivity.this).load(questionsEntity.getCoverpic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap bitmap = GetSqurePic.centerSquareScaleBitmap(resource, 220);
                        vv_shipin.setImageBitmap (bitmap);
                    }
                });
                // Reads the shiPin field when clicked, not a value captured here.
                vv_shipin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(JinJieActivity.this,VideoPlayActivity.class);
                        intent.putExtra("path",shiPin);
                        startActivity(intent);
                    }
                });
            }
        }else {
            ToastUtils.show(JinJieActivity.this,"没有更多试题了");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                this.finish();
                break;
            case R.id.ll_zhen:
                // Answer codes and tab indices differ: ll_zhen stores answer 1 but highlights tab
                // 0, and ll_fang stores answer 0 but highlights tab 1.
                myDaAn = 1;
                changeTab(0);
                break;
            case R.id.ll_fang:
                myDaAn = 0;
                changeTab(1);
                break;
            case R.id.ll_fang_qi:
                myDaAn = 2;
                changeTab(2);
                break;
            case R.id.tv_next:
                // The end of the list is checked before the selection, so after the last question
                // "next" reports completion instead of asking for a choice.
                if (index>=shiTiList.size()) {
                    ToastUtils.show(JinJieActivity.this, "已经完成所有题目");
                }else {
                    if (myDaAn == -2) {
                        ToastUtils.show(JinJieActivity.this, "还没有选择答案");
                    } else{
                        sendResultToServer();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Picks recordtype 2 for choice 2, 1 when myDaAn equals daAn, and 0 otherwise. The score
     * changes before the request is sent. For example, with daAn 1, tapping ll_zhen sets myDaAn 1,
     * which gives recordtype "1" and jifen + 1.
     */
    private void sendResultToServer() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("type",""+type);
        params.put("token", token);
        params.put("evaluationid", ""+evaluationid);
        if (myDaAn==2){
            params.put("recordtype","2");
        }else {
            if (myDaAn==daAn){
                params.put("recordtype","1");
                jifen +=1;
                tvFenshu.setText(jifen+"分");
            }else {
                params.put("recordtype","0");
                jifen -=0.5;
                tvFenshu.setText(jifen+"分");
            }
        }
        // 日志中不输出token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.i("test", "params:" + logParams.toString());
       final ProgressDialog progressDialog = new ProgressDialog(JinJieActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.show ();
        RemoteDataHandler.asyncPost("https://app.exam-service.example/zhangyiyan/zyrecord/auth/answerquestion.json", params, JinJieActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                if (json!=null){
                    Gson gson=new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    // On success all three icons are cleared and the choice reset before
                    // advancing, so the next question starts with nothing selected.
                    if (shanChangBean.getStatus()==1){
                        ivFang.setImageResource(R.mipmap.weixuanzhong);
                        ivZhen.setImageResource(R.mipmap.weixuanzhong);
                        ivFangQi.setImageResource(R.mipmap.weixuanzhong);
                        myDaAn = -2;
                        index++;
                        setData();
                    }else {
                        ToastUtils.show(JinJieActivity.this,"服务器错误");
                    }
                }else {
                    ToastUtils.show(JinJieActivity.this,"服务器错误");
                }
            }
        });
    }

    /**
     * Tab 0, 1 or 2 highlights exactly one of the three options. Any other value changes nothing.
     */
    private void changeTab(int tab) {
        switch (tab) {
            case 0:
                ivZhen.setImageResource(R.mipmap.selected);
                ivFang.setImageResource(R.mipmap.weixuanzhong);
                ivFangQi.setImageResource(R.mipmap.weixuanzhong);
                break;
            case 1:
                ivZhen.setImageResource(R.mipmap.weixuanzhong);
                ivFang.setImageResource(R.mipmap.selected);
                ivFangQi.setImageResource(R.mipmap.weixuanzhong);
                break;
            case 2:
                ivZhen.setImageResource(R.mipmap.weixuanzhong);
                ivFang.setImageResource(R.mipmap.weixuanzhong);
                ivFangQi.setImageResource(R.mipmap.selected);
                break;
        }
    }

    /**
     * Set in initView and sent as the type parameter by both requests.
     */
    private int type=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_jie);
        // Must follow setContentView, because ButterKnife looks the views up in the inflated
        // layout, and must precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 试题图片gridview的适配器
     */
    public class GridViewAdapter extends BaseAdapter {

        private List<ShiTiBean.DataEntity.QuestionsEntity.PiclistEntity> piclist;

        public GridViewAdapter(List<ShiTiBean.DataEntity.QuestionsEntity.PiclistEntity> piclist) {
            this.piclist = piclist;
        }

        @Override
        public int getCount() {
            // A null picture list yields an empty grid instead of failing.
            return piclist == null ? 0 : piclist.size();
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Rows are inflated once and then reused, with the holder stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(JinJieActivity.this).inflate(R.layout.item_gv_dajiakan, parent, false);
                GvViewHolder holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            }
            final GvViewHolder holder = (GvViewHolder) convertView.getTag();
            final ShiTiBean.DataEntity.QuestionsEntity.PiclistEntity piclistEntity = piclist.get(position);
            // Each call starts an asynchronous bitmap load. The result is cropped with GetSqurePic
            // and placed in the holder's image view when it arrives.
            Glide.with(JinJieActivity.this).load(piclistEntity.getEvaluationpic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = GetSqurePic.centerSquareScaleBitmap(resource, 220);
                    holder.ivDetail.setImageBitmap(bitmap);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the row's picture view, bound by ButterKnife from the inflated item layout.
     */
    static class GvViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;

        GvViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
