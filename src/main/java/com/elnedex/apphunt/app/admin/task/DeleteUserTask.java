/*
 * Deletes the bookmark with the given id through the bookmarks API client, then removes the
 * matching row at the users provider's bookmark URI. The task produces no result.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class DeleteUserTask<L extends Labeled>
        extends NetworkRequest<L, Long, Void> {

    public DeleteUserTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        // If this call throws, the local row below is never deleted.
        ApiClient.bookmarks().deleteBookmark(id).execute();

        // Selection and arguments are null, so the id-specific URI alone decides which rows are
        // deleted.
        Application.getAppContext().getContentResolver()
                .delete(UsersProvider.getBookmarkUri(id), null, null);

        return null;
    }
}
