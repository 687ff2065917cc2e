/*
 * Fetches one page of the users who voted for an app, caches the votes locally and reports where
 * the next page starts. The ItemIdHolder supplies the app id plus an optional limit and cursor; a
 * null cursor asks for the first page.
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

public class AppVotesLoader2<L extends Labeled> extends NetworkRequest<L, ItemIdHolder, PageResult> {

    public AppVotesLoader2(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult load(ItemIdHolder itemIdHolder) throws IOException {
        AppHuntClient.AppResource.ListAppVotersRequest request = ApiClient.getAppResource().listAppVoters(itemIdHolder.getItemId());
        if (itemIdHolder.getLimit() != null) {
            request.setLimit(itemIdHolder.getLimit());
        }
        if (itemIdHolder.getCursor() != null) {
            request.setCursor(itemIdHolder.getCursor());
        }
        CollectionResponseAppVote response = request.execute();
        BulkInsertBuffer api = Application.getApi();
        // The votes are buffered under the app id and written out by flush before the page result
        // is returned.
        api.addAppVotes(response, null, itemIdHolder.getItemId());
        api.flush();
        // A response without items counts as zero, so an empty last page gives a PageResult of its
        // next token and 0.
        int count = response.getItems() != null ? response.getItems().size() : 0;
        return new PageResult<>(response.getNextPageToken(), count);
    }
}
