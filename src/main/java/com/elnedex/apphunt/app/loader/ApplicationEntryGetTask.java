package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to update the information of an application
 */
public class ApplicationEntryGetTask<L extends Labeled>
        extends NetworkRequest<L, TextDraft, ApplicationEntry> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public ApplicationEntryGetTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected ApplicationEntry execute(TextDraft obj)
            throws IOException {
        // Get the application from the server
        ApplicationEntry sa = ApiClient.applications().updateApp(Long.valueOf(obj.getTimestamp()), obj.toText()).execute();
        // Cache the application
        BulkInsertBuffer buffer = Application.getApi();
        // Caches the entry returned by updateApp, which is called with the draft's timestamp
        // parsed as a Long and its text. A failed request throws before this line, so the cache
        // stays as it was.
        buffer.addApplicationEntry(sa);
        // Flushed before returning, so the cache is current when the caller reads it.
        buffer.flush();
        return sa;
    }
}
