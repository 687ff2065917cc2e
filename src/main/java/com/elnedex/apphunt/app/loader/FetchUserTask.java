/*
 * Sends a profile update built from a UserUpdate to the account API. It then copies the returned
 * user's name, tagline, image and country into preferences, caches that user through the shared
 * insert buffer, and returns the server's UserInfo.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.HuntUser;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class FetchUserTask<L extends Labeled> extends NetworkRequest<L, UserUpdate, UserInfo> {

	public FetchUserTask(L callback) {
		super(callback);
	}

	@Override
	protected UserInfo doRequest(UserUpdate param) throws IOException {
		final UserInfo info = ApiClient.account().updateUser(param.toUserData()).execute();

		// Apply updates to preferences
		final HuntUser user = info.getHuntUser();

		// Preferences change only after execute succeeds; an IOException leaves them as they were.
		final UserPreferences preferences = Application.getPreferences();
		preferences.setName(user.getName());
		preferences.setTagline(user.getTagLine());
		preferences.setImageUrl(user.getImageUrl());
		preferences.parseCountry(user.getCountry());

		final BulkInsertBuffer buffer = Application.getApi();
		// The same add-then-flush pair the other tasks use to store a server answer in the local
		// cache.
		buffer.addHuntUser(user);
		buffer.flush();

		return info;
	}
}
