/*
 * Background sync of the user's state. doInBackground registers the device when not logged in,
 * then calls the wakeup endpoint when the last sync is stale, a registration just succeeded or no
 * user id is stored. It copies the answer into preferences and ad settings. The public static
 * applyUserInfo and applyUser write a server profile into UserPreferences and are reused
 * elsewhere, such as the purchase check. A successful registration sets a flag that clears local
 * bookmarks at the end.
 */
package com.elnedex.apphunt.app.loader;

import android.os.AsyncTask;
import android.util.Log;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.api.apphunt.model.HuntUser;
import com.elnedex.apphunt.api.apphunt.model.InAppPurchases;
import com.elnedex.apphunt.api.apphunt.model.UserData;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.Countries;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.prefs.AdsSettings;
import com.elnedex.apphunt.common.AdminEnums;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class UserSyncTask extends AsyncTask<Void, Void, Void> {

	private void recordSyncTime() {
		Application.getPreferences().setWakeupTime(System.currentTimeMillis());
	}

	/**
	 * Fills UserPreferences with info received.
	 *
	 * @param userInfo user info obtained remotely.
	 */
	public static void applyUserInfo(final UserInfo userInfo) {
		final HuntUser profile = userInfo.getHuntUser();
		final UserPreferences preferences = Application.getPreferences();
		// A null token keeps the stored auth token rather than overwriting it.
		if (userInfo.getJwsToken() != null) {
			preferences.setAuthToken(userInfo.getJwsToken());
		}
		applyUser(preferences, profile);
	}

	/**
	 * Fills UserPreferences with info received.
	 *
	 * @param profile user profile obtained remotely.
	 */
	public static void applyUser(final UserPreferences preferences, final HuntUser profile) {

		// Apart from the created time and purchases, each profile field is passed to its setter as
		// is, nulls included.
		preferences.setUserId(profile.getId());
		preferences.setImageUrl(profile.getImageUrl());
		preferences.setName(profile.getName());
		preferences.setTagline(profile.getTagLine());
		preferences.parseCountry(profile.getCountry());
		preferences.setCanShareApps(profile.getCanShareApps());
		preferences.parseProfile(profile.getProfile());
		if (profile.getCreated() != null) {
			preferences.setUserCreated(profile.getCreated().getValue());
		}

		// Ad state changes here only when a purchases object exists. A lifetime purchase gives a
		// hide timestamp of Long.MAX_VALUE, a timed one gives its timestamp value, and neither
		// turns ads back on with a 0 timestamp.
		if (profile.getInAppPurchases() != null) {
			final InAppPurchases purchases = profile.getInAppPurchases();
			if (purchases.getNotAdsLifetime() != null && purchases.getNotAdsLifetime()) {
				preferences.setAdsHideTimestamp(Long.MAX_VALUE);
			} else if (purchases.getNoAdsTimestamp() != null) {
				preferences.setAdsHideTimestamp(purchases.getNoAdsTimestamp().getValue());
			} else {
				preferences.setAds(true);
				preferences.setAdsHideTimestamp(0L);
			}
		}
	}

	private void handleUserInfo(final UserInfo userInfo) throws IOException {
		applyUserInfo(userInfo);

		final UserPreferences preferences = Application.getPreferences();
		// applyUser leaves ads alone when purchases are missing, so this branch covers that case;
		// an admin keeps the current ads flag but still gets a 0 timestamp.
		if (userInfo.getHuntUser().getInAppPurchases() == null) {
			// No purchases found we show ads, except for an admin
			if (preferences.getProfile() != AdminEnums.UserRole.ADMIN) {
				preferences.setAds(true);
			}
			preferences.setAdsHideTimestamp(0L);
		}

		// Update country detected
		final String country = DeviceInfo.getCountry(Application.getAppContext());
		if (country != null) {
			// valueOf throws IllegalArgumentException for a code with no matching constant in
			// either enum. That exception reaches the catch in doInBackground and skips the ad
			// settings below.
			final Countries.CountryCode countryEnum = Countries.CountryCode.valueOf(country);
			final AdminEnums.Country country2 = AdminEnums.Country.valueOf(country);
			// The server is updated only when the detected country differs from the stored one;
			// preferences are not changed here.
			if (preferences.getCountry() != countryEnum) {
				final UserData userData = new UserData();
				userData.setCountry(country2.name());
				ApiClient.account().updateUser(userData).execute();
			}
		}

		final AdsSettings adsSettings = AdsSettings.getInstance(Application.getAppContext());
		adsSettings.setBirthday(userInfo.getBirthday());
		adsSettings.setGenderName(userInfo.getGender());
	}

	private boolean isRecentlySynced() {
		// True when the last wakeup was under four hours ago, e.g. last at now minus 3h gives
		// now-4h < now-3h; a stored 0 makes it false.
		return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4) < Application.getPreferences().getWakeupTime();
	}

	/**
	 * Registers the device and returns whether it succeeded.
	 */
	private boolean warmUpServer() {
		boolean deviceRegistered;
		// Any exception, not only IOException, counts as a failed registration and is only
		// printed.
		try {
			RegisterDeviceTask.registerDevice();
			deviceRegistered = true;
		} catch (Exception e) {
			e.printStackTrace();
			deviceRegistered = false;
		}
		return deviceRegistered;
	}

	@Override
	protected Void doInBackground(Void... voids) {

		final UserPreferences preferences = Application.getPreferences();
		boolean cleanSyncedInfo = false;

		// If not logged in register device
		if (!preferences.isLoggedIn()) {
			// A successful registration both forces the wakeup below and later clears bookmarks.
			cleanSyncedInfo = warmUpServer();
		}

		// Make a request if more than 4 hours passed since the last sync, after a registration or if there is no user id
		if (!isRecentlySynced() || cleanSyncedInfo || preferences.getUserId() == null) {
			try {
				final UserInfo userInfo = ApiClient.wakeup();
				// The sync time is recorded before the answer is handled, so a failure inside
				// handleUserInfo still counts as a sync and postpones the next one.
				recordSyncTime();
				Log.d("TASK", "wakeup sent");
				if (userInfo != null) {
					handleUserInfo(userInfo);
				}
			} catch (Exception e) {
				if (e instanceof GoogleJsonResponseException) {
					final GoogleJsonResponseException error = (GoogleJsonResponseException) e;
					// On a 401 the flag takes the new registration's outcome, so a failed
					// re-registration resets it to false even after an earlier success.
					if (error.getDetails() != null && error.getDetails().getCode() == 401) {
						// Non registered user - register
						cleanSyncedInfo = warmUpServer();
					} else {
						e.printStackTrace();
					}
				} else {
					e.printStackTrace();
				}
			}

			// Submit analytics event
			if (preferences.isAds()) {
				// Tracked after every wakeup attempt, failed ones included, using whatever ads
				// flag preferences hold at that point.
				Analytics.track("ADS", "ADS_ON");
			} else {
				Analytics.track("ADS", "ADS_OFF");
			}
		}

		// Clean synced data if required
		if (cleanSyncedInfo) {
			ApplicationBookmarkTask.clearBookmarks(Application.getAppContext().getContentResolver());
		}

		return null;
	}
}
