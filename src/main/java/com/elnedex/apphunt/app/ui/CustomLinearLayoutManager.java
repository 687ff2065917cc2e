/*
 * Linear layout manager that asks RecyclerView to lay out extra items past the visible area, sized
 * as a factor of its height, plus one more full height while a smooth scroll has a target
 * position.
 */
package com.elnedex.apphunt.app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * LinearLayoutManager that allows a prefetching factor to be set
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Left at 0.0 by the XML constructor, so extra space is zero unless a target scroll position
     * is pending.
     */
    private double layoutSpaceFactor;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout,
                                     double layoutSpaceFactor) {
        super(context, orientation, reverseLayout);
        this.layoutSpaceFactor = layoutSpaceFactor;
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Example: height 800 and factor 0.25 give 200 extra pixels, or 1000 while a smooth scroll
        // has a target position.
        return state.hasTargetScrollPosition() ?
                (int)((getHeight() * (1 + layoutSpaceFactor))) :
                (int)(getHeight() * layoutSpaceFactor);
    }
}
