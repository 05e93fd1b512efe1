/*
 * Form where a logged-in user views and edits the bank account for receiving payments. On open it
 * loads saved values into three fields; confirming validates them and posts them back. A
 * TextWatcher on the account field fills in the bank name from BankUtils lookups as digits are
 * typed. An input filter on the account holder field rejects text matching a character pattern.
 * loadBankInfo and updateBankAcc both send the session ticket as token and handle their replies in
 * RemoteDataHandler callbacks, and a successful update closes the screen.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.cynerel.zhangyiyan.zhangyiyan.bean.UserDetailBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.BankUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyBankInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.et_username)
    EditText etUserName;
    @Bind(R.id.et_bankacc)
    EditText etBankAcc;
    @Bind(R.id.et_bankname)
    EditText etBankName;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_info);
        // The three edit fields are looked up directly so the watcher can be attached to etBankAcc
        // before ButterKnife.bind runs; bind later assigns these fields again from the same ids.
        etUserName = (EditText) findViewById(R.id.et_username);
        etBankAcc = (EditText) findViewById(R.id.et_bankacc);
        etBankName = (EditText) findViewById(R.id.et_bankname);

        etBankAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup depends on the trimmed length. At exactly 6 characters the name is
                // set even when BankUtils returns empty, which clears the field. At exactly 8 it
                // is set only if non-empty, and above 15 a detailed lookup is used, again only if
                // non-empty. Lengths 7 and 9 to 15 leave the name unchanged, so typing a 19-digit
                // number one digit at a time triggers lookups at 6, 8 and each of 16 to 19.
                if (etBankAcc.getText().toString().trim().length() == 6) {
                    String bankName = BankUtils.getNameOfBank(etBankAcc.getText().toString().trim());
                    etBankName.setText(bankName);
                } else if (etBankAcc.getText().toString().trim().length() == 8) {
                    String bankName = BankUtils.getNameOfBank(etBankAcc.getText().toString().trim());
                    if (!TextUtils.isEmpty(bankName)) {
                        etBankName.setText(bankName);
                    }
                } else if (etBankAcc.getText().toString().trim().length() > 15) {
                    String bankName = BankUtils.getDetailNameOfBank(etBankAcc.getText().toString().trim());
                    if (!TextUtils.isEmpty(bankName)) {
                        etBankName.setText(bankName);
                    }
                }
            }
        });
        // Bind after setContentView and before initView, which uses headTitle, fanhui and
        // tvConfirm; those fields are set only by binding.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        headTitle.setText("收款银行信息");
        fanhui.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                Matcher emojiMatcher = emoji.matcher(charSequence);
                // Any single match drops the whole inserted chunk, so pasting text with one
                // matching character discards all of it; returning null accepts the input
                // unchanged.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        InputFilter bankfilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                Matcher emojiMatcher = emoji.matcher(charSequence);
                if (emojiMatcher.find()) {

                    return "";
                }
                return null;
            }
        };

        // Only the account holder field gets a filter, and setFilters replaces any filters the
        // layout had set on it.
        etUserName.setFilters(new InputFilter[]{filter});
        // Loading starts after the watcher is attached, so the returned account number also passes
        // through the lookup logic.
        loadBankInfo();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_confirm:

                // Login is checked before validation, so a logged-out user sees only the login
                // message.
                if (!MyApp.getInstance().isLogin()) {
                    ToastUtils.show(this, "还未登录");
                } else {
                    updateBankAcc();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Validates in this order: holder name, bank name, account number, then
     * BankUtils.checkBankCard. It stops at the first failure with a message, and only when all
     * checks pass are the four values posted. The values are sent untrimmed.
     */
    private void updateBankAcc() {
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtils.show(this, "请填写银行户名！");

        } else if (TextUtils.isEmpty(etBankName.getText().toString())) {
            ToastUtils.show(this, "请填写银行名称！");
        } else if (TextUtils.isEmpty(etBankAcc.getText().toString())) {
            ToastUtils.show(this, "请填写银行卡号！");
        } else if (!BankUtils.checkBankCard(etBankAcc.getText().toString())) {
            ToastUtils.show(this, "银行卡号输入不正确，请重新输入！");

        } else {
            String token = MyApp.getInstance().getUserTicket();
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("username", etUserName.getText().toString());
            params.put("cardno", etBankAcc.getText().toString());
            params.put("bankname", etBankName.getText().toString());
            String url = "https://app.host.example/zhangyiyan/mbuser/auth/updateBankAcc.json";

            RemoteDataHandler.asyncPost(url, params, MyBankInfoActivity.this, false, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {

                    String json = data.getJson();
                    if (json != null) {
                        Gson gson = new Gson();
                        ReleaseDaJiaKanBean userinfobean = gson.fromJson(json, ReleaseDaJiaKanBean.class);
                        // Status 1 closes the screen; other statuses show the server message after
                        // the failure prefix.
                        if (userinfobean.getStatus() == 1) {
                            ToastUtils.show(MyBankInfoActivity.this, "操作成功！");
                            finish();
                        } else {
                            ToastUtils.show(MyBankInfoActivity.this, "操作失败:" + userinfobean.getMessage());
                        }

                    } else {
                        ToastUtils.show(MyBankInfoActivity.this, "操作失败，请稍后重试！");
                    }

                }
            });

        }

    }

    /**
     * Fetches the user's base info. On status 1 it fills the holder, account and bank name fields
     * from three values of the returned userinfo. Other statuses leave the fields unchanged and
     * show no message.
     */
    private void loadBankInfo() {

        String token = MyApp.getInstance().getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        String url = "https://app.host.example/zhangyiyan/mbuser/auth/userbaseinfo.json";
        RemoteDataHandler.asyncPost(url, params, MyBankInfoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {

                String json = data.getJson();
                Log.i("UserDetailBean", "UserDetailBean loaded: " + (json != null));
                if (json != null) {
                    Gson gson = new Gson();
                    UserDetailBean userinfobean = gson.fromJson(json, UserDetailBean.class);
                    if (userinfobean.getStatus() == 1) {
                        etUserName.setText(userinfobean.getData().getUserinfo().getUserdesc());
                        // The account is set before the bank name, so any bank name the watcher
                        // fills in from this setText is overwritten by the server's value on the
                        // next line.
                        etBankAcc.setText(userinfobean.getData().getUserinfo().getUsercompanyname());
                        etBankName.setText(userinfobean.getData().getUserinfo().getUserposition());
                    }

                } else {
                    ToastUtils.show(MyBankInfoActivity.this, "操作失败，请稍后重试！");
                }

            }
        });

    }
}
