/*
 * Loads pages of app entry suggestions from the admin API into the AdminSyncCache and returns the
 * next-page token and item count. A null cursor means a first-page load and deletes every stored
 * suggestion row before the request runs. A later page keeps the rows already stored.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.AdminClient.Requests.SuggestionList;
import com.elnedex.apphunt.api.admin.model.CollectionResponseApplicationEntryProposal;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class ProposalsPageTask<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public ProposalsPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(PageRequest pageRequest) throws Exception {
        SuggestionList request = ApiClient.getInstance()
                .listSuggestions();

        // A null limit is left off the request.
        if (pageRequest.getLimit() != null) {
            request.setLimit(pageRequest.getLimit());
        }
        if (pageRequest.getCursor() != null) {
            request.setCursor(pageRequest.getCursor());
        } else {
            // This clears the whole suggestion URI, not one id, and it runs before execute; a
            // failed first-page request therefore leaves the local suggestions empty.
            Application.getAppContext().getContentResolver()
                    .delete(DataProvider.getApplicationEntrySuggestionUri(), null, null);
        }

        CollectionResponseApplicationEntryProposal proposalList = request.execute();

        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        // The proposals are written and flushed before the PageResult is built.
        cloudCache.putProposals(proposalList);
        cloudCache.flush();

        // A missing items list counts as 0; for example, an empty response returns size 0.
        int size = proposalList.getItems() != null ? proposalList.getItems().size() : 0;
        return new PageResult<>(proposalList.getNextPageToken(), size);
    }
}
