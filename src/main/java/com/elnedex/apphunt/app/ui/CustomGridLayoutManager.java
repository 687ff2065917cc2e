/*
 * Grid layout manager whose RecyclerView lays out extra rows beyond the visible area, scaled by a
 * factor of the view's height. With a pending smooth-scroll target it adds one more full height,
 * so rows ahead of the scroll are prepared sooner.
 */
package com.elnedex.apphunt.app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * GridLayoutManager that allows a prefetching factor to be set
 */
public class CustomGridLayoutManager extends GridLayoutManager{

    /**
     * Only the five-argument constructor sets this; the other constructors leave it at 0.0, giving
     * no extra space normally and one full height during a targeted scroll.
     */
    private double layoutSpaceFactor;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout,
                                   double layoutSpaceFactor) {
        super(context, spanCount, orientation, reverseLayout);
        this.layoutSpaceFactor = layoutSpaceFactor;
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Example: height 1000 and factor 0.5 give 500 pixels of extra space, or 1500 while a
        // smooth scroll has a target position.
        return state.hasTargetScrollPosition() ?
                (int)((getHeight() * (1 + layoutSpaceFactor))) :
                (int)(getHeight() * layoutSpaceFactor);
    }
}
