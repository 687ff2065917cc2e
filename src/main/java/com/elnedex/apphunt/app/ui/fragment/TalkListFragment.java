/*
 * Picks the list adapter from a preference read in onCreate: an AdTalkEntryAdapter when the flag
 * is on, the parent's adapter otherwise. It routes grid setup through the aspect-ratio layout at
 * 1.4.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.ui.adapter.AdTalkEntryAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

public abstract class TalkListFragment<Q extends PageRequest>
        extends TalkListFragment2<Q> {

    private boolean useNewAdapter;

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, TalkEntry> createAdapter() {
        final CursorRecyclerAdapter superAdapter;
        if (useNewAdapter) {
            adapter4 = new AdTalkEntryAdapter(this, this, this, false);
            onStart2();
            superAdapter =  adapter4;
        } else {
            superAdapter = super.createAdapter();
        }
        return superAdapter;
    }

    @Override
    protected void setupGridLayout(int rows, int orientation, boolean reverseLayout) {
        super.setupLayout(rows, orientation, reverseLayout, 1.4);
    }

    protected void updateFlag(boolean useNewAdapterEnabled) {
        // Can only turn the flag off: true with false gives false, and false stays false whatever
        // is passed.
        useNewAdapter = useNewAdapter && useNewAdapterEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useNewAdapter = Application.getPreferences().useAlternateLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so recyclerView exists. One vertical row gives a linear
        // manager unless the view is a GridRecyclerView.
        setupLayout(1, GridLayoutManager.VERTICAL, false, 1.4);
    }

}
