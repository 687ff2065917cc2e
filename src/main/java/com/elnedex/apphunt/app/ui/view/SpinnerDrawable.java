/*
 * Draws the pull progress as a clockwise arc starting at the top. The arc grows in size, sweep,
 * opacity and stroke width as progress goes from 0 to 1. Progress below 1 paints colors[0]; 1 or
 * more paints colors[1]. start and stop switch a Handler loop that invalidates the drawable every
 * 20 ms while running.
 */
package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import com.elnedex.apphunt.app.format.DeviceInfo;

/**
 * Refresh drawable that shows the pull progress as a growing arc
 */
class SpinnerDrawable extends RefreshDrawable {

    private RectF arcBounds;
    private RectF drawBounds;
    private Paint paint;
    private boolean running;
    private Handler handler;
    private int animationStep;
    private int[] colors;
    private float progress = 0;

    private int strokeWidth;

    /**
     * Reposts itself every 20 ms until stop clears running. animationStep wraps to 0 after passing
     * 200.
     */
    private Runnable spinRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                animationStep++;
                if (animationStep > 200) {
                    animationStep = 0;
                }
                invalidateSelf();
                handler.postDelayed(this, 20);
            }
        }
    };

    SpinnerDrawable(Context context, PullRefreshLayout parent) {
        super(context, parent);

        // The Handler is bound to the looper of the thread that builds the drawable, so the loop
        // runs there.
        handler = new Handler();
        strokeWidth = DeviceInfo.dpToPx(context, 4);
        drawBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        if (progress >= 1f) {
            paint.setColor(colors[1]);
        } else {
            paint.setColor(colors[0]);
        }
        invalidateSelf();
    }

    @Override
    public void offsetTopAndBottom(int offset) {
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // arcBounds is only set in onBoundsChange, so bounds must be set before the first draw.
        // Example: a 100px-wide arc area at progress 0.5 gives a 50px square centred 25px in. It
        // then draws a 180° sweep at half alpha and half stroke width.
        final float arcWidth = arcBounds.width() * progress;
        drawBounds.bottom = arcBounds.top + arcWidth;
        drawBounds.left = arcBounds.left + (arcBounds.width() - arcWidth) / 2f;
        drawBounds.right = drawBounds.left + arcWidth;
        paint.setAlpha((int) (255 * progress));
        paint.setStrokeWidth(strokeWidth * progress);
        canvas.drawArc(drawBounds, 270, 360 * progress, false, paint);
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int arcSize = DeviceInfo.dpToPx(getContext(), 40);
        int topOffset = DeviceInfo.dpToPx(getContext(), 8);
        // A 40dp square centred on the bounds' width and placed 8dp below their top.
        arcBounds = new RectF(bounds.width() / 2 - arcSize / 2, bounds.top + topOffset,
                bounds.width() / 2 + arcSize / 2, arcSize + topOffset + bounds.top);
        drawBounds.top = arcBounds.top;
        drawBounds.bottom = arcBounds.bottom;
    }

    @Override
    public void start() {
        running = true;
        handler.post(spinRunnable);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(spinRunnable);
    }
}
