/*
 * Calls the API's deleteApp with the given id and waits for it. No local data changes, and the
 * task yields no result.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class UserIdTask<L extends Labeled> extends NetworkRequest<L, Long, Void> {

    public UserIdTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        ApiClient.getInstance().deleteApp(id).execute();

        return null;
    }
}
