/*
 * Network task that takes a TextId, passes it to ApiClient's sendMessage call and executes that
 * call inside doRequest. It returns no value, and any exception from the call propagates out of
 * doRequest to NetworkRequest.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.TextId;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class DeleteTextTask<L extends Labeled> extends NetworkRequest<L, TextId, Void> {

    public DeleteTextTask(L l) {
        super(l);
    }

    @Override
    protected Void doRequest(TextId input) throws Exception {
        ApiClient.getInstance().sendMessage(input).execute();
        return null;
    }
}
