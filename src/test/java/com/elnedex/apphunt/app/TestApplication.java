package com.elnedex.apphunt.app;

import com.elnedex.apphunt.app.database.AppDatabaseHelper;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;

/**
 * Robolectric's test form of {@link Application} (found by its name): each test gets a new
 * Application and data directory in the same JVM, so the process-wide singletons that a device
 * makes once per process (Picasso's, the database helper) are dropped first.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        clear(Picasso.class, "singleton");
        clear(AppDatabaseHelper.class, "instance");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
