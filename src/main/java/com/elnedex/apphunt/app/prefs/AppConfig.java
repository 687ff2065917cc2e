/*
 * App-wide constants. The URLs and Google ids are resolved from string resources through
 * Application when this class is first initialized, so Application must already be able to look up
 * resources by then.
 */
package com.elnedex.apphunt.app.prefs;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.concurrent.TimeUnit;

public class AppConfig {
    public static final AdminEnums.Platform platform = AdminEnums.Platform.ANDROID_GOOGLE;
    public static final String apiUrl = Application.getStringById(R.string.api_url);
    public static final String serverUrl = Application.getStringById(R.string.server_url);
    /**
     * The store's app details page that PlayStoreScraper reads.
     */
    public static final String playStoreUrl = Application.getStringById(R.string.play_store_url);
    /**
     * One day in milliseconds, 86,400,000.
     */
    public final static long dayMillis = TimeUnit.DAYS.toMillis(1);

    public static class GoogleCredentials {
        public static final String senderId = Application.getStringById(R.string.google_sender_id);
        public static final String clientId = Application.getStringById(R.string.google_client_id);
    }
}
