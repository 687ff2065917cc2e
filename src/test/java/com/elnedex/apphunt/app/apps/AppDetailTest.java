/*
 * Opens the app screen, either from a front page row or from an intent carrying an app entry id,
 * and checks what it shows against the restarted backend's data. Tests add records to the store
 * under its lock before opening the screen. Because the screen fills in as its requests return,
 * each test waits on a view state before it asserts.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.AppDataBinding;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.dialog.MakersInfoDialogFragment;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** App detail: the app screen from a front page row, its sharer and makers, its installs chart. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {

    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void rowTapOpensTheAppWithItsSharerAndInstalls() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            // One install of com.example.notes by user 3, dated one day ago, is added so the
            // installs chart has data to draw.
            Store.Install install = new Store.Install();
            install.userId = 3;
            install.appId = "com.example.notes";
            install.installDate = Store.now() - Store.DAY;
            store.installs.add(install);
        }
        ApplicationActivity app = Apps.openFromFrontPage(Apps.home(), "Quick Notes");
        AppDataBinding data = Apps.data(app);
        // The chart data is the part the test waits for; the other fields are read once it has
        // arrived, and the chart must hold two data sets.
        TestBackend.waitUntil(() -> data.installsChart.getData() != null);
        assertEquals("Quick Notes", app.getToolbar().getTitle().toString());
        assertEquals("The fastest way to jot something down", data.descriptionText.getText().toString());
        assertEquals("Bob Hunter", data.userNameText.getText().toString());
        assertNotNull(TestBackend.find(data.tagsFlow, "notes"));
        assertNotNull(TestBackend.find(data.tagsFlow, "productivity"));
        assertEquals(2, data.installsChart.getData().getDataSetCount());
    }

    @Test
    public void makerTagOpensTheMakersInfoAndPreviousShareOpensThatApp() throws Exception {
        Store store = TestBackend.restart().store();
        long again;
        synchronized (store) { // Pixel Puzzle shared again; its first share (102) is by its maker
            // Adds a second share of Pixel Puzzle by user 3, dated now, with a fresh id; this
            // screen's share button leads to the earlier share, 102.
            Store.AppEntry entry = store.newAppEntry(store.listings.get("com.example.pixelpuzzle"), 3, Store.now());
            entry.id = again = store.newId();
            store.apps.put(entry.id, entry);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class)
                .putExtra(ApplicationActivity.EXTRA_TALK_ID, again);
        ApplicationActivity app = Apps.detail(intent);
        AppDataBinding data = Apps.data(app);
        // The test waits for the maker tag to be shown, then clicks it and idles the looper, after
        // which a MakersInfoDialogFragment must be among the fragments.
        TestBackend.waitUntil(() -> data.relationshipText.isShown());
        data.relationshipText.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MakersInfoDialogFragment));

        // The share button starts the app screen of the earlier share with its id in
        // EXTRA_TALK_ID, and opening that intent must show Pixel Puzzle.
        data.shareButton.performClick();
        Intent previous = shadowOf(app).getNextStartedActivity();
        assertEquals(102L, previous.getLongExtra(ApplicationActivity.EXTRA_TALK_ID, 0));
        assertEquals("Pixel Puzzle", Apps.data(Apps.detail(previous)).titleText.getText().toString());
    }
}
