/*
 * Swaps in a comment adapter with ads when the alternate-layout preference, read in onCreate, is
 * set, and otherwise keeps the superclass adapter. Layout calls go to setupLayout with a fixed
 * last argument of 1.4, starting from setupLayout(1, 1, false, 1.4) once the view exists.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.ui.adapter.CommentWithAdAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

public abstract class AlternateCommentListFragment extends CommentPostFragment {

    private boolean alternateLayout;

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Comment> createAdapter() {
        CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Comment> adapter;
        if (alternateLayout) {
            // Kept in the inherited adapter2 field as well as returned; all five listener
            // arguments are this fragment.
            adapter2 = new CommentWithAdAdapter(this, this, this, this, this);
            adapter = adapter2;
        } else {
            adapter = super.createAdapter();
        }
        return adapter;
    }

    @Override
    protected void setupGridLayout(int spanCount, int space, boolean includeEdge) {
        super.setupLayout(spanCount, space, includeEdge, 1.4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alternateLayout = Application.getPreferences().useAlternateLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLayout(1, 1, false, 1.4);
    }
}
