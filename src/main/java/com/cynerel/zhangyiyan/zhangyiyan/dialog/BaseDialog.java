/*
 * A title-less dialog whose content is inflated from a layout resource when it is constructed.
 * Callers then reach the child views of that inflated tree through getView.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class BaseDialog extends Dialog {

    private final Context mContext;
    private final int layoutRes;
    private View contentView;


    public BaseDialog(@NonNull Context context, @LayoutRes int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
        mContext = context;
        // With a null parent, the layout_ attributes on the layout's root element are ignored.
        contentView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        // Must run before setContentView, or Android throws a runtime exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Unchecked cast; returns null when the id is not in the inflated content.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return (T) contentView.findViewById(viewId);
    }

}
