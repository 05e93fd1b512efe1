/*
 * Edits the user's skill profile: three category tabs, each with its own free-text description,
 * plus a chosen province, age and subcategory. On create it loads three lists in a fixed chain
 * (provinces, then ages, then subcategories for parent 1), and only the last callback fills the
 * labels from the ids held in Word.userinfo. Picker dialogs write a chosen name into a label and
 * append it to the shared text box. That box's watcher copies its text into the string of
 * whichever tab typeId marks. On confirm, chosen names are mapped back to ids and sent with the
 * token, and on success the values are copied into Word.userinfo.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ProvinceBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.YearBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.SanjiLiandong;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick handles every clickable view registered in initView, dispatching on the view id.
 */
public class WoDeShanChangActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.btn_1)
    Button btn1;
    @Bind(R.id.btn_2)
    Button btn2;
    @Bind(R.id.btn_3)
    Button btn3;
    @Bind(R.id.tv_leibie)
    EditText tvLeibie;
    @Bind(R.id.tv_select_province)
    TextView tvSelectProvince;
    @Bind(R.id.ll_province)
    LinearLayout llProvince;
    @Bind(R.id.tv_select_leibie)
    TextView tvSelectLeibie;
    @Bind(R.id.ll_kind)
    LinearLayout llKind;
    @Bind(R.id.tv_select_year)
    TextView tvSelectYear;
    @Bind(R.id.ll_year)
    LinearLayout llYear;
    @Bind(R.id.btn_login2)
    Button btnLogin2;
    @Bind(R.id.activity_login_set)
    LinearLayout activityLoginSet;
    @Bind(R.id.tv_qingxuanze)
    TextView tvQingxuanze;
    @Bind(R.id.v_qingxuanze)
    View vQingxuanze;
    @Bind(R.id.ll_qingxuanze)
    LinearLayout llQingxuanze;
    @Bind(R.id.v_qingxuanze2)
    View vQingxuanze2;
    /**
     * Names only, in the same order as province. The picker shows this list, and the chosen name
     * is later matched back against province to find its areaid.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private List<ProvinceBean.DataEntity> province;
    private ArrayList<String> yearList = new ArrayList<>();
    private List<YearBean.DataEntity> year;
    /**
     * Filled only in the category callback, and only while typeId is 1.
     */
    private ArrayList<String> lYCKindList = new ArrayList<>();
    private List<KindBean.DataEntity> lieBie;
    private ArrayList<String> qTQKindList = new ArrayList<>();
    private ArrayList<String> gGYKindList = new ArrayList<>();
    /**
     * The active tab, 1 to 3. It also chooses which description string the text watcher updates
     * and which picker list ll_kind opens. It is sent as parentid when categories load.
     */
    private int typeId = 1;
    /**
     * One description per tab. They all share the single tvLeibie box, which shows the string of
     * the active tab.
     */
    private String laoYaoCi,gaoGuYu,qingTongQi;
    private ProgressDialog dialog;
    /**
     * Stored ids for province, age and subcategory. initView2 turns them into label text, and a
     * submit overwrites them with the ids of the chosen names.
     */
    private int province1;
    private int age;
    private int typeTwo;
    /**
     * Per-tab switches. Tab 1 starts enabled and the others disabled until initKaiGuan reads the
     * real values. A disabled tab's button only shows a toast.
     */
    private boolean isLaoYaoCi = true;
    private boolean isGaoGuYu = false;
    private boolean isQingTongQi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_set);
        ButterKnife.bind(this);
        initView();
        initKaiGuan();
        dialog = new ProgressDialog(WoDeShanChangActivity.this);
        dialog.setMsg("正在加载");
        dialog.setCancelable(false);
        // The dialog stays up until the category list loads, which is the last step of the
        // province → year → category chain. If an earlier step fails, that step dismisses it.
        dialog.show();
        geProvinceFromServer();
        // initView2 reads these values, so they must be set before the category callback reaches
        // it.
        province1 = Word.userinfo.getSkillprovince();
        age = Word.userinfo.getSkillage();
        typeTwo = Word.userinfo.getSkilltypetwo();
        laoYaoCi = Word.userinfo.getKilnskilldes();
        gaoGuYu = Word.userinfo.getJadeskilldes();
        qingTongQi = Word.userinfo.getBronzeskilldes();
        Log.i("test111","province1:" + province1);
        Log.i("test111","age:" + age);
        Log.i("test111","typeTwo:" + typeTwo);
        Log.i("test111","laoYaoCi:" + laoYaoCi);
        Log.i("test111","gaoGuYu:" + gaoGuYu);
        Log.i("test111","qingTongQi:" + qingTongQi);
        // Once this watcher is attached, every setText on tvLeibie (from onClick, showDialog1 or
        // initView2) also runs it, so the text is written back into the active tab's string.
        setEditListener();
    }

    /**
     * Maps entries 0, 1 and 2 of Word.kindBean's data to the three tab switches. An isuse of 0
     * turns a switch off and any other value turns it on. Entries past index 2 are ignored. With
     * fewer than three entries, or a null kindBean (which shows a toast), the defaults stay.
     */
    private void initKaiGuan() {
        if (Word.kindBean == null) {
            ToastUtils.show(WoDeShanChangActivity.this,"未获取到可用类别");
        }else {
            List<KindBean.DataEntity> data = Word.kindBean.getData();
            for (int i=0;i<data.size();i++){
                int isuse = data.get(i).getIsuse();
                if (i==0){ //老窑瓷开关
                    if (isuse==0){
                        isLaoYaoCi = false;
                    }else {
                        isLaoYaoCi = true;
                    }
                }
                if (i==1){ //高古玉开关
                    if (isuse==0){
                        isGaoGuYu = false;
                    }else {
                        isGaoGuYu = true;
                    }
                }
                if (i==2){ //青铜器开关
                    if (isuse==0){
                        isQingTongQi = false;
                    }else {
                        isQingTongQi = true;
                    }
                }
            }
        }
    }

    private void setEditListener() {
        tvLeibie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("test111","onTextChanged");
                if (typeId==1){
                    Log.i("test111","=========== 1 ==============");
                    laoYaoCi = tvLeibie.getText().toString();
                    Log.i("test111","laoYaoCi:" + laoYaoCi);
                    if (TextUtils.isEmpty(laoYaoCi)){
                        tvSelectLeibie.setText("");
                        tvSelectYear.setText("");
                        tvSelectProvince.setText("");
                    }
                }
                if (typeId==2){
                    Log.i("test111","=========== 2 ==============");
                    gaoGuYu  = tvLeibie.getText().toString();
                    Log.i("test111","gaoGuYu:" + gaoGuYu);
                }
                if (typeId==3){
                    Log.i("test111","=========== 3 ==============");
                    qingTongQi = tvLeibie.getText().toString();
                    Log.i("test111","qingTongQi:" + qingTongQi);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        headTitle.setText("我的擅长");
        btnLogin2.setText("确定");
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        llKind.setOnClickListener(this);
        llProvince.setOnClickListener(this);
        llYear.setOnClickListener(this);
        btnLogin2.setOnClickListener(this);
        fanhui.setOnClickListener(this);

    }

    /**
     * Turns the stored ids into names by scanning each list. A label keeps its current text if no
     * entry matches, and the last match wins if several do. All three lists must already be
     * loaded, which the province, age and category chain ensures.
     */
    private void initView2(){
        for (int i=0;i<province.size();i++){
            if (province.get(i).getAreaid()==province1){
                tvSelectProvince.setText(province.get(i).getAreaname());
            }
        }
        for (int i=0;i<year.size();i++){
            if (year.get(i).getAgeid()==age){
                tvSelectYear.setText(year.get(i).getAgename());
            }
        }
        for (int i=0;i<lieBie.size();i++){
            if (lieBie.get(i).getTypeid()==typeTwo){
                tvSelectLeibie.setText(lieBie.get(i).getTypename());
            }
        }
        // This setText runs the watcher, which copies the text into whichever tab typeId marks at
        // that moment.
        tvLeibie.setText(laoYaoCi);
    }

    /**
     * Requests the subcategories whose parent is the active typeId. It is the last step of the
     * startup chain, so it closes the loading dialog before looking at the result.
     */
    private void getLerBieFromServer() {
        HashMap<String, String> param = new HashMap<>();
        param.put("parentid",typeId+"");
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/zytype/getbypid.html", param, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test111","类别Json:" + json);
                if (json!=null){
                    Gson gson = new Gson();
                    KindBean kindBean = gson.fromJson(json, KindBean.class);
                    int status = kindBean.getStatus();
                    if (status==1){
                        lieBie = kindBean.getData();
                        // Only the tab 1 picker list is filled here. lieBie is still replaced for
                        // any typeId, and submit matches names against it.
                        if (typeId==1){
                            for (int i=0;i<lieBie.size();i++){
                                lYCKindList.add(lieBie.get(i).getTypename());
                            }
                        }
                        initView2();
                    }else {
                        ToastUtils.show(WoDeShanChangActivity.this,"获取类别列表失败");
                    }
                }else {
                    ToastUtils.show(WoDeShanChangActivity.this,"获取类别列表失败");
                }
            }
        });
    }

    /**
     * Second step of the chain. It sends no parameters, and only a status of 1 moves on to the
     * category request. Any other result closes the dialog and stops the chain.
     */
    private void getYearFromServer() {
        HashMap<String, String> param = new HashMap<>();
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/age/agelist.json", param, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    YearBean yearBean = gson.fromJson(json, YearBean.class);
                    if (yearBean.getStatus() == 1) {
                        year = yearBean.getData();
                        for (int i = 0; i < year.size(); i++) {
                            yearList.add(year.get(i).getAgename());
                        }
                        getLerBieFromServer();
                    }else {
                        dialog.dismiss();
                        ToastUtils.show(WoDeShanChangActivity.this,"获取年代列表失败");
                    }
                } else {
                    dialog.dismiss();
                    ToastUtils.show(WoDeShanChangActivity.this,"获取年代列表失败");
                }
            }
        });
    }

    /**
     * First step of the chain, sending parentareaid 0. On success it fills both province lists and
     * starts the age request. Otherwise it closes the dialog.
     */
    private void geProvinceFromServer() {
        HashMap<String, String> param = new HashMap<>();
        param.put("parentareaid","0");
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/sysArea/getAreaList.json", param, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    ProvinceBean provenceBean = gson.fromJson(json, ProvinceBean.class);
                    if (provenceBean.getStatus() == 1) {
                        province = provenceBean.getData();
                        for (int i = 0; i < province.size(); i++) {
                            provinceList.add(province.get(i).getAreaname());
                        }
                        getYearFromServer();
                    }else {
                        dialog.dismiss();
                        ToastUtils.show(WoDeShanChangActivity.this,"获取省份列表失败");
                    }
                } else {
                    dialog.dismiss();
                    ToastUtils.show(WoDeShanChangActivity.this,"获取省份列表失败");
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
            case R.id.btn_1:
                // A disabled tab shows a toast and returns before typeId, the highlight or the
                // text change.
                if (!isLaoYaoCi) {
                    ToastUtils.showZhengZaiKaiTong(WoDeShanChangActivity.this);
                    return;
                }
                // typeId is set before setText so that the watcher this setText fires writes into
                // the new tab's string, not the old one. Clicking the active tab again does
                // nothing.
                if (typeId!=1){
                    typeId = 1;
                    tvLeibie.setText(laoYaoCi);
                    // The selection rows are visible only on tab 1. Tabs 2 and 3 hide them with
                    // INVISIBLE, which keeps their space in the layout.
                    tvQingxuanze.setVisibility(View.VISIBLE);
                    vQingxuanze.setVisibility(View.VISIBLE);
                    llQingxuanze.setVisibility(View.VISIBLE);
                    vQingxuanze2.setVisibility(View.VISIBLE);
                    changeTab(1);
                }
                break;
            case R.id.btn_2:
                if (!isGaoGuYu) {
                    ToastUtils.showZhengZaiKaiTong(WoDeShanChangActivity.this);
                    return;
                }
                if (typeId!=2){
                    typeId = 2;
                    changeTab(2);
                    tvLeibie.setText(gaoGuYu);
                    tvQingxuanze.setVisibility(View.INVISIBLE);
                    vQingxuanze.setVisibility(View.INVISIBLE);
                    llQingxuanze.setVisibility(View.INVISIBLE);
                    vQingxuanze2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_3:
                if (!isQingTongQi) {
                    ToastUtils.showZhengZaiKaiTong(WoDeShanChangActivity.this);
                    return;
                }
                if (typeId!=3){
                    typeId = 3;
                    changeTab(3);
                    tvLeibie.setText(qingTongQi);
                    tvQingxuanze.setVisibility(View.INVISIBLE);
                    vQingxuanze.setVisibility(View.INVISIBLE);
                    llQingxuanze.setVisibility(View.INVISIBLE);
                    vQingxuanze2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_province:
                showDialog1(provinceList,tvSelectProvince);
                break;
            case R.id.ll_kind:
                // The subcategory picker list depends on the active tab.
                if (typeId==1){
                    showDialog1(lYCKindList,tvSelectLeibie);
                }
                if (typeId==2){
                    showDialog1(gGYKindList,tvSelectLeibie);
                }
                if (typeId==3){
                    showDialog1(qTQKindList,tvSelectLeibie);
                }

                break;
            case R.id.ll_year:
                showDialog1(yearList,tvSelectYear);

                break;
            case R.id.btn_login2:
                sendShanChangToServer(); //点击确定，提交擅长

                break;
        }
    }

    /**
     * Tab 1's description is required whatever tab is active. The others are sent only when not
     * empty. Each non-empty label is matched by name to an entry to find its id. If no entry
     * matches, the key is left out and the held id keeps its old value.
     */
    private void sendShanChangToServer() {
        if (TextUtils.isEmpty(laoYaoCi)){
            ToastUtils.show(WoDeShanChangActivity.this,"还未填写老窑瓷擅长");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        String token = MyApp.getInstance().getUserTicket();
        if (TextUtils.isEmpty(token)){
            ToastUtils.show(WoDeShanChangActivity.this,"账号信息错误");
            return;
        }
        param.put("token",token);
        if (!TextUtils.isEmpty(laoYaoCi)){
            param.put("kilnskilldes",laoYaoCi);
        }
        if (!TextUtils.isEmpty(gaoGuYu)){
            param.put("jadeskilldes",gaoGuYu);
        }
        if (!TextUtils.isEmpty(qingTongQi)){
            param.put("bronzeskilldes",qingTongQi);
        }
        // When several entries share the chosen name, the later put overwrites, so the last
        // match's id is both sent and kept.
        if (!TextUtils.isEmpty(tvSelectProvince.getText().toString())){
            for (int i=0;i<province.size();i++){
                if (province.get(i).getAreaname().equals(tvSelectProvince.getText().toString())){
                    param.put("skillprovince",province.get(i).getAreaid()+"");
                    // The field changes before the server replies. Only a status of 1 copies it
                    // into Word.userinfo.
                    province1 = province.get(i).getAreaid();
                }
            }
        }
        if (!TextUtils.isEmpty(tvSelectLeibie.getText().toString())){
            for (int i=0;i<lieBie.size();i++){
                if (lieBie.get(i).getTypename().equals(tvSelectLeibie.getText().toString())){
                    param.put("skilltypetwo",lieBie.get(i).getTypeid()+"");
                    typeTwo = lieBie.get(i).getTypeid();
                }
            }
        }
        if (!TextUtils.isEmpty(tvSelectYear.getText().toString())){
            for (int i=0;i<year.size();i++){
                if (year.get(i).getAgename().equals(tvSelectYear.getText().toString())){
                    param.put("skillage",year.get(i).getAgeid()+"");
                    age = year.get(i).getAgeid();
                }
            }
        }
        // 日志中不输出 token
        HashMap<String, String> logParam = new HashMap<>(param);
        logParam.remove("token");
        Log.i("test111","编辑我的擅长：" + "params:" + logParam.toString());
        // This local dialog hides the loading-dialog field. The callback closes this one, which is
        // the only dialog shown for the submit.
        final ProgressDialog dialog = new ProgressDialog(WoDeShanChangActivity.this);
        dialog.setMsg("正在提交");
        dialog.setCancelable(false);
        dialog.show();
        RemoteDataHandler.asyncPost("https://app.backend.example/zhangyiyan/mbuser/auth/editskill.json", param, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test111","编辑擅长Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    // Only here do the local values reach Word.userinfo, and the activity
                    // finishes. Any failure leaves the user on the screen with the edits kept.
                    if (shanChangBean.getStatus() == 1) {
                        ToastUtils.show(WoDeShanChangActivity.this,"提交成功");
                        Word.userinfo.setSkillprovince(province1);
                        Word.userinfo.setSkillage(age);
                        Word.userinfo.setSkilltypetwo(typeTwo);
                        Word.userinfo.setKilnskilldes(laoYaoCi);
                        Word.userinfo.setJadeskilldes(gaoGuYu);
                        Word.userinfo.setBronzeskilldes(qingTongQi);
                        finish();
                    }else {
                        ToastUtils.show(WoDeShanChangActivity.this,"提交失败");
                    }
                } else {
                    ToastUtils.show(WoDeShanChangActivity.this,"提交失败");
                }
            }
        });
    }

    /**
     * Opens a picker over the given list. The parameter hides the field of the same name, so any
     * list can be passed. The chosen string goes into the given label and is also appended to
     * tvLeibie.
     */
    private void showDialog1(final ArrayList<String> lYCKindList, final TextView textView) {
        SanjiLiandong sanJiDialog = new SanjiLiandong(WoDeShanChangActivity.this, lYCKindList);
        sanJiDialog.setOnCitySelect(new SanjiLiandong.OnCitySelect() {
            @Override
            public void oncityselect(String province) {
                textView.setText(province);
                String ori = tvLeibie.getText().toString();
                String newS;
                // The first choice goes in alone and later ones are joined with 、. For example,
                // "A" plus "B" becomes "A、B", which is 3 characters.
                if (TextUtils.isEmpty(ori)){
                    newS = province;
                }else {
                    newS = ori +"、"+province;
                }
                // The limit counts characters of the whole joined text. Over 30, the box is left
                // as it was and a toast is shown, but the label set above still shows the new
                // choice.
                if (newS.length()<=30) {
                    tvLeibie.setText(newS);
                }else {
                    ToastUtils.show(WoDeShanChangActivity.this,"字数不能超过三十");
                }
            }
        });
        sanJiDialog.show();
    }

    /**
     * The chosen button gets the filled drawable and white text, and the other two get the _false
     * drawable and dark text. A flag outside 1 to 3 changes nothing.
     */
    private void changeTab(int flag){
        if (flag==1){
            btn1.setBackgroundResource(R.drawable.rect_jizhang);
            btn1.setTextColor(Color.parseColor("#ffffff"));
            btn2.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn2.setTextColor(Color.parseColor("#333333"));
            btn3.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn3.setTextColor(Color.parseColor("#333333"));
        }
        if (flag==2){
            btn1.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn1.setTextColor(Color.parseColor("#333333"));
            btn2.setBackgroundResource(R.drawable.rect_jizhang);
            btn2.setTextColor(Color.parseColor("#ffffff"));
            btn3.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn3.setTextColor(Color.parseColor("#333333"));
        }
        if (flag==3){
            btn1.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn1.setTextColor(Color.parseColor("#333333"));
            btn2.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn2.setTextColor(Color.parseColor("#333333"));
            btn3.setBackgroundResource(R.drawable.rect_jizhang);
            btn3.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
