/*
 * Sends one comments API call keyed by a comment id and stores the Comment it returns in the local
 * cache before returning it.
 */
package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.Comment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Up-votes the comment of the pair's first value and caches the answer; the second value is unused.
 */
public class LoadCommentTask<L extends Labeled> extends NetworkRequest<L, Pair<Long, Integer>, Comment> {

	public LoadCommentTask(L callback) {
		super(callback);
	}

	@Override
	protected Comment doRequest(Pair<Long, Integer> payload) throws IOException {
		// The server's returned comment, not anything built locally, is what gets cached, so the
		// stored vote state is the one the server reports.
		final Comment comment = ApiClient.comments().upvoteComment(payload.first).execute();
		final BulkInsertBuffer buffer = Application.getApi();
		buffer.addComment(comment);
		buffer.flush();
		return comment;
	}
}
