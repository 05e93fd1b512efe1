/*
 * Inherits everything from NoScrollGridView and only forwards the layout-inflation constructor, so
 * it can be declared in XML.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollGridView;

/**
 * 放在列表条目里的图片网格：按全部行的高度测量，自身不滚动（与 NoScrollGridView 相同）。
 */
public class OGridView extends NoScrollGridView {

    public OGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
