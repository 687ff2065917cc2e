/*
 * Feeds each RecyclerView child's row and column to a GridLayoutAnimationController, so grid
 * layout animations can stagger items by cell. It does this only when a GridLayoutManager is set
 * and an adapter is attached. In edit mode, or with any other layout manager, the platform's
 * list-style parameters are used instead.
 */
package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // The layout editor preview skips the grid math and uses the default parameters.
        if (isInEditMode()) {
            super.attachLayoutAnimationParameters(child, params, index, count);
        } else if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParameters = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Parameters already attached to the child are reused and overwritten; a new set is
            // created only the first time that child is laid out.
            if (animationParameters == null) {
                animationParameters = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParameters;
            }
            // The span count serves as the column count. Every index below is mapped through it in
            // the order the children are laid out.
            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
            animationParameters.count = count;
            animationParameters.index = index;
            animationParameters.columnsCount = columns;
            // Rounded up, so a partial last row is counted: 7 items in 3 columns gives 3
            // rows.
            animationParameters.rowsCount = (count + columns - 1) / columns;
            // Cells are counted from the first child, which always takes the top-left
            // cell. Example: count 6, columns 3, index 4 gives column 1, row 1.
            animationParameters.column = index % columns;
            animationParameters.row = index / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
