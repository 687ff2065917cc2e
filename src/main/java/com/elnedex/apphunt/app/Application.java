/*
 * Holds one process-wide instance in a static field, assigned by the first constructor call, so
 * the static accessors can reach the user preferences, the bulk insert buffer, the shared HTTP
 * client and the analytics trackers without a context. onCreate builds these in a fixed order:
 * preferences come before the admin check that reads them, the tracker map comes before the first
 * tracker is requested, and the HTTP client comes before the image loader that downloads through
 * it. A background task then clears several provider tables, schedules alarms and, when a sync
 * account is ensured, requests a sync. The static accessors read the instance's fields directly,
 * so they expect onCreate to have run.
 */
package com.elnedex.apphunt.app;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.format.SyncAccount;
import com.elnedex.apphunt.app.prefs.AdsSettings;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.service.TopPastService;
import com.elnedex.apphunt.app.ui.AppIconRequestHandler;
import com.elnedex.apphunt.common.AdminEnums;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class Application extends MultiDexApplication {

    /**
     * Set only by the first instance constructed; every static accessor below reads through it.
     */
    private static Application app;

    /**
     * Assigned in onCreate; null before that.
     */
    private static UserPreferences preferences;

    /**
     * Derived from the stored profile by updateAdmin; it also gates debug mode and analytics
     * dispatch.
     */
    private boolean admin;

    private BulkInsertBuffer api;
    private boolean debug;
    private OkHttpClient httpClient;
    /**
     * One tracker per enum constant, created lazily by getTracker and reused afterwards.
     */
    private HashMap<AnalyticsTracker, Tracker> trackers;

    public Application() {
        if (null == app) {
            app = this;
        }
    }

    /**
     * Synchronized on the class so two threads asking for a missing tracker cannot both create and
     * store one. For admins, dry run and opt-out keep hits from being sent.
     */
    public synchronized static Tracker getTracker(AnalyticsTracker trackerId) {
        HashMap<AnalyticsTracker, Tracker> trackers = app.trackers;
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(app.getApplicationContext());
            if (app.admin) {
                analytics.setDryRun(true);
                analytics.setAppOptOut(true);
            }
            // The dispatch period is in seconds, so hits are batched about every 16.7 minutes.
            analytics.setLocalDispatchPeriod(1000);

            Tracker tracker;
            tracker = analytics.newTracker(trackerId.getXml());
            tracker.enableAdvertisingIdCollection(true);

            trackers.put(trackerId, tracker);
        }
        return trackers.get(trackerId);
    }

    public static UserPreferences getPreferences() {
        return preferences;
    }

    /**
     * The same preferences as getPreferences.
     */
    public static UserPreferences getInstance() {
        return getPreferences();
    }

    public static String getStringById(int stringResId) {
        return app.getString(stringResId);
    }

    public static void setDebug(boolean debug) {
        app.debug = debug;

    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    public static Tracker getAppTracker() {
        return getTracker(AnalyticsTracker.APP_TRACKER);
    }

    public static boolean isDebug() {
        // Debug counts only for admins, so setDebug(true) on a non-admin still yields false.
        return app.debug && app.admin;
    }

    public static boolean isAdmin() {
        return app.admin;
    }

    public static BulkInsertBuffer getApi() {
        return app.api;
    }

    public static void updateAdmin() {
        // False when preferences are not yet assigned or when the profile is null or any role
        // other than ADMIN.
        app.admin = null != preferences && preferences.getProfile() == AdminEnums.UserRole.ADMIN;
    }

    public static OkHttpClient getHttpClient() {
        return app.httpClient;
    }

    private void initPicasso() {
        Context context = getApplicationContext();
        // The singleton can be installed only once per process, and this happens from onCreate.
        AppIconRequestHandler requestHandler = new AppIconRequestHandler(context);
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .addRequestHandler(requestHandler)
                .downloader(new OkHttp3Downloader(httpClient))
                .build());

    }

    private void initHttpClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);
        // With no cache directory the client is built without a disk cache; otherwise 16 * 1024 *
        // 1024 = 16,777,216 bytes are allowed.
        File cacheDir = getAppContext().getCacheDir();
        if (null != cacheDir) {
            File cache = new File(cacheDir, "HttpResponseCache");
            client = client.cache(new Cache(cache, 16 * 1024 * 1024));
        }

        httpClient = client.build();
    }

    private void initHooks() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // During construction parseProfile already calls updateAdmin, but the static field is
        // still unassigned at that point, so admin is computed again here.
        preferences = new UserPreferences(this);
        updateAdmin();

        // The map must exist before getAppTracker, which reads it.
        trackers = new HashMap<>();
        getAppTracker();

        CrashHandler.install();

        // Debug restarts as off on each launch; setDebug can turn it on later.
        debug = false;

        api = new BulkInsertBuffer(this);

        // The HTTP client must be built before Picasso, whose downloader wraps it.
        initHttpClient();
        initPicasso();

        initHooks();

        AdsSettings.getInstance(this);

        new AsyncTask<Context, Void, Void>() {

            @Override
            protected Void doInBackground(Context... contexts) {
                try {
                    // Waits 200 ms before touching the providers; an interruption is only logged.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This local shadows the static app field inside the task.
                ContentResolver app = Application.this.getContentResolver();
                // The null selection and arguments put no condition on these deletes.
                app.delete(AppsProvider.getUserVoteUri(), null, null);
                app.delete(TalksProvider.getUserTalkVoteUri(), null, null);
                app.delete(UsersProvider.getUserUri(), null, null);
                app.delete(UsersProvider.getUserFollowersUri(), null, null);

                // contexts[0] is the Application passed to execute.
                Context context = contexts[0];
                TopPastService.scheduleAllAlarms(context);
                // The sync is requested only when ensureAccount returns true.
                if (SyncAccount.ensureAccount(preferences, context)) {
                    try {
                        // Waits 2 s (2000 ms) after ensureAccount reports an account before
                        // requesting a sync. An interruption is only logged, and the steps continue.
                        Thread.sleep(TimeUnit.SECONDS.toMillis(2));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    SyncAccount.requestSync();
                }

                return null;
            }
        }.execute(this);

    }


    /**
     * Maps each tracker to its XML configuration resource id.
     */
    public enum AnalyticsTracker {
        // Put the tracker xml files in res/xml
        APP_TRACKER(R.xml.analytics_google);

        private int xml;

        AnalyticsTracker(int trackerId) {
            this.xml = trackerId;
        }

        public int getXml() {
            return xml;
        }
    }
}
