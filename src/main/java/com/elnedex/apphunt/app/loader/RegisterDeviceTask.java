package com.elnedex.apphunt.app.loader;

import android.content.Context;

import com.elnedex.apphunt.api.apphunt.model.Device;
import com.elnedex.apphunt.api.apphunt.model.RegisteredDevice;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Registers this device with the server and keeps the session it answers with. */
public class RegisterDeviceTask<L extends Labeled> extends NetworkRequest<L, Void, Void> {

	public RegisterDeviceTask(L callback) {
		super(callback);
	}

	@Override
	protected Void doRequest(Void param) throws IOException {
		registerDevice();
		return null;
	}

	/**
	 * Static so the 401 retry and the wake-up sync can run it without a task.
	 */
	public static void registerDevice() throws IOException {
		final Context context = Application.getAppContext();
		final String token = DeviceInfo.getGcmToken(context);
		final Device device = new Device();
		device.setDeviceId(token);
		device.setOsVersion(DeviceInfo.getOsVersion(context));
		final RegisteredDevice registered = ApiClient.devices().registerDevice(device).execute();
		final UserPreferences preferences = Application.getPreferences();
		preferences.setUserId(registered.getUserId());
		preferences.parseCountry(registered.getCountry());
		// Same mapping as after a logout: the device token is the access token, the JWS the auth token.
		preferences.setAccessToken(registered.getAuthToken());
		preferences.setAuthToken(registered.getJwsToken());
		preferences.setAppVersion(76);
		preferences.setCloudMessagesId(token);
	}
}
