/*
 * Needs no input, since its parameter type is Void. It returns the Stats object from the API's
 * getStats call directly, without caching it.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.Stats;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class StatsTask<L extends Labeled> extends NetworkRequest<L, Void, Stats> {

    public StatsTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Stats doRequest(Void aVoid) throws Exception {
        return ApiClient.getInstance().getStats().execute();
    }
}
