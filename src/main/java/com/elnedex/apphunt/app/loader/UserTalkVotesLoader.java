/*
 * Fetches one page of the talks a user has voted for, caches the votes and returns the next page
 * token with the item count. The user id, limit and cursor come from the ItemIdHolder. Limit and
 * cursor are sent only when non-null.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkVote;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads the talk votes of a user. */
public class UserTalkVotesLoader<L extends Labeled>
        extends NetworkRequest<L, ItemIdHolder, PageResult> {

    public UserTalkVotesLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(ItemIdHolder criteria)
            throws IOException {
        AppHuntClient.UserItemsResource.ListVotedTalksRequest request =
                ApiClient.users().listVotedTalks(criteria.getItemId());

        if (criteria.getLimit() != null) {
            request.setLimit(criteria.getLimit());
        }

        if (criteria.getCursor() != null) {
            request.setCursor(criteria.getCursor());
        }

        CollectionResponseTalkVote votes = request.execute();
        BulkInsertBuffer api = Application.getApi();
        // The user id goes in the second argument with null third. TalkVotesLoader uses the third
        // slot for a talk id instead.
        api.addTalkVotes(votes, criteria.getItemId(), null);
        api.flush();

        // A null item list counts as 0 rather than throwing.
        return new PageResult(
                votes.getNextPageToken(),
                votes.getItems() != null ? votes.getItems().size() : 0);
    }
}
