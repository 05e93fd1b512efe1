/*
 * Exposes a list of strings to the wheel widget through the WheelViewAdapter count and text calls.
 */
package com.cynerel.zhangyiyan.zhangyiyan.adapter;

import android.content.Context;

import com.cynerel.zhangyiyan.zhangyiyan.widget.Wheel.WheelViewAdapter;

import java.util.ArrayList;

/**
 * 把一组文字（省份、类别、年代……）交给 WheelView 显示
 */
public class ProvincedWheelAdapter implements WheelViewAdapter {

    private final ArrayList<String> list;

    /**
     * The context is not kept, and a null list is counted as empty.
     */
    public ProvincedWheelAdapter(ArrayList<String> list, Context context) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItemText(int index) {
        // Callers must pass an index below getItemsCount; with a null list the count is 0, so no
        // index is valid.
        return list.get(index);
    }
}
