/*
 * Shows one user, found by the id in its start intent, in a data-bound admin layout. start puts
 * the id into the intent extra. onCreate inflates the binding, sets up the toolbar with an up
 * button and starts loader 10, whose CursorLoader queries that user's URI. When the cursor
 * arrives, bindUser turns its first row into a hunt user on the binding. Only after that does a
 * tap on the header open the full user screen for the same id.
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
import com.elnedex.apphunt.app.binding.AdminFlaggedUserBinding;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;

/**
 * Flagged User Activity
 */
public class FlaggedUserActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Callers should use this, because the activity reads its user id only from the EXTRA_USER_ID
     * extra; if the extra is missing, both readers fall back to -1.
     */
    public static void start(Context ctx, long userId) {
        Intent intent = new Intent(ctx, FlaggedUserActivity.class);
        intent.putExtra("EXTRA_USER_ID", userId);
        ctx.startActivity(intent);
    }

    private AdminFlaggedUserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.admin_activity_flagged_user);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        // The id 10 must match the case in onCreateLoader; any other id gets a null loader from
        // that method.
        getSupportLoaderManager().initLoader(10,
                null, this);

        binding.headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before the loader has bound a user do nothing, because
                // getHuntUser stays null until bindUser sets it.
                if (binding != null && binding.getHuntUser() != null) {
                    // Start the user activity
                    long myId = getIntent().getLongExtra("EXTRA_USER_ID", -1L);
                    // Passes the header's image, name and tag line views along with the user id
                    // read again from the intent.
                    UserActivity.launch(FlaggedUserActivity.this, myId, binding.image, binding.name, binding.tagLine, null);
                }
            }
        });
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw callback types force a cast; the loader built in onCreateLoader delivers a
        // Cursor.
        bindUser(loader, (Cursor) data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        switch (id) {
            case 10: {
                long userId = getIntent().getLongExtra("EXTRA_USER_ID", -1L);
                loader = new CursorLoader(this,
                        UsersProvider.getUserUri(userId),
                        null, null, null, null);
                break;
            }
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void bindUser(Loader<Cursor> loader, Cursor data) {
        // An empty cursor, where moveToFirst returns false, leaves the binding unchanged; only the
        // first row is read.
        if (data != null && data.moveToFirst() && binding != null) {
            binding.setHuntUser(AdminSyncCache.readHuntUser(data, new CursorUserItem(data)));
        }
    }
}
