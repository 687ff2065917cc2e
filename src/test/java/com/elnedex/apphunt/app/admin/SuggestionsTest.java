/*
 * Checks the admin suggestions screen against proposals put straight into a fresh backend Store.
 * signIn restarts the backend, seeds two proposals from users 4 and 3 under the store lock, and
 * only then signs in as alice, so the list loads with both rows; settle runs after each test.
 * Tests find a row by its visible title or link, press its button, confirm, wait for the screen
 * message and then check the store.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Admin app suggestions: the list, accepting one as a shared app, rejecting one, APK-link proposals, the proposer's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SuggestionsTest {
    /**
     * The store of the current test's backend, replaced in each signIn by the restarted backend's
     * store.
     */
    private Store store;

    @Before
    public void signIn() throws Exception {
        store = TestBackend.restart().store();
        synchronized (store) {
            // Habit Garden is proposed one hour ago by user 4 and Tap Metronome two hours ago by
            // user 3.
            propose(4, "com.example.habits", "Habit Garden", 1);
            propose(3, "com.example.metronome", "Tap Metronome", 2);
        }
        Admin.signIn("alice@example.com");
    }

    /**
     * Builds one proposal with a fresh store id and an APK link ending in appId plus .apk. The
     * date is hoursAgo hours before now, in milliseconds, so 2 gives now minus 7200000. The caller
     * must hold the store lock.
     */
    private void propose(long userId, String appId, String title, long hoursAgo) {
        Store.Proposal proposal = new Store.Proposal();
        proposal.id = store.newId();
        proposal.userId = userId;
        proposal.applicationId = appId;
        proposal.title = title;
        proposal.apkUrl = "https://apks.example.org/" + appId + ".apk";
        proposal.date = Store.now() - hoursAgo * 3600000L;
        store.proposals.put(proposal.id, proposal);
    }

    @After
    public void settle() throws Exception {
        Admin.settle();
    }

    @Test
    public void acceptingASuggestionSharesTheAppAsItsProposer() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_suggestions);
        Admin.waitFor(admin, "Habit Garden");
        Admin.waitFor(admin, "Tap Metronome");
        Admin.row(admin, "Habit Garden").findViewById(R.id.button_publish).performClick();
        Admin.confirm();
        Admin.waitFor(admin, admin.getString(R.string.suggestion_published));
        synchronized (store) {
            // Two proposals were seeded, so one left means the accepted proposal was taken off the
            // list.
            assertEquals(1, store.proposals.size());
            Store.AppEntry shared = null;
            // Finds the shared entry by its package name; if more than one entry matches, the last
            // one scanned is kept.
            for (Store.AppEntry entry : store.apps.values()) {
                if ("com.example.habits".equals(entry.appId)) shared = entry;
            }
            // The shared app belongs to the proposer, user 4, and not to the admin who accepted
            // it.
            assertEquals(4L, shared.userId);
        }
    }

    @Test
    public void rejectingASuggestionDropsIt() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_suggestions);
        Admin.waitFor(admin, "Tap Metronome");
        Admin.row(admin, "Tap Metronome").findViewById(R.id.button_delete).performClick();
        Admin.confirm();
        Admin.waitFor(admin, admin.getString(R.string.suggestion_removed));
        synchronized (store) {
            assertEquals(1, store.proposals.size());
            assertEquals("Habit Garden", store.proposals.values().iterator().next().title);
        }
    }

    @Test
    public void apkLinksAPlainUserProposesAreListedAcceptedAndRejected() throws Exception {
        // Bob logs in through the API to get a bearer token. The two links are then posted as a
        // plain user, in the JSON shape the share screen sends, and each post must be answered
        // with 200.
        String bob = "Bearer " + Admin.login("bob@example.com").getJwsToken();
        String tuner = "https://apks.example.org/tap-tuner.apk", drums = "https://apks.example.org/drum-pad.apk";
        for (String link : new String[]{tuner, drums}) { // what the app's share screen sends: the link, text and tags
            assertEquals(200, Admin.post("app/suggest", bob,
                    "{\"apkUrl\":\"" + link + "\",\"description\":\"From my site\",\"tags\":[\"music\"]}").getResponseCode());
        }
        AdminActivity admin = Admin.section(R.id.button_admin_suggestions);
        // Link-only proposals have no title, so their rows are found by the link itself.
        Admin.waitFor(admin, tuner);
        Admin.row(admin, tuner).findViewById(R.id.button_publish).performClick();
        Admin.confirm();
        Admin.waitFor(admin, admin.getString(R.string.suggestion_published));
        Admin.row(admin, drums).findViewById(R.id.button_delete).performClick();
        Admin.confirm();
        Admin.waitFor(admin, admin.getString(R.string.suggestion_removed));
        synchronized (store) {
            // The two seeded proposals plus the two posted ones make four; accepting one and
            // rejecting one leaves two.
            assertEquals(2, store.proposals.size());
            boolean published = false;
            for (Store.AppEntry entry : store.apps.values()) {
                // Scans every entry and records whether any of them has the tuner link and belongs
                // to user 2, bob, who proposed it.
                published |= tuner.equals(entry.apkUrl) && entry.userId == 2L;
            }
            assertTrue(published);
        }
    }

    @Test
    public void theProposerOpensTheirProfile() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_suggestions);
        Admin.waitFor(admin, "Tap Metronome");
        Admin.row(admin, "Tap Metronome").findViewById(R.id.user_info).performClick();
        // Tapping the proposer's info starts the user screen, so the test reads the started
        // intent; the default of -1 makes a missing extra fail the check against 3.
        Intent started = shadowOf(admin).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3L, started.getLongExtra("EXTRA_USER_ID", -1));
    }
}
