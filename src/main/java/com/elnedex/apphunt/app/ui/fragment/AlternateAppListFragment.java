/*
 * Picks either an ad-interleaved app adapter or the superclass adapter, from a preference read in
 * onCreate. Layout goes through setupLayout with a fixed last argument of 1.4. onViewCreated calls
 * setupLayout(1, 1, false, 1.4) at once. On tablets, the runnable posted by the superclass's
 * onViewCreated later calls setupGridLayout with 2 spans, and here that also routes to
 * setupLayout.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.ui.adapter.AdInterleavedAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

public abstract class AlternateAppListFragment<Q extends PageRequest> extends AppListFragment<Q> {

    private boolean alternateLayout;

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, ApplicationEntry> createAdapter() {
        CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, ApplicationEntry> adapter;
        if (alternateLayout) {
            // Kept in the inherited adapter3 so that onStart2 can show or hide ranks from the
            // current sort order.
            adapter3 = new AdInterleavedAdapter(this, this, this, false);
            onStart2();
            adapter = adapter3;
        } else {
            adapter = super.createAdapter();
        }
        return adapter;
    }

    @Override
    protected void setupGridLayout(int spanCount, int space, boolean includeEdge) {
        super.setupLayout(spanCount, space, includeEdge, 1.4);
    }

    protected void setAlternateEnabled(boolean enable) {
        // This can only clear the flag: false turns the alternate layout off, and true leaves the
        // flag as it is.
        alternateLayout = alternateLayout && enable;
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
