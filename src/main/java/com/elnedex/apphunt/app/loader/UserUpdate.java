/*
 * Collects optional profile changes and turns them into the API's UserData; any field left unset
 * stays null in the result. The image is held as a URI string and is only read, scaled and encoded
 * when toUserData runs.
 */
package com.elnedex.apphunt.app.loader;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.elnedex.apphunt.api.apphunt.model.UserData;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.ImageUtils;

import java.util.List;

public final class UserUpdate {

	private String country;

	private Boolean removeTopApps;

	private String name;

	private String tagline;

	private List<String> topAppsIds;

	private String imageUri;

	public UserData toUserData() {
		final UserData userData = new UserData();
		userData.setCountry(country);
		userData.setName(name);
		userData.setRemoveTopApps(removeTopApps);
		userData.setTagline(tagline);
		userData.setTopAppsIds(topAppsIds);
		// The image is scaled to the max_image_profile_size resource value, JPEG-encoded and sent
		// as Base64 text. This reads the file on the calling thread, so toUserData can block.
		if (imageUri != null) {
			final Context context = Application.getAppContext();
			final int size = context.getResources().getInteger(R.integer.max_image_profile_size);
			final byte[] fileBytes = ImageUtils.scaleToJpegBytes(context, Uri.parse(imageUri), size);
			userData.setImage(Base64.encodeToString(fileBytes, Base64.DEFAULT));
		}
		return userData;
	}

	public void setRemoveTopApps(Boolean removeTopApps) {
		this.removeTopApps = removeTopApps;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setTopAppsIds(List<String> topAppsIds) {
		this.topAppsIds = topAppsIds;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTagline(String tagline) {
		this.tagline = tagline;
	}
}
