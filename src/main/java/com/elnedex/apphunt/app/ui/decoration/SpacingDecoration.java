/*
 * Adds the same spacing to the outer edges of a GridLayoutManager-backed RecyclerView. It works
 * out first/last row and first/last column the same way as GridSpacingDecoration, but inner edges
 * get zero. As a result, items touch each other and only the grid's border is padded.
 */
package com.elnedex.apphunt.app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Both casts require RecyclerView.LayoutParams and a GridLayoutManager.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int firstSpan = lookup.getSpanIndex(position, spanCount);
        int itemSpanCount = lookup.getSpanSize(position);

        // Compute the last position of the first row
        int firstRowCount = 0;
        // Stops at the last position whose successor has span index 0. With three columns of size
        // 1 items, positions 0 to 2 form the first row.
        while (lookup.getSpanIndex(firstRowCount + 1, spanCount) != 0) {
            firstRowCount++;
        }

        boolean isFirstRow = position <= firstRowCount;

        // Walk back from the last item until the item's span size is covered
        int count = parent.getAdapter().getItemCount() - 1;
        int condition = lookup.getSpanSize(count);
        // Accumulates span sizes from the last item backwards until this item's span size is
        // covered. Positions beyond count are treated as the last row.
        while (condition < itemSpanCount && count >= 0) {
            count--;
            condition += lookup.getSpanSize(count);
        }
        boolean isLastRow = count < 0 || position > count;
        boolean isFirstColumnOfRow = firstSpan == 0;
        // An item is last in its row when its spans end exactly on a multiple of the span count.
        boolean isLastColumnOfRow = (firstSpan + itemSpanCount) % layoutManager.getSpanCount() == 0;

        // In horizontal orientation, rows run along x, so first/last row decide left and right,
        // and columns decide top and bottom.
        switch (layoutManager.getOrientation()) {
            case GridLayoutManager.HORIZONTAL:
                outRect.left = isFirstRow ? spacing : 0;
                outRect.right = isLastRow ? spacing : 0;
                outRect.top = isFirstColumnOfRow ? spacing : 0;
                outRect.bottom = isLastColumnOfRow ? spacing : 0;
                break;
            case GridLayoutManager.VERTICAL:
                outRect.top = isFirstRow ? spacing : 0;
                outRect.bottom = isLastRow ? spacing : 0;
                outRect.left = isFirstColumnOfRow ? spacing : 0;
                outRect.right = isLastColumnOfRow ? spacing : 0;
                break;
        }
    }
}
