/*
 * Draws total copies of one drawable in a row, spaced by a gap of a quarter star. The first count
 * copies are drawn at full alpha and the rest at alpha 60. setStarSize and setStar both trigger a
 * new layout and a redraw, and onMeasure derives the size from total, the star size and the
 * padding. Nothing is drawn until setStar has supplied a drawable.
 */
package com.cynerel.zhangyiyan.zhangyiyan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一排星星：前 count 颗点亮，其余到 total 颗画成淡色。
 */
public class StarBar extends View {

    private int starSizePx;
    private int count;
    private int total;
    private Drawable star;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStarSize(16);
    }

    /**
     * @param sizeDp 每颗星的边长（dp）
     */
    public void setStarSize(int sizeDp) {
        // Converts dp to px with rounding; for example, 16 dp at density 2.0 gives 32.5, which is
        // cast down to 32 px.
        starSizePx = (int) (sizeDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        invalidate();
    }

    public void setStar(int count, @DrawableRes int starRes, int total) {
        this.count = count;
        this.total = total;
        // mutate() gives this view its own drawable state, so the setAlpha calls in onDraw do not
        // change other users of the same resource.
        star = ContextCompat.getDrawable(getContext(), starRes).mutate();
        requestLayout();
        invalidate();
    }

    private int gap() {
        return starSizePx / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With total 5 at 32 px, the width is 5*32 + 4*8 = 192 px before padding; total 0 or less
        // measures as zero width.
        int width = total > 0 ? total * starSizePx + (total - 1) * gap() : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSizePx + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (star == null) {
            return;
        }
        int top = getPaddingTop();
        for (int i = 0; i < total; i++) {
            int left = getPaddingLeft() + i * (starSizePx + gap());
            star.setBounds(left, top, left + starSizePx, top + starSizePx);
            star.setAlpha(i < count ? 255 : 60);
            star.draw(canvas);
        }
    }
}
