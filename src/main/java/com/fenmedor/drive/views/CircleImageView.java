/*
 * An ImageView that draws its content clipped to the largest circle fitting inside its padded
 * content area; the circle path is rebuilt on each size change and applied in onDraw.
 */
package com.fenmedor.drive.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView：内容按控件内切圆裁剪后绘制（用于头像）。
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 以内容区域的中心为圆心，较短的一边为直径
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // For example, a 100×80 view with 10 px padding on every side has an 80×60 content area,
        // radius 30 and centre (50,40). When the padding leaves no positive radius, the path stays
        // empty and onDraw draws without clipping.
        float radius = Math.min(contentW, contentH) / 2f;
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        clipPath.reset();
        if (radius > 0) {
            clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saving and restoring the canvas limits the clip to the image content.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
