/*
 * Moves a header made of a title, a subtitle and an action view as a RecyclerView scrolls, driven
 * by the y position of the list's first item. The constructor reads the views' current heights and
 * asks the fragment for footer padding of twice the sticky height. It then schedules a height
 * refresh and lays out for offset 0. While item 0 is visible its y is used as the offset; once it
 * scrolls away the offset is forced to 1, which hides the title and subtitle and pins the action
 * view.
 */
package com.elnedex.apphunt.app.ui.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.fragment.CommentListFragment;

public class HeaderScrollListener extends RecyclerView.OnScrollListener {

    private int scrollOffset;
    private View titleView;
    private View subtitleView;
    private View actionView;
    private View footerView;
    private CommentListFragment callbacks;
    private int spaceSize;
    private int stickyHeight;
    private int subtitleHeight;
    private int titleHeight;
    private int parentHeight;

    public HeaderScrollListener(View parent, View title, View subtitle, View action, View footer,
            CommentListFragment callbacks) {
        titleView = title;
        subtitleView = subtitle;
        actionView = action;
        footerView = footer;
        this.callbacks = callbacks;
        spaceSize = callbacks.getActivity().getResources().
                getDimensionPixelSize(R.dimen.space_16dp);
        // The taller of the action and footer views; only title and subtitle heights are re-read
        // later in updateHeights, while stickyHeight and parentHeight keep the values read here.
        stickyHeight = Math.max(actionView.getHeight(), footerView.getHeight());
        subtitleHeight = subtitle.getHeight();
        titleHeight = title.getHeight();
        parentHeight = parent.getHeight();
        callbacks.setFooterPadding(stickyHeight * 2);
        updateHeights();
        applyScrollOffset(0);
    }

    private void applyScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        if (scrollOffset > 0) {
            titleView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
            actionView.setTranslationY(0);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTranslationY(scrollOffset);
            subtitleView.setVisibility(View.VISIBLE);
            // Example: titleHeight 100, spaceSize 32 and offset -40 put the subtitle at 92. With
            // subtitleHeight 60, stickyHeight 56 and parentHeight 200, the action offset is
            // 92+60+16+56-200 = 24, moving it 24 px down.
            int subtitleOffset = titleHeight + spaceSize + scrollOffset;
            subtitleView.setTranslationY(subtitleOffset);
            // push the action view down while the header still reaches past the bottom
            int actionOffset =
                    subtitleOffset + subtitleHeight + (spaceSize / 2) + stickyHeight - parentHeight;
            if (actionOffset > 0) {
                actionView.setTranslationY(actionOffset);
            } else {
                actionView.setTranslationY(0);
            }
        }
    }

    public void updateHeights() {
        // Posted so the heights are read after the pending layout pass, then the last known offset
        // is reapplied with the new measurements.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleHeight = titleView.getHeight();
                subtitleHeight = subtitleView.getHeight();
                callbacks.setHeaderPadding(
                        titleHeight + spaceSize + (spaceSize / 2) + subtitleHeight);
                applyScrollOffset(scrollOffset);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            final View firstVisibleView = layoutManager.findViewByPosition(0);
            applyScrollOffset((int) firstVisibleView.getY());
        } else {
            applyScrollOffset(1);
        }
    }
}
