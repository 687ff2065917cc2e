/*
 * Checks the intents the app screen starts for Quick Notes: the store page, the launch, the APK
 * download, the APKMirror search, and a share whose link opens the app screen again. The test
 * installs com.example.notes with a launcher activity in Robolectric's package manager so the open
 * button has something to launch, and gives app 101 an APK link in the store. next takes the
 * started intents one at a time, in the order of the clicks.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.AppDataBinding;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** The app screen's outward jobs: get app, open app, get APK, search APKMirror, share the app link that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class AppIntentsTest {

    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void getOpenApkMirrorAndShareStartTheirIntents() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            // App 101 gets an APK link so the get-APK button has a link to open.
            store.apps.get(101L).apkUrl = "https://downloads.example.org/notes.apk";
        }
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);

        ApplicationActivity app = Apps.openFromFrontPage(Apps.home(), "Quick Notes");
        AppDataBinding data = Apps.data(app);
        // The test waits for the APK button to be shown, then takes each action's intent in turn.
        TestBackend.waitUntil(() -> data.linkButton.isShown());

        data.playStoreButton.performClick(); // get app
        // Only the part before the first & is compared, so query parameters added after the id do
        // not affect the check.
        assertEquals("market://details?id=com.example.notes", next(app).getDataString().split("&")[0]);
        data.playButton.performClick(); // open app
        assertEquals(main, next(app).getComponent());
        data.linkButton.performClick(); // get APK: a warning first
        // The APK button shows a warning first, and only its positive button plus a looper idle
        // lead to the download intent.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://downloads.example.org/notes.apk", next(app).getDataString());
        shadowOf(app).clickMenuItem(R.id.action_search_apk_mirror);
        // The search address carries the app title with its space encoded as +.
        assertEquals("https://www.apkmirror.com/?s=Quick+Notes", next(app).getDataString());
        shadowOf(app).clickMenuItem(R.id.action_share);
        // Share starts a chooser whose wrapped send intent is in EXTRA_INTENT; that intent's text
        // holds the app title and a link.
        Intent send = next(app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Quick Notes"));
        // Opening the link from the shared text must lead to an app screen that shows Quick Notes.
        ApplicationActivity linked = (ApplicationActivity) TestBackend.openLink(send.getStringExtra(Intent.EXTRA_TEXT));
        TestBackend.waitUntil(() -> TestBackend.findHolding(linked, "Quick Notes") != null);
    }

    /**
     * Each call takes and removes the next started intent, so the calls must follow the order of
     * the clicks.
     */
    private static Intent next(ApplicationActivity app) {
        return shadowOf(app).getNextStartedActivity();
    }
}
