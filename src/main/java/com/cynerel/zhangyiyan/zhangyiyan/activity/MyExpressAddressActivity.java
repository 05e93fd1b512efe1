/*
 * Lets a user edit two mailing addresses, each made of a name, an 11-character phone number and an
 * address, and pick which one is in use. onCreate wires the views, and initView attaches click
 * handlers and emoji filters, then starts loadExpressAddr. loadExpressAddr fetches the saved
 * addresses asynchronously and fills the fields. Tapping confirm checks login, validates only the
 * selected address and posts both through updateExpressAddr; a success response closes the screen.
 * The two radio buttons' checked state and text colours are kept paired, both by onClick and by
 * the load callback.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ReleaseDaJiaKanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserExpressBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener, so a single onClick switches on the view id for the back
 * button, the confirm button and the two radio buttons.
 */
public class MyExpressAddressActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_username1)
    EditText etUserName1;
    @Bind(R.id.et_username2)
    EditText etUserName2;
    @Bind(R.id.et_mobile1)
    EditText etMobile1;
    @Bind(R.id.et_mobile2)
    EditText etMobile2;
    @Bind(R.id.et_postadd1)
    EditText etPostAdd1;
    @Bind(R.id.et_postadd2)
    EditText etPostAdd2;
    /**
     * When checked, group 1 is the one validated on confirm and is sent with usedaddress1 set to
     * 1.
     */
    @Bind(R.id.rb_firstpost)
    RadioButton rbFirstPost;
    /**
     * When checked, group 2 is the one validated on confirm and is sent with usedaddress2 set to
     * 1.
     */
    @Bind(R.id.rb_secondpost)
    RadioButton rbSecondPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_express_address);

        // These lookups fill the fields directly. ButterKnife.bind below then assigns the same
        // fields again through the generated binder, which fails if any required id is missing
        // from the layout.
        etUserName1 = (EditText) findViewById(R.id.et_username1);
        etUserName2 = (EditText) findViewById(R.id.et_username2);
        etMobile1 = (EditText) findViewById(R.id.et_mobile1);
        etMobile2 = (EditText) findViewById(R.id.et_mobile2);
        etPostAdd1 = (EditText) findViewById(R.id.et_postadd1);
        etPostAdd2 = (EditText) findViewById(R.id.et_postadd2);
        rbFirstPost = (RadioButton) findViewById(R.id.rb_firstpost);
        rbSecondPost = (RadioButton) findViewById(R.id.rb_secondpost);

        ButterKnife.bind(this);

        // initView dereferences the bound views, so it must run after setContentView and binding;
        // called earlier, it would hit null fields.
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }


    /**
     * Sets the title, registers this activity for the four clickable views and installs the emoji
     * filter on the name and address fields, then starts the initial load. The phone fields get no
     * filter.
     */
    private void initView() {
        headTitle.setText("邮寄地址信息");
        fanhui.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        rbFirstPost.setOnClickListener(this);
        rbSecondPost.setOnClickListener(this);

        // Rejects a whole insertion if any character in the source text falls in the listed
        // ranges. Returning empty text drops the entire inserted chunk, so pasting two letters
        // plus one emoji inserts nothing at all. Returning null keeps the input unchanged.
        InputFilter filter1 = new InputFilter() {
            // 只过滤emoji表情
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned span, int dstart, int dend) {
                Matcher emojiMatcher;
                emojiMatcher = emoji.matcher(charSequence);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        InputFilter filter2 = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned span, int dstart, int dend) {
                Matcher emojiMatcher;
                emojiMatcher = emoji.matcher(charSequence);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the view's filter array, so any filter set earlier on these fields,
        // such as a length limit from the layout, stops applying.
        etPostAdd1.setFilters(new InputFilter[]{filter1});
        etPostAdd2.setFilters(new InputFilter[]{filter1});
        etUserName1.setFilters(new InputFilter[]{filter1});
        etUserName2.setFilters(new InputFilter[]{filter1});

        // The load starts without a login check and sends whatever token getUserTicket returns.
        loadExpressAddr();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_confirm:
                // Login is checked only on confirm; when logged out, a toast is shown and no
                // request is made.
                if (!MyApp.getInstance().isLogin()) {
                    ToastUtils.show(this, "还未登录");

                } else {
                    updateExpressAddr();
                }
                break;
            // Checks the tapped button, unchecks the other and swaps their text colours, so one
            // group is marked selected at a time. loadExpressAddr applies the same pairing.
            case R.id.rb_firstpost:
                rbFirstPost.setChecked(true);
                rbFirstPost.setTextColor(Color.parseColor("#D15402"));
                rbSecondPost.setChecked(false);
                rbSecondPost.setTextColor(Color.parseColor("#FF252525"));
                break;
            case R.id.rb_secondpost:
                rbSecondPost.setChecked(true);
                rbSecondPost.setTextColor(Color.parseColor("#D15402"));
                rbFirstPost.setChecked(false);
                rbFirstPost.setTextColor(Color.parseColor("#FF252525"));
                break;
            default:
                break;
        }
    }

    /**
     * Validates only the group whose radio button is checked, stopping at the first failing field
     * with a toast. It then posts all fields. If neither button is checked, nothing is validated
     * and no usedaddress flag is sent.
     */
    private void updateExpressAddr() {
        if (rbFirstPost.isChecked()) {
            if (TextUtils.isEmpty(etUserName1.getText().toString())) {
                ToastUtils.show(MyExpressAddressActivity.this, "请填写姓名！");
                return;
            } else if (etUserName1.getText().length() > 15) {
                ToastUtils.show(MyExpressAddressActivity.this, "好长的姓名啊！");
                return;
            }

            if (TextUtils.isEmpty(etMobile1.getText().toString())) {
                ToastUtils.show(MyExpressAddressActivity.this, "请填写手机号码！");
                return;
            } else if (etMobile1.getText().length() != 11) {
                ToastUtils.show(MyExpressAddressActivity.this, "手机号长度不正确！");
                return;
            }


            if (TextUtils.isEmpty(etPostAdd1.getText().toString())) {
                ToastUtils.show(MyExpressAddressActivity.this, "请填写邮寄地址！");
                return;
            }
        }


        if (rbSecondPost.isChecked()) {
            if (TextUtils.isEmpty(etUserName2.getText().toString())) {
                ToastUtils.show(MyExpressAddressActivity.this, "请填写姓名！");
                return;
            } else if (etUserName2.getText().length() > 15) {
                ToastUtils.show(MyExpressAddressActivity.this, "好长的姓名啊！");
                return;
            }

            if (TextUtils.isEmpty(etMobile2.getText().toString())) {
                ToastUtils.show(MyExpressAddressActivity.this, "请填写手机号码！");
                return;
            } else if (etMobile2.getText().length() != 11) {
                ToastUtils.show(MyExpressAddressActivity.this, "手机号长度不正确！");
                return;
            }

            if (TextUtils.isEmpty(etPostAdd2.getText().toString())) {
                ToastUtils.show(MyExpressAddressActivity.this, "请填写邮寄地址！");
                return;
            }
        }


        // Both groups are sent whatever their content, so the unselected group goes out
        // unvalidated and possibly empty.
        String token = MyApp.getInstance().getUserTicket();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        // 第三个地址沿用第二个地址的内容
        params.put("username1", etUserName1.getText().toString());
        params.put("username2", etUserName2.getText().toString());
        params.put("username3", etUserName2.getText().toString());
        params.put("phoneno1", etMobile1.getText().toString());
        params.put("phoneno2", etMobile2.getText().toString());
        params.put("phoneno3", etMobile2.getText().toString());
        params.put("address1", etPostAdd1.getText().toString());
        params.put("address2", etPostAdd2.getText().toString());
        params.put("address3", etPostAdd2.getText().toString());
        // When either button is checked, exactly one flag is 1 and usedaddress3 is 0.
        if (rbFirstPost.isChecked()) {
            params.put("usedaddress1","1");
            params.put("usedaddress2","0");
            params.put("usedaddress3","0");
        }
        if (rbSecondPost.isChecked()) {
            params.put("usedaddress2","1");
            params.put("usedaddress1","0");
            params.put("usedaddress3","0");

        }
        RemoteDataHandler.asyncPost("https://app.auction-service.example/zhangyiyan/auction/auth/saveuseraddress.json",
                params, this, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // A null body shows a retry toast. Otherwise the body is parsed as
                        // ReleaseDaJiaKanBean, and status 1 counts as success and closes the
                        // screen; any other status shows the server's message.
                        final String json = data.getJson();
                        if (json != null) {
                            Gson gson = new Gson();
                            ReleaseDaJiaKanBean userinfobean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                            int status = userinfobean.getStatus();
                            if (status == 1) {
                                ToastUtils.show(MyExpressAddressActivity.this, "操作成功！");
                                finish();

                            } else {
                                ToastUtils.show(MyExpressAddressActivity.this, "操作失败:" + userinfobean.getMessage());
                            }

                        } else {
                            ToastUtils.show(MyExpressAddressActivity.this, "操作失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Posts the token and fills groups 1 and 2 from the response; no third address is read. The
     * callback runs after initView has returned, so it overwrites anything typed in the meantime.
     */
    private void loadExpressAddr() {
        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        RemoteDataHandler.asyncPost("https://app.auction-service.example/zhangyiyan/auction/auth/queryuseraddress.json",
                params, this, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("UserExpressBean", "UserExpressBean:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            UserExpressBean userexpressbean = gson.fromJson(json, UserExpressBean.class);
                            int status = userexpressbean.getStatus();
                            // For any status other than 1, or when data or the address object is
                            // missing, the fields stay as they are and no message is shown. Only a
                            // null body triggers the toast below.
                            if (status == 1 && userexpressbean.getData() != null
                                    && userexpressbean.getData().getUserexpressaddr() != null) {
                                etUserName1.setText(userexpressbean.getData().getUserexpressaddr().getUserName1());
                                etUserName2.setText(userexpressbean.getData().getUserexpressaddr().getUserName2());
                                etMobile1.setText(userexpressbean.getData().getUserexpressaddr().getPhoneNo1());
                                etMobile2.setText(userexpressbean.getData().getUserexpressaddr().getPhoneNo2());
                                etPostAdd1.setText(userexpressbean.getData().getUserexpressaddr().getAddress1());
                                etPostAdd2.setText(userexpressbean.getData().getUserexpressaddr().getAddress2());
                                // A missing usedaddress field leaves the buttons as they are.
                                // Address 2 is checked second, so it wins
                                // when both flags are "1".
                                if ("1".equals(userexpressbean.getData().getUserexpressaddr().getUsedAddress1())) {
                                    rbFirstPost.setChecked(true);
                                    rbFirstPost.setTextColor(Color.parseColor("#D15402"));
                                    rbSecondPost.setChecked(false);
                                    rbSecondPost.setTextColor(Color.parseColor("#FF252525"));

                                }
                                if ("1".equals(userexpressbean.getData().getUserexpressaddr().getUsedAddress2())) {
                                    rbSecondPost.setChecked(true);
                                    rbSecondPost.setTextColor(Color.parseColor("#D15402"));
                                    rbFirstPost.setChecked(false);
                                    rbFirstPost.setTextColor(Color.parseColor("#FF252525"));
                                }

                            }
                        } else {
                            ToastUtils.show(MyExpressAddressActivity.this, "操作失败，请稍后重试！");

                        }

                    }
                });
    }

}
