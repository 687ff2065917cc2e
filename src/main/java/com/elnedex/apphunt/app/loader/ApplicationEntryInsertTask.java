package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntryProposal;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to submit an Application Entry
 */
public class ApplicationEntryInsertTask<L extends Labeled>
        extends NetworkRequest<L, ApplicationEntryProposal, ApplicationEntry> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public ApplicationEntryInsertTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected ApplicationEntry execute(ApplicationEntryProposal obj)
            throws IOException {
        // Blocks until the server returns the created entry. An IOException reaches the caller
        // before any local state is touched.
        ApplicationEntry result = ApiClient.applications().suggestApp(obj).execute();
        // Runs only after a successful submission, so the share flag is set only for entries the
        // server accepted.
        AppEntrySubmitter.setAppCanShare(result.getApplicationId());
        return result;
    }
}
