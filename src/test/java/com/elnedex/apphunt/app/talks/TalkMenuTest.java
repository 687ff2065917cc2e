/*
 * Signs in through Talks.signIn and opens a seeded or freshly stored talk with
 * TalkActivityTest.open. It then drives the talk's menu items and votes button and checks their
 * effect in the Store under its lock. Dialogs are reached through their fragment tags after
 * pending fragment transactions run, and their positive buttons are clicked directly. Each test
 * restarts the backend first, and settle() runs after each.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.TalkVotersActivity;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A talk's menu and buttons: flag, edit, mute, share, voters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class TalkMenuTest {
    @After
    public void settle() throws Exception {
        Talks.settle();
    }

    @Test
    public void flagATalkAfterAnEmptyReasonIsRefused() throws Exception {
        Store store = TestBackend.restart().store();
        TalkActivity talk = signedInTalk("carla@example.com", "Android 8 developer preview is out");
        shadowOf(talk).clickMenuItem(R.id.action_flag);
        AlertDialog dialog = dialog(talk, "DIALOG_EDIT_TEXT");
        // Submitting with an empty reason must set an error on the field and keep the dialog open
        // instead of sending a flag.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText reason = (EditText) dialog.findViewById(android.R.id.edit);
        assertNotNull(reason.getError());
        assertTrue(dialog.isShowing());
        reason.setText("Only a link to an ad page.");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The flag must match kind TALK, target talk 201, user 3 for the signed-in account, and
        // the exact reason typed.
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.flags.stream().anyMatch(f -> f.kind.equals("TALK") && f.targetId == 201
                        && f.userId == 3 && f.reason.equals("Only a link to an ad page."));
            }
        });
    }

    @Test
    public void editOwnTalkThroughTheEditDialog() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            // Stored for user 2, the account signed in below, so the talk is that user's own; its
            // date is set 600000 ms, ten minutes, back.
            Store.Talk fresh = new Store.Talk();
            fresh.id = 250;
            fresh.title = "Is the new emulator faster?";
            fresh.link = "https://news.example.org/emulator";
            fresh.category = "QUESTIONS";
            fresh.userId = 2;
            fresh.date = Store.now() - 600000;
            store.talks.put(fresh.id, fresh);
        }
        TalkActivity talk = signedInTalk("bob@example.com", "Is the new emulator faster?");
        shadowOf(talk).clickMenuItem(R.id.action_edit);
        AlertDialog dialog = dialog(talk, "EDIT_TALK_DIALOG_FRAGMENT");
        ((EditText) dialog.findViewById(R.id.talk_title)).setText("Is the new emulator really faster?");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store is checked first, then the screen, which must show the edited title without
        // being reopened.
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.talk(250).title.equals("Is the new emulator really faster?");
            }
        });
        TestBackend.waitUntil(() -> TestBackend.findHolding(talk, "Is the new emulator really faster?") != null);
    }

    @Test
    public void muteCommentsShareAndSeeVoters() throws Exception {
        Store store = TestBackend.restart().store();
        TalkActivity talk = signedInTalk("carla@example.com", "Android 8 developer preview is out");
        shadowOf(talk).clickMenuItem(R.id.action_mute);
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                // The mute is confirmed from user 3's muted talks in the store, not from the
                // screen.
                return store.user(3).mutedTalks.contains(201L);
            }
        });

        shadowOf(talk).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(talk).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Android 8 developer preview is out"));
        // The shared text is then opened as a link, which must lead to a talk screen showing the
        // same talk.
        TalkActivity linked = (TalkActivity) TestBackend.openLink(share.getStringExtra(Intent.EXTRA_TEXT));
        TestBackend.waitUntil(() -> TestBackend.findHolding(linked, "Android 8 developer preview is out") != null);

        talk.findViewById(R.id.button_votes).performClick();
        Intent voters = shadowOf(talk).getNextStartedActivity();
        // The votes button must start the voters screen; Robolectric does not launch it, so it is
        // built from the intent.
        assertEquals(TalkVotersActivity.class.getName(), voters.getComponent().getClassName());
        TalkVotersActivity screen = Robolectric.buildActivity(TalkVotersActivity.class, voters).setup().get();
        // Two names that the seeded voters of this talk are expected to carry must both appear on
        // the screen.
        TestBackend.waitUntil(() -> TestBackend.findHolding(screen, "Alice Admin") != null && TestBackend.findHolding(screen, "Carla Maker") != null);
    }

    /**
     * Starts the app, signs in as the given account and opens the talk by tapping its front-page
     * row.
     */
    private static TalkActivity signedInTalk(String email, String title) throws Exception {
        HomeActivity home = Talks.home();
        Talks.signIn(home, email);
        return TalkActivityTest.open(home, title);
    }

    private static AlertDialog dialog(TalkActivity talk, String tag) {
        // Showing a DialogFragment commits a fragment transaction; running pending ones makes it
        // findable by tag before its dialog is read.
        talk.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) ((DialogFragment) talk.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
