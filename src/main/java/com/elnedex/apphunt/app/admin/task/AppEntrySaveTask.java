/*
 * Sends an editor app entry to the API's insertApp call and blocks on execute. The task returns no
 * result. Any exception from execute leaves doRequest and reaches the NetworkRequest base.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.EditorAppEntry;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class AppEntrySaveTask<L extends Labeled> extends NetworkRequest<L, EditorAppEntry, Void> {

    public AppEntrySaveTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(EditorAppEntry entry) throws Exception {
        ApiClient.getInstance().insertApp(entry).execute();

        return null;
    }
}
