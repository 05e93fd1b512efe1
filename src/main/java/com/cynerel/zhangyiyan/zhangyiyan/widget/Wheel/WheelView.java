/*
 * Adapts LoopView to an adapter-and-listener interface. setViewAdapter copies every item's text
 * into LoopView's items in one pass. Selection changes reported by LoopView are forwarded to each
 * registered listener in the order they were added.
 */
package com.cynerel.zhangyiyan.zhangyiyan.widget.Wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.cynerel.zhangyiyan.zhangyiyan.ui.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 由 WheelViewAdapter 提供条目的滚轮，绘制和拖动沿用 LoopView。
 */
public class WheelView extends LoopView {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            texts.add(adapter.getItemText(i));
        }
        // The texts are copied at this call, so later changes in the adapter are not seen until it
        // is set again.
        setItems(texts);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return getSelectedItem();
    }

    @Override
    protected void onSelectedChanged(int oldIndex, int newIndex) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldIndex, newIndex);
        }
    }
}
