/*
 * Loads pages of flagged talks from the admin API into the AdminSyncCache, sending an optional
 * limit and cursor. It returns the next-page token and the number of items received so the caller
 * can continue paging. On later pages, the rows already stored stay in place.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.AdminClient.Requests.FlaggedTalkList;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagTalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class FlaggedTalksPageTask<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public FlaggedTalksPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(PageRequest pageRequest) throws Exception {
        FlaggedTalkList request = ApiClient.getInstance()
                .listFlaggedTalks();

        // Only a non-null limit is sent; otherwise the request goes without one.
        if (pageRequest.getLimit() != null) {
            request.setLimit(pageRequest.getLimit());
        }
        if (pageRequest.getCursor() != null) {
            request.setCursor(pageRequest.getCursor());
        } else {
            // A null cursor means a first-page load, so stored flagged talks are deleted before
            // the request runs. A failed request therefore leaves the table empty.
            Application.getAppContext().getContentResolver()
                    .delete(DataProvider.getFlaggedTalkUri(), null, null);
        }

        CollectionResponseFlagTalkEntry talkList = request.execute();

        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        // Stores the page and flushes the cache before the result is returned. Any failure here is
        // thrown after the table may already have been cleared.
        cloudCache.putFlagTalkEntries(talkList);
        cloudCache.flush();

        // A response with no items list reports size 0.
        int size = talkList.getItems() != null ? talkList.getItems().size() : 0;
        return new PageResult<>(talkList.getNextPageToken(), size);
    }
}
