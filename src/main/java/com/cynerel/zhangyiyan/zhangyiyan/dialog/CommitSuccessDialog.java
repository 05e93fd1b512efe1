/*
 * A centered confirmation dialog with a transparent window background, using the dialog style. The
 * constructor sets up the window, then init inflates the layout, binds two views with ButterKnife
 * and attaches listeners. Tapping either the confirm text or the close button dismisses the
 * dialog.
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

public class CommitSuccessDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ib_close)
    ImageButton ibClose;

    public CommitSuccessDialog(Context context) {
        super(context, R.style.dialog);
        // This runs before setContentView in init, which Android requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // The color has zero alpha, so the default window frame is not drawn and only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_commit_success);
        // Must follow setContentView, because binding looks up views in the dialog's content.
        // Without it, the next line throws a NullPointerException.
        ButterKnife.bind(this);
        tvSure.setOnClickListener(this);
        ibClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;

            case R.id.ib_close:
                dismiss();
                break;
        }
    }
}
