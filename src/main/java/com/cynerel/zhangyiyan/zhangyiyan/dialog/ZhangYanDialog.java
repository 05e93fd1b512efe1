/*
 * A dialog with a close (x) button and a confirm button, shown centred with no title on a
 * transparent window. The constructor sets up the window, then init inflates the layout, binds
 * both views and sends their clicks to onClick. Callers can read isSureClicked after dismissal to
 * tell confirm from close.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

/**
 * 带确定和关闭(x)按钮的Dialog
 */

public class ZhangYanDialog extends Dialog implements View.OnClickListener {



    @Bind(R.id.ib_close)
    ImageButton ibClose;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * Starts at -1 and becomes 1 only when confirm is tapped; close leaves it as it was, and
     * nothing here resets it.
     */
    public int isSureClicked = -1;

    public ZhangYanDialog(Context context) {
        super(context, R.style.dialog);
        // The feature request has to come before setContentView in init, because a window rejects
        // feature requests once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        init();
    }


    private void init() {
        setContentView(R.layout.dialog_zhangyan);
        ButterKnife.bind(this);


        tvSure.setOnClickListener(this);
        ibClose.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close://x
                dismiss();
                break;

            case R.id.tv_sure://确定
                isSureClicked = 1;
                dismiss();
                break;

        }
    }
}
