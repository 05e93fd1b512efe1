/*
 * Base fragment that implements the Viewable callbacks with its own helpers: loading shows a
 * progress dialog, loadFinish dismisses it, and onFailed and onSucceed show the message as a
 * toast. The context and MyApp instance are captured in onAttach, so the dialog helpers work only
 * once the fragment is attached.
 */
package com.cynerel.zhangyiyan.zhangyiyan.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.Viewable;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

public class BaseFragment extends Fragment implements Viewable {
    public Context mContext;
    public MyApp myApp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        myApp = MyApp.getInstance();
    }


    public void toast(String msg) {
        Log.i("test1","baseFragment:toast():"+msg);
        ToastUtils.show(getContext(), msg);
    }

    protected void toastNetError() {
        toast("连接服务器失败...");
    }

    public ProgressDialog mDialog;

    /**
     * 显示progressDialog
     */
    public void dialogShow(String msg) {

        // Each call replaces mDialog, so loadFinish dismisses only the most recent dialog.
        mDialog = new ProgressDialog(mContext);
        mDialog.setMsg(msg);
        mDialog.show();
    }

    /**
     * 显示progressDialog
     */
    public void dialogShow() {
        Log.i("test1","baseFragment:dialogShow():");
        dialogShow("加载中...");
    }

    public void dialogDismiss() {
        mDialog.dismiss();
    }

    public void dialogComplete(ProgressDialog.OnCompleteListener listener, String complMessage) {
        mDialog.complete(listener, complMessage);
    }

    @Override
    public void onFailed(String msg) {
        Log.i("test1", "onFailed");
        toast(msg);
    }

    @Override
    public void onSucceed(String msg) {
        Log.i("test1", "onSucceed");
        toast(msg);
    }

    @Override
    public void loading() {
        dialogShow();
    }

    @Override
    public void loadFinish() {
        // Must follow loading, since mDialog stays null until a dialog has been shown.
        dialogDismiss();
    }
}
