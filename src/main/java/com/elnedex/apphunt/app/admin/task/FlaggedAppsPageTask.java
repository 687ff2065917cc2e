/*
 * Fetches the flag entries for one app, whose id comes from an ItemIdHolder, and stores them in
 * the AdminSyncCache before flushing it. No limit or cursor is sent, and stored rows are not
 * cleared first. The result carries the next-page token and item count.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagAppEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class FlaggedAppsPageTask<L extends Labeled> extends NetworkRequest<L, ItemIdHolder, PageResult> {

    public FlaggedAppsPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(ItemIdHolder idHolder) throws Exception {
        CollectionResponseFlagAppEntry appList = ApiClient
                .getInstance()
                .listFlaggedAppReasons(idHolder.getItemId())
                .execute();

        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        // The cache is filled and flushed before the PageResult is built, so a caller that reacts
        // to the result can read the new entries.
        cloudCache.putFlagAppEntries(appList);
        cloudCache.flush();

        // A response without items gives size 0.
        int size = appList.getItems() != null ? appList.getItems().size() : 0;
        return new PageResult<>(appList.getNextPageToken(), size);
    }
}
