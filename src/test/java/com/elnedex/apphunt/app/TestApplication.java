package com.elnedex.apphunt.app;

import com.elnedex.apphunt.app.database.AppDatabaseHelper;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;

/**
 * Robolectric's test form of {@link Application} (found by its name): each test gets a new
 * Application and data directory in the same JVM, so the process-wide singletons that a device
 * makes once per process (Picasso's, the database helper, the snackbar queue) are dropped first.
 * A snackbar left current by the last test would hold back every later one: its dismissal waits
 * on a view that test's teardown detached.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        clear(Picasso.class.getName(), "singleton");
        clear(AppDatabaseHelper.class.getName(), "instance");
        clear("android.support.design.widget.SnackbarManager", "sSnackbarManager");
        ShadowSnackbar.SHOWN.clear();
        super.onCreate();
    }

    private static void clear(String owner, String name) {
        try {
            Field field = Class.forName(owner).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
