/*
 * Shows the registration screen: onCreate sets the layout, fills the annotated view fields through
 * ButterKnife, and then calls initView. initView sets the header text and registers the activity
 * as click listener on three of those views. The order matters, because the fields are null until
 * ButterKnife.bind runs, and bind can only find views once the content view is set.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every id bound here must exist in activity_register, or binding fails at startup.
     */
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tuikuan)
    LinearLayout tuikuan;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.ib_more)
    ImageButton ibMore;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.ll_yaoqinghaoyou)
    LinearLayout llYaoqinghaoyou;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.ll_zhangyiyan)
    LinearLayout llZhangyiyan;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // This must come after setContentView, because the binder resolves each id against the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * This depends on bind having filled the fields. Clicks on fanhui, tvLogin and tvGetCode all
     * go to the single onClick(View) below.
     */
    private void initView() {
        headTitle.setText("注册");
        fanhui.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
    }

}
