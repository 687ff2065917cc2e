package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads one talk entry. */
public class TalkEntryLoader<L extends Labeled>
        extends NetworkRequest<L,
        Pair</*Talk ID*/ Long, Integer>,
        TalkEntry> {
    public TalkEntryLoader(L l) {
        super(l);
    }

    /**
     * Only pair.first, the talk id, is read; the Integer is ignored. The vote is removed and the
     * returned entry is cached before it is returned.
     */
    @Override
    protected TalkEntry doRequest(
            Pair<Long, Integer> pair)
            throws IOException {

        TalkEntry entry = ApiClient.talks()
                .removeTalkVote(pair.first)
                .execute();

        BulkInsertBuffer api = Application.getApi();
        api.addTalkEntry(entry);
        api.flush();

        return entry;
    }
}
