/*
 * Supplies the wheel's item count and the text for each index.
 */
package com.cynerel.zhangyiyan.zhangyiyan.widget.Wheel;

/**
 * WheelView 的数据：条目数和每条的文字
 */
public interface WheelViewAdapter {
    int getItemsCount();

    String getItemText(int index);
}
