/*
 * Calls the API's getSuggestion with the given id, then deletes the local suggestion row for that
 * id through the admin DataProvider.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class UserRemoveTask<L extends Labeled>
        extends NetworkRequest<L, Long, Void> {

    public UserRemoveTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        // The fetched suggestion is discarded; the call only has to complete without throwing for
        // the local delete below to run.
        ApiClient.getInstance().getSuggestion(id).execute();

        Application.getAppContext().getContentResolver()
                .delete(DataProvider.getApplicationEntrySuggestionUri(id), null, null);

        return null;
    }
}
