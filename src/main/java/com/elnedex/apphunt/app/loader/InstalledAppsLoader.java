/*
 * Lists launchable apps that were updated within the last N days, newest first, and returns their
 * ApplicationInfo. Packages whose names start with one of a fixed set of prefixes are dropped.
 * When the local installs table has any shareable rows, packages not among them are dropped too.
 * doInBackground casts its criteria to a Pair of PackageManager and day count for
 * queryRecentInstalledApps. That method queries launcher activities, looks up each package once,
 * keeps the recent ones and sorts them.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.util.Pair;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.provider.InstallsProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The loader that handles the list of installed apps loading. */
public class InstalledAppsLoader<L extends Labeled>
        extends ListAdapterBase {

    /**
     * Matching is a plain startsWith, so an entry without a trailing dot, such as the whatsapp
     * one, also matches any package that merely begins with those letters.
     */
    private static final String[] IGNORED_PACKAGE_PREFIXES =
            {"com.android.", "com.google.", "com.twitter.", "com.facebook.",
                    "com.whatsapp", "com.instagram.", "com.snapchat.",
                    "com.teslacoilsw.launcher.", "com.elnedex."};

    public InstalledAppsLoader(Labeled l) {
        super(l);
    }

    /**
     * Stops scanning at the first prefix that matches.
     */
    private boolean isIgnoredPackage(String packageName) {
        boolean ignored = false;
        for (String prefix : IGNORED_PACKAGE_PREFIXES) {
            if (packageName.startsWith(prefix)) {
                ignored = true;
                break;
            }
        }
        return ignored;
    }

    /**
     * Collects the app ids of installed-app rows whose user_app_can_share is 1 or NULL, that is,
     * not explicitly set to false. A null cursor yields an empty set, which the caller treats as
     * no filter.
     */
    private Set<String> getSharedPackageNames() {
        final ContentResolver contentResolver =
                Application.getAppContext().getContentResolver();
        final Cursor cursor = contentResolver
                .query(InstallsProvider.getUserAppUri(),
                        new String[]{"user_app_app_id"},
                        "user_app_can_share=1 OR user_app_can_share IS NULL ",
                        null,
                        null);
        Set<String> installedPackageNames = new HashSet<>();
        if (cursor != null) {
            // moveToFirst returns false on an empty result, so the do-while only runs when there
            // is at least one row.
            if (cursor.moveToFirst()) {
                do {
                    installedPackageNames.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return installedPackageNames;
    }

    @SuppressWarnings("unchecked")
    protected List<ApplicationInfo> queryRecentInstalledApps(
            Pair<PackageManager, /*recentDays*/ Integer> criteria) {
        final Intent mainIntent =
                new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = criteria.first;
        List<ResolveInfo> pkgAppsList =
                packageManager.queryIntentActivities(mainIntent, 0);
        List<PackageInfo> pkgsList = new ArrayList<>();
        Set<String> addedPackages = new HashSet<>();
        // Example: with 7 days and current time T, the cutoff is T minus 604,800,000 ms, and
        // packages last updated at or before it are dropped.
        long earliestRecentTime = System.currentTimeMillis() -
                TimeUnit.DAYS.toMillis(criteria.second);

        Set<String> sharedPackages = getSharedPackageNames();

        // One package can have several launcher activities, so addedPackages ensures each package
        // is looked up at most once.
        for (ResolveInfo info : pkgAppsList) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            if (!isIgnoredPackage(packageName) &&
                    !addedPackages.contains(packageName) &&
                    (sharedPackages.size() == 0 ||
                            sharedPackages.contains(packageName))) {
                addedPackages.add(packageName);
                // getPackageInfo can throw if the package is gone by the time it is looked up.
                // Such a package is skipped after printing the stack trace.
                try {
                    final PackageInfo packageInfo =
                            packageManager.getPackageInfo(
                                    packageName,
                                    PackageManager.GET_ACTIVITIES);
                    // Only lastUpdateTime is compared with the cutoff here, while the sort below
                    // falls back to firstInstallTime when lastUpdateTime is 0.
                    if (packageInfo.lastUpdateTime > earliestRecentTime) {
                        pkgsList.add(packageInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Sorts by time in descending order. For example, times 300 and 100 compare as -1, so 300
        // comes first.
        Collections.sort(pkgsList, new Comparator<PackageInfo>() {
            @Override
            public int compare(PackageInfo lhs, PackageInfo rhs) {
                final long ltime = lhs.lastUpdateTime > 0 ?
                        lhs.lastUpdateTime : lhs.firstInstallTime;
                final long rtime = rhs.lastUpdateTime > 0 ?
                        rhs.lastUpdateTime : rhs.firstInstallTime;
                // Explicit comparisons avoid the overflow that subtracting two longs and casting
                // the result to int could cause.
                return ltime == rtime ?
                        0 :
                        (ltime > rtime ? -1 : 1);
            }
        });

        List<ApplicationInfo> appsList = new ArrayList<>();
        for (PackageInfo pkgInfo : pkgsList) {
            appsList.add(pkgInfo.applicationInfo);
        }
        return appsList;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object criteria) {
        // The cast only fails if criteria is not a Pair. Wrong element types surface later, when
        // first or second is used.
        return queryRecentInstalledApps((Pair<PackageManager, Integer>) criteria);
    }
}
