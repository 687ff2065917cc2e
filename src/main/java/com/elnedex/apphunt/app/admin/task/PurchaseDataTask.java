/*
 * Sends the given purchase admin data through the API's updatePurchases call and blocks until it
 * completes. The task yields no result, and errors propagate from doRequest.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.PurchaseAdminData;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class PurchaseDataTask<L extends Labeled> extends NetworkRequest<L, PurchaseAdminData, Void> {

    public PurchaseDataTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(PurchaseAdminData data) throws Exception {
        ApiClient.getInstance().updatePurchases(data).execute();
        return null;
    }
}
