/*
 * Runs a first-login setup screen where the user writes skill descriptions for three categories,
 * picks a province, a kind and an era, and then submits them. On creation it loads provinces, then
 * eras, then kinds from the server. Each request starts only from the success callback of the one
 * before it, and each fills a string list that feeds the picker dialogs. The three tab buttons
 * share one EditText: typeId records the active tab, and a text watcher copies the text into that
 * tab's description field. Submission maps the picked names back to ids through the loaded bean
 * lists and posts them with the user token.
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
 * Handles every click on this screen itself; initView registers this activity as the listener for
 * each clickable view.
 */
public class LoginSetActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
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
     * Display names for the pickers, filled from the server responses in the same order as the
     * matching bean lists.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> lYCKindList = new ArrayList<>();
    private ArrayList<String> gGYKindList = new ArrayList<>();
    private ArrayList<String> qTQKindList = new ArrayList<>();
    /**
     * Active tab, 1 to 3. It starts at 1, which matches the tab that is enabled by default and the
     * parentid sent by the kind request at startup.
     */
    private int typeId = 1;
    /**
     * Bean lists kept after loading so sendShanChangToServer can turn the displayed names back
     * into ids.
     */
    private List<ProvinceBean.DataEntity> province;
    private List<YearBean.DataEntity> year;
    private List<KindBean.DataEntity> lieBie;
    /**
     * Description text per tab, kept up to date by the watcher in setEditListener and restored
     * into tvLeibie when the user switches tabs.
     */
    private String laoYaoCi;
    private String gaoGuYu;
    private String qingTongQi;
    /**
     * Whether each tab may be opened. These are defaults; initKaiGuan overwrites them from
     * Word.kindBean.
     */
    private boolean isLaoYaoCi = true;
    private boolean isGaoGuYu = false;
    private boolean isQingTongQi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_set);
        // Binding must come before initView and the rest, because the @Bind fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        initKaiGuan();
        // Starts the province, era and kind loading chain; the later requests are started from
        // inside its callbacks.
        geProvinceFromServer();
        setEditListener();
    }

    private void initView() {
        headTitle.setText("首次登录设置");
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
     * Reads the isuse flag of the first three entries in Word.kindBean: index 0 controls tab 1,
     * index 1 tab 2 and index 2 tab 3, and isuse 0 disables that tab. Entries past index 2 are
     * ignored. With fewer than three entries, the flags that aren't reached keep their defaults
     * (true, false, false). If kindBean is null, a toast is shown and all defaults stay.
     */
    private void initKaiGuan() {
        if(Word.kindBean == null){
            ToastUtils.show(this,"未获取到可用类别");
            return;
        }
        List<KindBean.DataEntity> data = Word.kindBean.getData();
        for(int i = 0;i<data.size();i++){
            int isuse = data.get(i).getIsuse();
            if(i == 0){
                if(isuse == 0){
                    isLaoYaoCi = false;
                }else {
                    isLaoYaoCi = true;
                }
            }
            if(i == 1){
                if(isuse == 0){
                    isGaoGuYu = false;
                }else {
                    isGaoGuYu = true;
                }
            }
            if(i == 2){
                if(isuse == 0){
                    isQingTongQi = false;
                }else {
                    isQingTongQi = true;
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
                if (typeId == 1) {
                    laoYaoCi = tvLeibie.getText().toString();
                }
                if (typeId == 2) {
                    gaoGuYu = tvLeibie.getText().toString();
                }
                if (typeId == 3) {
                    qingTongQi = tvLeibie.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //获取类别数据
    private void getLerBieFromServer() {

        HashMap<String, String> params = new HashMap<>();
        // The active tab number is sent as the parent id, so the returned kinds belong to the tab
        // that was active when the request was made.
        params.put("parentid", typeId + "");


        // The dialog can't be cancelled and is dismissed only in the callback, so it stays up
        // until a response arrives.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMsg("正在加载");
        dialog.setCancelable(false);
        dialog.show();
        RemoteDataHandler.asyncPost("https://app.culture-service.example/zhangyiyan/zytype/getbypid.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test", "类别Json:" + json);
                // A null body stops here with a toast; no later request is started.
                if (json == null) {
                    ToastUtils.show(LoginSetActivity.this, "获取类别列表失败");
                    return;
                } else {
                    Gson gson = new Gson();
                    KindBean kindBean = gson.fromJson(json, KindBean.class);
                    int status = kindBean.getStatus();
                    if (status == 1) {
                        // lieBie is replaced by the latest response, so submission resolves the
                        // picked kind name against this list only.
                        lieBie = kindBean.getData();
                        if (typeId == 1) {
                            // Names are appended to the list for the tab sent in the request; the
                            // list isn't cleared first.
                            for (int i = 0; i < lieBie.size(); i++) {
                                lYCKindList.add(lieBie.get(i).getTypename());
                            }
                        }
                        if (typeId == 2) {
                            for (int i = 0; i < lieBie.size(); i++) {
                                gGYKindList.add(lieBie.get(i).getTypename());
                            }
                        }
                        if (typeId == 3) {
                            for (int i = 0; i < lieBie.size(); i++) {
                                qTQKindList.add(lieBie.get(i).getTypename());
                            }
                        }
                    } else {
                        ToastUtils.show(LoginSetActivity.this, "获取类别列表失败");
                    }
                }
            }
        });

    }

    //获取年代数据
    private void getYearFromServer() {
        HashMap<String, String> params = new HashMap<>();

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMsg("正在加载");
        dialog.setCancelable(false);
        dialog.show();
        // This request carries no parameters.
        RemoteDataHandler.asyncPost("https://app.culture-service.example/zhangyiyan/age/agelist.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test", "年代Json:" + json);
                if (json == null) {
                    ToastUtils.show(LoginSetActivity.this, "获取年代列表失败");
                    return;
                } else {
                    Gson gson = new Gson();
                    YearBean yearBean = gson.fromJson(json, YearBean.class);
                    if (yearBean.getStatus() == 1) {
                        // Era names are stored in the same order as the beans, so index i in
                        // yearList matches year.get(i).
                        year = yearBean.getData();
                        for (int i = 0; i < year.size(); i++) {
                            yearList.add(year.get(i).getAgename());
                        }
                        // Kinds are requested only after eras load successfully; a failed era load
                        // leaves the kind lists as they were.
                        getLerBieFromServer();
                    } else {
                        ToastUtils.show(LoginSetActivity.this, "获取年代列表失败");
                    }
                }
            }
        });
    }

    //获取省份数据
    private void geProvinceFromServer() {
        HashMap<String, String> params = new HashMap<>();
        // A parent area id of "0" asks for the top-level areas, which are listed as provinces.
        params.put("parentareaid", "0");
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMsg("正在加载");
        dialog.setCancelable(false);
        dialog.show();
        RemoteDataHandler.asyncPost("https://app.culture-service.example/zhangyiyan/sysArea/getAreaList.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test", "省份Json:" + json);
                if (json == null) {
                    ToastUtils.show(LoginSetActivity.this, "获取省份列表失败");
                    return;
                } else {
                    Gson gson = new Gson();
                    ProvinceBean provenceBean = gson.fromJson(json, ProvinceBean.class);
                    if (provenceBean.getStatus() == 1) {
                        province = provenceBean.getData();
                        for (int i = 0; i < province.size(); i++) {
                            provinceList.add(province.get(i).getAreaname());
                        }
                        // Eras are requested only after provinces succeed, so the three requests
                        // run strictly one after another.
                        getYearFromServer();
                    } else {
                        ToastUtils.show(LoginSetActivity.this, "获取省份列表失败");
                    }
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
                // A disabled tab shows a notice and leaves typeId and the text unchanged.
                if(!isLaoYaoCi){
                    ToastUtils.showZhengZaiKaiTong(LoginSetActivity.this);
                }else {
                    // Clicking the tab that is already active does nothing, so its text isn't
                    // reset.
                    if (typeId != 1) {
                        // typeId must change before setText: the watcher then stores the restored
                        // text into the new tab's field. Calling setText first would overwrite the
                        // old tab's description with the new tab's text.
                        typeId = 1;
                        changeTab(1);
                        tvLeibie.setText(laoYaoCi);
                        // Only tab 1 shows the kind-selection row. Tabs 2 and 3 hide it with
                        // INVISIBLE, which keeps its space in the layout.
                        tvQingxuanze.setVisibility(View.VISIBLE);
                        vQingxuanze.setVisibility(View.VISIBLE);
                        llQingxuanze.setVisibility(View.VISIBLE);
                        vQingxuanze2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_2:
                if(!isGaoGuYu){
                    ToastUtils.showZhengZaiKaiTong(LoginSetActivity.this);
                }else {
                    if (typeId != 2) {
                        typeId = 2;
                        changeTab(2);
                        tvLeibie.setText(gaoGuYu);
                        tvQingxuanze.setVisibility(View.INVISIBLE);
                        vQingxuanze.setVisibility(View.INVISIBLE);
                        llQingxuanze.setVisibility(View.INVISIBLE);
                        vQingxuanze2.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.btn_3:
                if(!isQingTongQi){
                    ToastUtils.showZhengZaiKaiTong(LoginSetActivity.this);
                }else {
                    if (typeId != 3) {
                        typeId = 3;
                        changeTab(3);
                        tvLeibie.setText(qingTongQi);
                        tvQingxuanze.setVisibility(View.INVISIBLE);
                        vQingxuanze.setVisibility(View.INVISIBLE);
                        llQingxuanze.setVisibility(View.INVISIBLE);
                        vQingxuanze2.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.ll_province:
                showDialog1(provinceList, tvSelectProvince);
                break;
            case R.id.ll_kind:
                // The kind picker shows the name list that belongs to the active tab.
                if (typeId == 1) {
                    showDialog1(lYCKindList, tvSelectLeibie);
                }
                if (typeId == 2) {
                    showDialog1(gGYKindList, tvSelectLeibie);
                }
                if (typeId == 3) {
                    showDialog1(qTQKindList, tvSelectLeibie);
                }
                break;
            case R.id.ll_year:
                showDialog1(yearList, tvSelectYear);
                break;
            case R.id.btn_login2:
                Log.i("test111", "老窑瓷描述：" + laoYaoCi);
                Log.i("test111", "青铜器描述：" + qingTongQi);
                Log.i("test111", "高古玉描述：" + gaoGuYu);
                sendShanChangToServer();
                break;
            default:
                break;
        }

    }

    //发送擅长设置到服务器
    private void sendShanChangToServer() {
        // Tab 1's description is required; the other two descriptions and all three picks are
        // optional and are only added when present.
        if (TextUtils.isEmpty(laoYaoCi)) {
            ToastUtils.show(this, "还未填写老窑瓷擅长");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // Without a token nothing is sent; the user only sees a toast.
            String token = MyApp.getInstance().getUserTicket();
            if (TextUtils.isEmpty(token)) {
                ToastUtils.show(this, "账号信息错误");
            } else {
                params.put("token", token);
                if (!TextUtils.isEmpty(laoYaoCi)) {
                    params.put("kilnskilldes", laoYaoCi);
                }
                if (!TextUtils.isEmpty(gaoGuYu)) {
                    params.put("jadeskilldes", gaoGuYu);
                }
                if (!TextUtils.isEmpty(qingTongQi)) {
                    params.put("bronzeskilldes", qingTongQi);
                }
                // Matches the shown province name against the loaded beans. If no bean matches,
                // the key is left out. If several match, each overwrites the same key, so the last
                // match's id is sent.
                if (!TextUtils.isEmpty(tvSelectProvince.getText().toString())) {
                    for (int i = 0; i < province.size(); i++) {
                        if (province.get(i).getAreaname().equals(tvSelectProvince.getText().toString())) {
                            params.put("skillprovince", "" + province.get(i).getAreaid());
                        }
                    }
                }

                // Kind names are resolved against lieBie, the list from the most recent kind
                // response.
                if (!TextUtils.isEmpty(tvSelectLeibie.getText().toString())) {
                    for (int i = 0; i < lieBie.size(); i++) {
                        if (lieBie.get(i).getTypename().equals(tvSelectLeibie.getText().toString())) {
                            params.put("skilltypetwo", "" + lieBie.get(i).getTypeid());
                        }
                    }
                }
                // The era is resolved the same way: for example, a shown name equal to
                // year.get(2).getAgename() sends that bean's age id as skillage.
                if (!TextUtils.isEmpty(tvSelectYear.getText().toString())) {
                    for (int i = 0; i < year.size(); i++) {
                        if (year.get(i).getAgename().equals(tvSelectYear.getText().toString())) {
                            params.put("skillage", "" + year.get(i).getAgeid());
                        }
                    }
                }

                // 日志中不输出 token
                HashMap<String, String> logParams = new HashMap<>(params);
                // The token is removed from a copy, so the map that is actually posted still
                // carries it.
                logParams.remove("token");
                Log.i("test111", "注册设置：" + "params:" + logParams.toString());
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMsg("正在提交");
                dialog.setCancelable(false);
                dialog.show();

                RemoteDataHandler.asyncPost("https://app.culture-service.example/zhangyiyan/mbuser/auth/editskill.json", params, this, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        dialog.dismiss();
                        String json = data.getJson();
                        Log.i("test111", "擅长Json:" + json);
                        if (json == null) {
                            ToastUtils.show(LoginSetActivity.this, "提交失败");
                        } else {
                            Gson gson = new Gson();
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            // On success the screen closes. On failure it stays open with all
                            // input kept, so the user can submit again.
                            if (shanChangBean.getStatus() == 1) {
                                ToastUtils.show(LoginSetActivity.this, "提交成功");
                                finish();
                            } else {
                                ToastUtils.show(LoginSetActivity.this, "提交失败");
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * The picked value goes into the target TextView and is also appended to the description
     * EditText, separated by "、". For example, empty text plus a pick of "A" gives "A"; then
     * picking "B" gives "A、B", 3 chars. If the joined text would pass 30 chars, the EditText is
     * left alone and a toast is shown, but the target TextView has already been updated. The
     * watcher then saves any accepted text into the active tab's field.
     */
    private void showDialog1(ArrayList<String> lYCKindList, final TextView textView) {
        SanjiLiandong sanJiDialog = new SanjiLiandong(this, lYCKindList);
        sanJiDialog.setOnCitySelect(new SanjiLiandong.OnCitySelect() {
            @Override
            public void oncityselect(String province) {
                textView.setText(province);
                String ori = tvLeibie.getText().toString();
                Log.i("test", "ori:" + ori);
                String newS;
                if (TextUtils.isEmpty(ori)) {
                    newS = province;
                } else {
                    newS = ori + "、" + province;
                }
                Log.i("test", "newS:" + newS);
                // length() counts UTF-16 chars, so the separator and each CJK character count as
                // one each.
                if (newS.length() <= 30) {
                    tvLeibie.setText(newS);
                } else {
                    ToastUtils.show(LoginSetActivity.this, "字数不能超过三十");
                }
            }
        });
        sanJiDialog.show();
    }

    /**
     * Highlights the tab given by flag (1 to 3) with the filled background and white text, and
     * resets the other two. Any other value changes nothing.
     */
    private void changeTab(int flag) {
        if (flag == 1) {
            btn1.setBackgroundResource(R.drawable.rect_jizhang);
            btn1.setTextColor(Color.parseColor("#ffffff"));
            btn2.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn2.setTextColor(Color.parseColor("#333333"));
            btn3.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn3.setTextColor(Color.parseColor("#333333"));
        }
        if (flag == 2) {
            btn1.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn1.setTextColor(Color.parseColor("#333333"));
            btn2.setBackgroundResource(R.drawable.rect_jizhang);
            btn2.setTextColor(Color.parseColor("#ffffff"));
            btn3.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn3.setTextColor(Color.parseColor("#333333"));
        }
        if (flag == 3) {
            btn1.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn1.setTextColor(Color.parseColor("#333333"));
            btn2.setBackgroundResource(R.drawable.rect_jizhang_false);
            btn2.setTextColor(Color.parseColor("#333333"));
            btn3.setBackgroundResource(R.drawable.rect_jizhang);
            btn3.setTextColor(Color.parseColor("#ffffff"));
        }
    }

}
