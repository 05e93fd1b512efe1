/*
 * Draws a circular progress ring inside the largest square that fits in the view. It paints a full
 * base circle first, then an arc from the top covering progress/max of a turn. setMax and
 * setProgress store the value and invalidate, so onDraw repaints with the new ratio.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 掌眼倒计时的圆环进度：灰色底环上按 progress/max 画出走过的弧。
 */
public class RoundprogressBar2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundprogressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side, e.g. a 240×300 view gives size 240 and
        // stroke 20.
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        // A stroke is centred on the oval's edge, so insetting by half a stroke keeps it inside
        // the square: in the example left = (240−240+20)/2 = 10 and the oval spans 10..230.
        float left = (getWidth() - size + stroke) / 2;
        float top = (getHeight() - size + stroke) / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(0xffdddddd);
        canvas.drawArc(oval, 0, 360, false, paint);
        // The guard avoids dividing by zero and skips zero or negative progress; progress above
        // max is capped at a full turn, and −90 starts the arc at twelve o'clock.
        if (max > 0 && progress > 0) {
            paint.setColor(0xffc9a063);
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
