/*
 * Fetches one page of a user's followers, caches the follow records locally and returns the next
 * page token with the item count. Limit and cursor are optional and are sent only when non-null.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseUserFollow;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads the list of followers of a user. */
public class UserFollowersLoader<L extends Labeled>
        extends NetworkRequest<L, ItemIdHolder, PageResult> {
    public UserFollowersLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(ItemIdHolder criteria)
            throws IOException {
        AppHuntClient.UserItemsResource.ListFollowersRequest request =
                ApiClient.users().listFollowers(criteria.getItemId());

        if (criteria.getLimit() != null) {
            request.setLimit(criteria.getLimit());
        }

        if (criteria.getCursor() != null) {
            request.setCursor(criteria.getCursor());
        }

        CollectionResponseUserFollow follows = request.execute();
        BulkInsertBuffer api = Application.getApi();
        // This loader and the following loader both store their pages through addUserFollows.
        api.addUserFollows(follows);
        api.flush();

        // A null item list counts as 0 rather than throwing.
        return new PageResult(follows.getNextPageToken(),
                follows.getItems() != null ? follows.getItems().size() : 0);
    }
}
