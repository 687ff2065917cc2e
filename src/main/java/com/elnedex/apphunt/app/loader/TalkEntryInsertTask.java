package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to submit a Talk Entry
 */
public class TalkEntryInsertTask<L extends Labeled>
        extends NetworkRequest<L, TalkEntry, TalkEntry> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public TalkEntryInsertTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected TalkEntry execute(TalkEntry obj)
            throws IOException {
        // Create the talk
        TalkEntry result = ApiClient.talks().createTalk(obj).execute();
        // Cache the result
        BulkInsertBuffer buffer = Application.getApi();
        // The server's returned entry is cached instead of the input, so fields the server
        // assigned are stored too.
        buffer.addTalkEntry(result);
        // Flushed before returning, so readers of the cache see the new talk as soon as the caller
        // does.
        buffer.flush();
        return result;
    }
}
