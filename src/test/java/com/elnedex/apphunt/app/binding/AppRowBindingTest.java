/*
 * Stores one application entry through the API's insert buffer, then drives the list adapter by
 * hand the way a list screen does. The adapter gets the provider's cursor over that stored data,
 * and it creates and binds one row. The test then checks that the data-bound row shows the entry's
 * title and description, and that the holder carries its id and a rank of 1. The buffer must be
 * flushed before the provider is queried, and pending bindings must run before the views are read.
 */
package com.elnedex.apphunt.app.binding;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.ui.adapter.AppEntryAdapter;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppRowBindingTest {

    @Test
    public void appRowShowsTheStoredEntryAfterBinding() {
        BulkInsertBuffer buffer = Application.getApi();
        buffer.addApplicationEntry(new ApplicationEntry().setId(42L).setApplicationId("com.example.notes")
                .setUserSharedId(3L).setTitle("Pocket Notes").setDescription("Notes in your pocket").setVotes(7).setLang("en"));
        // Flushed here, before the query below, so that the provider query sees the stored entry.
        buffer.flush();

        // A host with the app's theme, whose attributes the row reads.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.AppThemeBaseLight);
        FragmentActivity activity = host.setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow attaches the fragment at once, so the adapter below is handed a fragment that
        // is already added to the activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();

        // As a list fragment does: the adapter gets the provider's cursor, then makes and binds a row.
        AppEntryAdapter adapter = new AppEntryAdapter(fragment, null, null, true);
        Cursor cursor = activity.getContentResolver().query(AppsProvider.getEntryUri(), AppEntryAdapter.PROJECTION, null, null, null);
        adapter.swapCursor(cursor);
        // View type 0 is passed, and a bare FrameLayout serves as the parent the row is inflated
        // against.
        AppViewHolder holder = (AppViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Data binding applies values later by default, so this forces them into the views before
        // the assertions read the texts.
        holder.getBinding().executePendingBindings();

        AppEntryBinding row = holder.getBinding().entryBinding;
        assertEquals("Pocket Notes", row.titleText.getText().toString());
        assertEquals("Notes in your pocket", row.descriptionText.getText().toString());
        assertEquals(42L, (long) holder.getEntry().getId());
        // The row at adapter position 0 is expected to carry rank position 1, so ranks count from
        // one while positions count from zero.
        assertEquals(1, (int) holder.getEntry().getRankPosition());
        // Detaches the cursor from the adapter at the end of the test.
        adapter.swapCursor(null);
    }
}
