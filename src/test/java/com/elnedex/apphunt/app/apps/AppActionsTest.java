/*
 * Tests the menu actions and buttons of the app screen against a restarted backend, checking
 * either the intent the screen starts or the change the backend makes in the store. signedInApp
 * signs a user in from the home screen and opens an app by id. dialog finds a dialog fragment by
 * its tag after idling the main looper, and flagOf looks up carla's flag under the store lock.
 * settle runs after each test.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationVotersActivity;
import com.elnedex.apphunt.app.ui.activity.UserAppsTopActivity;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app screen's other jobs: its voters, flag, edit, mute, add to my top apps. */
@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {

    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void votesButtonListsTheVoters() throws Exception {
        TestBackend.restart();
        ApplicationActivity app = Apps.openFromFrontPage(Apps.home(), "Quick Notes");
        // The votes button starts the voters screen, so the test takes the started intent and
        // builds that activity from it.
        Apps.data(app).votesButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplicationVotersActivity.class.getName(), intent.getComponent().getClassName());
        Activity voters = Robolectric.buildActivity(ApplicationVotersActivity.class, intent).setup().get();
        // The wait ends only when both voters appear in the same window.
        TestBackend.waitUntil(() -> TestBackend.find(voters.getWindow().getDecorView(), "Alice Admin") != null
                && TestBackend.find(voters.getWindow().getDecorView(), "Carla Maker") != null);
    }

    @Test
    public void flagNeedsAReasonOfFiveCharacters() throws Exception {
        Store store = TestBackend.restart().store();
        ApplicationActivity app = signedInApp("carla@example.com", 101);
        shadowOf(app).clickMenuItem(R.id.action_flag);
        // The flag dialog is found by the fragment tag DIALOG_EDIT_TEXT, and its text field uses
        // the platform id android.R.id.edit.
        AlertDialog dialog = dialog(app, "DIALOG_EDIT_TEXT");
        EditText reason = (EditText) dialog.findViewById(android.R.id.edit);
        // "bad" has three characters, fewer than the five required, so pressing OK sets an error
        // on the field and the dialog stays open.
        reason.setText("bad");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(reason.getError());
        assertTrue(dialog.isShowing());

        // The longer reason passes, and the test waits for the flag by carla (user 3) on app 101
        // to reach the store.
        reason.setText("Spam link in the description");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitUntil(() -> flagOf(store, 101) != null);
        assertEquals("Spam link in the description", flagOf(store, 101).reason);
        assertEquals(3L, flagOf(store, 101).userId);
    }

    @Test
    public void sharerEditsTextAndTagsButNotToEmpty() throws Exception {
        Store store = TestBackend.restart().store();
        long id;
        synchronized (store) {
            // Adds a share of Habit Garden by dan (user 4) with a fresh id and the tag habits, so
            // dan is its sharer and can edit it.
            Store.AppEntry entry = store.newAppEntry(store.listings.get("com.example.habits"), 4, Store.now());
            entry.id = id = store.newId();
            entry.tags.add("habits");
            store.apps.put(entry.id, entry);
        }
        ApplicationActivity app = signedInApp("dan@example.com", id);
        shadowOf(app).clickMenuItem(R.id.action_edit);
        AlertDialog dialog = dialog(app, "EDIT_APP_DIALOG_FRAGMENT");
        EditText text = (EditText) dialog.findViewById(R.id.app_description);
        TagAutocompleteView tags = (TagAutocompleteView) dialog.findViewById(R.id.app_tags);
        // Once the main looper has run the text change, an empty description must leave the
        // positive button disabled.
        text.setText("");
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        text.setText("Grow plants by keeping your habits");
        // The added tag goes after the existing one, as the expected order habits, garden shows.
        tags.addObject("garden");
        ShadowLooper.idleMainLooper();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new description shown on the app screen marks the end of the update before the store
        // is read.
        TestBackend.waitUntil(() -> "Grow plants by keeping your habits".equals(Apps.data(app).descriptionText.getText().toString()));
        synchronized (store) {
            assertEquals("Grow plants by keeping your habits", store.app(id).description);
            assertEquals(java.util.Arrays.asList("habits", "garden"), store.app(id).tags);
        }
    }

    @Test
    public void muteStopsCommentNoticesOfTheApp() throws Exception {
        Store store = TestBackend.restart().store();
        ApplicationActivity app = signedInApp("bob@example.com", 101);
        shadowOf(app).clickMenuItem(R.id.action_mute);
        // Mute shows no message to wait for, so the test polls, under the store lock, until app
        // 101 is among bob's muted apps.
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.user(2).mutedApps.contains(101L);
            }
        });
    }

    @Test
    public void favouriteOpensMyTopAppsWithThisApp() throws Exception {
        TestBackend.restart();
        ApplicationActivity app = signedInApp("bob@example.com", 101);
        shadowOf(app).clickMenuItem(R.id.action_favourite);
        // Favourite starts the top apps screen with id 101 in EXTRA_APP_ENTRY_ID; the default of 0
        // makes a missing extra fail the check.
        Intent top = shadowOf(app).getNextStartedActivity();
        assertEquals(UserAppsTopActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(101L, top.getLongExtra("EXTRA_APP_ENTRY_ID", 0));
    }

    /** Signs in from the home screen, then opens the app's screen as a link to it does. */
    private static ApplicationActivity signedInApp(String email, long id) throws Exception {
        // Settling after sign-in lets the sign-in finish before the app screen is opened with the
        // id in EXTRA_TALK_ID.
        Apps.signIn(Apps.home(), email);
        Apps.settle();
        return Apps.detail(new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class)
                .putExtra(ApplicationActivity.EXTRA_TALK_ID, id));
    }

    private static AlertDialog dialog(ApplicationActivity app, String tag) {
        // Idling the main looper first lets the fragment transaction that shows the dialog run, so
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ((DialogFragment) app.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Returns the first APP flag on the given app made by user 3, or null if there is none, and
     * scans while holding the store lock.
     */
    private static Store.Flag flagOf(Store store, long app) {
        synchronized (store) {
            for (Store.Flag flag : store.flags) {
                if ("APP".equals(flag.kind) && flag.targetId == app && flag.userId == 3) {
                    return flag;
                }
            }
            return null;
        }
    }
}
