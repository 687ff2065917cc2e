/*
 * Shows one application entry for an admin, loaded by id through a CursorLoader on AppsProvider,
 * and lets the header open the full application screen. onCreate sets up the data-bound layout and
 * starts the loader. onCreateLoader builds the query from the id in the intent, and onLoadFinished
 * hands the cursor to applyCursor, which turns the first row into the binding's entry. The header
 * click only acts once that entry is set.
 */
package com.elnedex.apphunt.app.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.binding.AdminFlaggedAppBinding;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;

public class FlaggedAppActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Despite its name, this key carries the application entry id; start writes it, and both
     * onCreateLoader and the header click read it.
     */
    private static final String EXTRA_TALK_ID = "EXTRA_TALK_ID";
    /**
     * Loader ids are scoped to this activity's LoaderManager, so sharing the value 10 with other
     * activities causes no clash.
     */
    private static final int LOADER_APPLICATION = 10;

    private AdminFlaggedAppBinding binding;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, FlaggedAppActivity.class);
        intent.putExtra(EXTRA_TALK_ID, id);
        context.startActivity(intent);
    }

    /**
     * Sets the binding's entry from the first row only. A null or empty cursor, or a binding not
     * yet created, leaves the view unchanged.
     */
    public void applyCursor(Loader<Cursor> loader, Cursor data) {
        if (data != null && data.moveToFirst() && binding != null) {
            binding.setEntry(AdminSyncCache.readApplicationEntry(data,
                    new ApplicationEntryCursorMapper(data)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.admin_activity_flagged_app);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Prepare the loader. Either re-connect with an existing one,
        // or start a new one.
        getSupportLoaderManager().initLoader(LOADER_APPLICATION, null, this);

        binding.headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the load has delivered a row do nothing.
                if (binding != null && binding.getEntry() != null) {
                    // A missing extra gives -1, the same id the loader queried with.
                    long id = getIntent().getLongExtra(EXTRA_TALK_ID, -1);
                    ApplicationActivity.startApplicationActivity(
                            FlaggedAppActivity.this, id, binding.iconImage, binding.titleText,
                            binding.descriptionText, null);
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case LOADER_APPLICATION:
                // A missing extra gives -1 here, so the query asks the provider for entry -1.
                long appEntryId = getIntent().getLongExtra(EXTRA_TALK_ID, -1);
                loader = new CursorLoader(this,
                        AppsProvider.getEntryUri(appEntryId),
                        null,
                        null,
                        null,
                        null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // No-op
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers Object, so this cast relies on onCreateLoader only
        // ever creating a CursorLoader.
        applyCursor(loader, (Cursor) data);
    }
}
