/*
 * Registers this device's cloud messaging token with the server when the token changes or when the
 * app version stored with the last registration differs from the one in the code. doRequest only
 * delegates to the static registerDevice, which is public and can also be called directly.
 */
package com.elnedex.apphunt.app.loader;

import android.content.Context;

import com.elnedex.apphunt.api.apphunt.model.Device;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class DeviceRegistrationTask<L extends Labeled> extends NetworkRequest<L, Void, Void> {

	public DeviceRegistrationTask(L callback) {
		super(callback);
	}

	@Override
	protected Void doRequest(Void param) throws IOException {
		registerDevice();
		return null;
	}

	public static void registerDevice() throws IOException {
		final Context context = Application.getAppContext();
		final String token = DeviceInfo.getGcmToken(context);
		final UserPreferences preferences = Application.getPreferences();
		// 76 is the app version stored along with the registration
		if (token != null && !token.equals(preferences.getCloudMessagesId())) {
			// New registration fetched
			final Device device = new Device();
			// Taken when a token exists and differs from the stored id; the new token is sent as
			// the device id.
			device.setDeviceId(token);
			device.setOsVersion(DeviceInfo.getOsVersion(context));
			ApiClient.devices().registerDevice(device).execute();
			// Version and id are saved only after execute returns, so a failed call throws before
			// them and the next call tries again.
			preferences.setAppVersion(76);
			preferences.setCloudMessagesId(token);
		} else if (76 != preferences.getAppVersion()) {
			// App version changed
			final Device device = new Device();
			// Reached when the token is null or matches the stored id but the stored version
			// differs, e.g. stored 75 against 76; the device is re-sent under the stored id.
			device.setDeviceId(preferences.getCloudMessagesId());
			device.setOsVersion(DeviceInfo.getOsVersion(context));
			ApiClient.devices().registerDevice(device).execute();
			preferences.setAppVersion(76);
			if (token != null) preferences.setCloudMessagesId(token);
		}
	}
}
