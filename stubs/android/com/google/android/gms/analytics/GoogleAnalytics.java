// Stand-in for Google Play services: com.google.android.gms.analytics.GoogleAnalytics. Nothing is
// dispatched anywhere: the trackers only log their hits (see Tracker).
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private boolean dryRun;
    private boolean appOptOut;
    private int localDispatchPeriod;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        this.localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    /** The configuration resource is not read: the stand-in's trackers send nowhere. */
    public Tracker newTracker(int configResId) {
        return new Tracker(this, "res:" + configResId);
    }
}
