/*
 * Unfollows a user by id on the server, then sets the user_follow column to false on that user's
 * row in the users provider.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class UnfollowUserTask<L extends Labeled> extends NetworkRequest<L, Long, Void> {

	public UnfollowUserTask(L callback) {
		super(callback);
	}

	@Override
	protected Void doRequest(Long payload) throws IOException {
		ApiClient.userItems().unfollow(payload).execute();

		// Runs only after the server call returns; if it throws, the local row keeps its old
		// follow state.
		final ContentResolver contentResolver = Application.getAppContext().getContentResolver();
		final ContentValues values = new ContentValues();
		values.put("user_follow", false);
		contentResolver.update(UsersProvider.getUserUri(payload), values, null, null);

		return null;
	}
}
