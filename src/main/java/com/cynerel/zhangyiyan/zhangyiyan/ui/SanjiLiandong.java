/*
 * Shows a dialog with one scroll wheel over a list of strings and reports the chosen entry. The
 * constructor only keeps the activity and the list. show() inflates the wheel layout and opens it
 * through CommonUtils.showdialog. Cancel dismisses the dialog, and confirm maps the wheel's
 * current index into the same list and passes that entry to OnCitySelect. Changes while the wheel
 * scrolls are ignored, so the value is read only on confirm.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.adapter.ProvincedWheelAdapter;
import com.cynerel.zhangyiyan.zhangyiyan.utils.CommonUtils;
import com.cynerel.zhangyiyan.zhangyiyan.widget.Wheel.OnWheelChangedListener;
import com.cynerel.zhangyiyan.zhangyiyan.widget.Wheel.WheelView;

import java.util.ArrayList;

/**
 * 功能：滚轮选择对话框
 */

public class SanjiLiandong implements OnWheelChangedListener {

    private Dialog dialog;
    private View view;
    private Activity context;
    private WheelView mProvince;

    private ArrayList<String> dataList;
    /**
     * Called on confirm without a null check, so it must be set before confirm is pressed while
     * the list is non-null.
     */
    OnCitySelect onCitySelect;

    public void setOnCitySelect(OnCitySelect onCitySelect) {
        this.onCitySelect = onCitySelect;
    }

    /**
     * The dialog exists only after show(), so calling this first dereferences null.
     */
    public void hide() {
        dialog.dismiss();
    }

    public interface OnCitySelect {
        public void oncityselect(String city);
    }


    public SanjiLiandong(Activity context, ArrayList<String>dataList) {
        super();
        this.context = context;
        this.dataList=dataList;
    }

    /**
     * Each call inflates a fresh view and dialog and replaces both fields; the button listeners
     * dismiss whichever dialog the field holds when clicked.
     */
    public void show() {
        view = initview();
        dialog = CommonUtils.showdialog(view, context);
    }

    public View initview() {
        View view = View.inflate(context, R.layout.sanjiliandong, null);
        mProvince = (WheelView) view.findViewById(R.id.sheng);
        // The adapter and the confirm handler read the same list, which keeps wheel positions and
        // list indexes aligned.
        mProvince.setViewAdapter(new ProvincedWheelAdapter(dataList, context));
        // 添加change事件
        mProvince.addChangingListener(this);
        // 设置可见条目数量
        mProvince.setVisibleItems(5);
        view.findViewById(R.id.cancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        view.findViewById(R.id.confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The wheel index is used directly as a list index, so the wheel must show
                        // the list's items in the list's order.
                        int position=mProvince.getCurrentItem();
                        if (dataList!=null) {
                            String pro=dataList.get(position);
                            onCitySelect.oncityselect(pro);
                            dialog.dismiss();
                        }else {
                            dialog.dismiss();
                        }
                    }
                });
        return view;
    }


    /**
     * Intentionally empty: the selection is read from getCurrentItem when confirm is pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }


}
