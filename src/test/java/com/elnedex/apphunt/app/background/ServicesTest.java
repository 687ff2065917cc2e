/*
 * Runs components that Android starts on its own and checks what each leaves behind: IDService on
 * a token refresh, the uncaught-exception handler and the package icon loader. The token test lets
 * the home screen register the device first, then overwrites the stored cloud messages id so a
 * change can be seen, and searches the store's devices for the new token under this user. The
 * crash test lets a thread die and looks for the exception hit in the GAv4 log. The icon test runs
 * the main looper until Picasso has set the 48-pixel bitmap.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.service.IDService;
import com.elnedex.apphunt.app.ui.ImageUtils;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Background components Android calls on its own: the token refresh service, the crash handler, app icons in Picasso. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void tokenRefreshRegistersTheNewTokenWithTheServer() throws Exception {
        BackendServer server = TestBackend.restart();
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestBackend.waitUntil(() -> Application.getPreferences().getUserId() != null);
        // A known old value lets the wait below tell when the refresh has stored a new one.
        Application.getPreferences().setCloudMessagesId("token-before-the-refresh");
        Robolectric.buildService(IDService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        TestBackend.waitUntil(() -> !"token-before-the-refresh".equals(Application.getPreferences().getCloudMessagesId()));
        String token = Application.getPreferences().getCloudMessagesId();
        // Tokens issued in this test setup start with "test-token:".
        assertTrue(token.startsWith("test-token:"));
        synchronized (server.store()) {
            boolean registered = false;
            // A device counts only if both its user id and its device id match.
            for (Store.Device device : server.store().devices.values()) {
                registered |= device.userId == Application.getPreferences().getUserId() && token.equals(device.deviceId);
            }
            assertTrue(registered);
        }
    }

    @Test
    public void anUncaughtCrashIsReportedAsFatal() throws Exception {
        // The exception escapes run, so the thread's uncaught-exception handler runs on it before
        // it ends, and join waits for that.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash on a worker thread");
        });
        crashing.start();
        crashing.join();
        boolean reported = false;
        // An exception hit (t=exception) flagged fatal (exf=1) and naming the exception class must
        // be among the GAv4 log lines.
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("GAv4")) {
            reported |= hit.msg.contains("&t=exception") && hit.msg.contains("&exf=1")
                    && hit.msg.contains("IllegalStateException");
        }
        assertTrue(reported);
    }

    @Test
    public void appIconsLoadFromThePackageManager() throws Exception {
        // 48x48, so the width checked at the end shows this icon was the one loaded.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example.notes",
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageUtils.loadPackageIcon(view, "com.example.notes");
        // Picasso hands results over in batches a little later: let the clock run as it does.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
