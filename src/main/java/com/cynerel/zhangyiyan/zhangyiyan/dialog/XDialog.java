package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

/**
 * BaseDialog with helpers to fill in texts and click listeners of its layout's views by id.
 */
public class XDialog extends BaseDialog {

    public XDialog(Context context, @LayoutRes int layoutRes) {
        super(context, layoutRes);
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
