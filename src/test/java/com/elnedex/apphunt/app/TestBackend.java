package com.elnedex.apphunt.app;

import com.elnedex.apphunt.server.BackendServer;
import java.util.function.BooleanSupplier;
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
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            Thread.sleep(20);
        }
    }
}
