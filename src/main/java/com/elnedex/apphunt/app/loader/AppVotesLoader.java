/*
 * Fetches one page of the apps a user has voted for, caches the votes locally and returns the
 * paging state. The ItemIdHolder supplies the user id plus an optional limit and cursor. Each
 * option is sent only when non-null, so the server's defaults apply otherwise.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseAppVote;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads the app votes of a user. */
public class AppVotesLoader<L extends Labeled>
        extends NetworkRequest<L, ItemIdHolder, PageResult> {

    public AppVotesLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(ItemIdHolder criteria)
            throws IOException {
        AppHuntClient.UserItemsResource.ListVotedAppsRequest request =
                ApiClient.users().listVotedApps(criteria.getItemId());

        if (criteria.getLimit() != null) {
            request.setLimit(criteria.getLimit());
        }

        if (criteria.getCursor() != null) {
            request.setCursor(criteria.getCursor());
        }

        CollectionResponseAppVote votes = request.execute();
        BulkInsertBuffer api = Application.getApi();
        // The user id goes in the second argument and the third is left null.
        api.addAppVotes(votes, criteria.getItemId(), null);
        api.flush();

        // A response with a null item list counts as 0 instead of throwing, and the next page
        // token is passed on as returned, which may be null.
        return new PageResult(
                votes.getNextPageToken(),
                votes.getItems() != null ? votes.getItems().size() : 0);
    }
}
