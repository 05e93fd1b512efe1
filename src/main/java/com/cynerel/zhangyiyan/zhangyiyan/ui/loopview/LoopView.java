/*
 * A vertical wheel picker that draws a window of list items around the selected index, with the
 * centre item between two divider lines. Touch moves add up in offset. Each time offset passes
 * half an item height, the selection steps by one and offset is rebased, so the text follows the
 * finger. Releasing snaps offset back to zero with no animation. Subclasses learn of drag-driven
 * selection changes through onSelectedChanged.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择一项，中间两条线之间的是选中项。
 */
public class LoopView extends View {

    /**
     * Sets the measured height (rows × itemHeight); subclasses can change it before measuring.
     */
    protected int visibleItems = 7;
    private List<String> items = new ArrayList<>();
    private int selected;
    /** 拖动中的偏移（像素），松手后归零，选中项停在中间 */
    private float offset;
    private float lastY;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // A row is 2.2 text sizes, fixed at construction: 18sp at density 2 is 36px, so a row is
        // 79.2px.
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setItems(List<String> items) {
        // Null becomes an empty list; the given list is stored as is, and the selection goes back
        // to the first item.
        this.items = items == null ? new ArrayList<String>() : items;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        // Out-of-range positions are ignored, and so is every position while the list is empty;
        // onSelectedChanged is not called here.
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selected;
    }

    /** 选中项在拖动中改变时调用 */
    protected void onSelectedChanged(int oldIndex, int newIndex) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to visibleItems rows, e.g. 7 × 79.2 ≈ 554px, unless the parent's spec
        // limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2;
        paint.setColor(0xffcccccc);
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paint);
        // ascent is negative, so subtracting half of descent+ascent puts the text's vertical
        // middle on centerY.
        float baseline = centerY - (paint.descent() + paint.ascent()) / 2;
        // One extra row beyond each edge is drawn, so rows sliding in during a drag are already
        // painted; with 7 visible rows, i runs from −4 to 4.
        int around = visibleItems / 2 + 1;
        for (int i = -around; i <= around; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(i == 0 ? 0xff333333 : 0xff999999);
            canvas.drawText(items.get(index), getWidth() / 2f, baseline + i * itemHeight + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int old = selected;
                // Dragging past half a row moves to the previous item and rebases offset, e.g. row
                // 80 and offset 50 give selected−1 and offset −30; the loops stop at the first and
                // last item.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < items.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // At either end the loops cannot rebase, so clamping keeps offset within half a
                // row.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                if (old != selected) {
                    onSelectedChanged(old, selected);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing drops the partial drag, and the selected item is redrawn centred.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
