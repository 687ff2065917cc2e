/*
 * Fetches one page of the latest comments from the admin API using an optional limit and cursor,
 * and stores it in the AdminSyncCache. After the flush it returns the next-page token and the
 * page's item count as a PageResult. Stored comments are not cleared first, even when the cursor
 * is null.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.AdminClient.Requests.LatestCommentList;
import com.elnedex.apphunt.api.admin.model.CollectionResponseComment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class CommentsPageTask<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public CommentsPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(PageRequest pageRequest) throws Exception {
        LatestCommentList request = ApiClient.getInstance()
                .listLatestComments();

        // A null limit or cursor leaves that request parameter unset; a null cursor asks for the
        // first page.
        if (pageRequest.getLimit() != null) {
            request.setLimit(pageRequest.getLimit());
        }
        if (pageRequest.getCursor() != null) {
            request.setCursor(pageRequest.getCursor());
        }

        CollectionResponseComment commentList = request.execute();

        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        cloudCache.addComments(commentList);
        cloudCache.flush();

        // A missing items list is treated as an empty page of size 0.
        int size = commentList.getItems() != null ? commentList.getItems().size()
                : 0;
        return new PageResult<>(commentList.getNextPageToken(), size);
    }
}
