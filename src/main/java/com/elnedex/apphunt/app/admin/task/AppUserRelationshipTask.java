/*
 * Sends an app-user relationship to the API's updateAppUser call and blocks on execute. The task
 * yields no result. A failure of execute is thrown out of doRequest unchanged.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.AppUserRelationship;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class AppUserRelationshipTask<L extends Labeled> extends NetworkRequest<L, AppUserRelationship, Void> {

    public AppUserRelationshipTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(AppUserRelationship relationship) throws Exception {
        ApiClient.getInstance().updateAppUser(relationship).execute();
        return null;
    }
}
