package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynerel.zhangyiyan.R;

/**
 * 加载中的弹框：转圈加一行提示文字。
 */
public class ProgressDialog extends Dialog {

    /** how long the completion message stays before the dialog closes */
    private static final long COMPLETE_DELAY = 1000;

    private final ProgressBar progressBar;
    private final TextView tvMsg;

    public ProgressDialog(Context context) {
        // A plain framework dialog theme; the layout draws its own background.
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        setCanceledOnTouchOutside(false);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Shows the completion message in place of the spinner, then closes the dialog and tells the
     * listener (which may be null).
     */
    public void complete(final OnCompleteListener listener, String complMessage) {
        progressBar.setVisibility(View.GONE);
        tvMsg.setText(complMessage);
        if (!isShowing()) {
            show();
        }
        tvMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }, COMPLETE_DELAY);
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
