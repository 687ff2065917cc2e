package com.elnedex.apphunt.app.format;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.iid.InstanceID;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.prefs.AppConfig.GoogleCredentials;

import java.io.IOException;

/**
 * This static class provides helpful utility methods for dealing with the
 * current device. It provides methods to get device dependent requirements,
 * metrics and conversions.
 */
public class DeviceInfo {

    /**
     * Returns the current version name of the application
     *
     * @return the version name
     */
    public static String getVersionName() {
        String version = "3.2.2";
        if (!"prod".equals("prod")) {
            version += " prod";
        }
        return version;
    }

    /**
     * Returns the GCM token for the application
     *
     * @param context any context
     * @return the GCM token
     */
    public static String getGcmToken(final Context context) {
        // Stays null when getToken throws, so callers must handle a null token.
        String token = null;
        try {
            final InstanceID instanceId = InstanceID.getInstance(context);
            final String senderId = GoogleCredentials.senderId;
            final String scope = "GCM";
            token = instanceId.getToken(senderId, scope, null);
        } catch (IOException e) {
            // A null message is never reported; the two listed messages are also skipped, and
            // every other failure is logged.
            final String message = e.getMessage();
            if (message != null &&
                    !message.startsWith("TOO_MANY_REGISTRATIONS") &&
                    !message.startsWith("SERVICE_NOT_AVAILABLE")) {
                Analytics.logException(e, false);
            }
        }
        return token;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it
     * doesn't and the error is recoverable, display a dialog that allows users
     * to download the APK from the Google Play Store or enable it in the
     * device's system settings.
     */
    public static boolean checkPlayServices(final Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // The dialog appears only for user-recoverable errors, but any non-success result returns
        // false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        9000).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Converts device specific pixels to density independent pixels.
     *
     * @param context the context to get the screen density
     * @param px      the pixels to convert
     * @return the device independent pixels
     */
    public static int pxToDp(final Context context, final int px) {
        // For example, at 480 dpi the factor is 3, so 300 px gives 100 dp. The cast truncates
        // toward zero.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (px / (metrics.densityDpi / 160f));
    }

    /**
     * Converts density independent pixels to device specific pixels.
     *
     * @param context the context to use to get the screen density
     * @param dp      the density independent pixels
     * @return the pixels specific to the device
     */
    public static int dpToPx(final Context context, final int dp) {
        // For example, at 240 dpi the factor is 1.5, so 3 dp gives 4.5, truncated to 4 px.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.densityDpi / 160f * dp);
    }

    /**
     * Returns the country code of the current locale
     *
     * @param context any context
     * @return the Country code
     */
    public static String getCountry(final Context context) {
        // Locale.getCountry returns an empty string when the locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Returns the screen width pixels by the density to get the width in dp's
     *
     * @param context any context to get the screen metrics
     * @return the width of the screen in dp's
     */
    public static float getScreenWidthDp(final Context context) {
        // Uses the current orientation's width, so the result changes on rotation. For example,
        // 1080 px at density 2.625 gives about 411 dp.
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Returns the screen width in pixels
     *
     * @param context any context to get the screen metrics
     * @return the width of the screen in pixels
     */
    public static int getScreenWidthPx(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the current device model name.
     *
     * @param context not used
     * @return the device model
     */
    public static String getDeviceModel(final Context context) {
        return Build.MODEL;
    }

    /**
     * Returns the Android version of this device.
     *
     * @param context not used
     * @return the Android version of this device
     */
    public static String getOsVersion(final Context context) {
        // For example, a release build yields "Android 23 REL".
        return "Android " + Build.VERSION.SDK_INT + " " + Build.VERSION.CODENAME;
    }

    /**
     * Checks if the device is connected to the Internet.
     *
     * @param context any context
     * @return true if it is connected, false otherwise
     */
    public static boolean isNetworkConnected(final Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns true when the screen is at least 800dp wide
     */
    public static boolean isTablet(final Context context) {
        // Follows the current width, so the same device can pass in landscape and fail in
        // portrait.
        return getScreenWidthDp(context) >= 800;
    }

}
