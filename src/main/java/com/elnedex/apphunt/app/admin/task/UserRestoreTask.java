/*
 * Passes the given string to the API's restoreUser call and waits for it. The task yields no
 * result and changes nothing local.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class UserRestoreTask<L extends Labeled> extends NetworkRequest<L, String, Void> {

    public UserRestoreTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(String user) throws Exception {
        ApiClient.getInstance().restoreUser(user).execute();
        return null;
    }
}
