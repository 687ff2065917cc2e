/*
 * Loads pages of flagged users from the admin API into the AdminSyncCache and returns the
 * next-page token and item count. A null cursor marks a first-page load and clears the stored
 * flagged users before the request is sent. With a cursor, earlier rows are kept.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.AdminClient.Requests.FlaggedUserList;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagUser;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class FlaggedUsersResetPageTask<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public FlaggedUsersResetPageTask(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult doRequest(PageRequest pageRequest) throws Exception {
        FlaggedUserList request = ApiClient.getInstance()
                .listFlaggedUsers();

        // A null limit leaves the request's limit unset.
        if (pageRequest.getLimit() != null) {
            request.setLimit(pageRequest.getLimit());
        }
        if (pageRequest.getCursor() != null) {
            request.setCursor(pageRequest.getCursor());
        } else {
            // The delete runs before execute, so a failed first-page request leaves no stored
            // flagged users.
            Application.getAppContext().getContentResolver()
                    .delete(DataProvider.getFlaggedUserUri(), null, null);
        }

        CollectionResponseFlagUser userList = request.execute();
        // Put the data in the cache
        AdminSyncCache cloudCache =
                AdminSyncCache.getInstance(Application.getAppContext());
        cloudCache.putFlagUsers(userList);
        cloudCache.flush();

        // A response without an items list is counted as an empty page.
        int size = userList.getItems() != null ? userList.getItems().size() : 0;
        return new PageResult<>(userList.getNextPageToken(), size);

    }
}
