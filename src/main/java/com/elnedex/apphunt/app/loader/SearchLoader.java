/*
 * Loads one page of top apps, optionally limited to a week, month and year from the DateFilter,
 * and caches the entries locally. Each filter field is sent only when non-null, so the server
 * decides the period when all are missing.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class SearchLoader<L extends Labeled> extends NetworkRequest<L, DateFilter, PageResult> {

    public SearchLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult load(final DateFilter dateFilter) throws IOException {
        final AppHuntClient.AppResource resource = ApiClient.getAppResource();
        AppHuntClient.AppResource.ListTopAppsRequest request = resource.listTopApps();
        if (dateFilter.getCursor() != null) {
            request.setCursor(dateFilter.getCursor());
        }
        if (dateFilter.getWeek() != null) {
            request.setWeek(dateFilter.getWeek());
        }
        if (dateFilter.getMonth() != null) {
            request.setMonth(dateFilter.getMonth());
        }
        if (dateFilter.getYear() != null) {
            request.setYear(dateFilter.getYear());
        }
        // The entries are stored through the shared buffer and flushed before the result is
        // returned.
        CollectionResponseApplicationEntry response = request.execute();
        BulkInsertBuffer api = Application.getApi();
        api.addApplicationEntries(response);
        api.flush();
        // The page result pairs the next-page token with the item count, which is zero when the
        // list is absent.
        int count = response.getItems() != null ? response.getItems().size() : 0;
        return new PageResult<>(response.getNextPageToken(), count);
    }
}
