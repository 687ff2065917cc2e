/*
 * Sends one talks API call keyed by a talk id and stores the TalkEntry it returns in the local
 * cache before returning it.
 */
package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Up-votes the talk of the pair's first value and caches the answer; the second value is unused.
 */
public class LoadTalkEntryTask<L extends Labeled> extends NetworkRequest<L, Pair<Long, Integer>, TalkEntry> {

	public LoadTalkEntryTask(L callback) {
		super(callback);
	}

	@Override
	protected TalkEntry doRequest(Pair<Long, Integer> payload) throws IOException {
		final TalkEntry entry = ApiClient.talks().upvoteTalk(payload.first).execute();
		final BulkInsertBuffer buffer = Application.getApi();
		// The server's entry, not anything built locally, is cached, so the stored vote state is
		// the one the server reports.
		buffer.addTalkEntry(entry);
		buffer.flush();
		return entry;
	}
}
