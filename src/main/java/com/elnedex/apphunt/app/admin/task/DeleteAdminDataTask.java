/*
 * Deletes an app entry suggestion on the server by id, then deletes the local suggestion row for
 * that id through the admin DataProvider URI. Because the server call comes first, a failure there
 * leaves the local row in place.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class DeleteAdminDataTask<L extends Labeled>
        extends NetworkRequest<L, Long, Void> {

    public DeleteAdminDataTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        ApiClient.getInstance().deleteSuggestion(id).execute();

        // The id-specific URI selects the row, so no selection or arguments are passed.
        Application.getAppContext().getContentResolver()
                .delete(DataProvider.getApplicationEntrySuggestionUri(id), null, null);

        return null;
    }
}
