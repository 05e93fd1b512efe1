/*
 * A dialog, built on XDialog with the user info layout, that shows a user's picture and name.
 * setInfo fills both views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerel.zhangyiyan.R;

public class InfoDialog extends XDialog {

    private final ImageView iv;
    private final TextView tvName;

    public InfoDialog(Context context) {
        super(context, R.layout.item_user_info);
        iv = (ImageView) findViewById(R.id.iv_icon);
        tvName = (TextView) findViewById(R.id.tv_weixinhao);

    }

    public void setInfo(String name, String userPic) {
        // Glide shows the placeholder image until userPic has loaded.
        Glide.with(getContext()).load(userPic).placeholder(R.mipmap.gerenxinxi).into(iv);
        tvName.setText(name);
    }
}
