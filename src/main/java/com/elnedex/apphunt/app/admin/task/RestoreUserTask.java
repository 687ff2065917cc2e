/*
 * Calls the API's deleteUser with the given id and waits for it. No local rows are touched, and
 * the task yields no result.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class RestoreUserTask<L extends Labeled>
        extends NetworkRequest<L, Long, Void> {

    public RestoreUserTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        ApiClient.getInstance().deleteUser(id).execute();

        return null;
    }
}
