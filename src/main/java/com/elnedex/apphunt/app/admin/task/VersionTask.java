/*
 * Sends the given Version object through the API's insertVersion call and blocks on execute. The
 * task yields no result, and errors propagate from doRequest.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.Version;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class VersionTask<L extends Labeled> extends NetworkRequest<L, Version, Void> {

    public VersionTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Version version) throws Exception {
        ApiClient.getInstance().insertVersion(version).execute();
        return null;
    }
}
