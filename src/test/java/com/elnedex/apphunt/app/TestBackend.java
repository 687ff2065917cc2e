package com.elnedex.apphunt.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.server.BackendServer;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the backend replacement on the port the app's settings name, and waiting for background work. */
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
    @SuppressWarnings("unchecked")
    public static HomeActivity home() throws Exception {
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity activity = (HomeActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(home.getComponent().getClassName()), home).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return activity;
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }
}
