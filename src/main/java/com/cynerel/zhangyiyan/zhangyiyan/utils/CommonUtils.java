package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Shows the view in a full-width dialog at the bottom of the screen and returns the dialog.
     */
    public static Dialog showdialog(View view, Activity activity) {
        // A plain framework dialog theme on a white sheet.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        // Must come before setContentView(), or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Width and gravity are set on the window after the content, giving a full-width sheet
        // sized to its content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
