/*
 * Fetches one page of the votes on a talk, caches them and returns the next page token with the
 * item count. The talk id comes from the ItemIdHolder, and limit and cursor are sent only when
 * set.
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

/** Loads votes of a talk. */
public class TalkVotesLoader<L extends Labeled>
        extends NetworkRequest<L, ItemIdHolder, PageResult> {

    public TalkVotesLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(ItemIdHolder criteria)
            throws IOException {
        AppHuntClient.TalkResource.ListTalkVotersRequest request =
                ApiClient.talks().listTalkVoters(criteria.getItemId());

        if (criteria.getLimit() != null) {
            request.setLimit(criteria.getLimit());
        }

        if (criteria.getCursor() != null) {
            request.setCursor(criteria.getCursor());
        }

        CollectionResponseTalkVote votes = request.execute();
        BulkInsertBuffer api = Application.getApi();
        // The talk id goes in the third argument and null in the second. UserTalkVotesLoader does
        // the reverse and passes a user id second.
        api.addTalkVotes(votes, null, criteria.getItemId());
        api.flush();

        // A null item list counts as 0 rather than throwing.
        return new PageResult(
                votes.getNextPageToken(),
                votes.getItems() != null ? votes.getItems().size() : 0);
    }
}
