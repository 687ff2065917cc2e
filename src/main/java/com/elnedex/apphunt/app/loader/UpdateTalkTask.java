/*
 * Sends an edited talk entry to the talks API under its own id, caches the entry the server
 * returns and returns it.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class UpdateTalkTask<L extends Labeled> extends NetworkRequest<L, TalkEntry, TalkEntry> {


	public UpdateTalkTask(L callback) {
		super(callback);
	}

	@Override
	protected TalkEntry doRequest(TalkEntry payload) throws IOException {
		// Update talk and cache the result
		final TalkEntry entry = ApiClient.talks().updateTalk(payload.getId(), payload).execute();
		final BulkInsertBuffer buffer = Application.getApi();
		// The server's answer, not the payload, is stored, so any fields the server sets are what
		// the cache holds.
		buffer.addTalkEntry(entry);
		buffer.flush();

		return entry;
	}
}
