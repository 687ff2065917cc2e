/*
 * Fetches the latest version info from the server at most once per AppConfig.dayMillis. The last
 * check time is kept in default shared preferences, and null is returned when the interval has not
 * yet passed.
 */
package com.elnedex.apphunt.app.loader;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elnedex.apphunt.api.apphunt.model.Version;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.prefs.AppConfig;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class VersionCheckTask<L extends Labeled> extends NetworkRequest<L, Void, Version> {

	public VersionCheckTask(L callback) {
		super(callback);
	}

	@Override
	protected Version doRequest(Void beat) throws IOException {
		final long currentTime = System.currentTimeMillis();
		Version version = null;
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Application.getAppContext());
		// Check the version only once the interval since the last check has passed
		if (currentTime >= sp.getLong("apphunt.version.time_check", 0) + AppConfig.dayMillis) {
			version = ApiClient.fetchVersion();
			// Saved only after fetchVersion returns, so a thrown IOException keeps the old time
			// and the next call retries; with no stored time the default 0 makes the first call
			// fetch.
			sp.edit().putLong("apphunt.version.time_check", currentTime).apply();
		}
		return version;
	}
}
