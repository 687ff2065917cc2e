/*
 * onCreate binds the layout and starts a CursorLoader whose query is built in onCreateLoader from
 * the id in the intent. onLoadFinished passes the result to applyCursor, which maps the first row
 * through TalkCursor into the talk entry on the binding. The header click checks for that entry,
 * so it does nothing until the load has delivered a row.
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
import com.elnedex.apphunt.app.binding.AdminFlaggedTalkBinding;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;

/**
 * Shows one flagged talk entry, loaded by id from TalksProvider. Tapping the header opens
 * TalkActivity with that same id.
 */
public class FlaggedTalkActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * start, onCreateLoader and the header click all use this key, which keeps the query and the
     * opened TalkActivity on the same id.
     */
    private static final String EXTRA_TALK_ID = "EXTRA_TALK_ID";
    /**
     * This is the only id handled in onCreateLoader; any other id gets a null loader.
     */
    private static final int LOADER_TALK = 10;

    private AdminFlaggedTalkBinding binding;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, FlaggedTalkActivity.class);
        intent.putExtra(EXTRA_TALK_ID, id);
        context.startActivity(intent);
    }

    /**
     * Binds only when the cursor has at least one row and the binding exists; any further rows are
     * ignored.
     */
    public void applyCursor(Loader<Cursor> loader, Cursor data) {
        if (data != null && data.moveToFirst() && binding != null) {
            binding.setTalkEntry(AdminSyncCache.readTalkEntry(data,
                    new TalkCursor(data)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.admin_activity_flagged_talk);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Prepare the loader. Either re-connect with an existing one,
        // or start a new one.
        getSupportLoaderManager().initLoader(LOADER_TALK, null, this);

        binding.headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding != null && binding.getTalkEntry() != null) {
                    long id = getIntent().getLongExtra(EXTRA_TALK_ID, -1);
                    // Passes the image and title views plus null for the last two arguments; the
                    // id comes from the intent, not from the loaded entry.
                    TalkActivity.launch(
                            FlaggedTalkActivity.this, id, binding.image, binding.title,
                            null, null);
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case LOADER_TALK:
                // Defaults to -1 when the extra is absent, and that value becomes the id in the
                // provider URI.
                long talkEntryId = getIntent().getLongExtra(EXTRA_TALK_ID, -1);
                loader = new CursorLoader(this,
                        TalksProvider.getTalkEntryUriById(talkEntryId),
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
        // The cast is needed because the raw LoaderCallbacks type delivers Object.
        applyCursor(loader, (Cursor) data);
    }
}
