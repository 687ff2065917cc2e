/*
 * Fetches one page of flagged comments from the admin API, narrowed by the limit, cursor and day
 * count in a DaysFilter, and writes them into the AdminSyncCache. The cache is flushed before the
 * page's next-page token and item count are returned as a PageResult, which the caller can use to
 * ask for the following page. Unlike the reset-style page tasks, no stored rows are deleted first.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.AdminClient.Requests.FlaggedCommentList;
import com.elnedex.apphunt.api.admin.model.CollectionResponseComment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class CommentsByDaysPageTask<L extends Labeled> extends NetworkRequest<L, DaysFilter, PageResult> {

    public CommentsByDaysPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(DaysFilter pageRequest) throws Exception {
        FlaggedCommentList request = ApiClient.getInstance()
                .listFlaggedComments();

        // Each filter field is copied only when it is non-null, so a filter with nothing set sends
        // the request without limit, cursor or days.
        if (pageRequest.getLimit() != null) {
            request.setLimit(pageRequest.getLimit());
        }
        if (pageRequest.getCursor() != null) {
            request.setCursor(pageRequest.getCursor());
        }
        if (pageRequest.getDays() != null) {
            request.setDays(pageRequest.getDays());
        }

        CollectionResponseComment commentList = request.execute();

        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        cloudCache.addComments(commentList);
        cloudCache.flush();

        // A response without an items list counts as 0 items; for example, an empty page gives
        // size 0 along with whatever token the server sent.
        int size = commentList.getItems() != null ? commentList.getItems().size()
                : 0;
        return new PageResult<>(commentList.getNextPageToken(), size);
    }
}
