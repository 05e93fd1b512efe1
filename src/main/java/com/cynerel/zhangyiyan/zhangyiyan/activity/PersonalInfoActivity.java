/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, phone, native place and
 * identity. On creation it starts three async posts for the province names, the identity list and
 * the user's base info; the first two fill the lists behind the wheel pickers and the last fills
 * the form. Pickers and sub-screens only write into the form's text views, and saving reads its
 * values back from those views. Saving either posts the form at once or first uploads the picked
 * avatar and then posts with the returned URL. On success it updates the values kept in myApp and
 * Word.userinfo and closes the screen.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.profile.MyProfileActivity;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ProvinceBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShenFenListBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShenfenBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UpLoadPicBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserDetailBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.BaseDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.SelectPhotoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.PictureLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.loopview.LoopView;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyUtil;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick switch handles every row tap registered in
 * initView.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PersonalInfoActivity";

    /**
     * Request code for ModifyPhoneActivity; onActivityResult reads the "phoneNum" extra only when
     * this code comes back together with RESULT_OK.
     */
    private static final int REQUEST_CODE_PHONE = 5;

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

    @Bind(R.id.tv_nick)
    EditText tvNick;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.ll_shanchang)
    LinearLayout llShanchang;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;

    @Bind(R.id.activity_personal_info)
    LinearLayout activityPersonalInfo;

    @Bind(R.id.btn_login2)
    Button btn_login2;//保存按钮

    @Bind(R.id.ll_touxiang)
    LinearLayout ll_touxiang;

    @Bind(R.id.pic)
    PictureLayout pic;

    @Bind(R.id.tuikuan)//退款
    LinearLayout tuikuan;

    /**
     * Holds only the sex dialog, so its inner listeners can dismiss it; selectSex replaces it with
     * a new instance on each call.
     */
    private Dialog dialog;

    @Bind(R.id.ib_more)
            ImageButton ibMore;
    @Bind(R.id.tv_sex)//性别
            TextView tvSex;
    @Bind(R.id.tv_shan_chang)//擅长
            TextView tvShanChang;
    @Bind(R.id.tv_native_place)//籍贯
            TextView tvNativePlace;
    @Bind(R.id.ll_native_place)//籍贯
            LinearLayout llNativePlace;
    @Bind(R.id.tv_shenfen)//身份
            TextView tvShenfen;
    @Bind(R.id.ll_shenfen)//身份
            LinearLayout llShenfen;
    /**
     * Local path of the picked avatar, set by the showDialog callback or by onActivityResult with
     * code 0; when it is non-empty, saving uploads the image first.
     */
    private String photoPaht;//上传的图片路径

    /**
     * Stays null until the province request succeeds; showNativePlaceDialog treats null as "still
     * loading".
     */
    private List<String> provinceList;
    /**
     * Null until the identity request returns data; its order matches identifyList, so a wheel
     * index picks the matching bean.
     */
    private List<ShenfenBean> shenFenList = null;
    /**
     * Set when an identity is confirmed in the picker; the save step sends the name shown in
     * tvShenfen.
     */
    private ShenfenBean mShenFenBean = null;// 存储当前选中的身份数据
    /**
     * Identity names shown in the wheel, appended in getShenfenList in the same order as
     * shenFenList.
     */
    List<String> identifyList = new ArrayList<String>();


    @Bind(R.id.ll_my_profile)
    LinearLayout llMyProfile;

    @Bind(R.id.ll_my_postadd)
    LinearLayout llMyPost;

    @Bind(R.id.ll_my_bank)
    LinearLayout llMyBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Must follow setContentView so the @Bind fields resolve against the inflated layout;
        // initView and every later view access depend on it.
        ButterKnife.bind(this);

        //android6.0动态授权  在文件写入前提示用户是否允许
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked only on API 23 and above when the permission is not yet granted; the request
            // is asynchronous, so loading below continues whatever the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

        // The three requests complete in no fixed order, which is why both picker dialogs check
        // their lists for null before opening.
        geProvinceFromServer();//获取省份列表
        getShenfenList();
        tvNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this class turns the cursor back off.
                tvNick.setCursorVisible(true);
            }
        });
        initView();
        // Runs after the listeners are set; when the response arrives it overwrites any field the
        // user has already edited.
        getUserInfo();
    }

    /**
     * Posts the user ticket from MyApp; on status 1 it stores the user info in Word.userinfo,
     * which the ll_shanchang tap requires to be non-null and which the save callback updates.
     */
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/mbuser/auth/userbaseinfo.json", params, this, true, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    UserDetailBean userDetailBean = gson.fromJson(json, UserDetailBean.class);
                    // Any status other than 1 is ignored here without a message, and the form
                    // keeps whatever its views held.
                    if (1 == userDetailBean.getStatus()) {
                        UserDetailBean.DataEntity.UserinfoEntity userInfo = userDetailBean.getData().getUserinfo();
                        Word.userinfo = userInfo;
                        pic.setImageView(userInfo.getUserpic());


                        pic.setImageView(userInfo.getUserpic());
                        tvNick.setText(userInfo.getUsernick());
                        // Places the cursor after the loaded nickname, so typing appends to it.
                        tvNick.setSelection(tvNick.getText().toString().length());
                        // Only 1 shows "男" (male); any other value, such as 0 or 2, shows "女"
                        // (female). sendDateToServer turns these back into "1" and "2".
                        tvSex.setText(userInfo.getUsersex() == 1 ? "男" : "女");
                        // An empty mobile leaves the field blank, and saving then stops until a
                        // number comes back from ModifyPhoneActivity.
                        tvPhone.setText(MyUtil.isStringNull(userInfo.getUsermobile()) ? "" : userInfo.getUsermobile());
                        // Native place and identity are set only when present, so otherwise the
                        // views keep the text they already had.
                        if (!MyUtil.isStringNull(userInfo.getFromplacename())) {
                            tvNativePlace.setText(userInfo.getFromplacename());
                        }
                        if (!MyUtil.isStringNull(userInfo.getUseridentity())) {
                            //设置身份
                            tvShenfen.setText(userInfo.getUseridentity());
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取身份列表
     */
    private void getShenfenList() {
        // Sends no parameters; the names are collected in the callback below.
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/mbUseridentity/getAllIdentityList.json", null, this, true, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // A null or empty body shows the network-error toast; a non-1 status shows the
                // server's own message.
                if (!MyUtil.isStringNull(json)) {
                    Gson gson = new Gson();
                    ShenFenListBean shenFenListBean = gson.fromJson(json, ShenFenListBean.class);
                    if (1 == shenFenListBean.getStatus()) {
                        shenFenList = shenFenListBean.getData();
                        // Adds the names in list order, so wheel position i always maps to
                        // shenFenList.get(i).
                        if (shenFenList != null) {
                            for (ShenfenBean s : shenFenList) {
                                identifyList.add(s.getIdentityname());
                            }
                        }
                    } else {
                        PersonalInfoActivity.this.toast(shenFenListBean.getMessage());
                    }
                } else {
                    toastNetError();
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar result: request code 0 with data carrying a "select_result" string list, of which
        // only the first entry is used.
        super.onActivityResult(requestCode, resultCode, data);
        //我的头像
        if (requestCode == 0 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            pic.setImageView(images.get(0));
            photoPaht = images.get(0);
            // Glide loads the path into the PictureLayout's image view and shows a light grey
            // colour if loading fails.
            Glide.with(this).load(photoPaht).error(new ColorDrawable(0xffdfdfdf)).into(pic.getImageView());
            Log.i("test111", "onActivityResult:photoPaht:" + photoPaht);

        }
        //修改手机号
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHONE) {
            String phoneNum = data.getStringExtra("phoneNum");
            Log.i(TAG, "phoneNum: " + phoneNum);
            tvPhone.setText(phoneNum);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        headTitle.setText("个人信息");
        llSex.setOnClickListener(this);
        llShanchang.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        btn_login2.setOnClickListener(this);
        ll_touxiang.setOnClickListener(this);
        llMyProfile.setOnClickListener(this);
        llShenfen.setOnClickListener(this);
        llNativePlace.setOnClickListener(this);
        llMyPost.setOnClickListener(this);
        llMyBank.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case matches a view registered in initView.
        switch (view.getId()) {
            case R.id.ll_sex://性别
                selectSex();

                break;
            case R.id.ll_phone://手机号
                Intent intent = new Intent(this, ModifyPhoneActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PHONE);
                break;
            case R.id.fanhui://返回
                finish();
                break;
            case R.id.btn_login2://保存

                // With no picked avatar it saves at once without userpic; otherwise
                // sendDateToServer runs later from the upload callback with the returned URL.
                if (TextUtils.isEmpty(photoPaht)) {
                    sendDateToServer(null);
                } else {
                    upLoadPics();
                }
                break;
            case R.id.ll_touxiang://头像
                showDialog();
                break;
            case R.id.ll_native_place://籍贯
                showNativePlaceDialog();
                break;
            case R.id.ll_shenfen://身份
                showShenfenDialog();
                break;
            case R.id.ll_shanchang://擅长
                // Word.userinfo is set only by a successful getUserInfo, so this row stays blocked
                // until that response arrives.
                if (Word.userinfo == null) {
                    ToastUtils.show(this, "未获取到用户信息");
                } else {
                    Intent intent1 = new Intent(this, WoDeShanChangActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_my_profile://自我介绍
                startActivity(new Intent(this, MyProfileActivity.class));
                break;
            case R.id.ll_my_postadd://收货地址
                startActivity(new Intent(this, MyExpressAddressActivity.class));
                break;

            case R.id.ll_my_bank://我的银行卡
                startActivity(new Intent(this, MyBankInfoActivity.class));
                break;
        }
    }

    /**
     * 显示身份对话框
     */
    private void showShenfenDialog() {
        // Guards against opening before getShenfenList returns; identifyList is filled in the same
        // callback.
        if (shenFenList == null) {
            toast("加载中...");
            return;
        }
        final BaseDialog dialog = new BaseDialog(this, R.layout.dialog_shenfen);
        dialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final LoopView wheelView = (LoopView) dialog.getView(R.id.wheel_view);
        wheelView.setItems(identifyList);
        // 将当前身份设为选择器的初始位置
        String shenfen = tvShenfen.getText().toString().trim();
        // Preselects the current identity by exact name. For example, if tvShenfen shows the name
        // at index 2, the wheel starts at 2; with no match the wheel keeps its default position.
        if (shenFenList.size() > 0 && !MyUtil.isStringNull(shenfen)) {
            int index = -1;
            for (int i = 0; i < shenFenList.size(); i++) {
                if (TextUtils.equals(shenfen, shenFenList.get(i).getIdentityname())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                wheelView.setInitPosition(index);
            }
        }
        dialog.getView(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected index goes straight into shenFenList, which works because
                // identifyList was built in the same order.
                int currentItem = wheelView.getSelectedItem();
                mShenFenBean = shenFenList.get(currentItem);
                tvShenfen.setText(mShenFenBean.getIdentityname());
                dialog.dismiss();
            }
        });
        // Anchors the dialog to the bottom at full screen width and content height, with no decor
        // padding and a black background.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(0xff000000);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * 显示籍贯对话框
     */
    private void showNativePlaceDialog() {
        // Returns with a loading toast until the province request has succeeded.
        if (provinceList == null) {
            ToastUtils.show(PersonalInfoActivity.this, "加载中...");
            return;
        }

        final BaseDialog dialog = new BaseDialog(this, R.layout.dialog_native_place);
        dialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.getView(R.id.tv_title)).setText("籍贯");
        final LoopView wheelView = (LoopView) dialog.getView(R.id.wheel_view);
        // Keeps the list the wheel was given, so the confirm handler reads names from the same
        // list the user saw.
        final List<String> list = provinceList;
        wheelView.setItems(list);
        dialog.getView(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = wheelView.getSelectedItem();
                // Stores only the area name, which the save step sends as fromplacename.
                tvNativePlace.setText(list.get(currentItem));
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(0xff000000);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    private void geProvinceFromServer() {
        HashMap<String, String> params = new HashMap<>();
        // The names of the areas returned for parentareaid "0" become the native-place choices.
        params.put("parentareaid", "0");
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/sysArea/getAreaList.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test", "省份Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ProvinceBean provenceBean = gson.fromJson(json, ProvinceBean.class);
                    if (provenceBean.getStatus() == 1) {
                        List<ProvinceBean.DataEntity> province = provenceBean.getData();
                        // Built fresh on each success; on failure provinceList stays null, so the
                        // dialog keeps showing the loading toast.
                        provinceList = new ArrayList<>();
                        for (int i = 0; i < province.size(); i++) {
                            provinceList.add(province.get(i).getAreaname());
                        }
                    } else {
                        ToastUtils.show(PersonalInfoActivity.this, "获取省份列表失败");
                    }
                } else {
                    ToastUtils.show(PersonalInfoActivity.this, "获取省份列表失败");
                }
            }
        });


    }

    private void showDialog() {
        // On success only the path and preview are set; the upload waits until the user presses
        // save.
        SelectPhotoDialog selectDialog = new SelectPhotoDialog(1, true, PersonalInfoActivity.this, 0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first returned photo is used.
                photoPaht = resultList.get(0).getPhotoPath();
                pic.setImageView(photoPaht);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtils.show(PersonalInfoActivity.this, "处理失败");
            }
        });
        selectDialog.show();
    }

    /**
     * Uploads photoPaht as the multipart field "file" while a progress dialog that cannot be
     * cancelled is shown, then hands the returned URL to sendDateToServer.
     */
    private void upLoadPics() {
        Log.i("test111", "upLoadPics");
        File file = new File(photoPaht);
        if (file == null) {
            ToastUtils.show(this, "图片不存在");
        } else {
            HashMap<String, File> fileMap = new HashMap<>();
            fileMap.put("file", file);
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMsg("正在上传图片");
            progressDialog.setCancelable(false);
            progressDialog.show();
            RemoteDataHandler.asyncMultipartPost("https://app.server.example/zhangyiyan/tool/uploadpro.json", null, fileMap, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    // Dismissed first, so the dialog closes whatever the response is.
                    progressDialog.dismiss();
                    String json = data.getJson();
                    Log.i("test111", "上传图片的Json:" + json);
                    Gson gson = new Gson();
                    if (json != null) {
                        UpLoadPicBean upLoadPicBean = gson.fromJson(json, UpLoadPicBean.class);
                        // Only status 1 continues to the profile save, using the uploaded image's
                        // URL from the data field.
                        if (upLoadPicBean.getStatus() == 1) {
                            String url = upLoadPicBean.getData();
                            sendDateToServer(url);
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks native place, identity and phone in that order, and the first empty one stops the
     * save with a centred toast. It then builds the edit request from the form views.
     */
    private void sendDateToServer(final String url) {
        final String nativePlace = tvNativePlace.getText().toString().trim();
        final String shenfen = tvShenfen.getText().toString().trim();
        final String phoneNum = tvPhone.getText().toString().trim();
        if (isStringNull(nativePlace)) {
            ToastUtils.showCenter(this, "籍贯未完善！");
            return;
        }
        if (isStringNull(shenfen)) {
            ToastUtils.showCenter(this, "身份未完善！");
            return;
        }
        if (isStringNull(phoneNum)) {
            ToastUtils.showCenter(this, "手机号未填写！");
            return;
        }
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The nickname is sent untrimmed and only when non-empty; otherwise the key is left out.
        if (!TextUtils.isEmpty(tvNick.getText().toString())) {
            params.put("usernick", tvNick.getText().toString());
        }
        // Maps "男" to "1" and "女" to "2"; any other text leaves usersex out of the request.
        if (!TextUtils.isEmpty(tvSex.getText().toString())) {
            if (tvSex.getText().toString().equals("男")) {
                params.put("usersex", "1");
            }
            if (tvSex.getText().toString().equals("女")) {
                params.put("usersex", "2");
            }
        }
        // userpic is included only when an upload produced a URL, so a plain save leaves the
        // avatar unchanged.
        if (!TextUtils.isEmpty(url)) {
            params.put("userpic", url);
        }
        // These three are always sent, since the checks above ensured they are non-empty.
        params.put("useridentity", shenfen);
        params.put("fromplacename", nativePlace);
        params.put("usermobile", phoneNum); //手机号
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在提交");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Only the status field of the response is used, read through ShanChangBean.
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/mbuser/auth/editMbUser.json", params, this, false, new RemoteDataHandler.Callback() {

            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test", "修改用户基本信息Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shangChangBean = gson.fromJson(json, ShanChangBean.class);
                    if (shangChangBean.getStatus() == 1) {
                        ToastUtils.show(PersonalInfoActivity.this, "修改成功");
                        // On success the values kept in myApp and Word.userinfo are updated from
                        // the form so other screens see the change, and then the activity
                        // finishes.
                        if (!TextUtils.isEmpty(tvSex.getText().toString())) {
                            myApp.setSex(tvSex.getText().toString());

                        }
                        if (!TextUtils.isEmpty(tvNick.getText().toString())) {
                            myApp.setUserName(tvNick.getText().toString());

                        }
                        if (!TextUtils.isEmpty(url)) {
                            myApp.saveUserPic(url);
                            // Word.userinfo was set by getUserInfo and is reused here to keep the
                            // avatar URL in step with the server.
                            Word.userinfo.setUserpic(url);

                        }
                        finish();
                    } else {
                        // On a non-1 status the screen stays open with its edits, so the user can
                        // retry.
                        ToastUtils.show(PersonalInfoActivity.this, "修改失败");
                    }
                } else {
                    ToastUtils.show(PersonalInfoActivity.this, "服务器错误");
                }
            }
        });
    }

    /**
     * Builds a new bottom-aligned dialog with a transparent background on each call; a choice only
     * changes tvSex and is sent when the user saves.
     */
    private void selectSex() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_sex);

        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.ll_out);
        TextView tv_man = (TextView) dialog.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) dialog.findViewById(R.id.tv_woman);
        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These exact strings are what sendDateToServer maps to "1" and "2".
                tvSex.setText("男");
                dialog.dismiss();
            }
        });

        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSex.setText("女");
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
