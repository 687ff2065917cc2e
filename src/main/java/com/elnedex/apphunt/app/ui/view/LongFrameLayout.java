/*
 * Lets its children size themselves to their full natural height, whatever height this layout
 * itself was given. Width constraints from the parent pass through unchanged.
 */
package com.elnedex.apphunt.app.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that measures its content with an unspecified height.
 */
public class LongFrameLayout extends FrameLayout {

    public LongFrameLayout(Context context) {
        super(context);
    }

    public LongFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LongFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with UNSPECIFIED size 0. FrameLayout then measures
        // each child with no height limit, while the incoming width spec is still honoured.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
