package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads one application entry. */
public class ApplicationEntryLoader<L extends Labeled>
        extends NetworkRequest<L,
        Pair</*application ID*/ Long, Integer>,
        ApplicationEntry> {
    public ApplicationEntryLoader(L l) {
        super(l);
    }

    /**
     * Only pair.first, the application id, is read; the Integer is ignored. The vote is removed
     * and the returned entry is cached before it is returned.
     */
    @Override
    protected ApplicationEntry doRequest(
            Pair<Long, Integer> pair)
            throws IOException {
        ApplicationEntry entry = ApiClient.applications()
                .removeAppVote(pair.first)
                .execute();
        BulkInsertBuffer api = Application.getApi();
        api.addApplicationEntry(entry);
        api.flush();
        return entry;
    }
}
