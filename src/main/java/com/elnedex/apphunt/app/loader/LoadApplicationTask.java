/*
 * Fetches an application entry by id from the applications API, stores it through the shared
 * insert buffer and returns it.
 */
package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Votes for the application of the pair's first value and caches the answer; the second value is unused here.
 */
public class LoadApplicationTask<L extends Labeled> extends NetworkRequest<L, Pair<Long, Integer>, ApplicationEntry> {

	public LoadApplicationTask(L callback) {
		super(callback);
	}

	@Override
	protected ApplicationEntry doRequest(Pair<Long, Integer> payload) throws IOException {
		final ApplicationEntry applicationEntry = ApiClient.applications().getAppVote(payload.first).execute();
		final BulkInsertBuffer buffer = Application.getApi();
		// The entry is added and flushed before doRequest returns, so the cache already holds it
		// when the result is handed back.
		buffer.addApplicationEntry(applicationEntry);
		buffer.flush();
		return applicationEntry;
	}
}
