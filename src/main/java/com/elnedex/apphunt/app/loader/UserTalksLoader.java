/*
 * Fetches one page of the talks a user has shared, optionally ordered, caches them and returns the
 * next page token with the item count. The user id, order, limit and cursor come from the
 * ItemIdHolder. The order is sent as the enum's name, and null fields are omitted.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads the list of talks entries shared by a user. */
public class UserTalksLoader<L extends Labeled>
        extends NetworkRequest<L, ItemIdHolder, PageResult> {
    public UserTalksLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(ItemIdHolder criteria)
            throws IOException {
        AppHuntClient.UserItemsResource.ListSharedTalksRequest request =
                ApiClient.users().listSharedTalks(criteria.getItemId());

        if (criteria.getOrder() != null) {
            request.setOrder(criteria.getOrder().name());
        }

        if (criteria.getLimit() != null) {
            request.setLimit(criteria.getLimit());
        }

        if (criteria.getCursor() != null) {
            request.setCursor(criteria.getCursor());
        }

        CollectionResponseTalkEntry entries = request.execute();

        BulkInsertBuffer api = Application.getApi();
        // This uses the same addTalkEntries call as TalkSearchLoader, not the front-page variant
        // used by TalkEntriesLoader.
        api.addTalkEntries(entries);
        api.flush();

        // A null item list counts as 0 instead of throwing.
        return new PageResult(entries.getNextPageToken(),
                entries.getItems() != null ? entries.getItems().size() : 0);
    }
}
