/*
 * Loads pages of flagged apps from the admin API into the AdminSyncCache and returns the next-page
 * token and item count. A null cursor marks a first-page load and clears the stored flagged apps
 * before the request. A non-null cursor keeps the existing rows, so later pages are written
 * alongside earlier ones.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.AdminClient.Requests.FlaggedAppList;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagAppEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class FlaggedAppsResetPageTask<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public FlaggedAppsResetPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(PageRequest pageRequest) throws Exception {
        FlaggedAppList request = ApiClient.getInstance()
                .listFlaggedApps();

        // A null limit is left unset on the request.
        if (pageRequest.getLimit() != null) {
            request.setLimit(pageRequest.getLimit());
        }
        if (pageRequest.getCursor() != null) {
            request.setCursor(pageRequest.getCursor());
        } else {
            // This delete runs before execute, so if the request then fails the flagged-app table
            // is left empty rather than holding the old list.
            Application.getAppContext().getContentResolver()
                    .delete(DataProvider.getFlaggedAppUri(), null, null);
        }

        CollectionResponseFlagAppEntry appList = request.execute();

        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        cloudCache.putFlagAppEntries(appList);
        cloudCache.flush();

        // A missing items list is counted as 0, and the PageResult still carries the token.
        int size = appList.getItems() != null ? appList.getItems().size() : 0;
        return new PageResult<>(appList.getNextPageToken(), size);
    }
}
