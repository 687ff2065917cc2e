package com.elnedex.apphunt.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.webkit.WebView;

import com.elnedex.apphunt.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the changelog kept in assets/changelog.txt and remembers the app version (versionCode)
 * whose changes the user has seen. The file lists versions newest first: a block starts with a
 * line "version CODE NAME" and every following line that starts with "* " is one change.
 */
public class ChangelogDialog {

    private static final String CHANGELOG_ASSET = "changelog.txt";
    private static final String PREFERENCES = "changelog.preferences";
    private static final String KEY_LAST_VERSION_CODE = "apphunt.changelog.last_version_code";

    private final Context context;
    private final String css;
    private final SharedPreferences preferences;
    private final int currentVersionCode;
    /**
     * Read once, so the recent changes stay the same after markVersionSeen. -1 before any version
     * was seen.
     */
    private final int lastVersionCode;

    public ChangelogDialog(Context context, String css) {
        this.context = context;
        this.css = css;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.lastVersionCode = preferences.getInt(KEY_LAST_VERSION_CODE, -1);
        int versionCode;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = -1;
        }
        this.currentVersionCode = versionCode;
    }

    /**
     * True when the installed versionCode is newer than the last one marked seen.
     */
    public boolean hasNewVersion() {
        return lastVersionCode < currentVersionCode;
    }

    /**
     * Stores the installed versionCode as seen, so hasNewVersion answers false until an update.
     */
    public void markVersionSeen() {
        preferences.edit().putInt(KEY_LAST_VERSION_CODE, currentVersionCode).apply();
    }

    /**
     * The changes of the versions newer than the one last seen when this object was made.
     */
    public AlertDialog getRecentChangesDialog() {
        return createDialog(R.string.see_whats_new, lastVersionCode);
    }

    /**
     * The changes of every version in the file.
     */
    public AlertDialog getFullChangelogDialog() {
        return createDialog(R.string.changelog, Integer.MIN_VALUE);
    }

    private AlertDialog createDialog(int titleRes, int sinceVersionCode) {
        WebView webView = new WebView(context);
        webView.loadDataWithBaseURL(null, buildHtml(sinceVersionCode), "text/html", "UTF-8", null);
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(webView)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * One h1 per version newer than sinceVersionCode, followed by a list of its changes.
     */
    private String buildHtml(int sinceVersionCode) {
        StringBuilder html = new StringBuilder("<html><head><style type=\"text/css\">")
                .append(css).append("</style></head><body>");
        boolean include = false;
        boolean inList = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(CHANGELOG_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("version ")) {
                    if (inList) {
                        html.append("</ul>");
                        inList = false;
                    }
                    String[] parts = line.split("\\s+", 3);
                    include = Integer.parseInt(parts[1]) > sinceVersionCode;
                    if (include) {
                        String name = parts.length > 2 ? parts[2] : parts[1];
                        html.append("<h1>").append(Html.escapeHtml(name)).append("</h1>");
                    }
                } else if (include && line.startsWith("* ")) {
                    if (!inList) {
                        html.append("<ul>");
                        inList = true;
                    }
                    html.append("<li>").append(Html.escapeHtml(line.substring(2))).append("</li>");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inList) {
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }
}
