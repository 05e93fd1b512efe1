/*
 * Shows a bottom share dialog and shares a web link with the logo as thumbnail to WeChat chat or
 * WeChat Moments. The constructor stores the link, title and description and opens the dialog at
 * once. Each option builds its own ShareAction, reports the outcome through umShareListener with a
 * toast and a log line, and dismisses the dialog. If the activity implements UMShareListener, the
 * ShareAction passed in gets it as callback.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cynerel.zhangyiyan.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialogUtils {
    /**
     * The field is static, so every new instance overwrites the ShareAction that earlier instances
     * stored.
     */
    private static ShareAction mShareAction;
    private Activity activity;
    private String shareUrl;
    private String title;
    private String des;

    public ShareDialogUtils(@NonNull Activity context, ShareAction mShareAction, String shareUrl, String title, String des) {
        ShareDialogUtils.mShareAction = mShareAction;
        this.activity = context;
        this.shareUrl = shareUrl;
        this.title = title;
        this.des = des;
        if (activity instanceof UMShareListener) {
            mShareAction.setCallback((UMShareListener) activity);
        }
        // The dialog opens during construction, so creating an instance is enough to show it.
        showDialog(Gravity.BOTTOM,0);
    }


    /**
     * Both share methods attach this listener, so each share ends in a toast of success, failure
     * or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("test", "分享开始：" + "platform:" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("test", "分享成功啦：" + "platform" + platform);
            ToastUtils.show(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(activity, "分享失败");
            if (t != null)
                Log.i("test", "分享失败啦:" + "throw:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("test", "分享取消:" + "throw:" + platform);
            ToastUtils.show(activity, "分享取消");
        }
    };

    public void showDialog(int location,int y) {
        final Dialog dialog = new Dialog(activity);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //得到当前窗体
        final Window dialogWindow = dialog.getWindow();
        //设置窗体的显示位置
        dialog.getWindow().setGravity(location);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口对象及其属性


        // y offsets the window from the edge that the gravity picks. The constructor passes
        // Gravity.BOTTOM and 0, so the dialog sits flush at the bottom.
        lp.y = y;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_share);
        ImageButton ib_close = (ImageButton) dialog.findViewById(R.id.ib_close);
        LinearLayout ll_weixin = (LinearLayout) dialog.findViewById(R.id.ll_weixin);
        LinearLayout ll_cycle = (LinearLayout) dialog.findViewById(R.id.ll_cycle);
        final Dialog finalDialog = dialog;
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });

        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareZhangYanJieguo1();
                // The dialog is dismissed right after the share starts, so its result only shows
                // as the listener's toast.
                dialog.dismiss();

            }
        });
        ll_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareZhangYanJieguo2();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void shareZhangYanJieguo2() {
        // The app logo is used as the link thumbnail for both share targets.
        UMImage img = new UMImage(activity, R.mipmap.logo);


        UMWeb web = new UMWeb(shareUrl);
        // Moments always gets this fixed title, while the chat share uses the title given to the
        // constructor.
        web.setTitle("【掌一眼】 古代艺术品，数据服务平台。智能！共享！");//标题
        web.setDescription(des);//这个des需要动态传入
        web.setThumb(img);  //缩略图

        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .withMedia(web)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    private void shareZhangYanJieguo1() {
        UMImage img = new UMImage(activity, R.mipmap.logo);


        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setDescription(des);//这个des需要动态传入
        web.setThumb(img);  //缩略图
        // WEIXIN sends the link to a WeChat chat, and the Moments method differs from this one
        // only in platform and title.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .withMedia(web)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

}
