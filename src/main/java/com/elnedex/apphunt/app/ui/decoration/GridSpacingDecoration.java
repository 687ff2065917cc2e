/*
 * Sets item offsets in a GridLayoutManager-backed RecyclerView, using the layout manager's span
 * lookup. For each item it decides whether the item sits in the first or last row and in the first
 * or last column. Items on outer edges get the full spacing; inner edges get half, so two
 * neighbours' halves add up to one full gap.
 */
package com.elnedex.apphunt.app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        super();
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Both casts assume a RecyclerView.LayoutParams and a GridLayoutManager; any other layout
        // manager fails with ClassCastException.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int firstSpan = lookup.getSpanIndex(position, spanCount);
        int itemSpanCount = lookup.getSpanSize(position);

        // Compute the last position of the first row
        int firstRowCount = 0;
        // Advances while the next position does not start a new row. With span count 3 and all
        // items of size 1: span indexes 1 and 2 are nonzero and 0 ends the loop, so firstRowCount
        // is 2.
        while (lookup.getSpanIndex(firstRowCount + 1, spanCount) != 0) {
            firstRowCount++;
        }

        boolean isFirstRow = position <= firstRowCount;

        // Walk back from the last item until the item's span size is covered
        int count = parent.getAdapter().getItemCount() - 1;
        int condition = lookup.getSpanSize(count);
        // Sums span sizes backwards from the last adapter position until they reach this item's
        // span size. Positions after the resulting count are treated as the last row.
        while (condition < itemSpanCount && count >= 0) {
            count--;
            condition += lookup.getSpanSize(count);
        }
        boolean isLastRow = count < 0 || position > count;
        boolean isFirstColumnOfRow = firstSpan == 0;
        // Example: span count 3, first span 1, size 2 gives 3 % 3 = 0, so the item ends its row.
        boolean isLastColumnOfRow = (firstSpan + itemSpanCount) % layoutManager.getSpanCount() == 0;

        switch (layoutManager.getOrientation()) {
            case GridLayoutManager.HORIZONTAL:
                outRect.left = isFirstRow ? horizontalSpacing : horizontalSpacing / 2;
                outRect.right = isLastRow ? horizontalSpacing : horizontalSpacing / 2;
                outRect.top = isFirstColumnOfRow ? verticalSpacing : verticalSpacing / 2;
                outRect.bottom = isLastColumnOfRow ? verticalSpacing : verticalSpacing / 2;
                break;
            case GridLayoutManager.VERTICAL:
                // In vertical orientation, top and bottom use horizontalSpacing and left and right
                // use verticalSpacing. The first row gets no top offset.
                outRect.top = isFirstRow ? 0 : horizontalSpacing / 2;
                outRect.bottom = isLastRow ? horizontalSpacing : horizontalSpacing / 2;
                outRect.left = isFirstColumnOfRow ? verticalSpacing : verticalSpacing / 2;
                outRect.right = isLastColumnOfRow ? verticalSpacing : verticalSpacing / 2;
                break;
        }
    }
}
