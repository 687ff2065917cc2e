/*
 * Sends a deleteTalkFrontpage request through the ApiClient singleton for the id given to execute,
 * and yields no result value.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to add favourite
 */
public class AddFavouriteTask<L extends Labeled> extends NetworkRequest<L, Long, Void> {

    public AddFavouriteTask(L caller) {
        super(caller);
    }

    @Override
    protected Void execute(Long obj) throws IOException {
        // The id goes to the server unchanged, and any IOException from the call passes straight
        // to NetworkRequest.
        ApiClient.getInstance().deleteTalkFrontpage(obj).execute();
        return null;
    }
}
