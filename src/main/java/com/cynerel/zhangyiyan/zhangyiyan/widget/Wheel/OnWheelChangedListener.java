/*
 * Called with the wheel and its previous and new selected index.
 */
package com.cynerel.zhangyiyan.zhangyiyan.widget.Wheel;

/**
 * 滚轮选中项变化的回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
