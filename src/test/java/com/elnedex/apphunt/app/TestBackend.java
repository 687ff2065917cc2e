package com.elnedex.apphunt.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.server.BackendServer;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helpers: the backend replacement on the port the app's settings name, waiting for background work, finding views. */
public final class TestBackend {
    private static final String KEY = "apphunt.test.backend.stop";

    private TestBackend() {}

    /**
     * Starts a fresh backend replacement (seed data only) on port 8089, stopping the one a previous
     * test started, even from another Robolectric sandbox class loader.
     */
    public static synchronized BackendServer restart() throws Exception {
        Object previous = System.getProperties().get(KEY);
        if (previous instanceof Runnable) {
            ((Runnable) previous).run();
        }
        BackendServer server;
        // Another test JVM may still hold the port for a moment: wait for it.
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(250)) {
            try {
                server = BackendServer.start(BackendServer.DEFAULT_PORT);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
        System.getProperties().put(KEY, (Runnable) server::stop);
        return server;
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 60 s");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the app as the launcher does and follows it to the home screen until that shows a screen. */
    public static HomeActivity home() throws Exception {
        return home(new Intent(RuntimeEnvironment.getApplication(), AppHuntActivity.class));
    }

    /** Follows that launch intent (the launcher's, or a notification's) to the home screen until that shows a screen. */
    public static HomeActivity home(Intent launch) throws Exception {
        Robolectric.buildActivity(AppHuntActivity.class, launch).setup();
        HomeActivity activity = (HomeActivity) next(RuntimeEnvironment.getApplication());
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return activity;
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** Builds the activity that the context started last. */
    public static Activity next(Context context) {
        Intent intent = context instanceof Activity ? shadowOf((Activity) context).getNextStartedActivity()
                : shadowOf((android.app.Application) context).getNextStartedActivity();
        return build(intent.getComponent().getClassName(), intent);
    }

    /** Opens the link at the end of a shared text as Android does: a VIEW intent, to the activity whose filter takes it. */
    public static Activity openLink(String sharedText) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedText.substring(sharedText.lastIndexOf(' ') + 1)));
        return build(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name, view);
    }

    /** Builds the activity className with intent, as Android starts it. */
    @SuppressWarnings("unchecked")
    private static Activity build(String className, Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown RecyclerView under view, or null. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown TextView (or Button) under view that reads text, or null. */
    public static TextView find(View view, String text) {
        return find(view, text, false);
    }

    /** The shown TextView (or Button) of the activity whose text holds text, or null. */
    public static TextView findHolding(Activity activity, String text) {
        return findHolding(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView (or Button) under view whose text holds text, or null. */
    public static TextView findHolding(View view, String text) {
        return find(view, text, true);
    }

    private static TextView find(View view, String text, boolean part) {
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (part ? shown.contains(text) : shown.equals(text)) {
                return (TextView) view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
