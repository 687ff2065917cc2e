/*
 * Builds and launches Android intents for sharing content, opening links and stores, and sending
 * feedback. It also extracts URLs and app ids from incoming SEND or VIEW intents. Outgoing shares
 * log an analytics event first, then put formatted link text into a chooser. Launchers aimed at
 * one specific app catch ActivityNotFoundException and fall back to a VIEW intent that any handler
 * can take. getUrlFromIntent and getAppIdFromIntent return null when the intent, its action or the
 * expected data is missing.
 */
package com.elnedex.apphunt.app.format;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class ShareIntents {

    /**
     * The share text comes from a format resource filled with name and id. createChooser shows the
     * picker even when the user has set a default handler.
     */
    public static void shareApp(final Context context, final String name, final long id) {
        Analytics.logEvent("CONTENT", "APP_SHARED");
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_link, name, id));
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_app)));
    }

    /**
     * Unlike the store launchers, this method does not catch ActivityNotFoundException, so a URL
     * with no handler throws to the caller.
     */
    public static void openLink(final Context context, final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Pinning the VIEW intent to the store app's package makes startActivity throw when that app
     * is missing. The catch then opens the same page through openUrl, where any handler may take
     * it.
     */
    public static void openXdaStoreApp(final Context context, final String appUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://labs.xda-developers.com/store/app/" + appUrl));
        intent.setPackage("com.xda.labs");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://labs.xda-developers.com/store/app/" + appUrl);

        }
    }

    /**
     * SEND intents carry the URL as shared text, which may hold more than just the URL. VIEW
     * intents carry it as data. Any other action yields null.
     */
    public static String getUrlFromIntent(final Intent intent) {
        String url = null;
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_SEND:

                    url = intent.getStringExtra(Intent.EXTRA_TEXT);
                    break;
                case Intent.ACTION_VIEW:
                    Uri uri = intent.getData();
                    if (uri != null) {
                        url = uri.toString();
                    }
                    break;
            }

        }
        return url;
    }

    public static String getAppIdFromIntent(final Intent intent) {
        String id = null;
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_SEND:
                    String idUrl = "?id=";
                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (text != null && text.contains(idUrl)) {
                        int startIndex = text.indexOf(idUrl) + idUrl.length();
                        int stopIndex = text.lastIndexOf(' ');
                        if (stopIndex == -1) {
                            stopIndex = text.lastIndexOf('\n');
                        }
                        if (stopIndex == -1) {
                            stopIndex = text.lastIndexOf('\t');
                        }
                        // A separator before the id counts as none, so the rest of the text is taken.
                        if (stopIndex >= startIndex) {
                            id = text.substring(startIndex, stopIndex);
                        } else {
                            id = text.substring(startIndex);
                        }
                    }
                    break;
                case Intent.ACTION_VIEW:
                    Uri uri = intent.getData();
                    if (uri != null) {
                        id = uri.getQueryParameter("id");
                    }
                    break;
            }

        }
        return id;
    }

    /**
     * Opens a mail chooser addressed to the feedback address. The subject carries the app version,
     * SDK level, model, device and user id, and the id prints as "null" when no user is stored.
     */
    public static void sendFeedback(final Context context) {
        final Uri uri = Uri.fromParts("mailto", context.getString(R.string.feedback_email), null);
        final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        final Long userId = Application.getPreferences().getUserId();
        final String subject = context.getString(R.string.feedback_email_subject) + " [" + DeviceInfo.getVersionName() + "-"+Build.VERSION.SDK_INT+"-"+Build.MODEL+"-"+Build.DEVICE+" - " + userId + "]";
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.feedback_email_body));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_feedback)));
    }

    public static void openUrl(final Context context, final String url) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

    public static void shareTalk(final Context context, final String name, final long id) {
        Analytics.logEvent("CONTENT", "TALK_SHARED");
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_talk_link, name, id));
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_talk)));

    }

    public static void shareUser(final Context context, final String name, final long id) {
        Analytics.logEvent("CONTENT", "USER_SHARED");
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_user_link, name, id));
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_user)));

    }


    /**
     * Counts the package as installed only if it resolves and is enabled. A missing package lands
     * in the catch and leaves the result false.
     */
    public static boolean isXdaLabsInstalled(final Context context) {
        final String packageName = "com.xda.labs";
        boolean installed = false;
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            final ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            if (applicationInfo.enabled) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return installed;
    }

    /**
     * Builds the store URI from a resource format plus a referrer query. If the Play Store package
     * is present, the intent is pinned to it so other market handlers are skipped. If no activity
     * can handle the market URI, the web store URL with the same referrer opens instead.
     */
    public static void openMarket(final Context context, final String appId) {
        final String referrerCode = "&referrer=utm_source%3Dcom.elnedex.apphunt%26utm_medium%3Dapp";
        final Uri marketUri = Uri.parse(context.getString(R.string.app_market_url, appId) + referrerCode);
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo("com.android.vending", 0);
            if (info.packageName.equals("com.android.vending")) {
                marketIntent.setPackage("com.android.vending");
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        try {
            context.startActivity(marketIntent);
        } catch (final ActivityNotFoundException anfe) {
            final Uri webUri = Uri.parse(context.getString(R.string.app_web_url, appId) + referrerCode);
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            context.startActivity(webIntent);
        }
    }

    /**
     * Tries the URL gateway activity of the app named by explicit package and class, passing the
     * community id as an extra. When that app is absent, the community URL built from resources
     * opens in a browser.
     */
    public static void openGooglePlus(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("com.google.android.apps.plus", "com.google.android.apps.plus.phone.UrlGatewayActivity");
        final String communityId = context.getString(R.string.google_community_id);
        intent.putExtra("customAppUri", communityId);
        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException anfe) {
            final Uri uri = Uri.parse(context.getString(R.string.google_community_url, communityId));
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(browserIntent);
        }
    }

    /**
     * Keeps only links that lead to a download. Store app pages are rewritten to their download
     * path, and links already on it are kept. Any other URL must end in .apk or becomes null.
     * Example: a link ending store/app/foo becomes store/app/download/foo.
     */
    public static String getApkUrl(final Intent intent) {
        String url = null;
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_VIEW:
                    url = intent.getData().toString();
                    break;
                case Intent.ACTION_SEND:
                    url = intent.getStringExtra(Intent.EXTRA_TEXT);
                    break;
            }
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("https://labs.xda-developers.com/store/app/")) {
                    if (!url.startsWith("https://labs.xda-developers.com/store/app/download/")) {
                        url = url.replace("https://labs.xda-developers.com/store/app/", "https://labs.xda-developers.com/store/app/download/");
                    }
                } else {
                    if (!url.endsWith(".apk")) {
                        url = null;
                    }
                }
            }
        }
        return url;
    }
}
