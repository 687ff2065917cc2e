/*
 * Passes the given email string to the API's insertAdmin call and waits for it. The task returns
 * no result and changes nothing local.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class RemoveStringTask<L extends Labeled> extends NetworkRequest<L, String, Void> {

    public RemoveStringTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(String email) throws Exception {
        ApiClient.getInstance().insertAdmin(email).execute();

        return null;
    }
}
