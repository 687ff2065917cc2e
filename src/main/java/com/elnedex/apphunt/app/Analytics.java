/*
 * Every public method ends in one hit sent through the shared tracker from
 * Application.getAppTracker(), and the overloads differ only in the defaults they pass. Event
 * calls without a label or value pass null, which trackEventWithValue leaves out. Every exception
 * call except the two-argument one reports the hit as non-fatal. Because setScreenName is stored
 * on the shared tracker itself, later hits sent from it also carry the last screen name.
 */
package com.elnedex.apphunt.app;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

/**
 * Static front for the app tracker (Application.getAppTracker()): screen views, events and
 * exceptions. The screens and tasks name the same three hits in several ways; each name below
 * goes to one of trackScreen, trackEventWithValue or logException.
 */
public class Analytics {

    /**
     * The name must be set before send, because the ScreenViewBuilder hit carries no screen name
     * of its own and takes it from the tracker.
     */
    public static void trackScreen(String screenName) {
        Tracker tracker = Application.getAppTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void sendScreenView(String screenName) {
        trackScreen(screenName);
    }

    public static void logScreen(String screenName) {
        trackScreen(screenName);
    }

    public static void track(String screenName) {
        trackScreen(screenName);
    }

    /**
     * A null label or value is left out of the hit.
     */
    public static void trackEventWithValue(String category, String action, String label, Long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
        if (label != null) {
            builder.setLabel(label);
        }
        if (value != null) {
            builder.setValue(value);
        }
        Application.getAppTracker().send(builder.build());
    }

    /**
     * Passes a null value, so the hit has a label but no value.
     */
    public static void trackEvent(String category, String action, String label) {
        trackEventWithValue(category, action, label, null);
    }

    public static void trackEvent(String category, String action) {
        trackEventWithValue(category, action, null, null);
    }

    public static void sendEvent(String category, String action) {
        trackEvent(category, action);
    }

    public static void logEvent(String category, String action) {
        trackEvent(category, action);
    }

    public static void logEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void track(String category, String action) {
        trackEvent(category, action);
    }

    public static void logException(Throwable throwable, boolean fatal) {
        // The description is built from the name of the thread calling this method, not the one
        // that threw. A throwable caught on one thread and logged from another is therefore
        // labelled with the logging thread.
        String description = new StandardExceptionParser(Application.getAppContext(), null)
                .getDescription(Thread.currentThread().getName(), throwable);
        Application.getAppTracker().send(new HitBuilders.ExceptionBuilder()
                .setDescription(description)
                .setFatal(fatal)
                .build());
    }

    public static void logException(Throwable throwable) {
        logException(throwable, false);
    }

    public static void logError(Throwable throwable) {
        logException(throwable, false);
    }

    public static void trackException(Throwable throwable) {
        logException(throwable, false);
    }
}
