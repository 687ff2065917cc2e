/*
 * Abstract Drawable and Animatable base for pull-to-refresh indicators. It keeps the Context for
 * subclasses and leaves progress, colours and vertical offset to them.
 */
package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base of the drawables that PullRefreshLayout shows while the list is pulled and refreshing.
 */
public abstract class RefreshDrawable extends Drawable implements Animatable {

    private final Context context;

    public RefreshDrawable(Context context, PullRefreshLayout layout) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void setProgress(float progress);

    public abstract void setColorSchemeColors(int[] colorSchemeColors);

    public abstract void offsetTopAndBottom(int offset);

    /**
     * Alpha and colour filter requests change nothing in this base; subclasses may override them.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, so the system never treats the drawable as fully covering what
        // lies beneath it.
        return PixelFormat.TRANSLUCENT;
    }
}
