/*
 * Calls the API's deleteTalk with the given id and waits for it. Nothing local changes, and the
 * task yields no result.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class ReportUserTask<L extends Labeled> extends NetworkRequest<L, Long, Void> {

    public ReportUserTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        ApiClient.getInstance().deleteTalk(id).execute();
        return null;
    }
}
