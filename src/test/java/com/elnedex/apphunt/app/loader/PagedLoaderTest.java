/*
 * Runs the user-apps loader on its own for the first page of a registered user's shared apps, as a
 * paged list screen would request it. It checks that the callback reports the page size and a
 * cursor for the next page. It also checks that the loader wrote the page's rows into the users
 * provider under that user's URI. Results arrive on a callback, so they are captured in atomic
 * references and polled for.
 */
package com.elnedex.apphunt.app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagedLoaderTest {

    @Test
    public void firstPageOfSharedAppsLandsInTheProviderWithANextCursor() throws Exception {
        TestBackend.restart();
        RegisterDeviceTask.registerDevice();
        // Atomic references carry the callback's result or error out of the loader's thread to the
        // test thread.
        final AtomicReference<PageResult> page = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        // The lambda provides the label the loader reports back as the callback key.
        Labeled screen = () -> "UserAppsSharesFragment";

        // As PagedListFragment.loadNextPage does for the user's shared apps (seed user 2 shared 3).
        ItemIdHolder request = new ItemIdHolder(2L);
        // A null last cursor asks for the first page.
        request.setLastCursor(null);
        // A limit of 2, below the seed's 3 shared apps, means a next cursor must come back.
        request.setLimit(2);
        request.setSortOrder(SortOrder.DATE);
        new UserAppsLoader<>(screen).execute(request, new ResultCallback<Labeled, ItemIdHolder, PageResult>() {
            @Override
            public void onSuccess(Labeled key, ItemIdHolder params, PageResult result) {
                page.set(result);
            }

            @Override
            public void onError(Labeled key, ItemIdHolder params, Exception exception) {
                error.set(exception);
            }
        });
        // Waits for either callback, so a failure shows up as the error assertion below rather
        // than as a timeout.
        TestBackend.waitUntil(() -> page.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals(2, page.get().getCount());
        assertNotNull(page.get().getNextCursor());
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(UsersProvider.getUserApplicationEntryUri(2L), null, null, null, null)) {
            // The provider holds only the 2 rows of this page, not all 3 shared apps.
            assertEquals(2, rows.getCount());
        }
    }
}
