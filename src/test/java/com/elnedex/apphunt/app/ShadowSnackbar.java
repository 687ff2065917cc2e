package com.elnedex.apphunt.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.support.design.widget.BaseTransientBottomBar;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Keeps every snackbar that a test shows reachable until the next test's Application starts (see
 * TestApplication). The support library's queue holds a snackbar that waits behind the shown one
 * by a weak reference only, so a garbage collection while it waits drops it unseen: short on a
 * device, but in a test the clock stands still while it waits.
 */
@Implements(value = BaseTransientBottomBar.class, isInAndroidSdk = false)
public class ShadowSnackbar {
    static final List<BaseTransientBottomBar<?>> SHOWN = new ArrayList<>();

    @RealObject private BaseTransientBottomBar<?> snackbar;

    @Implementation
    public void show() {
        SHOWN.add(snackbar);
        reflector(Bar.class, snackbar).show();
    }

    @ForType(BaseTransientBottomBar.class)
    interface Bar {
        @Direct
        void show();
    }
}
